/*
 * Holds shared constants for the gift-registry filters: two sort options, a list of message-state
 * categories and the Type enum that tells AbstractFilterResultFragment which filter screen a
 * subclass uses.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionOrders;

public class FiltersContract {

    /**
     * All three constructor arguments are the same word, so each constant carries one direction in
     * every field.
     */
    public final static OptionOrders LOW_PRICE = new OptionOrders("ascending", "ascending", "ascending");
    public final static OptionOrders MAX_PRICE = new OptionOrders("descending", "descending", "descending");

    /**
     * Static and mutable; all four entries share the type "messageCategory" and differ in display
     * name and status value, filled once when the class loads.
     */
    public final static List<Category> CATEGORY_MESSAGE = new ArrayList<>();

     static{ //hardcode
         CATEGORY_MESSAGE.add(new Category("messageCategory","Nuevo mensaje", "new"));
         CATEGORY_MESSAGE.add(new Category("messageCategory","Mensaje leido", "opened"));
         CATEGORY_MESSAGE.add(new Category("messageCategory","Mensaje contestado", "replied"));
         CATEGORY_MESSAGE.add(new Category("messageCategory","Sin mensaje", "none"));
    }

    public enum Type {
        ACCOUNT_STATUS,
        PREDETERMINATE_LIST,
        GIFTS_RECIVED,
        ADMIN_GIFTS_RECIVED,
        PERSONAL_PURCHASE;

        Type(){}
    }

}
