/*
 * Holds one page of listing results (paging offset, label, state, sort options, refinement groups,
 * records, sponsored records, navigation, template and metadata) and carries it between Android
 * components inside a Parcel. A Parcel stores no field names, so writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with matching Parcel calls. CREATOR is
 * the entry point Android uses to rebuild an instance from a Parcel, and it delegates to that
 * constructor. The plain accessors only read and replace fields and do no checking or copying.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductsListingData implements Parcelable {

    /**
     * skip is declared first but is written last in the Parcel, so readers follow the write order,
     * not the declaration order.
     */
    private int skip;
    private String label;
    private PlpState plpState;
    private List<SortOption> sortOptions;
    private List<RefinementGroup> refinementGroups;
    private List<PlpRecord> records;
    private String sellerId;
    private DepartmentNavigation navigation;
    private CustomUrlParam customUrlParam;
    private Template template;
    private Metadata metaData;
    /**
     * These three counts are boxed, so an absent value can stay null; the primitive skip defaults
     * to 0 instead.
     */
    private Integer frequency;
    private Integer pageSizeSponsoredRecords;
    private Integer sponsoredRecs;
    private List<PlpRecord> sponsoredRecords;
    private String encryptedFullUrl;
    /**
     * tilesNavigation has a getter but no setter, and in this class only the Parcel constructor
     * assigns it.
     */
    private List<TileNavigation> tilesNavigation;

    public String getEncryptedFullUrl() {
        return encryptedFullUrl;
    }

    public void setEncryptedFullUrl(String encryptedFullUrl) {
        this.encryptedFullUrl = encryptedFullUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public PlpState getPlpState() {
        return plpState;
    }

    public void setPlpState(PlpState plpState) {
        this.plpState = plpState;
    }

    public List<SortOption> getSortOptions() {
        return sortOptions;
    }

    public void setSortOptions(List<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
    }

    public List<RefinementGroup> getRefinementGroups() {
        return refinementGroups;
    }

    public void setRefinementGroups(List<RefinementGroup> refinementGroups) {
        this.refinementGroups = refinementGroups;
    }

    public List<PlpRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PlpRecord> records) {
        this.records = records;
    }

    public DepartmentNavigation getNavigation() {
        return navigation;
    }

    public void setNavigation(DepartmentNavigation navigation) {
        this.navigation = navigation;
    }

    public CustomUrlParam getCustomUrlParam() {
        return customUrlParam;
    }

    public void setCustomUrlParam(CustomUrlParam customUrlParam) {
        this.customUrlParam = customUrlParam;
    }

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public Metadata getMetadata() {
        return metaData;
    }

    public void setMetadata(Metadata metaData) {
        this.metaData = metaData;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Integer getPageSizeSponsoredRecords() {
        return pageSizeSponsoredRecords;
    }

    public void setPageSizeSponsoredRecords(Integer pageSizeSponsoredRecords) {
        this.pageSizeSponsoredRecords = pageSizeSponsoredRecords;
    }

    public Integer getSponsoredRecs() {
        return sponsoredRecs;
    }

    public void setSponsoredRecs(Integer sponsoredRecs) {
        this.sponsoredRecs = sponsoredRecs;
    }

    public List<PlpRecord> getSponsoredRecords() {
        return sponsoredRecords;
    }

    public void setSponsoredRecords(List<PlpRecord> sponsoredRecords) {
        this.sponsoredRecords = sponsoredRecords;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public List<TileNavigation> getTilesNavigation() {
        return tilesNavigation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor.
        // Adding, removing or reordering a field means changing both methods, or every later field
        // is read from the wrong bytes.
        dest.writeString(this.label);
        dest.writeParcelable(this.plpState, flags);
        // writeList stores each element with a type tag, so list elements must be values a Parcel
        // can write, such as the Parcelable SortOption and RefinementGroup.
        dest.writeList(this.sortOptions);
        dest.writeList(this.refinementGroups);
        dest.writeList(this.records);
        dest.writeString(this.sellerId);
        dest.writeParcelable(this.navigation, flags);
        // metaData is written before customUrlParam and template, which follows the read order in
        // the constructor rather than the field order.
        dest.writeParcelable(this.metaData, flags);
        dest.writeParcelable(this.customUrlParam, flags);
        dest.writeParcelable(this.template, flags);
        dest.writeString(this.encryptedFullUrl);
        // The three Integer fields are written with writeValue so that a null value is kept
        // and they come back boxed in the constructor.
        dest.writeValue(this.frequency);
        dest.writeValue(this.pageSizeSponsoredRecords);
        dest.writeValue(this.sponsoredRecs);
        dest.writeList(this.sponsoredRecords);
        dest.writeList(this.tilesNavigation);
        // skip comes last and is read last with readInt.
        dest.writeInt(this.skip);
    }

    public ProductsListingData() {
    }

    /**
     * Rebuilds the fields in write order. Being protected, it is reached from outside the package
     * and subclasses through CREATOR.
     */
    protected ProductsListingData(Parcel in) {
        this.label = in.readString();
        this.plpState = in.readParcelable(PlpState.class.getClassLoader());
        // Each list is created empty before readList fills it, because readList appends into an
        // existing list; a list written as null therefore comes back empty rather than null.
        this.sortOptions = new ArrayList<>();
        in.readList(this.sortOptions, SortOption.class.getClassLoader());
        this.refinementGroups = new ArrayList<>();
        in.readList(this.refinementGroups, RefinementGroup.class.getClassLoader());
        this.records = new ArrayList<>();
        in.readList(this.records, PlpRecord.class.getClassLoader());
        this.sellerId = in.readString();
        this.navigation = in.readParcelable(DepartmentNavigation.class.getClassLoader());
        this.metaData = in.readParcelable(Metadata.class.getClassLoader());
        this.customUrlParam = in.readParcelable(CustomUrlParam.class.getClassLoader());
        this.template = in.readParcelable(Template.class.getClassLoader());
        this.encryptedFullUrl = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue is read back as
        // null.
        this.frequency = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSizeSponsoredRecords = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sponsoredRecs = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sponsoredRecords = new ArrayList();
        in.readList(this.sponsoredRecords, PlpRecord.class.getClassLoader());
        this.tilesNavigation = new ArrayList<>();
        in.readList(this.tilesNavigation, TileNavigation.class.getClassLoader());
        // Matches the final writeInt in writeToParcel.
        this.skip = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray supplies typed
     * arrays when a Parcel reads an array of these objects.
     */
    public static final Creator<ProductsListingData> CREATOR = new Creator<ProductsListingData>() {
        @Override
        public ProductsListingData createFromParcel(Parcel source) {
            return new ProductsListingData(source);
        }

        @Override
        public ProductsListingData[] newArray(int size) {
            return new ProductsListingData[size];
        }
    };
}
