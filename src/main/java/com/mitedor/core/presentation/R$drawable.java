/*
 * Holds the integer identifiers of this module's Android drawable resources, one constant for each
 * drawable, so code refers to each drawable by name instead of by number.
 */
package com.mitedor.core.presentation;

public final class R$drawable {
    public static final int back_navigation = 0x7f08017d;
    public static final int check_circle = 0x7f080230;
    public static final int close = 0x7f08024f;
    public static final int error = 0x7f0802a3;
    public static final int psswdcomponent = 0x7f080860;
    public static final int report_problem = 0x7f080865;
    public static final int searchcomponent = 0x7f080871;
}
