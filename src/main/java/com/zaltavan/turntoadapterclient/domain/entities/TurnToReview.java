/*
 * Review as emitted by the data source: text, rating, flags, vote counts, author, reviewed catalog
 * items, media and dimensions, with all dates returned as plain strings.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

import java.util.List;

/**
 * This interface represents a carrier of all the necessary review data
 */
public interface TurnToReview {
    int getId();
    String getTitle();
    float getRating();
    boolean incentivized();
    String getDateCreated();
    boolean autoModerated();
    String getOrderId();
    String getLocale();
    String getText();
    int getTextLength();
    List<? extends TurnToReviewDimension> getDimensions();
    TurnToSyndication getSyndication();
    boolean reviewedFlag();
    int getDownVotes();
    int getUpVotes();
    TurnToUser getUser();
    List<? extends TurnToCatalogItem> getCatalogItems();
    TurnToMedia getMedia();
    String getReviewedDate();
    String getPurchaseDate();
    boolean published();
    boolean inappropriateFlag();
    boolean csFlag();

    /**
     * Action kinds a VoteTurnToReviewRequest names; UNKNOWN sits beside the up, down and
     * inappropriate cases.
     */
    enum Type{
        UP,
        DOWN,
        UNKNOWN,
        INAPPROPRIATE
    }
}
