/*
 * Carries a single string value s and lets Android pass it between components inside a Parcel.
 * writeToParcel writes s, and CREATOR rebuilds an instance through the protected constructor,
 * which reads it back.
 */
package com.mitedor.apigeeshoppings.dto.updateService;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

public class UpdateServiceDTO extends ApigeeAdapterDto implements Parcelable {

    public static final Creator<UpdateServiceDTO> CREATOR = new Creator<UpdateServiceDTO>() {
        @Override
        public UpdateServiceDTO createFromParcel(Parcel source) {
            return new UpdateServiceDTO(source);
        }

        @Override
        public UpdateServiceDTO[] newArray(int size) {
            return new UpdateServiceDTO[size];
        }
    };
    private String s;

    /**
     * The reads here must follow the same order as the writes in writeToParcel. With one string,
     * that order is simply s.
     */
    protected UpdateServiceDTO(Parcel in) {
        s = in.readString();
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(s);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
