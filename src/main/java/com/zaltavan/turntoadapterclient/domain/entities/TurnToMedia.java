/*
 * Media attached to reviews, split into photo, video and audio lists of Resource. The two nested
 * Request types mirror that shape for outgoing media, where each entry gives b64Data and a caption
 * instead of an id and URL.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

import java.util.List;

/**
 * This interface represents all kinds of media entries for a review entity.
 */
public interface TurnToMedia {
    List<? extends Resource> getPhoto();
    List<? extends Resource> getVideo();
    List<? extends Resource> getAudio();

    interface Resource{
        int getId();
        String normalUrl();
        String getType();
        String getCaption();

        interface Request{
            String b64Data();
            String getCaption();
        }
    }

    interface Request{
        List<? extends Resource.Request> getPhoto();
        List<? extends Resource.Request> getVideo();
        List<? extends Resource.Request> getAudio();
    }
}
