/*
 * Shows the menu of ways to add gifts to the current registry event: scanner, catalog, default
 * list, experiences and gift suggestions. onCreateView wires most rows to this fragment as the one
 * click listener and hides the suggestion and default-list rows based on the current event.
 * onClick sends each row to the controller's navigation, except the catalog, which switches to the
 * home tab.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.OptionBuyGiftRegistryController;

public class OptionBuyGiftRegistryFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    private OptionBuyGiftRegistryController controller;
    private View view;
    private TextView txtScanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The controller is created in onCreate, so it exists before any row can be clicked.
        controller = new OptionBuyGiftRegistryController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_option_buy_gift_registry, container, false);
        txtScanner = view.findViewById(R.id.txt_scanner);
        // The bar-code icon is placed at the start of the scanner text in code rather than in the
        // layout.
        txtScanner.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(inflater.getContext(), R.drawable.ic_bar_code), null, null, null);
        view.findViewById(R.id.linear_scanner).setOnClickListener(this);
        // The experiences row gets this listener, but onClick has no case for it, so its clicks
        // reach the default branch and do nothing.
        view.findViewById(R.id.linear_liverpool_catalog).setOnClickListener(this);
        view.findViewById(R.id.linear_default_list).setOnClickListener(this);
        view.findViewById(R.id.linear_experiences).setOnClickListener(this);

        // With no suggestion link, the suggestion and default-list rows are both hidden.
        if (isEventAniversary()){
            view.findViewById(R.id.linear_gift_suggestions).setVisibility(View.GONE);
            view.findViewById(R.id.linear_default_list).setVisibility(View.GONE);
        }

        // This runs after the link check. For "Boda" and "Bebé" the row is shown and clickable
        // only when a suggestion link is present, while every other type or a missing link hides
        // it.
        if (!isEventAniversary() && (AppContext.getCurrentEvent().getEventType().equals("Boda") || AppContext.getCurrentEvent().getEventType().equals("Beb\u00e9"))){
            // Reached only when isEventAniversary returned false, so the current event and its
            // summary were read without an exception before getEventType is called; the listener
            // is set only on this branch, so a hidden row never has one.
            view.findViewById(R.id.linear_gift_suggestions).setVisibility(View.VISIBLE);
            view.findViewById(R.id.linear_gift_suggestions).setOnClickListener(this);
        } else {
            view.findViewById(R.id.linear_gift_suggestions).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * The result depends only on the suggestion link: true when it is null, empty or cannot be
     * read because any exception occurred (for example, no current event); false only for a
     * non-empty link.
     */
    private boolean isEventAniversary() {
        try {
            if (AppContext.getCurrentEvent().getEventSummaryDto().getSuggestionlink() == null || AppContext.getCurrentEvent().getEventSummaryDto().getSuggestionlink().isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Options-menu participation is requested in onStart, so it is in place before each time
        // the fragment becomes visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_scanner:
                Bundle bundle = new Bundle();
                // The scanner screen receives a bundle with "keyTo" set to 0.
                bundle.putInt("keyTo", 0);
                controller.goToNextFragment(bundle, "scanner");
                break;
            case R.id.linear_liverpool_catalog:
                // The catalog row leaves this flow and switches to the home tab, not a controller
                // screen.
                ScreenManager.getInstance().goToTabHome();
                break;
            case R.id.linear_default_list:
                // The default list needs no extra data, so an empty string is passed as the second
                // argument.
                controller.goToNextFragment("default_list", "");
                break;
            case R.id.linear_gift_suggestions:
                // The link is read again at click time; this row only has a listener when the link
                // was non-empty while the view was built.
                controller.goToNextFragment("clp", AppContext.getCurrentEvent().getEventSummaryDto().getSuggestionlink());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set on every resume with the add-gift title, and the mega menu is turned
        // off.
        interactionListener.initCustomHeader(true,false,true,true,true,"",false,true,getString(R.string.add_gift_table_title));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the inflated view to the tab stacker; the restore and presentation callbacks
        // below have nothing to rebuild.
        return view;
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
