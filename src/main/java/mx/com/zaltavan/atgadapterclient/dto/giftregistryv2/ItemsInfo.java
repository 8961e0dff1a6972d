/*
 * Holds a purchased-item total plus three nested item-info objects and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same four
 * values in the same order: the int first, then the physical, electronic and personal info.
 * CREATOR sends all unparceling through that constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemsInfo implements Parcelable
{

    /**
     * A plain int, so it is 0 until set and is never null.
     */
    private int totalPurchasedItemsCount;

    private PhysicalItemInfo physicalItemInfo;

    private ElectronicItemInfo electronicItemInfo;

    private PersonalItemInfo personalItemInfo;

    public ItemsInfo()
    {
    }

    public int getTotalPurchasedItemsCount()
    {
        return totalPurchasedItemsCount;
    }

    public void setTotalPurchasedItemsCount(int totalPurchasedItemsCount)
    {
        this.totalPurchasedItemsCount = totalPurchasedItemsCount;
    }

    public PhysicalItemInfo getPhysicalItemInfo()
    {
        return physicalItemInfo;
    }

    public void setPhysicalItemInfo(PhysicalItemInfo physicalItemInfo)
    {
        this.physicalItemInfo = physicalItemInfo;
    }

    public ElectronicItemInfo getElectronicItemInfo()
    {
        return electronicItemInfo;
    }

    public void setElectronicItemInfo(ElectronicItemInfo electronicItemInfo)
    {
        this.electronicItemInfo = electronicItemInfo;
    }

    public PersonalItemInfo getPersonalItemInfo()
    {
        return personalItemInfo;
    }

    public void setPersonalItemInfo(PersonalItemInfo personalItemInfo)
    {
        this.personalItemInfo = personalItemInfo;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.totalPurchasedItemsCount);
        // writeParcelable stores the object's class name ahead of its data, and a null field is
        // written as a null marker, so an unset sub-info comes back as null, not as an empty
        // object.
        dest.writeParcelable(this.physicalItemInfo, flags);
        dest.writeParcelable(this.electronicItemInfo, flags);
        dest.writeParcelable(this.personalItemInfo, flags);
    }

    protected ItemsInfo(Parcel in)
    {
        this.totalPurchasedItemsCount = in.readInt();
        // Each read uses the class loader of the expected type so that the stored class name can
        // be resolved. Reordering these reads without changing writeToParcel would misalign every
        // value after the int.
        this.physicalItemInfo = in.readParcelable(PhysicalItemInfo.class.getClassLoader());
        this.electronicItemInfo = in.readParcelable(ElectronicItemInfo.class.getClassLoader());
        this.personalItemInfo = in.readParcelable(PersonalItemInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItemsInfo> CREATOR = new Parcelable.Creator<ItemsInfo>()
    {
        @Override
        public ItemsInfo createFromParcel(Parcel source)
        {
            return new ItemsInfo(source);
        }

        @Override
        public ItemsInfo[] newArray(int size)
        {
            return new ItemsInfo[size];
        }
    };
}
