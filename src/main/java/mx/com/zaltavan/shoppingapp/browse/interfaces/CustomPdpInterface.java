/*
 * Operations a product-detail screen offers so a presenter can restyle it: banner layout, dot,
 * button, size and price colors, hidden sections, all-caps text and an extra final margin.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

public interface CustomPdpInterface {

    interface View {

        void setBanner(Integer layoutImageHeader);
        void setDotsColor(int dotSelectedImgCustom, int dotUnselectedImgCustom);
        void setTextButtonColor(int addToCartColor);
        void setVariantSizeColor(int variantSizeColor);
        void setPriceColor(Integer priceColor);
        void hideOpinions();
        void hideRecommendations();
        void hideShareButton();
        void hideRank();
        void colorButtons(int color, int backgroundColor, int backgroundColorStroke);
        void setAllCaps();
        void addFinalMargin();
    }
}
