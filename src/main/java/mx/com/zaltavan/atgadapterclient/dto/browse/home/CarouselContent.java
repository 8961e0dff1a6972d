/*
 * Holds one product carousel, read from JSON through Gson and passed between Android components as
 * a Parcelable. Gson fills the link text, record bounds, name and recommended items, while
 * showPrices has no annotation and starts as true. Parcelling moves only the two link strings, the
 * two counts, the name and showPrices, in a fixed order shared by writeToParcel and the Parcel
 * constructor; recommendedItems is not written, so a copy rebuilt from a Parcel has it null.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;

public class CarouselContent extends AtgAdapterDto implements Parcelable {


    @SerializedName("moreLinkCategory")
    private String moreLinkCategory;
    @SerializedName("moreLinkStaticTextField")
    private String moreLinkStaticTextField;
    @SerializedName("minNumRecords")
    private int minNumRecords;
    @SerializedName("maximumNumRecords")
    private int maximumNumRecords;
    @SerializedName("name")
    private String name;
    @SerializedName("recommendedItems")
    private List<RecommendedItem> recommendedItems;

    /**
     * Gson builds this class through its public no-argument constructor, so the initializer runs
     * and showPrices stays true when the JSON lacks the key; an explicit JSON null still
     * overwrites it with null.
     */
    private Boolean showPrices = true;
    public String getMoreLinkCategory() {
        return moreLinkCategory;
    }

    public void setMoreLinkCategory(String moreLinkCategory) {
        this.moreLinkCategory = moreLinkCategory;
    }

    public String getMoreLinkStaticTextField() {
        return moreLinkStaticTextField;
    }

    public void setMoreLinkStaticTextField(String moreLinkStaticTextField) {
        this.moreLinkStaticTextField = moreLinkStaticTextField;
    }

    public int getMinNumRecords() {
        return minNumRecords;
    }

    public void setMinNumRecords(int minNumRecords) {
        this.minNumRecords = minNumRecords;
    }

    public int getMaximumNumRecords() {
        return maximumNumRecords;
    }

    public void setMaximumNumRecords(int maximumNumRecords) {
        this.maximumNumRecords = maximumNumRecords;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RecommendedItem> getRecommendedItems() {
        return recommendedItems;
    }

    public void setRecommendedItems(List<RecommendedItem> recommendedItems) {
        this.recommendedItems = recommendedItems;
    }

    /**
     * Reads must follow writeToParcel's order exactly: two strings, the two ints, name, then one
     * byte where any non-zero value means true.
     */
    protected CarouselContent(Parcel in) {
        moreLinkCategory = in.readString();
        moreLinkStaticTextField = in.readString();
        minNumRecords = in.readInt();
        maximumNumRecords = in.readInt();
        name = in.readString();
        showPrices = in.readByte() != 0;
    }

    public CarouselContent(){}

    /**
     * Android looks up this static field to rebuild instances; newArray returns an array of nulls
     * for the framework to fill.
     */
    public static final Creator<CarouselContent> CREATOR = new Creator<CarouselContent>() {
        @Override
        public CarouselContent createFromParcel(Parcel in) {
            return new CarouselContent(in);
        }

        @Override
        public CarouselContent[] newArray(int size) {
            return new CarouselContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moreLinkCategory);
        dest.writeString(moreLinkStaticTextField);
        dest.writeInt(minNumRecords);
        dest.writeInt(maximumNumRecords);
        dest.writeString(name);
        // The ternary unboxes showPrices, so it must be non-null here or a NullPointerException is
        // thrown.
        dest.writeByte((byte) (showPrices ? 1 : 0));
    }

    public Boolean getShowPrices() {
        return showPrices;
    }

    public void setShowPrices(Boolean showPrices) {
        this.showPrices = showPrices;
    }
}
