/*
 * Bundles the views found in one inflated phone row, so the fragment's listeners and plan label
 * updates can reach them; populatePhoneCellView fills in each field.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PhoneViewHolder {
    RelativeLayout rlyButtonPlan;
    ImageView imgCarrierLogo;
    TextView txtPhoneAlias;
    TextView txtPhoneNumber;
    LinearLayout llyActions;
    LinearLayout llyDeleteButton;
    LinearLayout llyEditButton;
    LinearLayout lly_phone_item;

}
