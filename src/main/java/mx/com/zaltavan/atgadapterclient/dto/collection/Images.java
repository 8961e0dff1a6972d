/*
 * Pairs one xlImage string with a list of gallery image strings, which Gson binds to the keys
 * xlImage and galleryImages. CollectionDto uses this type for its images.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Images {

    @SerializedName("xlImage")
    private String xlImage;
    @SerializedName("galleryImages")
    private List<String> galleryImages = null;

    @SerializedName("xlImage")
    public String getXlImage() {
        return xlImage;
    }

    @SerializedName("xlImage")
    public void setXlImage(String xlImage) {
        this.xlImage = xlImage;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    @SerializedName("galleryImages")
    public List<String> getGalleryImages() {
        return galleryImages;
    }

    @SerializedName("galleryImages")
    public void setGalleryImages(List<String> galleryImages) {
        this.galleryImages = galleryImages;
    }

}
