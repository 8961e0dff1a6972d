/*
 * Puts a ReviewsList behind a single reviews property. The caller can build the ReviewsList from
 * adapter reviews, pass one in ready-made, or set it later.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;

import java.util.List;

public class ReviewsListDto {

    private ReviewsList reviews;

    /**
     * Leaves reviews null, so getReviews can return null on this path.
     */
    public ReviewsListDto(){
    }

    public ReviewsListDto(List<? extends TurnToReview> turnToReviews){
        this.reviews = new ReviewsList(turnToReviews);
    }

    public ReviewsListDto(ReviewsList reviewsList) {
        this.reviews = reviewsList;
    }

    public ReviewsList getReviews() {
        return reviews;
    }

    public void setReviews(ReviewsList reviews) {
        this.reviews = reviews;
    }

    /**
     * ReviewsList does not override toString, so this prints its default class-name-and-hash form,
     * not the reviews themselves.
     */
    @Override
    public String toString() {
        return "ReviewsListDto{" +
                "reviews=" + reviews +
                '}';
    }
}
