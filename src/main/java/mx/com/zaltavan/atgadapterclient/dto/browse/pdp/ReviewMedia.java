/*
 * Converts an adapter media record into three MediaResource lists for photos, videos and audio.
 * Each list holds the resources in their source order.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;

import java.util.ArrayList;
import java.util.List;

public class ReviewMedia {

    private List<MediaResource> photo;
    private List<MediaResource> video;
    private List<MediaResource> audio;

    /**
     * Starts all three lists empty so the getters return non-null values before any setter runs.
     */
    public ReviewMedia(){

        this.photo = new ArrayList<>();
        this.video = new ArrayList<>();
        this.audio = new ArrayList<>();
    }

    /**
     * Wraps each adapter resource in a MediaResource. The photo, video and audio lists from the
     * adapter must be non-null, because the for-each loops dereference them.
     */
    public ReviewMedia(TurnToMedia media){
        this.photo = new ArrayList<>();
        for(TurnToMedia.Resource res : media.getPhoto()) {
            this.photo.add(new MediaResource(res));
        }
        this.video = new ArrayList<>();
        for(TurnToMedia.Resource res : media.getVideo()) {
            this.video.add(new MediaResource(res));
        }
        this.audio = new ArrayList<>();
        for(TurnToMedia.Resource res : media.getAudio()) {
            this.audio.add(new MediaResource(res));
        }
    }

    public List<MediaResource> getPhoto() {
        return photo;
    }

    /**
     * A null argument is replaced with a new empty list, so getPhoto stays non-null after this
     * call.
     */
    public void setPhoto(List<MediaResource> photo) {
        this.photo = (photo!=null)?photo:new ArrayList<MediaResource>();
    }

    public List<MediaResource> getVideo() {
        return video;
    }

    public void setVideo(List<MediaResource> video) {
        this.video = video;
    }

    public List<MediaResource> getAudio() {
        return audio;
    }

    public void setAudio(List<MediaResource> audio) {
        this.audio = audio;
    }
}
