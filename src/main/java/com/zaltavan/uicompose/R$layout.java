/*
 * Integer layout resource IDs; the carousel binding inflates one of them.
 */
package com.zaltavan.uicompose;

public final class R$layout {
    public static final int item_bazaarvoice_carousel_image = 2131559341;
    public static final int item_bazaarvoice_upload_content = 2131559342;
    public static final int layout_bazaarvoice_carousel = 2131559528;
}
