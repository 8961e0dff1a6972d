/*
 * Applies brand-specific styling to a product-detail view through its view interface; only the
 * brand "CHANEL" changes anything, and any other brand leaves the view untouched. Styling is split
 * in two: settingsBeforeCreateView sets dot and size colors, and customizeView sets the banner,
 * hidden sections, caps, button and price styling.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

import android.graphics.Color;

import mx.com.zaltavan.shoppingapp.R;

public class PdpCustomizablePresenter {

    private CustomPdpInterface.View view;
    private String brand;

    public PdpCustomizablePresenter(CustomPdpInterface.View view, String brand) {
        this.view = view;
        this.brand = brand;
    }

    public void customizeView() {
        // A switch on a String throws NullPointerException when brand is null, so a non-null brand
        // is required.
        switch (brand) {
            case "CHANEL":
                view.setBanner(R.layout.chanel_header);
                view.hideRecommendations();
                view.hideRank();
                view.setAllCaps();
                view.colorButtons(R.color.black,R.drawable.button_complete_black_no_radius,R.drawable.button_black_border_no_radius);
                view.setTextButtonColor(R.color.black);
                view.setPriceColor(Color.BLACK);
                view.hideOpinions();
                view.hideShareButton();
                view.addFinalMargin();
                break;
        }
    }

    public void settingsBeforeCreateView() {
        switch (brand) {
            case "CHANEL":
                view.setDotsColor(R.color.black, R.color.gray4);
                view.setVariantSizeColor(R.color.black);
                break;
        }
    }
}
