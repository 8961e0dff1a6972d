/*
 * Drawable resource identifiers: int handles that are used only as keys for looking up images
 * through Resources.
 */
package mx.com.mitedor.logsinapp;

public final class R$drawable {
  public static final int ic_circle_check = 0x7f0803df;

  public static final int ic_circle_cross = 0x7f0803e0;

  public static final int ic_circle_green_32dp = 0x7f0803e1;

  public static final int ic_circle_red_32dp = 0x7f0803e2;
}
