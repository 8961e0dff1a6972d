/*
 * Picks the header for a brand landing page. A name containing "CHANEL" forces category id
 * "cat5590008", which gets a fixed color and a dedicated header layout; every other id uses the
 * model's background color and no layout.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.controller;

import android.text.TextUtils;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.CustomBLPInterface;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpModel;

public class CustomizedBLPPresenter {
    private String cat;
    private String catName;
    private CustomBLPInterface.View view;
    private BlpModel blpModel;

    public CustomizedBLPPresenter( String cat,  CustomBLPInterface.View view, BlpModel blpModel, String catName) {
        this.view = view;
        this.cat = cat;
        this.blpModel = blpModel;
        this.catName = catName;
    }

    /**
     * cat must be non-null unless catName contains "CHANEL", because switching on a null String
     * throws. The view must not have been cleared by destroy.
     */
    public void customizeBLP() {
        if (catName != null || !TextUtils.isEmpty(catName)) {
            if (catName.contains("CHANEL")) {
                cat = "cat5590008";
            }
        }
        switch (cat) {
            case "cat5590008":
                view.customizeHeader("#EDFBDE", R.layout.chanel_header);
                break;
            default:
                view.customizeHeader(blpModel.getBackgroundColor(), null);
                break;
        }
    }

    public void destroy() {
        view = null;
    }


}
