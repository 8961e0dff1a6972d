/*
 * Carries estimated-delivery data for a product and lets Android pass it between components inside
 * a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order and
 * with the same encoding, because a Parcel is read back by position. Adding, removing or
 * reordering a field in one but not the other shifts every later read. CREATOR is the entry point
 * Android uses to rebuild instances from a Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryDateInfo implements Parcelable {

    private Boolean eddEnabled;
    private String edd;
    private Boolean isSpecialSale;
    private Integer startDayRangeSL;
    private Integer endDayRangeSL;
    private String eddErrorMessages;
    private String eddSLCC;
    private String eddSLHome;
    private String eddBTHome;

    /**
     * Android looks this static field up by name when unparcelling; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<DeliveryDateInfo> CREATOR = new Creator<DeliveryDateInfo>() {
        @Override
        public DeliveryDateInfo createFromParcel(Parcel in) {
            return new DeliveryDateInfo(in);
        }

        @Override
        public DeliveryDateInfo[] newArray(int size) {
            return new DeliveryDateInfo[size];
        }
    };

    public Boolean getEddEnabled() {
        return eddEnabled;
    }

    public void setEddEnabled(Boolean eddEnabled) {
        this.eddEnabled = eddEnabled;
    }

    public String getEdd() {
        return edd;
    }

    public void setEdd(String edd) {
        this.edd = edd;
    }

    public Boolean getSpecialSale() {
        return isSpecialSale;
    }

    public void setSpecialSale(Boolean specialSale) {
        isSpecialSale = specialSale;
    }

    public Integer getStartDayRangeSL() {
        return startDayRangeSL;
    }

    public void setStartDayRangeSL(Integer startDayRangeSL) {
        this.startDayRangeSL = startDayRangeSL;
    }

    public Integer getEndDayRangeSL() {
        return endDayRangeSL;
    }

    public void setEndDayRangeSL(Integer endDayRangeSL) {
        this.endDayRangeSL = endDayRangeSL;
    }

    public String getEddErrorMessages() {
        return eddErrorMessages;
    }

    public void setEddErrorMessages(String eddErrorMessages) {
        this.eddErrorMessages = eddErrorMessages;
    }

    public String getEddSLCC() {
        return eddSLCC;
    }

    public void setEddSLCC(String eddSLCC) {
        this.eddSLCC = eddSLCC;
    }

    public String getEddSLHome() {
        return eddSLHome;
    }

    public void setEddSLHome(String eddSLHome) {
        this.eddSLHome = eddSLHome;
    }

    /**
     * Reads in the same sequence writeToParcel writes: two tri-state booleans with a string
     * between them, then two optional Integers each preceded by a presence byte, then four
     * strings.
     */
    protected DeliveryDateInfo(Parcel in) {
        byte eddEnabledVal = in.readByte();
        // Byte 0 means null; any other byte becomes true only when it is 1, so a stored false,
        // written as 2, decodes as 2 == 1, which gives false.
        eddEnabled = eddEnabledVal == 0 ? null : eddEnabledVal == 1;
        edd = in.readString();
        byte isSpecialSaleVal = in.readByte();
        isSpecialSale = isSpecialSaleVal == 0 ? null : isSpecialSaleVal == 1;
        // Presence marker: 0 means the Integer was null and no int follows, so reading an int here
        // would misalign every string after it.
        if (in.readByte() == 0) {
            startDayRangeSL = null;
        } else {
            startDayRangeSL = in.readInt();
        }
        if (in.readByte() == 0) {
            endDayRangeSL = null;
        } else {
            endDayRangeSL = in.readInt();
        }
        eddErrorMessages = in.readString();
        eddSLCC = in.readString();
        eddSLHome = in.readString();
        eddBTHome = in.readString();
    }

    public String getEddBTHome() {
        return eddBTHome;
    }

    public void setEddBTHome(String eddBTHome) {
        this.eddBTHome = eddBTHome;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes null as 0, true as 1 and false as 2, so null survives the round trip, which a
        // single true/false byte could not express.
        dest.writeByte((byte) (eddEnabled == null ? 0 : eddEnabled ? 1 : 2));
        dest.writeString(edd);
        dest.writeByte((byte) (isSpecialSale == null ? 0 : isSpecialSale ? 1 : 2));
        // For startDayRangeSL = 5 this writes byte 1 then int 5; for null it writes only byte 0,
        // matching the constructor's reads.
        if (startDayRangeSL == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(startDayRangeSL);
        }
        if (endDayRangeSL == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(endDayRangeSL);
        }
        dest.writeString(eddErrorMessages);
        dest.writeString(eddSLCC);
        dest.writeString(eddSLHome);
        dest.writeString(eddBTHome);
    }
}
