/*
 * Holds a gifts-received response that Gson reads from JSON through the @SerializedName keys, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor are a pair: they must write and read the same six values in the same order. CREATOR
 * feeds the constructor when a parcel is unpacked.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GiftsReceivedDto extends AtgAdapterDto implements Parcelable{

    /**
     * List fields start null and stay null when the JSON lacks their key.
     */
    @SerializedName("itemsInfo")
    private List<ItemInfo> itemsInfo;
    /**
     * This is a primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("newPruchaseCount")
    private int newPruchaseCount;
    @SerializedName("itemsCount")
    private int itemsCount;
    @SerializedName("categoryItemsInfo")
    private List<CategoryItemsInfo> categoryItemsInfos;
    @SerializedName("categoryList")
    private List<Category> categoryList;
    @SerializedName("filteringParameters")
    private List<FilterParameter> filterParameters;



    public List<ItemInfo> getItemsInfo() {
        return itemsInfo;
    }

    public void setItemsInfo(List<ItemInfo> itemsInfo) {
        this.itemsInfo = itemsInfo;
    }

    public int getNewPruchaseCount() {
        return newPruchaseCount;
    }

    public void setNewPruchaseCount(int newPruchaseCount) {
        this.newPruchaseCount = newPruchaseCount;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }


    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public List<CategoryItemsInfo> getCategoryItemsInfos() {
        return categoryItemsInfos;
    }

    public void setCategoryItemsInfos(List<CategoryItemsInfo> categoryItemsInfos) {
        this.categoryItemsInfos = categoryItemsInfos;
    }

    public List<FilterParameter> getFilterParameters() {
        return filterParameters;
    }

    public void setFilterParameters(List<FilterParameter> filterParameters) {
        this.filterParameters = filterParameters;
    }

    public GiftsReceivedDto() {}

    /**
     * Parcelling part
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two typed lists store no class name for each element, so reading them back relies on
        // the element's CREATOR. The two plain lists go through writeList, so each of their
        // elements must be a type Parcel can write as a value.
        dest.writeTypedList(itemsInfo);
        dest.writeInt(newPruchaseCount);
        dest.writeInt(itemsCount);
        dest.writeTypedList(categoryItemsInfos);
        dest.writeList(categoryList);
        dest.writeList(filterParameters);


    }

    @SuppressWarnings("unused")
    protected GiftsReceivedDto(Parcel in) {
        // Values are read back in write order: list, int, int, list, list, list. A typed list
        // written as null is restored as null. readList only fills the fresh ArrayList, so a null
        // categoryList or filterParameters comes back as an empty list.
        itemsInfo = in.createTypedArrayList(ItemInfo.CREATOR);
        newPruchaseCount = in.readInt();
        itemsCount = in.readInt();
        categoryItemsInfos = in.createTypedArrayList(CategoryItemsInfo.CREATOR);
        categoryList = new ArrayList<Category>();
        in.readList(categoryList,Category.class.getClassLoader());
        filterParameters = new ArrayList<FilterParameter>();
        in.readList(filterParameters,FilterParameter.class.getClassLoader());


    }

    public static final Creator<GiftsReceivedDto> CREATOR = new Creator<GiftsReceivedDto>() {
        @Override
        public GiftsReceivedDto createFromParcel(Parcel in) {
            return new GiftsReceivedDto(in);
        }

        @Override
        public GiftsReceivedDto[] newArray(int size) {
            return new GiftsReceivedDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
