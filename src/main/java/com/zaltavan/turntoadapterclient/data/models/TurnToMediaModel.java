/*
 * Media attached to a review: photo, video and audio lists, each read from JSON as resources with
 * an id, type, caption and normal URL. The read getters swap a null list for a new empty one, so
 * callers can iterate without a null check. The nested RequestModel types go the other way,
 * carrying a caption and a b64Data string per resource. Their getters return the lists unchanged.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;

import java.util.ArrayList;
import java.util.List;

public class TurnToMediaModel implements TurnToMedia {

    /**
     * The JSON key is "photos" while the field and getter use the singular photo; the video and
     * audio keys match their fields.
     */
    @SerializedName("photos")
    private final List<ResourceModel> photo;

    @SerializedName("video")
    private final List<ResourceModel> video;

    @SerializedName("audio")
    private final List<ResourceModel> audio;

    public TurnToMediaModel(List<ResourceModel> photo, List<ResourceModel> video, List<ResourceModel> audio) {
        this.photo = photo;
        this.video = video;
        this.audio = audio;
    }

    @Override
    public List<? extends Resource> getPhoto() {
        // A fresh ArrayList is made on each call when the list is null, so anything added to that
        // returned empty list is not kept in the model.
        return photo != null ? photo : new ArrayList<>();
    }

    @Override
    public List<? extends Resource> getVideo() {
        return video != null ? video : new ArrayList<>();
    }

    @Override
    public List<? extends Resource> getAudio() {
        return audio != null ? audio : new ArrayList<>();
    }


    /**
     * One media item as read from JSON; all four values are returned exactly as stored.
     */
    public static class ResourceModel implements Resource {

        @SerializedName("id")
        private final int id;

        @SerializedName("type")
        private final String type;

        @SerializedName("caption")
        private final String caption;

        @SerializedName("normalUrl")
        private final String normalUrl;

        public ResourceModel(int id, String type, String caption, String normalUrl) {
            this.id = id;
            this.type = type;
            this.caption = caption;
            this.normalUrl = normalUrl;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getCaption() {
            return caption;
        }

        @Override
        public String normalUrl() {
            return normalUrl;
        }

        public static class RequestModel implements Resource.Request {

            private final String caption;
            private final String b64Data;

            public RequestModel(String caption, String b64Data) {
                this.caption = caption;
                this.b64Data = b64Data;
            }

            @Override
            public String getCaption() {
                return caption;
            }

            @Override
            public String b64Data() {
                return b64Data;
            }

        }

    }

    public static class RequestModel implements Request {

        @SerializedName("photos")
        private final List<ResourceModel.RequestModel> photo;

        @SerializedName("video")
        private final List<ResourceModel.RequestModel> video;

        @SerializedName("audio")
        private final List<ResourceModel.RequestModel> audio;

        public RequestModel(List<ResourceModel.RequestModel> photo, List<ResourceModel.RequestModel> video, List<ResourceModel.RequestModel> audio) {
            this.photo = photo;
            this.video = video;
            this.audio = audio;
        }

        @Override
        public List<? extends Resource.Request> getPhoto() {
            // Unlike the read model, this getter returns a null list as null.
            return photo;
        }

        @Override
        public List<? extends Resource.Request> getVideo() {
            return video;
        }

        @Override
        public List<? extends Resource.Request> getAudio() {
            return audio;
        }

    }

}
