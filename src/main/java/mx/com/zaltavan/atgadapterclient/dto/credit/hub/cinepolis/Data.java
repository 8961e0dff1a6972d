/*
 * Declares an empty type with no fields, constructors or methods beyond those of Object.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.hub.cinepolis;

public class Data {
}
