/*
 * Holder with one package-private id field and no accessor methods.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class Skus {

    //id==SKU
    String id;
}
