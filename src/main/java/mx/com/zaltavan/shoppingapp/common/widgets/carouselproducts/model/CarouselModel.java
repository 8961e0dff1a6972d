package mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;

/**
 * What a products carousel or grid shows: the CarouselContent it comes from plus the display
 * options (title, prices, "see more", how many items fit on screen).
 */
public class CarouselModel {

    private String name;
    private String category_id;
    private int maximumNumRecords;
    private int minNumRecords;
    private Boolean showMore;
    private Boolean showPrice;
    private Boolean showTitle;
    private double numberVisible;
    private String moreLinkStaticTextField;
    private List<RecommendedItem> recommendedItems;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getCategory_id() {return category_id;}

    public void setCategory_id(String category_id) {this.category_id = category_id;}

    public int getMaximumNumRecords() {return maximumNumRecords;}

    public void setMaximumNumRecords(int maximumNumRecords) {this.maximumNumRecords = maximumNumRecords;}

    public int getMinNumRecords() {return minNumRecords;}

    public void setMinNumRecords(int minNumRecords) {this.minNumRecords = minNumRecords;}

    public Boolean getShowMore() {return showMore;}

    public void setShowMore(Boolean showMore) {this.showMore = showMore;}

    public Boolean getShowPrice() {return showPrice;}

    public void setShowPrice(Boolean showPrice) {this.showPrice = showPrice;}

    public Boolean getShowTitle() {return showTitle;}

    public void setShowTitle(Boolean showTitle) {this.showTitle = showTitle;}

    public double getNumberVisible() {return numberVisible;}

    public void setNumberVisible(double numberVisible) {this.numberVisible = numberVisible;}

    public String getMoreLinkStaticTextField() {return moreLinkStaticTextField;}

    public void setMoreLinkStaticTextField(String moreLinkStaticTextField) {this.moreLinkStaticTextField = moreLinkStaticTextField;}

    public List<RecommendedItem> getRecommendedItems() {return recommendedItems;}

    public void setRecommendedItems(List<RecommendedItem> recommendedItems) {this.recommendedItems = recommendedItems;}
}
