/*
 * Holds the integer identifiers of this module's Android font resources, covering the light,
 * regular, medium and bold weights of two font families.
 */
package com.mitedor.core.presentation;

public final class R$font {
    public static final int helvetica_bold = 0x7f090006;
    public static final int helvetica_light = 0x7f090007;
    public static final int helvetica_regular = 0x7f090008;
    public static final int oscine_bold = 0x7f090025;
    public static final int oscine_light = 0x7f090026;
    public static final int oscine_medium = 0x7f090027;
    public static final int oscine_regular = 0x7f090028;
}
