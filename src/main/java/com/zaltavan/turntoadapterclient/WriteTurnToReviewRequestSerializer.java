/*
 * Builds the JSON body for a write-review request by hand: rating, title and text, an optional
 * user object, a catalogItems array of sku objects, and a media object holding a photo array. The
 * Gson set up in TurnToAdapterClient has this serializer registered for WriteTurnToReviewRequest,
 * so the body's shape comes from the code here and not from field annotations.
 */
package com.zaltavan.turntoadapterclient;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

class WriteTurnToReviewRequestSerializer implements JsonSerializer<WriteTurnToReviewRequest> {
    @Override
    public JsonElement serialize(WriteTurnToReviewRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("rating", src.getRating());
        json.addProperty("title", src.getTitle());
        json.addProperty("text", src.getText());
        // User details
        TurnToUser user = src.getUser();
        // The user key is left out entirely when there is no user. A null name or email becomes a
        // JSON null entry, which Gson drops on output by default.
        if (user != null) {
            JsonObject userJson = new JsonObject();
            userJson.addProperty("firstName", user.getFirstName());
            userJson.addProperty("lastName", user.getLastName());
            userJson.addProperty("emailAddress", user.getEmail());
            userJson.addProperty("externalId", user.getExternalId());
            json.add("user", userJson);
        }
        // Catalog Items
        JsonArray catalogItemsJson = new JsonArray();
        // A null catalog item list throws NullPointerException here. An empty list still writes
        // "catalogItems": [].
        for (TurnToCatalogItem.Request item : src.getCatalogItems()){
            JsonObject catalogItemJson = new JsonObject();
            catalogItemJson.addProperty("sku", item.getSku());
            catalogItemsJson.add(catalogItemJson);
        }
        json.add("catalogItems", catalogItemsJson);
        // Media
        JsonArray photosJson = new JsonArray();
        // When media is null an empty list is used, so "media": {"photo": []} is always written. A
        // non-null media object whose photo list is null would still throw.
        for (TurnToMedia.Resource.Request photo : src.getMedia() != null ? src.getMedia().getPhoto() : new ArrayList<TurnToMedia.Resource.Request>()){
            JsonObject photoJson = new JsonObject();
            photoJson.addProperty("caption", photo.getCaption());
            // The key is spelled "b64data" in lowercase, whatever the accessor is called.
            photoJson.addProperty("b64data", photo.b64Data());
            photosJson.add(photoJson);
        }
        JsonObject mediaJson = new JsonObject();
        mediaJson.add("photo", photosJson);
        json.add("media", mediaJson);
        return json;
    }
}
