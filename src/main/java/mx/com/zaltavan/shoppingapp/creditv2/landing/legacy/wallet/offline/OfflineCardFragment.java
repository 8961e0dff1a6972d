/*
 * Shows one wallet card in a card viewer, with the number masked when the card says so. The
 * factory puts the card and texts into the argument bundle, onCreate copies them back into fields,
 * and onViewCreated finds the viewer and then fills it, so setupViews must run after both onCreate
 * and initViews.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;
import mx.com.zaltavan.shoppingapp.utils.customviews.CardViewerView;

public class OfflineCardFragment extends BaseFragment {

    private CardViewerView cardViewerView;

    private static final String ARG_LIVERPOOL_CARD = "arg_LiverpoolCard";
    private static final String ARG_TEXT_FRONT = "arg_TextFront";
    private static final String ARG_TEXT_BACK = "arg_TextBack";

    /**
     * Set from the arguments in onCreate; each stays null when its key is missing.
     */
    private LiverpoolCard card;
    private String textFront;
    private String textBack;


    public static OfflineCardFragment newInstance(LiverpoolCard card, String textFront, String textBack) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIVERPOOL_CARD, card);
        args.putString(ARG_TEXT_FRONT, textFront);
        args.putString(ARG_TEXT_BACK, textBack);

        OfflineCardFragment fragment = new OfflineCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading from the arguments rather than constructor fields lets the values survive the
        // fragment being recreated by the system.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_LIVERPOOL_CARD))
                card = (LiverpoolCard) getArguments().getSerializable(ARG_LIVERPOOL_CARD);
            if (getArguments().containsKey(ARG_TEXT_FRONT))
                textFront = getArguments().getString(ARG_TEXT_FRONT);
            if (getArguments().containsKey(ARG_TEXT_BACK))
                textBack = getArguments().getString(ARG_TEXT_BACK);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offline_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupViews();
    }

    private void setupViews() {
        cardViewerView.setCard(card);
        // Masking depends on the card's own flag and is applied to the front text.
        cardViewerView.setCardNumber(card.isMasked() ? maskCard(textFront) : textFront);
    }

    // Replaces every character but the last four with "X", ignoring spaces.
    private String maskCard(String cardNumber) {
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(cardNumber)) return null;
        StringBuilder sb = new StringBuilder();
        cardNumber = cardNumber.replace(" ", "");
        char[] chars = cardNumber.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // The bound uses the space-stripped length, so for "1234 5678 9012 3456" the 16 digits
            // give indices 0 to 11 as X and the result "XXXXXXXXXXXX3456"; input of four or fewer
            // characters comes back unmasked.
            if (i < cardNumber.length()-4) {
                sb.append("X");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void initViews(View view) {
        cardViewerView = view.findViewById(R.id.cardviewer_offline);
    }

}
