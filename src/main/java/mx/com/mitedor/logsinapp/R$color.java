/*
 * Color resource identifiers: int handles that Resources resolves at runtime.
 */
package mx.com.mitedor.logsinapp;

public final class R$color {
  public static final int lime_green = 0x7f06010f;

  public static final int red = 0x7f060439;
}
