/*
 * Builds a sorted array of distinct, non-blank country names taken from every locale the runtime
 * offers, each name given in the default locale's language.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Provider de la lista ordenada de paises disponibles.
 *
 */

public class CountryProvider {


    public static String[] getCountries() {

        Locale[] locales = Locale.getAvailableLocales();
        List<String> countries = new ArrayList<>();

        for (Locale locale : locales) {
            String country = locale.getDisplayCountry();
            if (country.trim().length() > 0 && !countries.contains(country)) {
                countries.add(country);
            }
        }

        // Uses natural String order, so the sort is case-sensitive and ignores locale collation
        // rules.
        Collections.sort(countries);
        return countries.toArray(new String[countries.size()]);
    }
}
