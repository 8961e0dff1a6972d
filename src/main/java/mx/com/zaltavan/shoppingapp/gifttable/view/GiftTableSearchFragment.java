/*
 * The gift table search screen. onCreateView reads an optional selected id and the iam_celebrated
 * flag, and hides the celebrated-only section when the flag is true. It also makes the scroll view
 * take focus on touch, then hands the root view, id and context to a reused
 * GiftTableSearchController before calling loadViews. onResume sets the header, turns off the mega
 * menu and hides the bottom navigation.
 */
package mx.com.zaltavan.shoppingapp.gifttable.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.gifttable.controller.GiftTableSearchController;

/***
 @noinspection ALL
 */
public class GiftTableSearchFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private static final String TagTracking = Constants.TagsTracking.GIFT_TABLE_SEARCH_EVENT.tag();
    private GiftTableSearchController controller;
    private View rootView;
    public BaseFragment.FragmentInteractionListener listener;
    private int event_id;
    /**
     * Defaults to false, so the celebrated-only section is visible when the argument is absent.
     */
    private Boolean hideContent = false;

    public GiftTableSearchFragment() {
        setTAG(TagTracking);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.listener.initCustomHeader(false, false, false, false, false, "Mesa de regalos", false);
        this.listener.enableMegaMenu(false);
        this.showBottomNavigation(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.listener = interactionListener;

        if (getArguments() != null) {
            final Bundle arguments = getArguments();
            // Uses containsKey as the presence test; without the key, event_id stays 0.
            if (getArguments().containsKey("GiftTableSelection")) {
                this.event_id = arguments.getInt("GiftTableSelection");
            }
            if (getArguments().containsKey("iam_celebrated")) {
                this.hideContent = arguments.getBoolean("iam_celebrated");
            }
        }

        this.rootView = inflater.inflate(R.layout.fragment_gift_table_search_fragment, container, false);

        LinearLayout ln_celebrated = this.rootView.findViewById(R.id.ln_only_celebrated);
        // The section is shown or hidden explicitly in both cases, so the result does not depend
        // on its layout default.
        if (this.hideContent) {
            ln_celebrated.setVisibility(View.GONE);
        } else {
            ln_celebrated.setVisibility(View.VISIBLE);
        }


        NestedScrollView mScrollView = rootView.findViewById(R.id.gift_table_scroll);
        // Lets the scroll view take focus before its children. Together with the touch listener
        // below, a touch on it pulls focus away from whichever child held it.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);

        mScrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            // Returning false leaves the touch unconsumed, so scrolling still works.
            return false;
        });

        // Only one controller is created, and it is reused each time the view is rebuilt.
        if (this.controller == null) {
            this.controller = new GiftTableSearchController();
        }
        this.controller.setRootView(this.rootView);
        this.controller.setEvent_id(this.event_id);
        this.controller.setContext(getContext());
        this.controller.loadViews();
        return this.rootView;
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the existing view so the tab stack can show it again.
        return this.rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }
}
