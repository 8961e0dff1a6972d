/*
 * Full-width dialog that lists PayPal finance promotions and reports the one the user taps. The
 * static factory creates the dialog, copies the current selection, the options from the checkout
 * model and the listener straight into fields, and shows it through DialogFactory. A tap calls the
 * listener and then closes the dialog. Because those fields are set directly and not through a
 * Bundle, a dialog rebuilt from saved state would be missing them, so a restored instance
 * dismisses itself.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.promotions;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;

public class PromotionsPaypalDialog extends DialogFragment {

    private PromotionsPayPalAdapter.OnClickPromotionCheckout listener;
    private String promotionSelected;
    private ArrayList<PayPalFinanceOption> promotions;

    private RecyclerView recyclerPromotionsCheckout;

    private PromotionsPayPalAdapter adapter;

    public PromotionsPaypalDialog() {
    }


    /**
     * Returns without showing anything when DialogFactory judges the target or the tag unusable.
     */
    public static void createPromotionsDialog(Object target, String tag, String promotionSelected,
                                              PaymentMethodCheckoutModel checkoutModel, boolean isCancelable, PromotionsPayPalAdapter.OnClickPromotionCheckout listener) {
        if (DialogFactory.targetOrStringsUnusable(target, true, tag)) {
            return;
        }
        PromotionsPaypalDialog dialog = new PromotionsPaypalDialog();
        dialog.promotionSelected = promotionSelected;
        dialog.promotions = (ArrayList<PayPalFinanceOption>) checkoutModel.getPaypalFinanceOptions();
        dialog.listener = listener;
        dialog.setCancelable(isCancelable);
        DialogFactory.showDialog(target, dialog, tag, true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the window title feature makes the dialog show only the inflated layout.
        setStyle(STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Light_Dialog);

        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applied in onStart because the window exists by then; the width fills the screen and
            // the height wraps the list.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // savedInstanceState is non-null only after recreation, when the fields set by the factory
        // are gone, so the dialog closes itself.
        if (savedInstanceState != null && getDialog() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_promotion_paypal, container, false);
        initView(view);
        setAdapter();

        return view;
    }

    private void initView(View view) {
        recyclerPromotionsCheckout = view.findViewById(R.id.recycler_promotions_checkout_dialog);
    }

    /**
     * First creation builds the adapter with a click handler; later calls reuse it and refresh its
     * options. The layout manager is recreated each time because the view is new.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new PromotionsPayPalAdapter(promotionSelected, promotions, (selected, position) -> {
                // The listener is called before dismiss, so the caller gets the choice while the
                // dialog is still attached.
                listener.onClickPromotionSelected(selected, position);
                dismiss();
            });
        } else {
            adapter.setOptions(promotions);
            adapter.notifyDataSetChanged();

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerPromotionsCheckout.setLayoutManager(layoutManager);
        recyclerPromotionsCheckout.setAdapter(adapter);
    }
}
