/*
 * Integer string resource IDs for this package. Each must be resolved through Resources or
 * Context.getString to get the displayed text, which can differ by locale. The constants fall into
 * two name groups, one prefixed "bv_" and one about invoices and terms. Code should always refer
 * to these fields rather than copy the numbers, since the fields are the only link between a name
 * and its string.
 */
package com.zaltavan.uicompose;

public final class R$string {
    /**
     * The "bv_" group holds carousel, mini product page, product detail and upload-content texts.
     */
    public static final int bv_carousel_description = 2131952133;
    public static final int bv_carousel_title = 2131952134;
    public static final int bv_langing_upload_content = 2131952135;
    public static final int bv_loader = 2131952136;
    public static final int bv_minipdp_add_item_generic_warning = 2131952137;
    public static final int bv_minipdp_add_item_inventory_error = 2131952138;
    public static final int bv_minipdp_add_to_bag = 2131952140;
    public static final int bv_minipdp_characteristics_option = 2131952141;
    public static final int bv_minipdp_characteristics_title = 2131952142;
    public static final int bv_minipdp_color_title = 2131952143;
    public static final int bv_minipdp_quantity_title = 2131952144;
    public static final int bv_minipdp_size_screen_title = 2131952145;
    public static final int bv_minipdp_size_title = 2131952146;
    public static final int bv_product_detail_load_video = 2131952147;
    public static final int bv_product_detail_no_product = 2131952148;
    public static final int bv_select_your_content_title = 2131952149;
    public static final int bv_upload_content_personal_data = 2131952150;
    public static final int bv_upload_content_title = 2131952151;
    public static final int bv_upload_your_content_description = 2131952153;
    public static final int bv_view_less = 2131952154;
    public static final int bv_view_more = 2131952155;
    /**
     * From here on, the entries are the invoice generation, invoice dialog, invoice home and terms
     * title strings.
     */
    public static final int generate_invoice_code_placeholder = 2131953494;
    public static final int generate_invoice_desc = 2131953495;
    public static final int generate_invoice_footer_desc = 2131953496;
    public static final int generate_invoice_title = 2131953498;
    public static final int invoice_dialog_digital_ticket = 2131954019;
    public static final int invoice_dialog_fist_info = 2131954020;
    public static final int invoice_dialog_my_shopping = 2131954022;
    public static final int invoice_dialog_print_ticket = 2131954023;
    public static final int invoice_dialog_second_info = 2131954024;
    public static final int invoice_dialog_third_info = 2131954026;
    public static final int invoice_dialog_title = 2131954028;
    public static final int invoice_home_consultar = 2131954068;
    public static final int invoice_home_long_text_disp_fiscal = 2131954069;
    public static final int invoice_home_option_code = 2131954070;
    public static final int invoice_home_options_fifth_section = 2131954072;
    public static final int invoice_home_options_first_section = 2131954073;
    public static final int invoice_home_options_fourth_section = 2131954074;
    public static final int invoice_home_options_second_section = 2131954075;
    public static final int invoice_home_options_third_section = 2131954076;
    public static final int invoice_home_options_zero_section = 2131954077;
    public static final int invoice_home_title = 2131954078;
    public static final int invoice_home_title_need = 2131954079;
    public static final int terms_conditions_title = 2131957270;
}
