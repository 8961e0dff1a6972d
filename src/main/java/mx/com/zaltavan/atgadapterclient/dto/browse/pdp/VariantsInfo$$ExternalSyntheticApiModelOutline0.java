/*
 * Declares an empty final class: no fields, methods or state of any kind.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

public final class VariantsInfo$$ExternalSyntheticApiModelOutline0 {}
