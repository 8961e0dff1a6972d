/*
 * Groups subcategories under a titled section of the expandable list by passing the title and
 * items straight to ExpandableGroup.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import java.util.List;

import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;

public class CategoryModel extends ExpandableGroup<SubCategoryModel> {

    public CategoryModel(String title, List<SubCategoryModel> items) {
        super(title, items);
    }
}
