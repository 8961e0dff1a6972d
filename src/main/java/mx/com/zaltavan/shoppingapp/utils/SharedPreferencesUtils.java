/*
 * Stores strings, integers and string lists in Android SharedPreferences, each key in a private
 * preferences file named after the key itself. Reads return an empty string, zero or an empty list
 * when nothing is stored.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mx.com.zaltavan.shoppingapp.common.AppContext;

public class SharedPreferencesUtils {

    private static SharedPreferences getInstance(String key) {
        return AppContext.getInstance().getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    /**
     * Merges the new value with what is stored and writes it back as a set, so duplicates collapse
     * and order is lost. Storing "a" and then "a" keeps just one entry.
     */
    public static void saveList(String key, String value) {
        SharedPreferences.Editor editor = getInstance(key).edit();
        List<String> list = getList(key);
        if(!list.isEmpty()) {
            // Clearing applies at once and empties this key's file before the merged set is
            // written by the same editor.
            editor.clear().apply();
        }
        list.add(value);
        editor.putStringSet(key, new HashSet<>(list));
        editor.apply();
    }

    /**
     * Copies the stored set into a new list, so callers can change the result, as saveList does,
     * without affecting the stored data.
     */
    public static List<String> getList(String key) {
        Set<String> dataSet = getInstance(key).getStringSet(key, null);
        List<String> dataList = new ArrayList<>(0);
        if (dataSet != null)
            dataList.addAll(dataSet);
        return dataList;
    }

    public static void save(String key, String value) {
        SharedPreferences.Editor editor = getInstance(key).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String get(String key) {
        return getInstance(key).getString(key, "");
    }

    public static Integer getInt(String key) {
        return getInstance(key).getInt(key, 0);
    }

    public static void saveInt(String key, Integer value) {
        SharedPreferences.Editor editor = getInstance(key).edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
