/*
 * Account settings screen offering logout, profile update, password change, phone numbers and
 * privacy, with every tap routed through onClick. onCreate builds the presenter. onCreateView then
 * inflates the layout, stores it in the view field and wires the listeners, in that order, because
 * configViews reads the field. The change-password row is shown only when a remote flag is on and
 * a refreshed Auth0 token yields an email, which is kept in emailAuth0 to build the
 * password-change link. After a successful logout the presenter calls showGuest, which clears
 * stored cookies and resets the main activity's stack.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.auth0.android.jwt.JWT;
import com.auth0.android.result.Credentials;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.auth0.IAuth0Authenticate;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.changepassword.presenter.ui.WebViewActivity;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.IAuth0Credentials;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view.PhoneNumberFragment;
import mx.com.zaltavan.shoppingapp.myaccount.privacy.PrivacyFragment;
import mx.com.zaltavan.shoppingapp.myaccount.updateprofile.UpdateProfileFragment;

public class ConfigureAccountFragment extends BaseFragment
        implements IConfigureAccountView, TabStacker.TabStackInterface, View.OnClickListener, IAuth0Authenticate {

    /*
     * Variables
     */
    private ConfigureAccountPresenter presenter;
    /**
     * Set only by a successful token refresh that carries an email claim and null otherwise; the
     * change-password row is visible only when this is non-empty after a refresh.
     */
    private String emailAuth0;
    TextView text_change_password;

    /**
     * View
     */
    View view;

    /**
     * The arguments bundle is empty, and the fragment reads no arguments.
     */
    public static ConfigureAccountFragment newInstance() {
        Bundle args = new Bundle();
        ConfigureAccountFragment fragment = new ConfigureAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_configure_account, container, false);
        TopicsFirebase.checkAndSuscribeTopics();
        showBottomNavigation(true);
        initViews(view);
        setupToolbar(true);
        return view;
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, so the presenter exists before any click
     * listener can fire.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfigureAccountPresenter(this, interactionListener);
    }

    private void setupToolbar(boolean showCart) {
        if(getInteractionListener() != null) {
            getInteractionListener().initCustomHeader(true,false,false,false,true, getString(R.string.my_account_v2_configure_account),false);
            getInteractionListener().enableMegaMenu(false);
        }
    }

    /**
     * configViews works on the view field, which onCreateView has just assigned.
     */
    private void initViews(View view) {
        configViews();
    }

    private void configViews() {
        view.findViewById(R.id.txt_logout).setOnClickListener(this);
        view.findViewById(R.id.txt_update_data).setOnClickListener(this);
        view.findViewById(R.id.txt_change_password).setOnClickListener(this);
        view.findViewById(R.id.txt_cel_phone).setOnClickListener(this);
        view.findViewById(R.id.myaccount_privacyText).setOnClickListener(this);
        text_change_password = view.findViewById(R.id.txt_change_password);
        // A disabled flag, a refresh failure or a network error each hide the row; only a
        // successful refresh decides visibility, based on the email.
        if (FirebaseManager.getInstance().getIsChangePasswordEnabledV2()) {
            Auth0CredentialsManager.Companion.getInstance().refreshAuth0Token(new IAuth0Credentials() {
                @Override
                public void onFailure(@NonNull LoginAnalytic analytic) {
                    text_change_password.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(@NonNull Credentials credentials) {
                    // The email claim is decoded from the ID token, guarded by a non-empty access
                    // token; if that guard fails, emailAuth0 keeps whatever value it already had.
                    if (!TextUtils.isEmpty(credentials.getAccessToken())) {
                        JWT jwt = new JWT(credentials.getIdToken());
                        emailAuth0 = jwt.getClaim("email").asString();
                    }
                    text_change_password.setVisibility(TextUtils.isEmpty(emailAuth0) ? View.GONE : View.VISIBLE);
                }
                @Override
                public void networkError() {
                    text_change_password.setVisibility(View.GONE);
                }
            });

        } else {
            text_change_password.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        // Defaults to an empty string when no session ID is stored, so tracking always gets a
        // non-null value.
        String sessionId = "";
        if(!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId)))
            sessionId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);

        switch (v.getId()) {
            case R.id.txt_logout:
                presenter.closeSession();
                // The tracking label is the three localized menu strings joined with slashes: my
                // account, configure data, then the tapped item.
                TrackingManager.getInstance().trackingClickMenu(getString(R.string.menu_my_account)+"/"+
                        getString(R.string.menu_configure_account_data) + "/" + getString(R.string.logout),sessionId);
                break;
            case R.id.txt_update_data:
                goToOtherFragment(new UpdateProfileFragment(), null, "UpdateProfileFragment", true);
                TrackingManager.getInstance().trackingClickMenu(getString(R.string.menu_my_account)+"/"+
                        getString(R.string.menu_configure_account_data) + "/" + getString(R.string.update_personal_data),sessionId);
                break;
            case R.id.txt_change_password:
                // The email is encrypted and replaces the %s in the URL, so the web page receives
                // it as the data query parameter.
                String encryptedString = Utilities.encryptString(emailAuth0);
                String format = String.format(getChangePasswordUrl(), encryptedString);

                WebViewActivity modal = new WebViewActivity();
                Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", format);
                bundle.putString("title", Utilities.getString(R.string.change_password_title));
                bundle.putBoolean("navigationBar", Boolean.TRUE);
                i.putExtras(bundle);
                // The request code is the enum's ordinal, so the result goes to the current
                // activity's onActivityResult under that code, not to this fragment.
                AppContext.getInstance().getCurrentActivity().startActivityForResult(i, ScreenManager.Screens.MODAL_WEB_SERVICE.ordinal());
                break;
            case R.id.txt_cel_phone:
                goToOtherFragment(PhoneNumberFragment.newInstance(), null, "PhoneNumberFragment", true);
                TrackingManager.getInstance().trackingClickMenu(getString(R.string.menu_my_account)+"/"+
                        getString(R.string.menu_configure_account_data) + "/" + getString(R.string.cell_phones),sessionId);
                break;

        }

        // Privacy has no case in the switch, so this check alone handles it.
        if (v.getId() == R.id.myaccount_privacyText) {
            goToOtherFragment(new PrivacyFragment().newInstance(), null, PrivacyFragment.TAG, true);
            TrackingManager.getInstance().trackingClickMenu(getString(R.string.menu_my_account)+"/"+
                    getString(R.string.menu_configure_account_data) + "/" + getString(R.string.my_account_privacy),sessionId);
        }

    }

    /**
     * Appends the path directly to the remote web host value, so that value needs its own trailing
     * slash; onClick fills in the %s.
     */
    private String getChangePasswordUrl() {
        String s = FirebaseManager.getInstance().getWebHostUrl();
        return s + "tienda/users/confirmChangePassword?data=%s";
    }

    /**
     * Hands the stored layout to TabStacker when the tab is saved.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }


    /**
     * Does nothing unless the current activity is MainActivity. Otherwise it unsubscribes all
     * topics, removes every entry in the CookiePrefsFile preferences with apply, which writes
     * asynchronously, then calls makeTracking(true) and clears the activity's stack.
     */
    @Override
    public void showGuest() {

        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            TopicsFirebase.unsubscribeToAllTopics();
            SharedPreferences preferences = AppContext.getInstance().getCurrentActivity().getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).makeTracking(true);
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).clearStack();
        }
    }
    @Override
    public void OnAlertAuth0(String message) {

    }

    @Override
    public void OnErrorAuth0(String error) {

    }

    @Override
    public void OnSuccessLoginAuth0(Credentials credentials) {

    }

    @Override
    public void OnSuccessLogoutAuth0() {
        Toast.makeText(AppContext.getInstance().getContext(),"LOGOUT CORRECTO", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorAlert(String message) {

    }
}
