/*
 * Integer view id constants for the logs screens. Each binding's bind method passes one of these
 * to findChildViewById. On a failed lookup, the same value goes to getResourceName to build the
 * error message.
 */
package mx.com.zaltavan.logsinapp;

public final class R$id {
	/**
	 * The copy and share ids come in curl, request body and response body triples.
	 */
	public static final int bt_copy_curl = 2131362089;
	public static final int bt_copy_request_body = 2131362090;
	public static final int bt_copy_response_body = 2131362091;
	public static final int bt_share_curl = 2131362097;
	public static final int bt_share_request_body = 2131362098;
	public static final int bt_share_response_body = 2131362099;
	public static final int cl_request_body = 2131363041;
	/**
	 * fl_modal_container, nav_host, pb_background, pb_module, toolbar and tv_toolbar_title are the
	 * children ActivityLogsInAppBinding.bind requires.
	 */
	public static final int fl_modal_container = 2131364051;
	public static final int ic_curl = 2131364392;
	public static final int ic_navigate = 2131364398;
	public static final int ic_request_body = 2131364399;
	public static final int ic_response_body = 2131364400;
	public static final int ic_status = 2131364404;
	public static final int ic_status_icon = 2131364405;
	public static final int nav_host = 2131366255;
	public static final int pb_background = 2131366458;
	public static final int pb_module = 2131366462;
	/**
	 * rv_logs and tv_title are the children FragmentLogsBinding.bind requires.
	 */
	public static final int rv_logs = 2131367067;
	public static final int toolbar = 2131368336;
	public static final int tv_curl = 2131368855;
	public static final int tv_curl_value = 2131368856;
	public static final int tv_log_path = 2131369188;
	public static final int tv_log_request = 2131369189;
	public static final int tv_request = 2131369475;
	public static final int tv_request_body = 2131369476;
	public static final int tv_request_body_value = 2131369477;
	public static final int tv_request_date = 2131369478;
	public static final int tv_request_value = 2131369479;
	public static final int tv_response_body = 2131369482;
	public static final int tv_response_body_value = 2131369483;
	public static final int tv_title = 2131369630;
	public static final int tv_toolbar_title = 2131369675;
}
