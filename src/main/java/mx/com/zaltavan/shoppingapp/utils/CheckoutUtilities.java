/*
 * Gathers stateless helpers for checkout screens. They build styled text (disclaimer, total,
 * address) by laying bold, colour and font spans over strings from resources. They also produce
 * the option lists for delivery, payment and bag-item menus, map card brand codes to drawable
 * resources and display names, and configure two tooltip balloons. Methods do not call each other
 * or share fields. They resolve resources through either a passed Context or the app-wide
 * AppContext and Utilities.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import androidx.core.content.ContextCompat;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager.StoredProperty;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class CheckoutUtilities {

    /**
     * Replaces " el establecimiento" in the disclaimer with a resource string, then inserts the
     * result into the prefix template. It styles up to three regions of that text: the leading
     * important text in red bold, the first occurrence of monthlyMessage in bold, and the first
     * occurrence of the commission string in bold. monthlyMessage must not be null, because
     * String.contains rejects null.
     */
    public static SpannableString spannableDisclaimer(Context context, String disclaimer, String monthlyMessage) {

        String importantText = Utilities.getString(R.string.string_important);

        String prefix = Utilities.getString(R.string.prefix_step2_disclaimer,
                disclaimer.replace(" el establecimiento", Utilities.getString(R.string.string_establishment)));
        SpannableString disclaimerSpannable = new SpannableString(prefix);

        // Styling applies only when the important text is at position 0. For example, a
        // 10-character important text gets spans over 0 to 10.
        if (prefix.startsWith(importantText)) {
            int color = ContextCompat.getColor(context, R.color.red_zaltavan);
            disclaimerSpannable.setSpan(new ForegroundColorSpan(color), 0, importantText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            disclaimerSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, importantText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (prefix.contains(monthlyMessage)) {
            // indexOf finds only the first match, so later repeats of the message stay plain. An
            // empty monthlyMessage matches at 0 and produces a zero-length span.
            disclaimerSpannable.setSpan(new StyleSpan(Typeface.BOLD), prefix.indexOf(monthlyMessage),
                    prefix.indexOf(monthlyMessage) + monthlyMessage.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        String key = Utilities.getString(R.string.string_commission);

        if (prefix.contains(key)) {
            disclaimerSpannable.setSpan(new StyleSpan(Typeface.BOLD), prefix.indexOf(key),
                    prefix.indexOf(key) + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return disclaimerSpannable;
    }

    /**
     * Returns null when totalAmount is null. The spans cover the last totalAmount.length()
     * characters of the formatted text, so they mark the amount only when the template puts it at
     * the very end. For example, a 9-character amount in a 20-character text gives spans from 11
     * to 20.
     */
    public static SpannableString getSpannableAmount(String totalAmount) {
        SpannableString txtAmount = null;
        if (totalAmount != null) {
            String totalTextDesc = Utilities.getString(R.string.text_total_one_page, totalAmount);
            txtAmount = new SpannableString(totalTextDesc);
            txtAmount.setSpan(new StyleSpan(Typeface.BOLD), txtAmount.length() - totalAmount.length(),
                    txtAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtAmount.setSpan(new ForegroundColorSpan(Color.RED), txtAmount.length() - totalAmount.length(),
                    txtAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return txtAmount;
    }

    /**
     * Builds the list in a fixed order. For type 1101 it offers "default" when the entry is not
     * already default, "edit" when canEdit is set, and "delete" when canDelete is set. Every other
     * type offers "default" when not default, "delete" only when canDelete and isSavedStore are
     * both true, and "save store" when the store is not saved; canEdit is not read there. Example:
     * type 1101 with isDefault=true, canEdit=true and canDelete=false yields only "edit".
     */
    public static List<MenuMoreItem> getMenuOptionsForDeliveryMethods(Context context, int type, boolean isDefault, boolean canEdit, boolean canDelete, boolean isSavedStore) {
        List<MenuMoreItem> options = new ArrayList<>();
        if(type == 1101) {
            if(!isDefault) options.add(new MenuMoreItem(context.getString(R.string.delivery_default_menu_option), null, false));
            if(canEdit) options.add(new MenuMoreItem(context.getString(R.string.delivery_edit_menu_option), null, false));
            if(canDelete) options.add(new MenuMoreItem(context.getString(R.string.delivery_delete_menu_option), null, false));
        } else {
            if(!isDefault) options.add(new MenuMoreItem(context.getString(R.string.delivery_default_menu_option), null, false));
            if(canDelete && isSavedStore) options.add(new MenuMoreItem(context.getString(R.string.delivery_delete_menu_option), null, false));
            if(!isSavedStore) options.add(new MenuMoreItem(context.getString(R.string.delivery_save_store_menu_option), null, false));
        }
        return options;
    }

    /**
     * Only type 1201 yields options; any other type gets an empty list. The "default" option
     * appears when canEdit is false or isDefault is false, "edit" always appears, and "delete"
     * appears only when isDefault and canDelete are both false. Example: isDefault=false,
     * canEdit=true, canDelete=false yields default, edit and delete.
     */
    public static List<MenuMoreItem> getMenuOptionsForPaymentMethods(Context context, int type, boolean isDefault, boolean canEdit, boolean canDelete) {
        List<MenuMoreItem> options = new ArrayList<>();
        if(type == 1201) {
            if(!canEdit || !isDefault) options.add(new MenuMoreItem(context.getString(R.string.payment_default_menu_option), null, false));
            options.add(new MenuMoreItem(context.getString(R.string.payment_edit_menu_option), null, false));
            if(!isDefault && !canDelete) options.add(new MenuMoreItem(context.getString(R.string.payment_delete_menu_option), null, false));
        }
        return options;
    }

    /**
     * Always returns all eight options in this order, each tagged with a string id.
     * bag_edit_message and bag_write_message share the same label resource. The gift-table option
     * is included here without consulting getOptionMenuEnableGiftTable.
     */
    public static ArrayList<OptionsMenu> getMenuOptionsForOnePageCheckout(Context context) {
        ArrayList<OptionsMenu> options = new ArrayList<>();

        OptionsMenu menu1 = new OptionsMenu();
        menu1.setIdOption("bag_edit_message");
        menu1.setOption(context.getString(R.string.text_option_edit_message));
        options.add(menu1);

        OptionsMenu menu0 = new OptionsMenu();
        menu0.setIdOption("bag_new_search");
        menu0.setOption(context.getString(R.string.text_option_new_search));
        options.add(menu0);

        OptionsMenu menuGiftTable = new OptionsMenu();
        menuGiftTable.setIdOption("bag_buy_for_gift_table");
        menuGiftTable.setOption(context.getString(R.string.text_option_buy_for_gift_table));
        options.add(menuGiftTable);

        OptionsMenu menu2 = new OptionsMenu();
        menu2.setIdOption("bag_write_message");
        menu2.setOption(context.getString(R.string.text_option_edit_message));
        options.add(menu2);

        OptionsMenu menu3 = new OptionsMenu();
        menu3.setIdOption("bag_gift_wrapping_message");
        menu3.setOption(context.getString(R.string.text_option_gift_wrapping_message));
        options.add(menu3);

        OptionsMenu menu4 = new OptionsMenu();
        menu4.setIdOption("bag_quantity");
        menu4.setOption(context.getString(R.string.text_option_quantiy));
        options.add(menu4);

        OptionsMenu menu5 = new OptionsMenu();
        menu5.setIdOption("bag_save_for_later");
        menu5.setOption(context.getString(R.string.text_option_save_for_later));
        options.add(menu5);

        OptionsMenu menu6 = new OptionsMenu();
        menu6.setIdOption("bag_delete");
        menu6.setOption(context.getString(R.string.text_option_delete));
        options.add(menu6);

        return options;
    }

    /**
     * Returns true only when the stored property reads "true", ignoring case; a missing property
     * gives false. The property is read twice, once for the null test and once for the comparison.
     */
    public static Boolean getOptionMenuEnableGiftTable() {
        return PropertiesManager.getInstance().readProperty(StoredProperty.EnableGiftTable) != null ?
                PropertiesManager.getInstance().readProperty(StoredProperty.EnableGiftTable).equalsIgnoreCase("true") : false;
    }

    /**
     * Codes are matched case-sensitively. A null, empty or unlisted code gets the Mastercard
     * drawable. "digitalWallet" returns 0, which is not a valid resource id, so callers must treat
     * 0 as "no image".
     */
    public static int getTypeCardImage(String brand ){
        int type;
        if (!TextUtils.isEmpty(brand)){
            switch (brand) {
                case "visa" :
                    type = R.drawable.visa;
                    break;
                case "americanExpress":
                    type = R.drawable.amex;
                    break;
                case "sb_visa":
                    type = R.drawable.zaltavan_visa;
                    break;
                case "sb_deptal":
                    type = R.drawable.zaltavan_dep;
                    break;
                case "Minipagos":
                    type = R.drawable.ic_minipagos;
                    break;
                case "sodexo":
                    type = R.drawable.ic_pluxee;
                    break;
                case "sodexo_Premium":
                    type = R.drawable.ic_pluxee_premium;
                    break;
                case "fabricasDeFrancia":
                    type = R.drawable.fabricas_de_francia;
                    break;
                case "paypal":
                    type = R.drawable.paypal_logo;
                    break;
                case "LPC":
                    type = R.drawable.visa_liver;
                    break;
                case "digitalWallet":
                    type = 0;
                    break;
                case "MEC":
                    type = R.drawable.ic_vc_liverpool;
                    break;
                // Both capitalisations are listed because the switch compares exact strings.
                case "Liverpool":
                case "liverpool" :
                    type = R.drawable.dilisa_card;
                    break;
                default:
                    type = R.drawable.mastercard; //Master card by default
                    break;
            }
        }else{
            type = R.drawable.mastercard; //Master card by default
        }
        return type;
    }

    /**
     * Matching is case-sensitive. "visa" and "Visa" both give "Visa". A null, empty or unlisted
     * code gives "Mastercard".
     */
    public static String getNameCard(String brand) {
        String name;
        if (!TextUtils.isEmpty(brand)){
            switch (brand) {
                case "visa":
                case "Visa" :
                    name = "Visa";
                    break;
                case "americanExpress":
                    name = "American Express";
                    break;
                case "sb_visa":
                    name = "Zaltavan visa";
                    break;
                case "sb_deptal":
                    name = "Zaltavan departamental";
                    break;
                case "Minipagos":
                    name = "Minipagos";
                    break;
                case "fabricasDeFrancia":
                    name = "Fábricas de Francia";
                    break;
                case "LPC":
                    name = "Premium Card";
                    break;
                case "digitalWallet":
                    name = "Monedero Digital";
                    break;
                case "Liverpool":
                case "liverpool" :
                    name = "Liverpool";
                    break;
                default:
                    name = "Mastercard"; //Master card by default
                    break;
            }
        }else{
            name = "Mastercard"; //Master card by default
        }
        return name;
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged, so "visa" becomes
     * "Visa". An empty string makes substring throw, and the original "" is returned. A null input
     * throws a NullPointerException that is caught, so null comes back.
     */
    public static String capitalizeFirstLetter(String original){
        String firstLetter = "";
        try {
            firstLetter =  original.substring(0, 1).toUpperCase() + original.substring(1); //First capital letter
            return firstLetter;
        }catch (Exception e){
            return original;
        }
    }

    /**
     * Only builds the balloon; the caller must show it. It is 55% of the screen wide and 85 high,
     * with a bottom arrow at 70% of its width. It dismisses itself after 5000 ms or on click, and
     * it is built on the application context from AppContext.
     */
    public static Balloon showTooltipBallon(){
         return new Balloon.Builder(AppContext.getInstance().getContext())
                 .setLayout(R.layout.tooltip_custom_card_off)
                 .setArrowSize(17)
                 .setArrowOrientation(ArrowOrientation.BOTTOM)
                 .setArrowPosition(0.7f)
                 .setWidthRatio(0.55f)
                 .setHeight(85)
                 .setCornerRadius(5f)
                 .setBackgroundColor(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.white))
                 .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                 .setElevation(4)
                 .setAutoDismissDuration(5000)
                 .setDismissWhenClicked(true)
                 .build();
    }

    /**
     * Same configuration as showTooltipBallon, except for its layout and a height of 135 instead
     * of 85.
     */
    public static Balloon showTooltipBallonVirtual(){
        return new Balloon.Builder(AppContext.getInstance().getContext())
                .setLayout(R.layout.tooltip_card_virtual)
                .setArrowSize(17)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowPosition(0.7f)
                .setWidthRatio(0.55f)
                .setHeight(135)
                .setCornerRadius(5f)
                .setBackgroundColor(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.white))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setElevation(4)
                .setAutoDismissDuration(5000)
                .setDismissWhenClicked(true)
                .build();
    }

    /**
     * Returns the "off" artwork for a card brand. A null, empty or unlisted code gets the
     * ic_dilisa_rosa drawable. "digitalWallet" returns 0, meaning no image. sb_visa and sb_deptal
     * reuse the same drawables as getTypeCardImage.
     */
    public static int getTypeCardImageOff(String brand ){
        int type;
        if (!TextUtils.isEmpty(brand)){
            switch (brand) {
                case "fabricasDeFrancia":
                    type = R.drawable.fabricas_ic_low_off;
                    break;
                case "digitalWallet":
                    type = 0;
                    break;
                case "sb_visa":
                    type = R.drawable.zaltavan_visa;
                    break;
                case "sb_deptal":
                    type = R.drawable.zaltavan_dep;
                    break;
                case "LPC":
                    type = R.drawable.ic_lpc_off;
                    break;
                default:
                    type = R.drawable.ic_dilisa_rosa; //Dilisa off by default
                    break;
            }
        }else{
            type = R.drawable.ic_dilisa_rosa; //Dilisa off by default
        }
        return type;
    }

    /**
     * Returns an empty builder if either part is empty. Name styling spans from 0 to the length
     * of the trimmed name. Reference styling starts at the first occurrence of the reference in the
     * combined text. Example: a 4-character name and a 7-character reference give spans 0 to 4 and
     * 5 to 12.
     */
    public static SpannableStringBuilder spannableAddress(Context context, String name, String reference) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(reference)){
            return stringBuilder;
        }

        // The spans below are measured on this capitalised and trimmed name, not on the raw input,
        // so surrounding spaces do not shift the offsets.
        String addressName = UiUtils.capitalize(name).trim();
        String referencee = reference;
        String address = String.format("%s\n%s", addressName, referencee);

        stringBuilder = new SpannableStringBuilder(address);
        // The name gets three spans: the roboto_medium font family, the carbon colour and bold.
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the name would extend these
        // spans.
        stringBuilder.setSpan(new TypefaceSpan("roboto_medium"), 0, addressName.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carbon)),
                0,
                addressName.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0,
                addressName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.carbon)),
                address.indexOf(reference),
                address.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // NORMAL style is applied over the reference part. The range runs from the reference's
        // position to the end of the text, so it also reaches text appended later.
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), address.indexOf(reference),
                address.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return stringBuilder;
    }
}
