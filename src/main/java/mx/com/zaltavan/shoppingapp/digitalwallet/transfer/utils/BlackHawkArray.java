/*
 * Gson target for a JSON object whose "monederos" array is read into a list of BlackHawkObject
 * entries.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BlackHawkArray {

    @SerializedName("monederos")
    private ArrayList<BlackHawkObject> monederos;

    public ArrayList<BlackHawkObject> getMonederos() {
        return monederos;
    }
}
