/*
 * Gathers the data for an opening gift on an event: SKU entries, candidate addresses, a chosen
 * address item, a selection flag, a celebrity name, a store name and an order number. It is
 * Parcelable, and its parcel order differs from the field declaration order, with the two lists
 * placed last. writeToParcel and the Parcel constructor must keep the same sequence.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpeningGiftDetailsForEventInfo implements Parcelable
{

    /**
     * The explicit null initializers match the defaults, so both lists stay null until set.
     */
    private List<SkuInfoOpening> skuInfo = null;

    private List<OpenAddressInfo> addressInfo = null;

    private AddressItem addressItem;

    private boolean alreadySelected;

    private String selectedCelebrityName;

    private String storeName;

    private String pedidoNumber;

    public OpeningGiftDetailsForEventInfo() {
    }

    public AddressItem getAddressItem() {
        return addressItem;
    }

    public void setAddressItem(AddressItem addressItem) {
        this.addressItem = addressItem;
    }

    public boolean isAlreadySelected() {
        return alreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        this.alreadySelected = alreadySelected;
    }

    public String getSelectedCelebrityName() {
        return selectedCelebrityName;
    }

    public void setSelectedCelebrityName(String selectedCelebrityName) {
        this.selectedCelebrityName = selectedCelebrityName;
    }

    public List<SkuInfoOpening> getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(List<SkuInfoOpening> skuInfo) {
        this.skuInfo = skuInfo;
    }

    public List<OpenAddressInfo> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<OpenAddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getStoreName() { return storeName; }

    public void setStoreName(String storeName) { this.storeName = storeName; }

    public String getPedidoNumber() { return pedidoNumber; }

    public void setPedidoNumber(String pedidoNumber) { this.pedidoNumber = pedidoNumber; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.addressItem, flags);
        // The flag is stored as byte 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.alreadySelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.selectedCelebrityName);
        dest.writeString(this.storeName);
        dest.writeString(this.pedidoNumber);
        // writeTypedList writes the element count and each element's data without class names, so
        // the reader must supply the element CREATOR. A null list is written as a count of -1.
        dest.writeTypedList(this.skuInfo);
        dest.writeTypedList(this.addressInfo);
    }

    protected OpeningGiftDetailsForEventInfo(Parcel in)
    {
        // addressItem is parceled with its class name and may be null.
        this.addressItem = in.readParcelable(AddressItem.class.getClassLoader());
        this.alreadySelected = in.readByte() != 0;
        this.selectedCelebrityName = in.readString();
        this.storeName = in.readString();
        this.pedidoNumber = in.readString();
        // createTypedArrayList returns null for a -1 count, so a null list round-trips as null and
        // a non-null list comes back as a new ArrayList.
        this.skuInfo = in.createTypedArrayList(SkuInfoOpening.CREATOR);
        this.addressInfo = in.createTypedArrayList(OpenAddressInfo.CREATOR);
    }

    public static final Parcelable.Creator<OpeningGiftDetailsForEventInfo> CREATOR = new Parcelable.Creator<OpeningGiftDetailsForEventInfo>()
    {
        @Override
        public OpeningGiftDetailsForEventInfo createFromParcel(Parcel source)
        {
            return new OpeningGiftDetailsForEventInfo(source);
        }

        @Override
        public OpeningGiftDetailsForEventInfo[] newArray(int size)
        {
            return new OpeningGiftDetailsForEventInfo[size];
        }
    };
}
