/*
 * Declares an empty final class holding no fields, methods or state.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

public final class VariantsInfo$$ExternalSyntheticApiModelOutline1 {}
