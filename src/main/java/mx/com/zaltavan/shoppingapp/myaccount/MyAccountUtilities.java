/*
 * Builds the option lists for the account payment screens, as MenuMoreItem entries whose labels
 * come from string resources and that carry no icon. Two static helpers take the item's data and a
 * few flags and decide which options apply. Each call returns a new list whose order is fixed, but
 * which items are present depends on the inputs, so an option's index can vary between calls.
 */
package mx.com.zaltavan.shoppingapp.myaccount;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model.PaymentMethodModel;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class MyAccountUtilities {

    /**
     * The set-default option is always added first. A second option is added only when the
     * lowercased name contains "monedero", so the list has either one or two items. The name must
     * be non-null.
     */
    public static List<MenuMoreItem> getMenuOptionsForPaymentMethods(Context context, PaymentMethodModel paymentMethodModel) {
        List<MenuMoreItem> menuOptions = new ArrayList<>();

        MenuMoreItem bestSeasonOption = new MenuMoreItem(context.getString(R.string.payment_menu_option_set_default),
                null,
                false);
        menuOptions.add(bestSeasonOption);

        if (paymentMethodModel.getName().toLowerCase().contains("monedero")) {
            MenuMoreItem moreInformation = new MenuMoreItem(context.getString(R.string.mas_informacion),
                    null,
                    false);
            menuOptions.add(moreInformation);
        }

        return menuOptions;
    }

    public static List<MenuMoreItem> getMenuOptionsForCardsMethods(Context context,
                                                                   boolean isCardDefault,
                                                                   boolean isCurrentSeason,
                                                                   boolean isProdeedSelected, CreditCard creditCard) {

        List<MenuMoreItem> menuOptions = new ArrayList<>();

        // Skipped only when the card is both default and in the current season; for example,
        // isCardDefault=true with isCurrentSeason=false still adds the option.
        if (!isCurrentSeason || !isCardDefault) {
            MenuMoreItem bestSeasonOption = new MenuMoreItem(context.getString(R.string.card_menu_option_setDefault),
                    null,
                    false);
            menuOptions.add(bestSeasonOption);
        }

        // Edit is always present, so the list is never empty.
        MenuMoreItem editOption = new MenuMoreItem(context.getString(R.string.card_menu_option_edit),
                null,
                false);
        menuOptions.add(editOption);

        // Delete needs both flags false, so a selected card cannot be removed even when it is not
        // the default.
        if (!isCardDefault && !isProdeedSelected) {
            // Add the option “Eliminar” if it is not default

            MenuMoreItem deleteOption = new MenuMoreItem(context.getString(R.string.card_menu_option_delete),
                    null,
                    false);


            menuOptions.add(deleteOption);
        }
        final String paymentMethod = "MEC";

        // The null check comes first because both comparisons dereference the card type. The "MEC"
        // match ignores case, but the substring check is case-sensitive.
        if (creditCard.getCardType() != null && (creditCard.getCardType().equalsIgnoreCase(paymentMethod) || creditCard.getCardType().contains("sodexo"))) {

            MenuMoreItem moreInformation = new MenuMoreItem(context.getString(R.string.card_menu_option_more_information),
                    null,
                    false);
            menuOptions.add(moreInformation);
        }

        return menuOptions;
    }

}
