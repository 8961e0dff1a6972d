/*
 * Carries one row of a BLP section (a row type string, a main category, category and child lists,
 * plus banner, text, category-name and carousel content) and lets the row pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel is read back strictly in sequence.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpBannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;

public class RowModel implements Parcelable {

    private String typeRow;
    private MainCategoryModel mainCategoryModel;
    private List<CategoryModel> categoryModelList;
    private List<ChildModel> childModelList;
    /**
     * These three banner fields and recomendation are set only through setters and are not written
     * to the Parcel, so a RowModel rebuilt by CREATOR has all four of them null.
     */
    private BlpBannerContent textoContent;
    private BlpBannerContent categoryNameContent;
    private BlpBannerContent bannerContent;
    private CarouselContent recomendation;


    public BlpBannerContent getTextoContent() {
        return textoContent;
    }

    public void setTextoContent(BlpBannerContent textoContent) {
        this.textoContent = textoContent;
    }

    public BlpBannerContent getCategoryNameContent() {
        return categoryNameContent;
    }

    public void setCategoryNameContent(BlpBannerContent categoryNameContent) {
        this.categoryNameContent = categoryNameContent;
    }

    public BlpBannerContent getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(BlpBannerContent bannerContent) {
        this.bannerContent = bannerContent;
    }

    public CarouselContent getRecomendation() {
        return recomendation;
    }

    public void setRecommendation(CarouselContent recomendation) {
        this.recomendation = recomendation;
    }

    public String getTypeRow() {
        return typeRow;
    }

    public void setTypeRow(String typeRow) {
        this.typeRow = typeRow;
    }

    public MainCategoryModel getMainCategoryModel() {
        return mainCategoryModel;
    }

    public void setMainCategoryModel(MainCategoryModel mainCategoryModel) {
        this.mainCategoryModel = mainCategoryModel;
    }

    public List<CategoryModel> getCategoryModelList() {
        return categoryModelList;
    }

    public void setCategoryModelList(List<CategoryModel> categoryModelList) {
        this.categoryModelList = categoryModelList;
    }

    public List<ChildModel> getChildModelList() {
        return childModelList;
    }

    public void setChildModelList(List<ChildModel> childModelList) {
        this.childModelList = childModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four values in a fixed order: typeRow, mainCategoryModel, then the two lists. The
        // constructor below reads them back in exactly that order, so adding a field means
        // changing both places at the same position.
        dest.writeString(this.typeRow);
        dest.writeParcelable(this.mainCategoryModel, flags);
        // writeTypedList records a null list as a marker, so a null list comes back as null rather
        // than as an empty list.
        dest.writeTypedList(this.categoryModelList);
        dest.writeTypedList(this.childModelList);
    }

    public RowModel() {
    }

    protected RowModel(Parcel in) {
        this.typeRow = in.readString();
        // The class loader of MainCategoryModel is passed so that the nested Parcelable can be
        // instantiated when reading.
        this.mainCategoryModel = in.readParcelable(MainCategoryModel.class.getClassLoader());
        this.categoryModelList = in.createTypedArrayList(CategoryModel.CREATOR);
        this.childModelList = in.createTypedArrayList(ChildModel.CREATOR);
    }

    public static final Parcelable.Creator<RowModel> CREATOR = new Parcelable.Creator<RowModel>() {
        @Override
        public RowModel createFromParcel(Parcel source) {
            return new RowModel(source);
        }

        @Override
        public RowModel[] newArray(int size) {
            return new RowModel[size];
        }
    };
}
