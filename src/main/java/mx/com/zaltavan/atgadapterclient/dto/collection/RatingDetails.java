/*
 * Holds rating statistics: five per-star counts, a total count and an average, each bound by Gson
 * to the key in its annotation and each with plain accessors. Nothing is computed here, so the
 * total and the average are stored as received and are not derived from the star counts.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

public class RatingDetails {
    /**
     * Counts are boxed Integer and null when the key is absent. The fields are declared in the
     * order five, one, four, three, two, which does not affect JSON binding because keys are
     * matched by name.
     */
    @SerializedName("fiveStarRatingCount")
    private Integer fiveStarRatingCount;
    @SerializedName("oneStarRatingCount")
    private Integer oneStarRatingCount;
    @SerializedName("fourStarRatingCount")
    private Integer fourStarRatingCount;
    @SerializedName("threeStarRatingCount")
    private Integer threeStarRatingCount;
    @SerializedName("twoStarRatingCount")
    private Integer twoStarRatingCount;
    /**
     * ratingCount is not checked against the star counts. With five-star 4, four-star 3,
     * three-star 2, two-star 1 and one-star 0, the counts sum to 10, but any ratingCount is kept
     * as set.
     */
    @SerializedName("ratingCount")
    private Integer ratingCount;
    /**
     * Stored as given and never recomputed. The counts above would average (20+12+6+2)/10 = 4.0,
     * yet any value set here is returned unchanged.
     */
    @SerializedName("averageRating")
    private Double averageRating;

    @SerializedName("fiveStarRatingCount")
    public Integer getFiveStarRatingCount() {
        return fiveStarRatingCount;
    }

    @SerializedName("fiveStarRatingCount")
    public void setFiveStarRatingCount(Integer fiveStarRatingCount) {
        this.fiveStarRatingCount = fiveStarRatingCount;
    }

    @SerializedName("oneStarRatingCount")
    public Integer getOneStarRatingCount() {
        return oneStarRatingCount;
    }

    @SerializedName("oneStarRatingCount")
    public void setOneStarRatingCount(Integer oneStarRatingCount) {
        this.oneStarRatingCount = oneStarRatingCount;
    }

    @SerializedName("fourStarRatingCount")
    public Integer getFourStarRatingCount() {
        return fourStarRatingCount;
    }

    @SerializedName("fourStarRatingCount")
    public void setFourStarRatingCount(Integer fourStarRatingCount) {
        this.fourStarRatingCount = fourStarRatingCount;
    }

    @SerializedName("threeStarRatingCount")
    public Integer getThreeStarRatingCount() {
        return threeStarRatingCount;
    }

    @SerializedName("threeStarRatingCount")
    public void setThreeStarRatingCount(Integer threeStarRatingCount) {
        this.threeStarRatingCount = threeStarRatingCount;
    }

    @SerializedName("twoStarRatingCount")
    public Integer getTwoStarRatingCount() {
        return twoStarRatingCount;
    }

    @SerializedName("twoStarRatingCount")
    public void setTwoStarRatingCount(Integer twoStarRatingCount) {
        this.twoStarRatingCount = twoStarRatingCount;
    }

    @SerializedName("ratingCount")
    public Integer getRatingCount() {
        return ratingCount;
    }

    @SerializedName("ratingCount")
    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    @SerializedName("averageRating")
    public Double getAverageRating() {
        return averageRating;
    }

    @SerializedName("averageRating")
    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

}
