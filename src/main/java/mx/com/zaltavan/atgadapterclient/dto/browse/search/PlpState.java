package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class PlpState implements Parcelable {

    @SerializedName("area")
    private String area;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("currentFilters")
    private String currentFilters;
    @SerializedName("currentSortOption")
    private String currentSortOption;
    @SerializedName("firstRecNum")
    private Integer firstRecNum;
    @SerializedName("id")
    private String id;
    @SerializedName("lastRecNum")
    private Integer lastRecNum;
    @SerializedName("originalSearchTerm")
    private String originalSearchTerm;
    @SerializedName("recsPerPage")
    private Integer recsPerPage;
    @SerializedName("suggestedSearchTerm")
    private String suggestedSearchTerm;
    @SerializedName("totalNumRecs")
    private Integer totalNumRecs;

    public PlpState() {
    }

    public String getArea() {
        return area;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCurrentFilters() {
        return currentFilters;
    }

    public String getCurrentSortOption() {
        return currentSortOption;
    }

    public Integer getFirstRecNum() {
        return firstRecNum;
    }

    public String getId() {
        return id;
    }

    public Integer getLastRecNum() {
        return lastRecNum;
    }

    public String getOriginalSearchTerm() {
        return originalSearchTerm;
    }

    public Integer getRecsPerPage() {
        return recsPerPage;
    }

    public String getSuggestedSearchTerm() {
        return suggestedSearchTerm;
    }

    public Integer getTotalNumRecs() {
        return totalNumRecs;
    }

    protected PlpState(Parcel in) {
        area = in.readString();
        categoryId = in.readString();
        currentFilters = in.readString();
        currentSortOption = in.readString();
        firstRecNum = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readString();
        lastRecNum = (Integer) in.readValue(Integer.class.getClassLoader());
        originalSearchTerm = in.readString();
        recsPerPage = (Integer) in.readValue(Integer.class.getClassLoader());
        suggestedSearchTerm = in.readString();
        totalNumRecs = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(categoryId);
        dest.writeString(currentFilters);
        dest.writeString(currentSortOption);
        dest.writeValue(firstRecNum);
        dest.writeString(id);
        dest.writeValue(lastRecNum);
        dest.writeString(originalSearchTerm);
        dest.writeValue(recsPerPage);
        dest.writeString(suggestedSearchTerm);
        dest.writeValue(totalNumRecs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlpState> CREATOR = new Creator<PlpState>() {
        @Override
        public PlpState createFromParcel(Parcel in) {
            return new PlpState(in);
        }

        @Override
        public PlpState[] newArray(int size) {
            return new PlpState[size];
        }
    };
}
