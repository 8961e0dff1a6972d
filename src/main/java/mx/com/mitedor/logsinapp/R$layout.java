/*
 * Layout resource identifiers; each of the three binding classes inflates one of these through
 * LayoutInflater.
 */
package mx.com.mitedor.logsinapp;

public final class R$layout {
  public static final int activity_logs_in_app = 0x7f0d002f;

  public static final int fragment_logs = 0x7f0d0263;

  public static final int fragment_logs_detail = 0x7f0d0264;

  public static final int item_logs = 0x7f0d0413;
}
