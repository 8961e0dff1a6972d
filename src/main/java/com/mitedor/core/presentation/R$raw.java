/*
 * Holds the integer identifier of this module's single raw Android resource.
 */
package com.mitedor.core.presentation;

public final class R$raw {
    public static final int credit_card_tour = 0x7f12000b;
}
