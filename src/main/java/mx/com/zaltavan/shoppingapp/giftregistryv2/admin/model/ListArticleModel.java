/*
 * Summarises a predetermined gift list: id, title, article count, price range, total value, image
 * and the source item. bindData builds it from a PredeterminedItemInfo, and it moves between
 * components as a Parcelable, including the nested ArticleModel list written as a typed list.
 * Display helpers combine the raw numbers with string resources and the currency formatter.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PredeterminedItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ListArticleModel implements Parcelable {
    public static final Creator<ListArticleModel> CREATOR = new Creator<ListArticleModel>() {
        @Override
        public ListArticleModel createFromParcel(Parcel in) {
            return new ListArticleModel(in);
        }

        @Override
        public ListArticleModel[] newArray(int size) {
            return new ListArticleModel[size];
        }
    };
    private String id;
    private String title;
    private int articles;
    private double maxPrice;
    private double minPrice;
    /**
     * Taken from the DTO's total price, not summed from listArticles.
     */
    private double maxListValue;
    private String image;
    /**
     * Empty after bindData. It is written with writeTypedList and rebuilt through
     * ArticleModel.CREATOR, so only ArticleModel's parceled fields survive.
     */
    private List<ArticleModel> listArticles;
    private PredeterminedItemInfo item;

    public ListArticleModel() {
    }

    /**
     * Order must mirror writeToParcel. Note that image sits between the count and the three
     * prices.
     */
    protected ListArticleModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        articles = in.readInt();
        image = in.readString();
        maxPrice = in.readDouble();
        minPrice = in.readDouble();
        maxListValue = in.readDouble();
        // The source DTO is parceled as well, so PredeterminedItemInfo must be Parcelable.
        item = in.readParcelable(PredeterminedItemInfo.class.getClassLoader());
        listArticles = in.createTypedArrayList(ArticleModel.CREATOR);
    }

    /**
     * Returns null for a null dto instead of throwing, so callers must check the result.
     */
    public static ListArticleModel bindData(PredeterminedItemInfo dto) {
        if (dto != null) {
            ListArticleModel list = new ListArticleModel();
            list.item = dto;
            list.title = dto.getItemName();
            list.id = dto.getItemId();
            list.articles = dto.getNoOfItems();
            list.image = dto.getImageURL();
            list.maxPrice = dto.getMaxPrice();
            list.minPrice = dto.getMinPrice();
            list.maxListValue = dto.getTotalPrice();
            list.listArticles = new ArrayList<>();
            return list;
        } else {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getArticles() {
        return articles;
    }

    /**
     * Only the count has a setter, and getArticlesString picks up the changed value.
     */
    public void setArticles(int articles) {
        this.articles = articles;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getImage() {
        return image;
    }

    public String getArticlesString() {
        // Joins the count and the articles resource with a space, e.g. 3 gives "3 " followed by
        // that resource text.
        return articles + " " + Utilities.getString(R.string.articles);
    }

    public String getRangePrices() {
        // gift_range_prices is a format pattern that takes the formatted minimum first and then
        // the maximum. Double.valueOf only boxes the value; the amounts are unchanged.
        return String.format(Utilities.getString(R.string.gift_range_prices),
                Toolbox.formatToCurrency(Double.valueOf(minPrice)), Toolbox.formatToCurrency(Double.valueOf(maxPrice)));
    }

    public String getListValue() {
        // Formats the total list value into the list_max_value pattern.
        return String.format(Utilities.getString(R.string.list_max_value), Toolbox.formatToCurrency(Double.valueOf(maxListValue)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(articles);
        dest.writeString(image);
        dest.writeDouble(maxPrice);
        dest.writeDouble(minPrice);
        dest.writeDouble(maxListValue);
        dest.writeParcelable(item, flags);
        dest.writeTypedList(listArticles);
    }
}
