/*
 * Describes the window in which a service can be scheduled: start and end dates as strings, the
 * offered time slots and the supplier's calendar rules. It can be passed between Android
 * components as a Parcelable.
 */
package com.mitedor.apigeeshoppings.dto.initService;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.List;

public class CalendarInfo extends ApigeeAdapterDto implements Parcelable {

    String startDate;
    String endDate;
    SupplierConfig supplierConfig;

    List<String> serviceTimeSlots;

    public SupplierConfig getSupplierConfig() {
        return supplierConfig;
    }

    /**
     * Reads in the same order writeToParcel writes; supplierConfig is not part of the parcel, so a
     * rebuilt object has it null.
     */
    protected CalendarInfo(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        // If a null list was written, createStringArrayList yields null here.
        serviceTimeSlots = in.createStringArrayList();
    }

    public static final Creator<CalendarInfo> CREATOR = new Creator<CalendarInfo>() {
        @Override
        public CalendarInfo createFromParcel(Parcel in) {
            return new CalendarInfo(in);
        }

        @Override
        public CalendarInfo[] newArray(int size) {
            return new CalendarInfo[size];
        }
    };

    public List<String> getServiceTimeSlots() {
        return serviceTimeSlots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeStringList(serviceTimeSlots);
    }
}
