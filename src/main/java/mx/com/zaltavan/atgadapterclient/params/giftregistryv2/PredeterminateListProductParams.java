/*
 * Builds the four parameters for paging through the products of one predetermined list: the list
 * id, the page, a category and a price order. All four are passed to appendParameter on every call
 * with no null checks here, so whether unset values are dropped depends on appendParameter.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PredeterminateListProductParams extends BaseParams {

    private String predeterminedListId;

    /**
     * currentPage is kept as a String and sent unchanged, for example "2", so callers must convert
     * page numbers themselves.
     */
    private String currentPage;

    private String categoryId;

    private String priceOrder;

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        appendParameter("predeterminedListId", predeterminedListId);
        appendParameter("currentPage", currentPage);
        appendParameter("categoryId", categoryId);
        appendParameter("priceOrder", priceOrder);

        return super.getParams();
    }

    public String getPredeterminedListId() {
        return predeterminedListId;
    }

    public void setPredeterminedListId(String predeterminedListId) {
        this.predeterminedListId = predeterminedListId;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

}
