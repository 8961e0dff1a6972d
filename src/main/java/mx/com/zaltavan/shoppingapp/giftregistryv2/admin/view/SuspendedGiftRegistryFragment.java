/*
 * Shows a fixed screen with its own header title and no data loading; the event list opens it for
 * events whose status is SuspendedForTime. The view is inflated only on the first onCreateView and
 * then kept, so later calls and TabStacker's save both get that same view.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class SuspendedGiftRegistryFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private View view;

    /**
     * The arguments are an empty bundle, so getArguments() returns a bundle that holds no values.
     */
    public static SuspendedGiftRegistryFragment newInstance() {
        Bundle args = new Bundle();

        SuspendedGiftRegistryFragment fragment = new SuspendedGiftRegistryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setGiftRegistry(true);
        // Reusing the first inflated view means anything set on its widgets carries over when the
        // view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_suspended_gift_registry, container, false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the table_gift title and turns off the mega menu each time the screen resumes.
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, getString(R.string.table_gift));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedState) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }
}
