/*
 * Plain holder for one review's data, with no link to BaseParams and no logic beyond getters and
 * setters. Scalar fields keep the review's id, rating, text and metadata, while the Gson JsonArray
 * and JsonObject fields keep nested items, dimensions and media as raw JSON trees. Fields without
 * a modifier can be read and written by other classes in this package directly, as well as through
 * the accessors.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ReviewParams {

    /**
     * Primitive int, so an unset id reads as 0 rather than null; the same holds for rating.
     */
    int externalId;
    String dateCreated;
    private int rating;
    private String title;
    private String text;
    String locale;
    /**
     * Held as Gson trees, so their structure is whatever the caller builds; nothing here checks
     * it.
     */
    JsonArray catalogoItems;
    JsonArray dimensions;
    JsonObject media;
    UserReviewParams user;
    String userIpAddr;
    String turntoTrackingToken;

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getRating() {
        return rating;
    }

    /**
     * No range check; any int is stored.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public JsonArray getCatalogoItems() {
        return catalogoItems;
    }

    public void setCatalogoItems(JsonArray catalogoItems) {
        this.catalogoItems = catalogoItems;
    }

    public JsonArray getDimensions() {
        return dimensions;
    }

    public void setDimensions(JsonArray dimensions) {
        this.dimensions = dimensions;
    }

    public JsonObject getMedia() {
        return media;
    }

    public void setMedia(JsonObject media) {
        this.media = media;
    }

    public UserReviewParams getUser() {
        return user;
    }

    public void setUser(UserReviewParams user) {
        this.user = user;
    }

    public String getUserIpAddr() {
        return userIpAddr;
    }

    public void setUserIpAddr(String userIpAddr) {
        this.userIpAddr = userIpAddr;
    }

    public String getTurntoTrackingToken() {
        return turntoTrackingToken;
    }

    public void setTurntoTrackingToken(String turntoTrackingToken) {
        this.turntoTrackingToken = turntoTrackingToken;
    }
}
