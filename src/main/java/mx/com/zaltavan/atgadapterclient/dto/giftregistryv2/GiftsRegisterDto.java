/*
 * Holds one page of gift-registry search results, with paging, sort, keyword, filter, delivery
 * address and category data. Gson maps it from JSON, and it passes between Android components as a
 * Parcelable. Every field carries @Expose, so a Gson built to keep only exposed fields still reads
 * all of them. writeToParcel writes ten values, and the Parcel constructor reads them back in the
 * same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GiftsRegisterDto extends AtgAdapterDto implements Parcelable {

    /**
     * Paging and count values are kept as strings, so callers parse them before doing arithmetic;
     * a missing key leaves null.
     */
    @Expose
    @SerializedName("recordsPerPage")
    private String recordsPerPage;
    @Expose
    @SerializedName("totalRecords")
    private String totalRecords;
    @Expose
    @SerializedName("currentPage")
    private String currentPage;
    /**
     * The priceOrder and searchKeyword strings are stored as received; this class does not check
     * them.
     */
    @Expose
    @SerializedName("priceOrder")
    private String priceOrder;
    @Expose
    @SerializedName("searchKeyword")
    private String searchKeyword;
    @Expose
    @SerializedName("filteringParameters")
    private List<FilteringParameters> filteringParameters;
    @Expose
    @SerializedName("deliveryAddressInfo")
    private List<DeliveryAddressInfo> deliveryAddressInfo;
    @Expose
    @SerializedName("categoryItemsInfo")
    private List<CategoryItemsInfo> categoryItemsInfo;
    @Expose
    @SerializedName("suggestionLink")
    private String suggestionLink;
    @Expose
    @SerializedName("itemsCount")
    private String itemsCount;

    public String getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setRecordsPerPage(String recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public List<FilteringParameters> getFilteringParameters() {
        return filteringParameters;
    }

    public void setFilteringParameters(List<FilteringParameters> filteringParameters) {
        this.filteringParameters = filteringParameters;
    }

    public List<DeliveryAddressInfo> getDeliveryAddressInfo() {
        return deliveryAddressInfo;
    }

    public void setDeliveryAddressInfo(List<DeliveryAddressInfo> deliveryAddressInfo) {
        this.deliveryAddressInfo = deliveryAddressInfo;
    }

    public List<CategoryItemsInfo> getCategoryItemsInfo() {
        return categoryItemsInfo;
    }

    public void setCategoryItemsInfo(List<CategoryItemsInfo> categoryItemsInfo) {
        this.categoryItemsInfo = categoryItemsInfo;
    }

    public String getSuggestionLink() {
        return suggestionLink;
    }

    public void setSuggestionLink(String suggestionLink) {
        this.suggestionLink = suggestionLink;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    /**
     * Parcelling part
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Strings and lists interleave here: five strings, three lists, then two strings. A new
        // field must be written and read at the same position on both sides, or every later value
        // shifts.
        dest.writeString(recordsPerPage);
        dest.writeString(totalRecords);
        dest.writeString(currentPage);
        dest.writeString(priceOrder);
        dest.writeString(searchKeyword);
        // writeList writes each element through Parcel's generic value writer. So
        // FilteringParameters, DeliveryAddressInfo and CategoryItemsInfo elements must be types
        // that writer supports.
        dest.writeList(filteringParameters);
        dest.writeList(deliveryAddressInfo);
        dest.writeList(categoryItemsInfo);
        dest.writeString(suggestionLink);
        dest.writeString(itemsCount);
    }

    public GiftsRegisterDto() {
    }

    @SuppressWarnings("unused")
    protected GiftsRegisterDto(Parcel in) {
        // A string written as null reads back as null.
        recordsPerPage = in.readString();
        totalRecords = in.readString();
        currentPage = in.readString();
        priceOrder = in.readString();
        searchKeyword = in.readString();
        // Each list is created empty first because readList only appends to it, so a list written
        // as null comes back empty, not null. The class loader of the element type lets Parcel
        // rebuild those elements.
        filteringParameters = new ArrayList<FilteringParameters>();
        in.readList(filteringParameters, FilteringParameters.class.getClassLoader());
        deliveryAddressInfo = new ArrayList<DeliveryAddressInfo>();
        in.readList(deliveryAddressInfo, DeliveryAddressInfo.class.getClassLoader());
        categoryItemsInfo = new ArrayList<CategoryItemsInfo>();
        in.readList(categoryItemsInfo, CategoryItemsInfo.class.getClassLoader());
        suggestionLink = in.readString();
        itemsCount = in.readString();
    }

    /**
     * Parcel and Bundle use this when unpacking; newArray only allocates an array of nulls.
     */
    public static final Creator<GiftsRegisterDto> CREATOR = new Creator<GiftsRegisterDto>() {
        @Override
        public GiftsRegisterDto createFromParcel(Parcel in) {
            return new GiftsRegisterDto(in);
        }

        @Override
        public GiftsRegisterDto[] newArray(int size) {
            return new GiftsRegisterDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
