/*
 * Carries size-guide data that Gson fills from the JSON keys named in the SerializedName
 * annotations, and that Android can pass between components as a Parcelable. Two parallel sets of
 * title, table and description fields sit alongside an image, a caption and a list of nested
 * Content items. writeToParcel and the Parcel constructor must handle the eleven fields in exactly
 * the same sequence, because a Parcel stores values by position, not by name. CREATOR ties the
 * Parcel constructor to the framework.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SizeGuideContent implements Parcelable {
    @SerializedName("Main_Title")
    private String mainTitle;

    @SerializedName("Titles")
    private List<String> titles;

    /**
     * Table cells as a list of rows, each row a list of strings; it is parceled with writeList, so
     * every cell must be a type Parcel can write.
     */
    @SerializedName("Table_Content")
    private List<List<String>> tableContent;

    @SerializedName("Main_Title_a")
    private String mainTitleA;

    @SerializedName("Titles_a")
    public List<String> titlesA;

    @SerializedName("Table_Content_a")
    public List<List<String>> tableContentA;

    @SerializedName("Main_Image")
    private String mainImage;

    @SerializedName("Description")
    private String description;

    /**
     * Nested items are parceled as a typed list, so Content must be Parcelable and expose the
     * CREATOR used when reading.
     */
    @SerializedName("Content")
    public List<Content> content;

    @SerializedName("Description_a")
    private String descriptionA;

    @SerializedName("Caption")
    private String caption;

    /**
     * Reads fields in the order writeToParcel wrote them; swapping or adding a read without the
     * matching write shifts every later value. The four plain lists each get a fresh raw ArrayList
     * before readList fills it, so they are never null after unparceling and their element types
     * are not checked, while content comes from createTypedArrayList.
     */
    protected SizeGuideContent(Parcel in) {
        mainTitle = in.readString();
        titles = new ArrayList();
        in.readList(titles, SizeGuideContent.class.getClassLoader());
        tableContent = new ArrayList();
        in.readList(tableContent, SizeGuideContent.class.getClassLoader());
        mainTitleA = in.readString();
        titlesA = new ArrayList();
        in.readList(titlesA, SizeGuideContent.class.getClassLoader());
        tableContentA = new ArrayList();
        in.readList(tableContentA, SizeGuideContent.class.getClassLoader());
        mainImage = in.readString();
        description = in.readString();
        content = in.createTypedArrayList(Content.CREATOR);
        descriptionA = in.readString();
        caption = in.readString();
    }

    public static final Creator<SizeGuideContent> CREATOR = new Creator<SizeGuideContent>() {
        @Override
        public SizeGuideContent createFromParcel(Parcel in) {
            return new SizeGuideContent(in);
        }

        @Override
        public SizeGuideContent[] newArray(int size) {
            return new SizeGuideContent[size];
        }
    };


    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back; the
     * int argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mainTitle);
        parcel.writeList(titles);
        parcel.writeList(tableContent);
        parcel.writeString(mainTitleA);
        parcel.writeList(titlesA);
        parcel.writeList(tableContentA);
        parcel.writeString(mainImage);
        parcel.writeString(description);
        parcel.writeTypedList(content);
        parcel.writeString(descriptionA);
        parcel.writeString(caption);
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String getMainTitleA() {
        return mainTitleA;
    }

    public void setMainTitleA(String mainTitleA) {
        this.mainTitleA = mainTitleA;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public List<List<String>> getTableContent() {
        return tableContent;
    }

    public void setTableContent(List<List<String>> tableContent) {
        this.tableContent = tableContent;
    }

    public List<List<String>> getTableContentA() {
        return tableContentA;
    }

    public void setTableContentA(List<List<String>> tableContentA) {
        this.tableContentA = tableContentA;
    }

    public List<String> getTitlesA() {
        return titlesA;
    }

    public void setTitlesA(List<String> titlesA) {
        this.titlesA = titlesA;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public String getDescriptionA() {
        return descriptionA;
    }

    public void setDescriptionA(String descriptionA) {
        this.descriptionA = descriptionA;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
