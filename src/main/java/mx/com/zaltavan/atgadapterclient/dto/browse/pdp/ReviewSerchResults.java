/*
 * Converts a list of adapter reviews into ProductRatingAndReview objects held in results, keeping
 * their order.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;

import java.util.ArrayList;
import java.util.List;

public class ReviewSerchResults {
    private List<ProductRatingAndReview> results;

    /**
     * Leaves results null, so callers of getResults must handle null on this path.
     */
    public ReviewSerchResults(){
    }

    /**
     * The reviews argument must be non-null. An empty list gives an empty, non-null results list.
     */
    public ReviewSerchResults(List<?extends TurnToReview> reviews){
        this.results = new ArrayList<>();
        for(TurnToReview rev:reviews){
            this.results.add(new ProductRatingAndReview(rev));
        }
    }

    public List<ProductRatingAndReview> getResults() {
        return results;
    }

    public void setResults(List<ProductRatingAndReview> results) {
        this.results = results;
    }
}
