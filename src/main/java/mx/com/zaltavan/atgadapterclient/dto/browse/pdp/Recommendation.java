/*
 * Declares an empty type with no fields or methods.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

public class Recommendation {
}
