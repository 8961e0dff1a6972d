/*
 * Holds the integer identifiers of the Android color resources used by this presentation module.
 */
package com.mitedor.core.presentation;

public final class R$color {
    public static final int black2 = 0x7f060038;
    public static final int gray1 = 0x7f0600ce;
    public static final int gray2 = 0x7f0600d9;
    public static final int suburia = 0x7f060451;
    public static final int white = 0x7f060479;
}
