/*
 * Holds direct references to the views of the basic personal-data layout
 * fragment_personal_data_basic_v2: a button, a card, an image and seven text views. Inflating or
 * binding a root runs the ten ID lookups in bind. Only when all ten succeed does the private
 * constructor store them, together with the root, in final fields; otherwise bind throws and names
 * the first absent ID.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Unlike the address binding, btnNextStep here is a Button, not a CardView. The IDs mix styles:
 * btnNextStep and cardViewBottom are camelCase, so they match their field names, while the other
 * eight use underscores and differ from their field names.
 */
public final class FragmentPersonalDataBasicV2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNextStep;

    @NonNull
    public final CardView cardViewBottom;

    @NonNull
    public final ImageView imgCustomer;

    @NonNull
    public final TextView txtCurp;

    @NonNull
    public final TextView txtCustomerBirthdate;

    @NonNull
    public final TextView txtCustomerName;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtGender;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTryAgain;

    private FragmentPersonalDataBasicV2Binding(@NonNull RelativeLayout rootView,
            @NonNull Button btnNextStep, @NonNull CardView cardViewBottom,
            @NonNull ImageView imgCustomer, @NonNull TextView txtCurp,
            @NonNull TextView txtCustomerBirthdate, @NonNull TextView txtCustomerName,
            @NonNull TextView txtDescription, @NonNull TextView txtGender,
            @NonNull TextView txtTitle, @NonNull TextView txtTryAgain) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.cardViewBottom = cardViewBottom;
        this.imgCustomer = imgCustomer;
        this.txtCurp = txtCurp;
        this.txtCustomerBirthdate = txtCustomerBirthdate;
        this.txtCustomerName = txtCustomerName;
        this.txtDescription = txtDescription;
        this.txtGender = txtGender;
        this.txtTitle = txtTitle;
        this.txtTryAgain = txtTryAgain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalDataBasicV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalDataBasicV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the address binding, the inflater never attaches the view itself. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_personal_data_basic_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalDataBasicV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btnNextStep;
            // findChildViewById looks only below rootView, so an ID placed on the root element
            // itself is never found here.
            Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.cardViewBottom;
            CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardViewBottom == null) {
                break missingId;
            }

            id = R.id.img_customer;
            ImageView imgCustomer = ViewBindings.findChildViewById(rootView, id);
            if (imgCustomer == null) {
                break missingId;
            }

            id = R.id.txt_curp;
            TextView txtCurp = ViewBindings.findChildViewById(rootView, id);
            if (txtCurp == null) {
                break missingId;
            }

            id = R.id.txt_customer_birthdate;
            TextView txtCustomerBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerBirthdate == null) {
                break missingId;
            }

            id = R.id.txt_customer_name;
            TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerName == null) {
                break missingId;
            }

            id = R.id.txt_description;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_gender;
            TextView txtGender = ViewBindings.findChildViewById(rootView, id);
            if (txtGender == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_try_again;
            TextView txtTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (txtTryAgain == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all ten views were found, so a root of
            // another type fails with ClassCastException rather than with the missing-view error.
            return new FragmentPersonalDataBasicV2Binding((RelativeLayout) rootView, btnNextStep,
                    cardViewBottom, imgCustomer, txtCurp, txtCustomerBirthdate, txtCustomerName,
                    txtDescription, txtGender, txtTitle, txtTryAgain);
        }
        // id holds the last ID tried. For example, if txt_gender is absent, the lookups for
        // btnNextStep through txt_description succeed, the break leaves id at R.id.txt_gender, and
        // the message ends with that ID's full resource name,
        // mx.com.zaltavan.shoppingapp:id/txt_gender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
