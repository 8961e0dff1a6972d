package mx.com.zaltavan.shoppingapp.browse.pdp.model;

/**
 * One seller of the list SellersFirestoreModel holds.
 */
public class SellerFirestoreModel {
}
