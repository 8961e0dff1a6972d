/*
 * Declares an empty model type with no fields or behavior.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

public class ResultCustomProducts {
}
