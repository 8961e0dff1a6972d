/*
 * Holds one article for display. bindData builds it from an ArticleDto, and it moves between
 * Android components as a Parcelable. The parcel carries name, product code, price, image,
 * category, category id and the header flag in a fixed order that the Parcel constructor reads
 * back. Two helpers turn the raw code and price into display text, using app string resources and
 * the currency formatter.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ArticleDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ArticleModel implements Parcelable {
    public static final Creator<ArticleModel> CREATOR = new Creator<ArticleModel>() {
        @Override
        public ArticleModel createFromParcel(Parcel in) {
            return new ArticleModel(in);
        }

        @Override
        public ArticleModel[] newArray(int size) {
            return new ArticleModel[size];
        }
    };
    private String name;
    private String productCode;
    private double salePrice;
    private String image;
    private String category;
    private String idCategory;
    /**
     * Lets header rows share this model with article rows. bindData never sets it, so bound
     * articles are not headers.
     */
    private boolean isHeader = false;
    /**
     * Kept only in memory: writeToParcel does not write it, so a model rebuilt from a parcel has
     * this as null.
     */
    private ArticleDto articleDto = null;

    public ArticleModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side without the other shifts
     * every later value.
     */
    protected ArticleModel(Parcel in) {
        name = in.readString();
        productCode = in.readString();
        salePrice = in.readDouble();
        image = in.readString();
        category = in.readString();
        idCategory = in.readString();
        // Booleans travel as one byte, with any nonzero value meaning true.
        isHeader = in.readByte() != 0;
    }

    /**
     * category and idCategory stay null here because nothing from the DTO fills them. A null dto
     * throws at the first getter call.
     */
    public static ArticleModel bindData(ArticleDto dto) {
        ArticleModel articleModel = new ArticleModel();
        articleModel.name = dto.getItemName();
        articleModel.productCode = dto.getProductCode();
        articleModel.salePrice = dto.getPrice();
        articleModel.image = dto.getImageURL();
        articleModel.articleDto = dto;
        return articleModel;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public boolean isHeader() {
        return isHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(name);
        dest.writeString(productCode);
        dest.writeDouble(salePrice);
        dest.writeString(image);
        dest.writeString(category);
        dest.writeString(idCategory);
        dest.writeByte((byte) (isHeader ? 1 : 0));
    }

    public String getStringProductCode() {
        // The product_code resource is used as a format pattern with the raw code as its only
        // argument.
        return String.format(Utilities.getString(R.string.product_code), productCode);
    }

    public String getStringPrice() {
        // The price is formatted on each call, so it always reflects the stored double.
        return Toolbox.formatToCurrency(salePrice);
    }

}
