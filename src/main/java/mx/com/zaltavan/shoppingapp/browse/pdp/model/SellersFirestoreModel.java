/*
 * Wraps a list of SellerFirestoreModel entries; the list starts null and setSellers stores the
 * given reference without copying it.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.util.ArrayList;

public class SellersFirestoreModel {

    private ArrayList<SellerFirestoreModel> sellers;

    public ArrayList<SellerFirestoreModel> getSellers() {
        return sellers;
    }

    public void setSellers(ArrayList<SellerFirestoreModel> sellers) {
        this.sellers = sellers;
    }
}
