/*
 * Holds one cancellation reason, with its display text, its id and whether it is selected, and
 * writes these three fields to a parcel and reads them back.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelOrderReasonCancelItemModel implements Parcelable{
    private String reason;
    private String idReason;
    private boolean selected;

    public CancelOrderReasonCancelItemModel() {
    }

    /**
     * Reads the reason, then the id, then the selection byte, the same order writeToParcel uses;
     * any nonzero byte reads back as selected.
     */
    protected CancelOrderReasonCancelItemModel(Parcel in) {
        reason = in.readString();
        idReason = in.readString();
        selected = in.readByte() != 0;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIdReason() {
        return idReason;
    }

    public void setIdReason(String idReason) {
        this.idReason = idReason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeString(idReason);
        // A parcel stores the boolean as one byte, 1 for selected and 0 otherwise.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds reasons from a parcel; CancelOrderModel reads its reason list with this class's
     * loader so these objects can be recreated.
     */
    public static final Creator<CancelOrderReasonCancelItemModel> CREATOR = new Creator<CancelOrderReasonCancelItemModel>() {
        @Override
        public CancelOrderReasonCancelItemModel createFromParcel(Parcel in) {
            return new CancelOrderReasonCancelItemModel(in);
        }

        @Override
        public CancelOrderReasonCancelItemModel[] newArray(int size) {
            return new CancelOrderReasonCancelItemModel[size];
        }
    };
}
