/*
 * Request for writeReview: inherited credentials plus title, text, int rating, the catalog items
 * being reviewed, the author and the media to upload.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser;

import java.util.List;

/**
 * Use it to create the review
 */
public abstract class WriteTurnToReviewRequest extends TurnToOAuthRequest{
    protected WriteTurnToReviewRequest(GetTurnToAccessTokenRequest request) {
        super(request);
    }

    public abstract String getTitle();
    public abstract String getText();
    /**
     * The rating is an int here, while TurnToReview.getRating returns a float.
     */
    public abstract int getRating();

    /**
     * Review content
     *
     * @return the catalog items that are reviewed.
     */
    public abstract List<? extends TurnToCatalogItem.Request> getCatalogItems();

    /**
     * Review author
     */
    public abstract TurnToUser getUser();

    /**
     * Media goes out as TurnToMedia.Request, whose entries carry b64Data and a caption rather than
     * ids and URLs.
     */
    public abstract TurnToMedia.Request getMedia();
}
