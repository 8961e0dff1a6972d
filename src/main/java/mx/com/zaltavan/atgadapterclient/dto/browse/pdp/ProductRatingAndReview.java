/*
 * Turns one review record from the TurnTo adapter into a flat, mutable review object for the
 * product detail page. The converting constructor copies the scalar fields and wraps each nested
 * catalog item, media set, user, syndication record and review dimension in its own local type, so
 * callers never hold the adapter's types. ReviewsList and ReviewSerchResults build one instance
 * per incoming review. ReviewsList then reads product-level totals through getCatalogoItems, whose
 * lazy list creation keeps those reads from failing on a null list.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReviewDimension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductRatingAndReview {

    private int id;
    private float rating;
    private String title;
    private String text;
    private int textLength;
    private String locale;
    private boolean csFlag;
    private boolean inappropiateFlag;
    private boolean reviewedFlag;
    private boolean autoModerated;
    private boolean published;
    private boolean incentivezed;
    private int upVotes;
    private int downVotes;
    private String orderId;
    private List<CatalogItems> catalogItems;
    /**
     * Holds raw maps with no key or value types. The converting constructor never fills it, so it
     * stays null until setResponses is called.
     */
    private List<HashMap> responses;
    private ReviewMedia media;
    private UserReview user;
    private Syndication syndication;
    private List<ProductDimensionReviews> dimensions;
    private String reviewedDate;
    private String purchaseDate;
    private String dateCreated;
    private String token;
    private String typeToken;

    /**
     * Creates an empty ReviewMedia so getMedia returns non-null on this path. Every other
     * reference field stays null, including catalogItems and dimensions. Only catalogItems is
     * covered later, by the lazy creation in getCatalogoItems.
     */
    public ProductRatingAndReview() {
        this.media = new ReviewMedia();
    }

    /**
     * Copies every field the adapter review exposes. responses, token and typeToken are not set
     * here and stay null. The review argument must be non-null, and so must its catalog item and
     * dimension lists: the for-each loops below dereference them directly and would throw
     * NullPointerException.
     */
    public ProductRatingAndReview(TurnToReview review){
        this.id = review.getId();
        this.locale = review.getLocale();
        this.rating = review.getRating();
        this.title = review.getTitle();
        this.text = review.getText();
        this.textLength = review.getTextLength();
        this.csFlag = review.csFlag();
        this.inappropiateFlag = review.inappropriateFlag();
        this.reviewedFlag = review.reviewedFlag();
        this.autoModerated = review.autoModerated();
        this.published = review.published();
        this.incentivezed = review.incentivized();
        this.upVotes = review.getUpVotes();
        this.downVotes = review.getDownVotes();
        this.orderId = review.getOrderId();
        // Builds a new list with one CatalogItems per adapter item, in source order. An empty
        // source list gives an empty list, not null.
        this.catalogItems = new ArrayList<>();
        for(TurnToCatalogItem catItem : review.getCatalogItems()) {
            this.catalogItems.add(new CatalogItems(catItem));
        }
        // Media, user and syndication are each wrapped only when present. When the adapter returns
        // null, the field stays null. Unlike the no-arg constructor, this path leaves media null
        // when the review has none.
        if(review.getMedia()!= null) {
            this.media = new ReviewMedia(review.getMedia());
        }
        if(review.getUser() != null) {
            this.user = new UserReview(review.getUser());
        }
        if(review.getSyndication() != null) {
            this.syndication = new Syndication(review.getSyndication());
        }
        // Builds a new dimensions list in the same order as the source, so the list is non-null
        // whenever this constructor is used.
        this.dimensions = new ArrayList<>();
        for(TurnToReviewDimension dim : review.getDimensions()) {
            this.dimensions.add(new ProductDimensionReviews(dim));
        }
        this.reviewedDate = review.getReviewedDate();
        this.purchaseDate = review.getPurchaseDate();
        this.dateCreated = review.getDateCreated();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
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

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public boolean isCsFlag() {
        return csFlag;
    }

    public void setCsFlag(boolean csFlag) {
        this.csFlag = csFlag;
    }

    public boolean isInappropiateFlag() {
        return inappropiateFlag;
    }

    public void setInappropiateFlag(boolean inappropiateFlag) {
        this.inappropiateFlag = inappropiateFlag;
    }

    public boolean isReviewedFlag() {
        return reviewedFlag;
    }

    public void setReviewedFlag(boolean reviewedFlag) {
        this.reviewedFlag = reviewedFlag;
    }

    public boolean isAutoModerated() {
        return autoModerated;
    }

    public void setAutoModerated(boolean autoModerated) {
        this.autoModerated = autoModerated;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public int getUpVotes() {
        return upVotes;
    }

    public void setUpVotes(int upVotes) {
        this.upVotes = upVotes;
    }

    public int getDownVotes() {
        return downVotes;
    }

    public void setDownVotes(int downVotes) {
        this.downVotes = downVotes;
    }

    public boolean isIncentivezed() {
        return incentivezed;
    }

    public void setIncentivezed(boolean incentivezed) {
        this.incentivezed = incentivezed;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Replaces a null list with an empty one on first read and keeps it, so the getter never
     * returns null. ReviewsList calls size() on this result without a null check, so that check
     * relies on this behaviour.
     */
    public List<CatalogItems> getCatalogoItems() {
        if(catalogItems == null){
            catalogItems = new ArrayList<>();
        }
        return catalogItems;
    }

    /**
     * Stores the caller's list reference directly. Passing null is allowed, because the next
     * getCatalogoItems call swaps it for an empty list.
     */
    public void setCatalogoItems(List<CatalogItems> catalogItems) {
        this.catalogItems = catalogItems;
    }

    public List<ProductDimensionReviews> getDimensions() {
        return dimensions;
    }

    public void setDimensions(List<ProductDimensionReviews> dimensions) {
        this.dimensions = dimensions;
    }

    public ReviewMedia getMedia() {
        return media;
    }

    public void setMedia(ReviewMedia media) {
        this.media = media;
    }

    public List<HashMap> getResponses() {
        return responses;
    }

    public void setResponses(List<HashMap> responses) {
        this.responses = responses;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public void setReviewedDate(String reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public UserReview getUser() {
        return user;
    }

    public void setUser(UserReview user) {
        this.user = user;
    }

    public Syndication getSyndication() {
        return syndication;
    }

    public void setSyndication(Syndication syndication) {
        this.syndication = syndication;
    }
}
