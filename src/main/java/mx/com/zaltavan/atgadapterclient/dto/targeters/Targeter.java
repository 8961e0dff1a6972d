/*
 * Holds the list of ResultsCategoriesCLP entries that a category-selection targeter returns, and
 * sits inside ClpCategorySelectionDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.targeters;

import java.util.List;

public class Targeter {

    /**
     * The explicit null matches Java's default. The list stays null when the payload has no such
     * key, so callers must check it before iterating.
     */
    private List<ResultsCategoriesCLP> resultsCategoriesCLP = null;

    public List<ResultsCategoriesCLP> getResultsCategoriesCLP() {
        return resultsCategoriesCLP;
    }

    public void setResultsCategoriesCLP(List<ResultsCategoriesCLP> resultsCategoriesCLP) {
        this.resultsCategoriesCLP = resultsCategoriesCLP;
    }
}
