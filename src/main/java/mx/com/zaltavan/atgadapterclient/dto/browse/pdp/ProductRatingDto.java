/*
 * Extends AtgAdapterDto with a single nullable Integer average rating that has plain accessors.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ProductRatingDto extends AtgAdapterDto {
    private Integer averageRating;

    public Integer getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }
}
