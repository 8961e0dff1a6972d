/*
 * A single review as read from JSON: rating, title and text, moderation and publishing flags, vote
 * counts, an order id, and the catalog items and dimension answers it covers. It also holds
 * attached media, the reviewing user, a syndication source and three dates. Nested objects are
 * read into the concrete model classes and exposed through their interfaces. Catalog items and
 * dimensions come back as an empty list when absent, while media, user and syndication are
 * returned as stored and may be null.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReviewDimension;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser;

import java.util.ArrayList;
import java.util.List;

public class TurnToReviewModel implements TurnToReview {

    @SerializedName("id")
    private final int id;

    @SerializedName("locale")
    private final String locale;

    /**
     * The rating is a float, unlike the int counts, and no range is checked here.
     */
    @SerializedName("rating")
    private final float rating;

    @SerializedName("title")
    private final String title;

    @SerializedName("text")
    private final String text;

    /**
     * textLength is read from the JSON as its own value rather than computed from text, so the two
     * are not checked against each other.
     */
    @SerializedName("textLength")
    private final int textLength;

    /**
     * The six flags below are returned by accessors named after the flag itself, with no get or is
     * prefix.
     */
    @SerializedName("csFlag")
    private final boolean csFlag;

    @SerializedName("inappropriateFlag")
    private final boolean inappropriateFlag;

    @SerializedName("reviewedFlag")
    private final boolean reviewedFlag;

    @SerializedName("autoModerated")
    private final boolean autoModerated;

    @SerializedName("published")
    private final boolean published;

    @SerializedName("incentivized")
    private final boolean incentivized;

    /**
     * Up and down votes are kept as separate counts, and no net score is stored.
     */
    @SerializedName("upVotes")
    private final int upVotes;

    @SerializedName("downVotes")
    private final int downVotes;

    @SerializedName("orderId")
    private final String orderId;

    /**
     * Lists and nested objects are held as concrete model types so Gson knows which classes to
     * build from the JSON; the getters widen them to interfaces.
     */
    @SerializedName("catalogItems")
    private final List<TurnToCatalogItemModel> catalogItems;

    @SerializedName("dimensions")
    private final List<TurnToReviewDimensionModel> dimensions;

    @SerializedName("media")
    private final TurnToMediaModel media;

    @SerializedName("user")
    private final TurnToUserModel user;

    @SerializedName("syndication")
    private final TurnToSyndicationModel syndication;

    /**
     * All three dates stay as the raw JSON strings. Nothing here parses them or checks their
     * format, so callers must parse them.
     */
    @SerializedName("reviewedDate")
    private final String reviewedDate;

    @SerializedName("purchaseDate")
    private final String purchaseDate;

    @SerializedName("dateCreated")
    private final String dateCreated;

    /**
     * The constructor stores every argument as given, lists included, with no null checks or
     * defaults.
     */
    public TurnToReviewModel(int id, String locale, float rating, String title, String text, int textLength, boolean csFlag, boolean inappropriateFlag, boolean reviewedFlag, boolean autoModerated, boolean published, boolean incentivized, int upVotes, int downVotes, String orderId, List<TurnToCatalogItemModel> catalogItems, List<TurnToReviewDimensionModel> dimensions, TurnToMediaModel media, TurnToUserModel user, TurnToSyndicationModel syndication, String reviewedDate, String purchaseDate, String dateCreated) {
        this.id = id;
        this.locale = locale;
        this.rating = rating;
        this.title = title;
        this.text = text;
        this.textLength = textLength;
        this.csFlag = csFlag;
        this.inappropriateFlag = inappropriateFlag;
        this.reviewedFlag = reviewedFlag;
        this.autoModerated = autoModerated;
        this.published = published;
        this.incentivized = incentivized;
        this.upVotes = upVotes;
        this.downVotes = downVotes;
        this.orderId = orderId;
        this.catalogItems = catalogItems;
        this.dimensions = dimensions;
        this.media = media;
        this.user = user;
        this.syndication = syndication;
        this.reviewedDate = reviewedDate;
        this.purchaseDate = purchaseDate;
        this.dateCreated = dateCreated;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getTextLength() {
        return textLength;
    }

    @Override
    public boolean csFlag() {
        return csFlag;
    }

    @Override
    public boolean inappropriateFlag() {
        return inappropriateFlag;
    }

    @Override
    public boolean reviewedFlag() {
        return reviewedFlag;
    }

    @Override
    public boolean autoModerated() {
        return autoModerated;
    }

    @Override
    public boolean published() {
        return published;
    }

    @Override
    public boolean incentivized() {
        return incentivized;
    }

    @Override
    public int getUpVotes() {
        return upVotes;
    }

    @Override
    public int getDownVotes() {
        return downVotes;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public List<? extends TurnToCatalogItem> getCatalogItems() {
        // A null list gives a new empty ArrayList on each call, so callers can loop over the
        // result without a null check.
        return catalogItems != null ? catalogItems : new ArrayList<>();
    }

    @Override
    public List<? extends TurnToReviewDimension> getDimensions() {
        return dimensions != null ? dimensions : new ArrayList<>();
    }

    @Override
    public TurnToMedia getMedia() {
        // There is no null guard here: a review whose JSON lacked "media" returns null.
        return media;
    }

    @Override
    public TurnToUser getUser() {
        return user;
    }

    /**
     * Returns the concrete syndication model, which is null when the JSON had no syndication
     * object.
     */
    @Override
    public TurnToSyndicationModel getSyndication() {
        return syndication;
    }

    @Override
    public String getReviewedDate() {
        return reviewedDate;
    }

    @Override
    public String getPurchaseDate() {
        return purchaseDate;
    }

    @Override
    public String getDateCreated() {
        return dateCreated;
    }

}
