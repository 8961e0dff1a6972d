/*
 * Integer resource constants for the credit landing module, mostly message names ending in _fail.
 * Each field is a fixed int, so code compares or passes the value rather than the text itself.
 */
package mx.com.zaltavan.features.credit.landing;

public final class R$string {
	public static final int antifraud_fail = 2131951955;
	public static final int autologin_fail = 2131952009;
	public static final int bins_fail = 2131952043;
	/**
	 * Holds the same value as common_unknown_error in the core package's R$string.
	 */
	public static final int common_unknown_error = 2131952591;
	public static final int delete_card_fail = 2131952910;
	public static final int delete_sel_fail = 2131952913;
	public static final int enroll_sel_card_fail = 2131953185;
	public static final int investments_fail = 2131953990;
	public static final int labels_fail = 2131954238;
	public static final int landing_credit_sections_order_default = 2131954240;
	public static final int online_request_fail = 2131955947;
	public static final int put_wallet_fail = 2131956497;
	public static final int summary_cards_fail = 2131957193;
	public static final int swtiches_fail = 2131957197;
}
