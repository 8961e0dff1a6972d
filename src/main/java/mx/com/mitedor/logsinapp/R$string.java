/*
 * String resource identifiers for the logs screens; each int is a lookup key that Resources turns
 * into text, so its numeric value means nothing on its own.
 */
package mx.com.mitedor.logsinapp;

public final class R$string {
  public static final int copiado = 0x7f130401;

  public static final int log_detail_name_format = 0x7f130a78;

  public static final int log_path_time_format = 0x7f130a79;

  public static final int logs_detail_element_curl = 0x7f130a9b;

  public static final int logs_detail_element_request_body = 0x7f130a9c;

  public static final int logs_detail_element_response_body = 0x7f130a9d;

  public static final int screen_logs_title = 0x7f131414;

  public static final int today_date_format = 0x7f13194d;
}
