/*
 * Converts the service's brand landing page response into the app's Parcelable models, walking
 * from page to tabs, rows and categories. convertToBlpModel is the entry point, and each private
 * converter builds one level and calls the next for its children. A page becomes a BlpModel, each
 * result a BlpTabsModel, each cell a RowModel, and categories and child categories become
 * CategoryModel, MainCategoryModel or ChildModel. A null source list leaves the target list null
 * rather than empty, so readers must check for null. convertToBannerContent works the other way,
 * turning a row's categories into an image banner.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.blp.Blp;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpResult;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.Category;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.Celda;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.Child;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.Childcategory;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;

import org.apache.commons.lang3.BooleanUtils;

public class BlpWrapper {
    /**
     * blp must be non-null. Each style string is copied only if it is non-null and non-empty, so
     * an empty string from the service becomes null in the model. Tabs follow response order; an
     * empty result list gives an empty tab list, while a null one leaves the list unset.
     */
    public static BlpModel convertToBlpModel(Blp blp) {

        BlpModel blpModel = new BlpModel();

        if (blp.getBlpColor() != null && !blp.getBlpColor().isEmpty())
            blpModel.setBackgroundColor(blp.getBlpColor());
        if (blp.getBlpLogo() != null && !blp.getBlpLogo().isEmpty())
            blpModel.setImageLogo(blp.getBlpLogo());
        if (blp.getIndicatorColor() != null && !blp.getIndicatorColor().isEmpty())
            blpModel.setIndicatorColor(blp.getIndicatorColor());
        if (blp.getBlpTextColor() != null && !blp.getBlpTextColor().isEmpty())
            blpModel.setTextColor(blp.getBlpTextColor());
        if (blp.getBlpSelectedTextColor()!=null && !blp.getBlpSelectedTextColor().isEmpty())
            blpModel.setTextColorSelected(blp.getBlpSelectedTextColor());
        if (blp.getBlpType() != null && !blp.getBlpType().isEmpty())
            blpModel.setType(blp.getBlpType());

        List<BlpTabsModel> blpTabsModelList = new ArrayList<>();


        if (blp.getBlpResults() != null) {
            for (BlpResult blpResult : blp.getBlpResults()) {
                blpTabsModelList.add(convertToBlpTabModel(blpResult));
            }
            blpModel.setTabsModelList(blpTabsModelList);
        }

        return blpModel;

    }

    /**
     * The page color and name are copied as they are, null included. Rows are set only when the
     * cells list is non-null.
     */
    private static BlpTabsModel convertToBlpTabModel(BlpResult blpResult) {

        BlpTabsModel blpTabsModel = new BlpTabsModel();

        blpTabsModel.setTabBackgroundColor(blpResult.getPageColor());
        blpTabsModel.setTabName(blpResult.getPageName());

        List<RowModel> rowModelList = new ArrayList<>();

        if (blpResult.getCeldas() != null) {
            for (Celda celda : blpResult.getCeldas()) {
                rowModelList.add(convertToRowModel(celda));
            }
            blpTabsModel.setRowModels(rowModelList);
        }

        return blpTabsModel;
    }

    /**
     * The row type is always copied. Each optional part is converted or copied only when present,
     * so a cell with just a type yields a row whose other fields keep their defaults.
     */
    private static RowModel convertToRowModel(Celda celda) {

        RowModel rowModel = new RowModel();
        rowModel.setTypeRow(celda.getTypeOfCell());

        if (celda.getMainCategory() != null) {
            rowModel.setMainCategoryModel(convertToMainCategory(celda.getMainCategory()));
        }

        if (celda.getCategories() != null) {

            List<CategoryModel> categoryModelList = new ArrayList<>();

            for (Category category : celda.getCategories()) {
                categoryModelList.add(convertToCategory(category));
            }

            rowModel.setCategoryModelList(categoryModelList);
        }

        if (celda.getChildcategories() != null) {

            List<ChildModel> childModelList = new ArrayList<>();

            for (Childcategory childcategory : celda.getChildcategories()) {
                childModelList.add(convertToChildModel(childcategory));
            }

            rowModel.setChildModelList(childModelList);

        }
        if (celda.getRecomendations() != null)
            rowModel.setRecommendation(celda.getRecomendations());
        if (celda.getBannerContent() != null)
            rowModel.setBannerContent(celda.getBannerContent());
        if (celda.getCategoryNameContent() != null)
            rowModel.setCategoryNameContent(celda.getCategoryNameContent());
        if (celda.getTextoContent() != null)
            rowModel.setTextoContent(celda.getTextoContent());


        return rowModel;
    }

    /**
     * Converts one child category and its direct children; the children go through the Child
     * overload, which copies fewer fields. A null collection flag becomes false, and
     * BooleanUtils.isTrue turns a null forcePlp into false.
     */
    private static ChildModel convertToChildModel(Childcategory childcategory) {
        ChildModel childModel = new ChildModel();
        childModel.setName(childcategory.getName());
        childModel.setId(childcategory.getId());

        if (childcategory.getChild() != null) {
            List<ChildModel> modelList = new ArrayList<>();
            for (Child child : childcategory.getChild()) {
                modelList.add(convertToChildModel(child));
            }
            childModel.setChildModels(modelList);
        }
        childModel.setRedirectsToWeb(childcategory.getRedirectsToWeb());
        childModel.setUrlRedirection(childcategory.getUrlRedirection());
        childModel.setCollection(childcategory.getCollection() == null ? false : childcategory.getCollection());
        childModel.setForcePlp(BooleanUtils.isTrue(childcategory.isForcePlp()));
        return childModel;
    }

    /**
     * Sets no nested children and no redirection URL. A null or empty redirectsToWeb is stored as
     * an empty string.
     */
    private static ChildModel convertToChildModel(Child child) {
        ChildModel childModel = new ChildModel();
        childModel.setName(child.getName());
        childModel.setId(child.getId());
        childModel.setCollection(child.getCollection() == null ? false : child.getCollection());
        childModel.setForcePlp(BooleanUtils.isTrue(child.isForcePlp()));
        childModel.setRedirectsToWeb(!TextUtils.isEmpty(child.getRedirectsToWeb()) ? child.getRedirectsToWeb() : "");
        return childModel;
    }

    private static MainCategoryModel convertToMainCategory(Category category) {
        MainCategoryModel mainCategoryModel = new MainCategoryModel();

        mainCategoryModel.setId(category.getCategoryId());
        mainCategoryModel.setImage(category.getCategoryImage());
        mainCategoryModel.setIsActive(category.isCategoryActive());
        mainCategoryModel.setName(category.getCategoryName());
        mainCategoryModel.setCampaign(category.getCampaign());
        mainCategoryModel.setView(category.getView());
        mainCategoryModel.setTitle(category.getTitle());
        mainCategoryModel.setPosition(category.getPosition());
        // Every "#" gains "b3" after it, so "#FFAA00" becomes "#b3FFAA00". A null color stays
        // null.
        mainCategoryModel.setBackgroundColor(category.getCategoryColor() != null ? category.getCategoryColor().replace("#", "#b3") : category.getCategoryColor());
        mainCategoryModel.setTextColor(category.getCategoryTextColor());
        mainCategoryModel.setCollection(category.getCollection() == null ? false : category.getCollection());
        mainCategoryModel.setForcePlp(BooleanUtils.isTrue(category.getForcePlp()));

        return mainCategoryModel;
    }

    /**
     * Uses the same mapping as the main category, minus campaign, view, title and position, and
     * copies the color unchanged.
     */
    private static CategoryModel convertToCategory(Category category) {

        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setId(category.getCategoryId());
        categoryModel.setImage(category.getCategoryImage());
        categoryModel.setIsActive(category.isCategoryActive());
        categoryModel.setName(category.getCategoryName());
        categoryModel.setBackgroundColor(category.getCategoryColor());
        categoryModel.setTextColor(category.getCategoryTextColor());
        categoryModel.setCollection(category.getCollection() == null ? false : category.getCollection());
        categoryModel.setForcePlp(BooleanUtils.isTrue(category.getForcePlp()));
        return categoryModel;
    }

    /**
     * Returns null when the row has no category list. Otherwise each category becomes an image
     * item whose position is its list index as text, so three categories get "0", "1" and "2". An
     * empty list yields a banner with no items.
     */
    public static BannerContent convertToBannerContent(RowModel rowModel) {

        if (rowModel.getCategoryModelList() != null) {
            BannerContent bannerContent = new BannerContent();
            bannerContent.setBannerType("image");
            List<BannerItem> bannerItems = new ArrayList<>();
            for (int i = 0; i < rowModel.getCategoryModelList().size(); i++) {
                CategoryModel categoryModel = rowModel.getCategoryModelList().get(i);
                BannerItem item = new BannerItem();
                item.setImage(categoryModel.getImage());
                item.setActive(categoryModel.getIsActive());
                item.setPosition(String.valueOf(i));
                item.setType("image");
                item.setId(categoryModel.getId());
                item.setCollection(categoryModel.isCollection());
                bannerItems.add(item);
            }
            bannerContent.setBannerItems(bannerItems);
            return bannerContent;
        }


        return null;

    }

}
