package mx.com.zaltavan.shoppingapp.browse;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class BrowseProvider {

    /**
     * Returns an empty string, never null, when any argument is null. The resource string receives
     * both prices already formatted as currency.
     */
    public static String getPriceRange(Context context, Double minPrice, Double maxPrice) {

        if (minPrice == null || maxPrice == null || context == null) {
            return "";
        }

        return context.getResources().getString(
                R.string.pdp_prices_range,
                Toolbox.formatToCurrency(minPrice),
                Toolbox.formatToCurrency(maxPrice));
    }

    /**
     * Generates a SpannableString for prices, with a StrikethroughSpan effect
     *
     * @param priceString price to apply effect
     * @return SpannableString with StrikethroughSpan effect
     */
    public static SpannableString getPriceSpannableStrike(Double priceString) {
        // A null price yields an empty, unstyled SpannableString rather than null. Otherwise the
        // strike spans the whole formatted text.
        if (priceString != null) {
            String str = Toolbox.formatToCurrency(priceString);
            final SpannableString spannableContent = new SpannableString(str);
            spannableContent.setSpan(new StrikethroughSpan(), 0, str.length(), 0);
            return spannableContent;
        }
        return new SpannableString("");
    }

    /**
     * Generates a SpannableString for a prices range, with a StrikethroughSpan effect
     *
     * @param minPrice price to apply effect
     * @param maxPrice price to apply effect
     * @return SpannableString with StrikethroughSpan effect
     */
    public static SpannableString getPriceRangeSpannableStrike(Context context, Double minPrice, Double maxPrice) {
        if (minPrice != null && maxPrice != null && context != null) {
            String min = Toolbox.formatToCurrency(minPrice);
            String max = Toolbox.formatToCurrency(maxPrice);

            // The span offsets below only line up while pdp_prices_range starts with the min price
            // and puts exactly three characters before the max price.
            final SpannableString spannableContent = new SpannableString(context.getResources().getString(
                    R.string.pdp_prices_range,
                    min,
                    max));
            // The second span skips the three-character separator between both prices
            spannableContent.setSpan(new StrikethroughSpan(), 0, min.length(), 0);
            // Example: min "$100.00" (7 chars) and max "$250.00" (7 chars) strike 0 to 7, then 10
            // to 17.
            spannableContent.setSpan(new StrikethroughSpan(), min.length() + 3, min.length() + max.length() + 3, 0);
            return spannableContent;
        }
        return new SpannableString("");
    }


}
