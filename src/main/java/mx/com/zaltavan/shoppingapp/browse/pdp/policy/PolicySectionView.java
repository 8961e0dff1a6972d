package mx.com.zaltavan.shoppingapp.browse.pdp.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.CardSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OptionsPdpModalActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class PolicySectionView  extends CardSectionView {

    private PolicySectionViewListener listener;
    private PolicySectionModel model;
    /**
     * Uses the same check as visibility, so a click with no policy text and no custom mode opens
     * nothing.
     */
    private final View.OnClickListener onClickListener = view -> {
        if (!checkSectionSanity()) {
            return;
        }
        listener.trackPolicyInteraction();
        new OptionsPdpModalActivity();
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), OptionsPdpModalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", AppContext.getInstance().getContext().getString(R.string.pdp_title_refound_policy));
        // In custom minimum-pieces mode the modal gets only the flag and no policy text. That mode
        // may pass the check with a null model.
        bundle.putBoolean(OptionsPdpModalActivity.POLICITY_CUSTOM, listener.isCustomMinPieces());
        // Skipping this in custom mode avoids dereferencing a model that may be null.
        if (!listener.isCustomMinPieces()) {
            bundle.putString(OptionsPdpModalActivity.POLICITY, model.getRefundPolicy());
        }
        intent.putExtras(bundle);
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    };

    /**
     * Private, so instances come only from getInstance, which supplies the application context.
     */
    private PolicySectionView(Context context, PolicySectionViewListener listener) {
        super(context, null);
        this.listener = listener;
        loadLayout(R.layout.layout_card_section_view);
    }

    @Override
    protected void init() {
        setTextTitle(Utilities.getString(R.string.pdp_title_refound_policy));
        setIcons(R.drawable.ic_arrow_right, 0);
        setClickTitleListener(onClickListener);
    }

    /**
     * Factory method to retrieve an instance of the <b>PolicySectionView</b>.
     * @param listener {@link PolicySectionViewListener} to manage the interactions
     * @return {@link PolicySectionView}
     * @see PolicySectionViewListener
     */
    public static PolicySectionView getInstance(PolicySectionViewListener listener) {
        return new PolicySectionView(AppContext.getInstance().getContext(), listener);
    }

    /**
     * Injection method to inject the {@link PolicySectionModel} to the policy view.
     * @param content {@link PolicySectionModel} to inject to the policy view sections.
     * @see PolicySectionModel
     */
    public void updateContent(PolicySectionModel content) {
        this.model = content;
        // The section is shown only when the policy text is non-empty or the listener reports
        // custom minimum pieces.
        changeVisibility(checkSectionSanity());
    }

    /**
     * && binds tighter than ||. A null model still passes when custom minimum-pieces mode applies.
     */
    private boolean checkSectionSanity() {
        return model != null && !TextUtils.isEmpty(model.getRefundPolicy())
                || (listener != null && listener.isCustomMinPieces());
    }

    /**
     * Listener for the <b>PolicySectionView</b> to manage the interactions
     * with the inner elements.
     */
    public interface PolicySectionViewListener {

        boolean isCustomMinPieces();

        void trackPolicyInteraction();
    }
}
