/*
 * Groups a product's display values, each wrapped in its own one-value holder; price and list
 * price share the ListPrice type, so both end in a possibly null Double.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class Attributes {
    private ImageUrl imageUrl;
    private ListPrice price;
    private ListPrice listPrice;
    private Name name;
    private URL url;

    public ListPrice getListPrice() {
        return listPrice;
    }

    public ListPrice getPrice() {
        return price;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public Name getName() {
        return name;
    }

    public URL getUrl() {
        return url;
    }
}
