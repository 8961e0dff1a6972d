/*
 * View id resource identifiers. The binding classes' bind methods pass these to
 * ViewBindings.findChildViewById, so each id a binding requires has to be present in its inflated
 * layout, or bind throws a NullPointerException that names it.
 */
package mx.com.mitedor.logsinapp;

public final class R$id {
  /**
   * The six bt_ ids are resolved as Button views by FragmentLogsDetailBinding.
   */
  public static final int bt_copy_curl = 0x7f0a0129;

  public static final int bt_copy_request_body = 0x7f0a012a;

  public static final int bt_copy_response_body = 0x7f0a012b;

  public static final int bt_share_curl = 0x7f0a0131;

  public static final int bt_share_request_body = 0x7f0a0132;

  public static final int bt_share_response_body = 0x7f0a0133;

  public static final int cl_request_body = 0x7f0a04e1;

  /**
   * ActivityLogsInAppBinding looks up fl_modal_container, nav_host, pb_background, pb_module,
   * toolbar and tv_toolbar_title, in that order.
   */
  public static final int fl_modal_container = 0x7f0a08d3;

  public static final int ic_curl = 0x7f0a0a28;

  public static final int ic_navigate = 0x7f0a0a2e;

  public static final int ic_request_body = 0x7f0a0a2f;

  public static final int ic_response_body = 0x7f0a0a30;

  public static final int ic_status = 0x7f0a0a34;

  public static final int ic_status_icon = 0x7f0a0a35;

  public static final int nav_host = 0x7f0a116f;

  public static final int pb_background = 0x7f0a123a;

  public static final int pb_module = 0x7f0a123e;

  /**
   * rv_logs and tv_title are resolved by FragmentLogsBinding.
   */
  public static final int rv_logs = 0x7f0a149b;

  public static final int toolbar = 0x7f0a1990;

  public static final int tv_curl = 0x7f0a1b97;

  public static final int tv_curl_value = 0x7f0a1b98;

  public static final int tv_log_path = 0x7f0a1ce4;

  public static final int tv_log_request = 0x7f0a1ce5;

  public static final int tv_request = 0x7f0a1e03;

  public static final int tv_request_body = 0x7f0a1e04;

  public static final int tv_request_body_value = 0x7f0a1e05;

  public static final int tv_request_date = 0x7f0a1e06;

  public static final int tv_request_value = 0x7f0a1e07;

  public static final int tv_response_body = 0x7f0a1e0a;

  public static final int tv_response_body_value = 0x7f0a1e0b;

  public static final int tv_title = 0x7f0a1e9e;

  public static final int tv_toolbar_title = 0x7f0a1ecb;
}
