/*
 * Lets the user pick one of three contact sources (Gmail, Outlook or the phone's contacts) and
 * turns the list that comes back into an ImportExternalGuestsDialog. The two account delegates are
 * built in onCreate and answer through the callback methods this class implements. The phone
 * source needs READ_CONTACTS first, so its path runs from the button through the permission
 * request to validatePermissionContacts and ContactsPhoneDelegate. Each success ends in
 * importExternalGuestDialog, which opens the next dialog and dismisses this one, while failures
 * stay here as an alert or a toast.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestForImportModel;
import mx.com.zaltavan.shoppingapp.utils.delegates.ContactsPhoneDelegate;
import mx.com.zaltavan.shoppingapp.utils.delegates.GmailContactsDelegate;
import mx.com.zaltavan.shoppingapp.utils.delegates.OutlookDelegate;

import org.jetbrains.annotations.NotNull;

/**
 * Import guest from Contacts, OutLook and Gmail
 */
public class ImportGuestDialog extends DialogFragment implements View.OnClickListener, OutlookDelegate.Callback,
        ContactsPhoneDelegate.OnContactsResult, GmailContactsDelegate.GmailResponse, TabStacker.TabStackInterface {


    /**
     * Inflated layout, kept so onSaveTabFragmentInstance can hand it back to TabStacker; it is
     * null until onCreateView runs.
     */
    private View view;
    private TextView textviewTitle;
    private TextView textviewClose;
    private ImageView imageClose;
    private Button buttonGmail;
    private Button buttonOutlook;
    private Button buttonContacts;
    /**
     * Both delegates are created in onCreate with the host activity, before any view exists, and
     * this class is registered as the receiver of their results.
     */
    private OutlookDelegate mOutlookDelegate = null;
    private GmailContactsDelegate mGmailDelegate = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOutlookDelegate = new OutlookDelegate(getActivity());
        mOutlookDelegate.setCallback(this);
        mGmailDelegate = new GmailContactsDelegate(getActivity(), this);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the view inflated in onCreateView; nothing is written to the bundle.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_import_guest, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Gmail delegate follows this dialog's lifecycle: it is started here and signed out in
        // onDestroy, so its session lasts only while the dialog exists.
        if (mGmailDelegate != null) mGmailDelegate.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGmailDelegate != null) mGmailDelegate.signOut();
    }

    /**
     * Looks up the title, both close controls and the three source buttons and routes every click
     * to onClick; each ID must exist in dialog_import_guest or findViewById returns null and the
     * setter call throws.
     */
    private void initView(View view) {

        this.textviewTitle = view.findViewById(R.id.textview_title);
        this.textviewTitle.setText(getString(R.string.text_title_import_guest));

        this.textviewClose = view.findViewById(R.id.textview_close);
        this.textviewClose.setOnClickListener(this);

        this.imageClose = view.findViewById(R.id.image_close);
        this.imageClose.setOnClickListener(this);

        this.buttonGmail = view.findViewById(R.id.button_gmail);
        this.buttonGmail.setOnClickListener(this);

        this.buttonOutlook = view.findViewById(R.id.button_outlook);
        this.buttonOutlook.setOnClickListener(this);

        this.buttonContacts = view.findViewById(R.id.button_contacts);
        this.buttonContacts.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler in try/finally, so the exit call is made
        // even if a branch throws.
        Callback.onClick_enter(v);
        try {
            switch (v.getId()) {
                case R.id.textview_close:
                case R.id.image_close:
                    dismiss();
                    break;
                case R.id.button_gmail:
                    // Each account button shows a toast, then starts sign-in; the contacts arrive
                    // later through GmailSuccess or onGetContactsOutlookSuccess, not as a return
                    // value.
                    Toast.makeText(getActivity(), getString(R.string.open_gmail), Toast.LENGTH_LONG).show();
                    mGmailDelegate.signIn();
                    break;
                case R.id.button_outlook:
                    Toast.makeText(getActivity(), getString(R.string.open_outlook), Toast.LENGTH_LONG).show();
                    mOutlookDelegate.tryLogin();
                    break;
                case R.id.button_contacts:
                    // The check runs once the user's answer to the READ_CONTACTS request arrives in
                    // onRequestPermissionsResult, so contacts load when it is granted; otherwise
                    // the toast is shown.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_CONTACTS},
                            2222);
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 9001 and 9002 are passed to the Gmail delegate; any other activity
        // result is ignored here.
        switch (requestCode) {
            case 9001:
            case 9002:
                mGmailDelegate.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to the 2222 request made by the contacts button leads on; grantResults
        // is not read, the permission is checked again instead.
        if (requestCode == 2222) {
            validatePermissionContacts();
        }
    }

    @Override
    public void onLoginOutlookFailed(String msg) {
        // Shown on the activity AppContext reports as current; this dialog stays open so another
        // source can be tried.
        AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso), msg);
    }

    @Override
    public void onGetContactsOutlookSuccess(List<GuestForImportModel> guestForImportModels) {
        // The Outlook session is closed before the result is used, on success here and on failure
        // below.
        mOutlookDelegate.logout();
        importExternalGuestDialog(guestForImportModels);
    }

    @Override
    public void onGetContactsOutlookFailed(String message) {
        mOutlookDelegate.logout();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void validatePermissionContacts() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // A new delegate is made for each grant; execute() starts the read and the list
            // returns through onContactsResults.
            ContactsPhoneDelegate mContactsPhoneDelegate = new ContactsPhoneDelegate(getActivity(), this);
            mContactsPhoneDelegate.execute();
        } else {
            Toast.makeText(getActivity(), getString(R.string.should_accept_permissions), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onContactsResults(List<GuestForImportModel> externalGuestModels) {
        importExternalGuestDialog(externalGuestModels);
    }

    private void importExternalGuestDialog(List<GuestForImportModel> externalGuestModels) {
        // Shown through the activity's fragment manager rather than this dialog's child manager,
        // so the new dialog does not belong to this one and survives the dismiss that follows.
        ImportExternalGuestsDialog.newInstance(externalGuestModels)
                .show(getActivity().getSupportFragmentManager(), "ImportExternalGuestsDialog");
        dismiss();
    }

    @Override
    public void GmailSuccess(List<GuestForImportModel> guestForImportModels) {
        Toast.makeText(getActivity(), getString(R.string.import_contacts), Toast.LENGTH_LONG).show();
        importExternalGuestDialog(guestForImportModels);
    }

    @Override
    public void GmailFailed(String message) {
        // Like an Outlook login failure, reported as an alert on the current activity while this
        // dialog stays open.
        AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso), message);
    }

}
