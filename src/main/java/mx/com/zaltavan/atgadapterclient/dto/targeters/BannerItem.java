/*
 * Describes one banner or menu entry returned by a targeter: text fields, image and icon
 * references, a link, a redirect target, an encrypted URL and a select flag. Most fields have no
 * annotation, so any name-based JSON mapping uses the Java field name itself, including the
 * underscored long_description. Four fields carry @SerializedName with snake_case keys plus
 * @Expose. If Gson is configured to exclude fields without @Expose, only those four are read or
 * written.
 */
package mx.com.zaltavan.atgadapterclient.dto.targeters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {

    /**
     * This field and the seven after it have no annotation, so their JSON keys match the field
     * names exactly.
     */
    private String redirectsTo;

    private String title;
    private String image;
    private String type;
    private String description;
    private String position;
    /**
     * The underscore is kept in the field name and in its accessors, so the JSON key is
     * long_description as well.
     */
    private String long_description;
    private String link;

    /**
     * Stores the value as given, with no encryption or decryption in this class.
     */
    private String encryptedFullUrl;

    public String getRedirectsTo() {
        return redirectsTo;
    }

    public void setRedirectsTo(String redirectsTo) {
        this.redirectsTo = redirectsTo;
    }

    public String getEncryptedFullUrl() {
        return encryptedFullUrl;
    }

    public void setEncryptedFullUrl(String encryptedFullUrl) {
        this.encryptedFullUrl = encryptedFullUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLong_description() {
        return long_description;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Prints only the first eight fields. encryptedFullUrl, the icon and background images, event
     * benefits, select and text never appear in the output.
     */
    @Override
    public String toString() {
        return "BannerItem{" +
                "redirectsTo='" + redirectsTo + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", position='" + position + '\'' +
                ", long_description='" + long_description + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    /**
     * The JSON key is icon_active, while Java code uses iconActive.
     */
    @SerializedName("icon_active")
    @Expose
    private String iconActive;
    @SerializedName("icon_inactive")
    @Expose
    private String iconInactive;
    @SerializedName("event_benefits")
    @Expose
    private String eventBenefits;
    private boolean select;
    @SerializedName("image_background")
    @Expose
    private String imageBackground;
    private String text;

    public String getIconActive() {
        return iconActive;
    }

    public void setIconActive(String iconActive) {
        this.iconActive = iconActive;
    }

    public String getIconInactive() {
        return iconInactive;
    }

    public void setIconInactive(String iconInactive) {
        this.iconInactive = iconInactive;
    }

    public String getEventBenefits() {
        return eventBenefits;
    }

    public void setEventBenefits(String eventBenefits) {
        this.eventBenefits = eventBenefits;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
