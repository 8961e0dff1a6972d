/*
 * Empty-state screen of the offline wallet: a fragment that only inflates its layout and holds no
 * state.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class EmptyWalletFragment extends BaseFragment {

    /**
     * Attaches an empty argument bundle; nothing is read from it.
     */
    public static EmptyWalletFragment newInstance() {
        Bundle args = new Bundle();

        EmptyWalletFragment fragment = new EmptyWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fragment's current view when one exists and inflates only otherwise;
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = getView();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_empty_wallet, container, false);
        }
        return rootView;
    }
}
