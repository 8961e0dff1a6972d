/*
 * Wraps an in-memory cookie store and persists selected cookies across app runs. Every added
 * cookie goes to the inner store; if its name is in the static cookieKeyList and its path is "/",
 * it is also passed to the credit cookie manager and written to the CookiePrefsFile preferences
 * under its name. Constructing with retrieveSaved true reads those entries back into the inner
 * store, and getAllSavedCookies parses them without any store. Read and remove calls delegate
 * unchanged.
 */
package mx.com.zaltavan.atgadapterclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManagerKoinHolder;

public class AppCookieStore implements CookieStore {

    private static CookieStore cookieStoreCreditSession;
    private final SharedPreferences sharedPreferences;
    private final CookieStore cookieStore;
    /**
     * Static and replaced by each constructor, so the latest instance's list governs persistence
     * for all instances and for getAllSavedCookies.
     */
    public static List<String> cookieKeyList;
    private final CreditCookiesManagerKoinHolder creditCookiesManager = new CreditCookiesManagerKoinHolder();

    public AppCookieStore(Context context, List<String> cookieKeyList, Boolean retrieveSaved) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        cookieStore = new CookieManager().getCookieStore();
        AppCookieStore.cookieKeyList = cookieKeyList;
        AppCookieStore.cookieStoreCreditSession = cookieStore;
        // A null Boolean counts as false, so only an explicit true restores cookies.
        if(retrieveSaved != null && retrieveSaved) {
            retrieveSavedCookies();
        }
    }

    public static List<HttpCookie> getAllSavedCookies(SharedPreferences sharedPreferences) {
        final List<HttpCookie> savedCookies = new ArrayList<>();
        if(cookieKeyList != null && !cookieKeyList.isEmpty()) {
            for(String cookieKey : cookieKeyList) {
                String savedCookie = sharedPreferences.getString(cookieKey, "");
                // HttpCookie.toString writes version 1 attributes as ";$Path" and the like;
                // turning ";$" into "; " lets parse read them as plain attributes.
                savedCookie = savedCookie.replace(";$", "; ");
                if(!savedCookie.isEmpty()) {
                    try {
                        // Only the first parsed cookie is kept; a value that fails to parse is
                        // skipped silently.
                        final HttpCookie cookie = HttpCookie.parse(savedCookie).get(0);
                        savedCookies.add(cookie);
                    } catch (Exception e) {
                    }
                }
            }
        }

        return savedCookies;
    }

    public void retrieveSavedCookies() {
        final Gson gson = new Gson();
        if(cookieKeyList != null && !cookieKeyList.isEmpty()) {
            for(String cookieKey : cookieKeyList) {
                getCookieFromPreferences(gson, cookieKey);
            }
        }
    }

    private void getCookieFromPreferences(Gson gson, String cookieKey) {
        String savedCookie = sharedPreferences.getString(cookieKey, "");
        savedCookie = savedCookie.replace(";$", "; ");
        if(!savedCookie.isEmpty()) {
            try {
                final HttpCookie cookie = HttpCookie.parse(savedCookie).get(0);
                // Filed under a URI made from the cookie's domain; a stored value without a domain
                // makes this throw, and that key is skipped.
                cookieStore.add(URI.create(cookie.getDomain()), cookie);
            } catch (Exception e) {
            }
        }
    }

    private void saveCookieToPreferences(String name, HttpCookie cookie) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        String value = cookie.toString();
        // A version 0 cookie's toString is just name=value, so the domain is appended for
        // restoring; e.g. sid with value abc and domain d is stored as "sid=abc; Domain=d".
        if(cookie.getVersion() == 0 && cookie.getDomain() != null) {
            value += "; Domain=" + cookie.getDomain();
        }
        editor.putString(name, value);
        editor.apply();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // A later cookie with the same listed name overwrites the earlier preference entry.
        if(cookieKeyList != null && !cookieKeyList.isEmpty() && cookieKeyList.contains(cookie.getName())) {
            if(cookie.getPath().equalsIgnoreCase("/")) {
                creditCookiesManager.saveCookie(cookie);
                saveCookieToPreferences(cookie.getName(), cookie);
            }
        }

        // Every cookie lands in the inner store keyed by its own domain rather than the given uri.
        cookieStore.add(URI.create(cookie.getDomain()), cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return cookieStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return cookieStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return cookieStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return cookieStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return cookieStore.removeAll();
    }
}
