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
    private boolean categoryId;
    @SerializedName("currentFilters")
    private String currentFilters;
    @SerializedName("currentSortOption")
    private String currentSortOption;
    @SerializedName("firstRecNum")
    private String firstRecNum;
    @SerializedName("id")
    private String id;
    @SerializedName("lastRecNum")
    private String lastRecNum;
    @SerializedName("originalSearchTerm")
    private String originalSearchTerm;
    @SerializedName("recsPerPage")
    private String recsPerPage;
    @SerializedName("suggestedSearchTerm")
    private String suggestedSearchTerm;
    @SerializedName("totalNumRecs")
    private String totalNumRecs;

    public PlpState() {
    }

    public String getArea() {
        return area;
    }

    public boolean isCategoryId() {
        return categoryId;
    }

    public String getCurrentFilters() {
        return currentFilters;
    }

    public String getCurrentSortOption() {
        return currentSortOption;
    }

    public String getFirstRecNum() {
        return firstRecNum;
    }

    public String getId() {
        return id;
    }

    public String getLastRecNum() {
        return lastRecNum;
    }

    public String getOriginalSearchTerm() {
        return originalSearchTerm;
    }

    public String getRecsPerPage() {
        return recsPerPage;
    }

    public String getSuggestedSearchTerm() {
        return suggestedSearchTerm;
    }

    public String getTotalNumRecs() {
        return totalNumRecs;
    }

    protected PlpState(Parcel in) {
        area = in.readString();
        categoryId = in.readByte() != 0;
        currentFilters = in.readString();
        currentSortOption = in.readString();
        firstRecNum = in.readString();
        id = in.readString();
        lastRecNum = in.readString();
        originalSearchTerm = in.readString();
        recsPerPage = in.readString();
        suggestedSearchTerm = in.readString();
        totalNumRecs = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeByte((byte) (categoryId ? 1 : 0));
        dest.writeString(currentFilters);
        dest.writeString(currentSortOption);
        dest.writeString(firstRecNum);
        dest.writeString(id);
        dest.writeString(lastRecNum);
        dest.writeString(originalSearchTerm);
        dest.writeString(recsPerPage);
        dest.writeString(suggestedSearchTerm);
        dest.writeString(totalNumRecs);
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
