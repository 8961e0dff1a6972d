/*
 * Integer layout constants for the logs activity, fragments and list item.
 */
package mx.com.zaltavan.logsinapp;

public final class R$layout {
	/**
	 * activity_logs_in_app and fragment_logs are the layouts inflated by the binding classes in
	 * this package.
	 */
	public static final int activity_logs_in_app = 2131558447;
	public static final int fragment_logs = 2131559011;
	public static final int fragment_logs_detail = 2131559012;
	public static final int item_logs = 2131559443;
}
