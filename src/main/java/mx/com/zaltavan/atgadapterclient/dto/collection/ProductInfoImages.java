/*
 * Holds three strings that Gson binds to the keys sm, lg and xl, each with a plain getter and
 * setter. ProductsInfo uses this type for its images, while CollectionDto uses Images instead.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

public class ProductInfoImages {

    @SerializedName("sm")
    private String sm;

    @SerializedName("lg")
    private String lg;

    @SerializedName("xl")
    private String xl;

    @SerializedName("sm")
    public String getSm() {
        return sm;
    }

    @SerializedName("sm")
    public void setSm(String sm) {
        this.sm = sm;
    }

    @SerializedName("lg")
    public String getLg() {
        return lg;
    }

    @SerializedName("lg")
    public void setLg(String lg) {
        this.lg = lg;
    }

    @SerializedName("xl")
    public String getXl() {
        return xl;
    }

    @SerializedName("xl")
    public void setXl(String xl) {
        this.xl = xl;
    }
}
