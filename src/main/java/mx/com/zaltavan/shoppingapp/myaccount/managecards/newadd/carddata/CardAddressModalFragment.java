/*
 * Shows a dialog that lists delivery addresses as radio rows and reports the tag of the picked row
 * to a listener. The address list travels in the fragment arguments and is turned into rows once
 * the view exists. Choosing a row with a String tag sends that tag to the listener and closes the
 * dialog. The close icon dismisses the dialog without a selection.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.customviews.LiverpoolRadioGroup;

public class CardAddressModalFragment extends DialogFragment {

    private static final String ARG_KEY_ADDRESSES = "arg_keyAddresses";
    private LiverpoolRadioGroup radioGroup;
    private OnAddressSelect listener;

    /**
     * Only the addresses go into the arguments, and the list must be a Serializable implementation
     * or the cast fails. The listener is kept in a field only; without one, the parent fragment
     * receives the selection when it implements the interface, otherwise it is ignored.
     */
    public static CardAddressModalFragment newInstance(List<DeliveryAddress> addresses, OnAddressSelect listener) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY_ADDRESSES, (Serializable) addresses);
        CardAddressModalFragment fragment = new CardAddressModalFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Resizing for the keyboard and spanning the full width with wrap-content height
                // is set in onStart, once the dialog window exists.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_address_modal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The views must be bound before filling, since the fill step uses the radio group.
        fillAddresses();
    }

    private void fillAddresses() {
        if (getArguments() != null && getArguments().containsKey(ARG_KEY_ADDRESSES)) {
            List<DeliveryAddress> addressList = (List<DeliveryAddress>) getArguments().getSerializable(ARG_KEY_ADDRESSES);
            // Clearing first keeps rows from being duplicated when the view is created again.
            radioGroup.removeAllViews();
            for (int i = 0; i < addressList.size(); i++) {
                DeliveryAddress address = addressList.get(i);
                // Only the first address in the list is flagged as the delivery address; for
                // example, three addresses give true, false, false.
                boolean isDelivery = i == 0 ? true : false;
                radioGroup.addView(AddCardCheckoutFragment.getLayoutAddress(radioGroup, getActivity(), address, isDelivery));
            }
            radioGroup.setRadioChecked(new LiverpoolRadioGroup.OnRadioChecked() {
                @Override
                public void onCheckedRadio(View view) {
                    // Rows without a String tag are ignored, because the tag is the value passed
                    // on as the address id.
                    if (view != null
                            && view.getTag() != null
                            && view.getTag() instanceof String) {
                        OnAddressSelect target = resolveListener();
                        if (target != null) {
                            target.onAddressSelected((String) view.getTag());
                            // The dialog closes only after a listener has received the choice;
                            // with no listener it stays open.
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    @Nullable
    private OnAddressSelect resolveListener() {
        // A listener given to newInstance wins over a parent fragment that implements the
        // interface.
        if (listener != null) {
            return listener;
        }
        if (getParentFragment() instanceof OnAddressSelect) {
            return (OnAddressSelect) getParentFragment();
        }
        return null;
    }

    private void initViews(View v) {
        radioGroup = v.findViewById(R.id.radio_group_more_address);
        v.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnAddressSelect {
        void onAddressSelected(String addressId);
    }
}
