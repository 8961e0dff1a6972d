package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of a home, landing or listing banner zone; index is its place in the zone, set when it
 * is tapped. The fields are the ones its callers use.
 */
public class BannerItem {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("titleDescription")
    private String titleDescription;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("backgroundImage")
    private String backgroundImage;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("video")
    private String video;
    @SerializedName("redirectsTo")
    private String redirectsTo;
    @SerializedName("refinement")
    private String refinement;
    @SerializedName("search")
    private String search;
    @SerializedName("st")
    private String st;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("creativeName")
    private String creativeName;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("salesForceCampaign")
    private String salesForceCampaign;
    @SerializedName("view")
    private String view;
    @SerializedName("position")
    private String position;
    @SerializedName("encryptedFullUrl")
    private String encryptedFullUrl;
    @SerializedName("forcePLP")
    private String forcePLP;
    @SerializedName("active")
    private boolean active;
    @SerializedName("collection")
    private boolean collection;
    @SerializedName("audio")
    private boolean audio;
    @SerializedName("hashtags")
    private String hashtags;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("linkText")
    private String linkText;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getVideo() {
        return video;
    }

    public String getRedirectsTo() {
        return redirectsTo;
    }

    public void setRedirectsTo(String redirectsTo) {
        this.redirectsTo = redirectsTo;
    }

    public String getRefinement() {
        return refinement;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getSalesForceCampaign() {
        return salesForceCampaign;
    }

    public void setSalesForceCampaign(String salesForceCampaign) {
        this.salesForceCampaign = salesForceCampaign;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEncryptedFullUrl() {
        return encryptedFullUrl;
    }

    public void setEncryptedFullUrl(String encryptedFullUrl) {
        this.encryptedFullUrl = encryptedFullUrl;
    }

    public String getForcePLP() {
        return forcePLP;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean hasAudio() {
        return audio;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getHashtags() {
        return hashtags;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLinkText() {
        return linkText;
    }
}
