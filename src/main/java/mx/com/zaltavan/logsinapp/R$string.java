/*
 * Integer string resource constants for the logs screens, including copy feedback, date formats
 * and the detail section labels.
 */
package mx.com.zaltavan.logsinapp;

public final class R$string {
	/**
	 * Field name kept exactly as declared.
	 */
	public static final int copiado = 2131952641;
	public static final int log_detail_name_format = 2131954296;
	public static final int log_path_time_format = 2131954297;
	public static final int logs_detail_element_curl = 2131954331;
	public static final int logs_detail_element_request_body = 2131954332;
	public static final int logs_detail_element_response_body = 2131954333;
	public static final int screen_logs_title = 2131956756;
	public static final int today_date_format = 2131958093;
}
