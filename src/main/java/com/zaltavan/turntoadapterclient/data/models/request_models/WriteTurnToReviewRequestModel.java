/*
 * Describes a new review to post (rating, title, text, author, reviewed catalog items and media)
 * alongside the token request given to the superclass. The fields carry Gson names, so a
 * Gson-based serializer writes them as rating, title, text, user, catalogItems and media. The
 * getters hand back the same objects, widened to the domain interfaces.
 */
package com.zaltavan.turntoadapterclient.data.models.request_models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.data.models.TurnToCatalogItemModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToMediaModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToUserModel;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WriteTurnToReviewRequestModel extends WriteTurnToReviewRequest {
    @SerializedName("rating") private final int rating;
    @SerializedName("title") private final String title;
    @SerializedName("text") private final String text;
    @SerializedName("user") private final TurnToUserModel user;
    @SerializedName("catalogItems") private final List<TurnToCatalogItemModel.RequestModel> catalogItems;
    @SerializedName("media") private final TurnToMediaModel.RequestModel media;

    public WriteTurnToReviewRequestModel(GetTurnToAccessTokenRequest getTurnToAccessTokenRequest, int rating, String title, String text, @NotNull TurnToUserModel user, @NotNull List<TurnToCatalogItemModel.RequestModel> catalogItems, TurnToMediaModel.RequestModel media) {
        super(getTurnToAccessTokenRequest);
        this.rating = rating;
        this.title = title;
        this.text = text;
        this.user = user;
        this.catalogItems = catalogItems;
        this.media = media;
    }

    @Override
    public int getRating() {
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
    public TurnToUser getUser() {
        return user;
    }

    /**
     * Returns the list passed to the constructor rather than a copy, so later changes to that list
     * show up here and in any body serialized afterwards.
     */
    @Override
    public List<? extends TurnToCatalogItem.Request> getCatalogItems() {
        return catalogItems;
    }

    @Override
    public TurnToMedia.Request getMedia() {
        return media;
    }
}
