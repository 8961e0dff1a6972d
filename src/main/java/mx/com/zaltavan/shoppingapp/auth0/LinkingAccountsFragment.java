/*
 * Hosts the account-linking screen: onCreate builds the presenter, then onCreateView inflates the
 * layout, wires the two buttons, sets the header and asks the presenter to start linking. The link
 * button starts the login through the presenter, and the back button pops one fragment. The
 * presenter answers through showErrorAlert and showDoneAlert.
 */
package mx.com.zaltavan.shoppingapp.auth0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class LinkingAccountsFragment extends BaseFragment implements TabStacker.TabStackInterface, ILinkingAccountsView {

    private View view;
    private Button btnLink;
    private Button btnBack;
    private LinkingAccountsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The interaction listener must already be set here, because the presenter keeps this
        // reference for the rest of the flow.
        this.presenter = new LinkingAccountsPresenter(this, interactionListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_linking_accounts, container, false);

        InitViews();
        setupToolbar(true);

        // Starting here means the process runs each time the view is recreated, not only once per
        // fragment.
        this.presenter.initLinkingProcess();

        return view;
    }

    private void InitViews() {
        btnLink = view.findViewById(R.id.btnLink);
        btnBack = view.findViewById(R.id.btnBack);

        btnLink.setOnClickListener(v -> presenter.initLoginAuth0());

        btnBack.setOnClickListener(v -> ScreenManager.getInstance().popFragment(1));
    }

    private void setupToolbar(boolean clear) {
        // Header and menu changes need a host listener; without one the toolbar is left as it is.
        if(getInteractionListener() != null){
            interactionListener.initCustomHeader(false,false,false,false,false,"Vincular cuentas",false);
            getInteractionListener().enableMegaMenu(false);
        }
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void showErrorAlert(String message) {
        // Errors are shown by the current activity held in the app context, not by this fragment.
        AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(message);
    }

    @Override
    public void showDoneAlert(String message) {
        // The message is the user's first name, passed by the presenter after the follow-up login
        // succeeds.
        AlertDialog dialogWelcome = DialogWelcome.Companion.createDialog(requireActivity(),message);
        dialogWelcome.show();

    }


}
