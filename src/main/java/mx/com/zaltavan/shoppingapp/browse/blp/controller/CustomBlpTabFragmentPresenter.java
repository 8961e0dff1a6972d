/*
 * Chooses tab styling for a brand landing page from the category name. For "CHANEL" the view gets
 * a special main-category look, child-category styling and indicator color; other names get the
 * default main-category look and nothing else. categoryName must be non-null, because a switch on
 * a null String throws NullPointerException, and the styling methods must not run after destroy
 * clears the view.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.controller;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.CustomBlpTabInterface;

public class CustomBlpTabFragmentPresenter {
    CustomBlpTabInterface.View view;
    String categoryName;

    public CustomBlpTabFragmentPresenter(CustomBlpTabInterface.View view, String categoryName) {
        this.view = view;
        this.categoryName = categoryName;
    }

    /**
     * The text size is 16 in both branches; only the flag and the color resource differ.
     */
    public void customizeBLPDropDown() {
        switch (categoryName) {
            case "CHANEL":
                view.customizeMainCategory(true, 16, R.color.carbon);
                break;
            default:
                view.customizeMainCategory(false, 16, R.color.black);
        }
    }

    public void customizeAdapter() {
        switch (categoryName) {
            case "CHANEL":
                view.customizeChildCategories( R.color.gray1, 16);
                break;
            default:
                break;
        }

    }

    public void changeCircleColor() {
        switch (categoryName) {
            case "CHANEL":
                view.changeCircleIndicatorColor( R.color.black);
                break;
        }
    }

    public void destroy() {
        view = null;
    }

    public void customizeBlpGrid() {
    }
}
