/*
 * Response DTO holding a list of strings, also made Parcelable so it can pass between Android
 * components. Only strNoSS is written to and read from the parcel; the inherited fault is not, so
 * a copy rebuilt from a Parcel has no fault.
 */
package com.mitedor.apigeeshoppings.dto.createService;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.List;

public class CreateServiceDTO extends ApigeeAdapterDto implements Parcelable {
    List<String> strNoSS;

    protected CreateServiceDTO(Parcel in) {
        strNoSS = in.createStringArrayList();
    }

    public static final Creator<CreateServiceDTO> CREATOR = new Creator<CreateServiceDTO>() {
        @Override
        public CreateServiceDTO createFromParcel(Parcel in) {
            return new CreateServiceDTO(in);
        }

        @Override
        public CreateServiceDTO[] newArray(int size) {
            return new CreateServiceDTO[size];
        }
    };

    public List<String> getStrNoSS() {
        return strNoSS;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(strNoSS);
    }
}
