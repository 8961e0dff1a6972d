/*
 * Routes from the buy-gift-registry options screen to the next screen through
 * BaseController.requestGoTo. Both overloads pass "optionbuygiftregistry" as the origin.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.os.Bundle;

import mx.com.zaltavan.shoppingapp.common.base.BaseController;

public class OptionBuyGiftRegistryController extends BaseController{

    public OptionBuyGiftRegistryController() {
        /* Intentional empty block */
    }

    public void goToNextFragment(String screen, String sectionURL) {
        String section;

        // Only "clp", compared case-insensitively, carries the section URL and the fixed section
        // "gift". Any other screen is opened with null arguments.
        if (screen.equalsIgnoreCase("clp")) {
            section = "gift";
            requestGoTo(sectionURL, screen, "", "optionbuygiftregistry", section, "", "", "");
        } else {
            requestGoTo(null, screen, "optionbuygiftregistry");
        }
    }

    public void goToNextFragment (Bundle args, String screen) {
        requestGoTo(args, screen, "optionbuygiftregistry");
    }
}
