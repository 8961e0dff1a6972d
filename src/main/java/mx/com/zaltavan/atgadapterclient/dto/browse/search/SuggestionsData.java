/*
 * Holds the original search text and a list of related search strings, which Gson reads from JSON
 * and which can also travel in a Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestionsData implements Parcelable {

    @SerializedName("originalSearch")
    private String originalSearch;

    @SerializedName("relatedSearches")
    private List<String> relatedSearches;

    public String getOriginalSearch() {
        return originalSearch;
    }

    public void setOriginalSearch(String originalSearch) {
        this.originalSearch = originalSearch;
    }

    public List<String> getRelatedSearches() {
        return relatedSearches;
    }

    public void setRelatedSearches(List<String> relatedSearches) {
        this.relatedSearches = relatedSearches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalSearch);
        // writeStringList and createStringArrayList are a matched pair: a null list is written as
        // a null marker and comes back as null, while an empty list comes back as a new empty
        // ArrayList.
        dest.writeStringList(this.relatedSearches);
    }

    public SuggestionsData() {
    }

    protected SuggestionsData(Parcel in) {
        // Reads originalSearch, then relatedSearches, in the order writeToParcel wrote them.
        this.originalSearch = in.readString();
        this.relatedSearches = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SuggestionsData> CREATOR = new Parcelable.Creator<SuggestionsData>() {
        @Override
        public SuggestionsData createFromParcel(Parcel source) {
            return new SuggestionsData(source);
        }

        @Override
        public SuggestionsData[] newArray(int size) {
            return new SuggestionsData[size];
        }
    };
}
