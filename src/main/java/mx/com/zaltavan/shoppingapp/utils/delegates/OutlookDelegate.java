package mx.com.zaltavan.shoppingapp.utils.delegates;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestForImportModel;

import org.json.JSONObject;

/**
 * Loads the signed-in user's contacts from Microsoft Graph through MSAL and a Volley request, and
 * reports them through Callback. tryLogin creates the single-account client from a raw
 * configuration resource on first use, looks up the current account, and acquires a token silently
 * with SCOPES. The token goes to getContacts. parseJSON then maps the JSON reply with Gson into
 * the nested model classes and turns it into GuestForImportModel records. No interactive sign-in
 * happens here, so the contacts request is only made when an account is already signed in.
 * setCallback should come before tryLogin.
 */
public class OutlookDelegate {

    private final Context mContext;

    /* Azure AD Variables */
    private ISingleAccountPublicClientApplication publicClientApplication = null;
    /**
     * Every result path checks this for null, so results that arrive while it is unset are not
     * reported.
     */
    private Callback mCallback = null;
    private RequestQueue mVolleyQueue = null;
    /**
     * One message shared by the client-creation, account and login failures.
     */
    private final String mErrorMessage = "No se pudo iniciar sesión en Outlook";

    /* Configuration constants */
    private final static String[] SCOPES = {
            "User.Read",
            "profile",
            "Contacts.Read",
            "offline_access",
            "openid"
    };

    /* Class constructor requires the calling context */
    public OutlookDelegate(Context context) {
        this.mContext = context;
    }

    /* Class Callback */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /* Try to log in with the current account, creating the client application if needed */
    public void tryLogin() {
        // The client is created asynchronously, so the first call reaches getCurrentAccountAsync
        // only from onCreated; later calls go there directly.
        if(publicClientApplication == null) {
            PublicClientApplication.createSingleAccountPublicClientApplication(
                    mContext,
                    R.raw.auth_config_single_account,
                    getAppCallback());
        } else {
            /* Check the current user account */
            publicClientApplication.getCurrentAccountAsync(getAccountCallback());
        }
    }

    /* Callback used in for the creation of PublicClientApplication */
    private IPublicClientApplication.ISingleAccountApplicationCreatedListener getAppCallback() {
        return new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
            @Override
            public void onCreated(ISingleAccountPublicClientApplication application) {
                // Stored before the account lookup, because the account callbacks and logout use
                // this field.
                publicClientApplication = application;
                publicClientApplication.getCurrentAccountAsync(getAccountCallback());
            }
            @Override
            public void onError(MsalException exception) {
                /* Failed to create a single PublicClientApplication */
                if(mCallback != null) mCallback.onLoginOutlookFailed(mErrorMessage);
            }
        };
    }

    /* Callback used in for getting an account from PublicClientApplication */
    private ISingleAccountPublicClientApplication.CurrentAccountCallback getAccountCallback() {
        return new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(@Nullable IAccount activeAccount) {
                // With no signed-in account nothing is reported, so the caller gets neither
                // success nor failure.
                if (activeAccount != null) {
                    publicClientApplication.acquireTokenSilentAsync(
                            SCOPES, activeAccount.getAuthority(), getAuthCallback());
                }
            }
            @Override
            public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {
                // A switch to another account fetches a token for it; a sign-out, where
                // currentAccount is null, does nothing.
                if (currentAccount != null) {
                    publicClientApplication.acquireTokenSilentAsync(
                            SCOPES, currentAccount.getAuthority(), getAuthCallback());
                }
            }
            @Override
            public void onError(@NonNull MsalException exception) {
                if(mCallback != null) mCallback.onLoginOutlookFailed(mErrorMessage);
            }
        };
    }

    /* Callback used for silent authentication in Outlook */
    private SilentAuthenticationCallback getAuthCallback() {
        return new SilentAuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                /* Fetch contacts from user with the access token */
                getContacts(authenticationResult.getAccessToken());
            }
            @Override
            public void onError(MsalException exception) {
                // Token failures are reported as contact failures, not login failures.
                if(mCallback != null) mCallback.onGetContactsOutlookFailed(mErrorMessage);
            }
        };
    }

    /* Fetch user contacts on Outlook */
    private void getContacts(String accessToken) {
        try {
            // A null token ends the chain before any request is queued.
            if (accessToken == null) {
                if (mCallback != null) mCallback.onGetContactsOutlookFailed("You aren't login");
                return;
            }

            // A single Volley queue is created on the first fetch and reused afterwards.
            if (mVolleyQueue == null) mVolleyQueue = Volley.newRequestQueue(mContext);

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("key", "value");

            // Requests the fields ContactOutlook maps plus displayName, sorted by display name, at
            // most 500 contacts in one response; no further page is requested.
            String GRAPH_URL = "https://graph.microsoft.com/v1.0/me/contacts?$select=displayName,givenName,surname,emailAddresses&$orderby=displayName+ASC&$top=500";

            JsonObjectRequest apiRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    GRAPH_URL,
                    jsonBody,
                    this::parseJSON,
                    error -> {
                        // Network and HTTP errors are reported through the login-failure method,
                        // with their own message.
                        if(mCallback != null) mCallback.onLoginOutlookFailed("Ocurrio un error al obtener los contactos");
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The token from the silent acquisition is sent with this request and with its
                    // retry.
                    headers.put("Authorization", "Bearer " + accessToken);
                    return headers;
                }
            };

            // A 3000 ms timeout with one retry. With a backoff multiplier of 1.0, Volley grows the
            // timeout by its own size, so the retry waits 6000 ms.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                    1,
                    1.0f));

            mVolleyQueue.add(apiRequest);
        } catch (Exception ex) {

        }
    }

    /* Method used to parse Contacts from the JSON Object */
    private void parseJSON(JSONObject response) {
        List<GuestForImportModel> contacts = new ArrayList<>();

        try {
            // Gson fills QueryContacts from the top-level "value" array; top-level keys with no
            // matching field are ignored.
            QueryContacts queryContacts = new Gson().fromJson(response.toString(), QueryContacts.class);

            if(queryContacts != null && queryContacts.getValue() != null && queryContacts.getValue().size() > 0) {
                for(ContactOutlook contact :queryContacts.getValue()) {
                    // Keeps the given name and surname; only the first email address is copied.
                    GuestForImportModel user = new GuestForImportModel(contact.getName(), contact.getLastname());
                    if(contact.getEmailAddresses() != null && contact.getEmailAddresses().size() > 0) {
                        user.setEmail(contact.getEmailAddresses().get(0).getAddress());
                    }
                    // Contacts without a given name are dropped. Example: a reply with two
                    // contacts, one lacking givenName, ends in success with one record; if both
                    // lack it, the failure message is sent.
                    if(!TextUtils.isEmpty(contact.getName())) {
                        contacts.add(user);
                    }
                }
            }

        } catch (Exception ex) {

        }
        // A parse error leaves the list empty, so it also ends in the failure branch.
        if(mCallback != null) {
            if(contacts.size() > 0) {
                mCallback.onGetContactsOutlookSuccess(contacts);
            } else {
                mCallback.onGetContactsOutlookFailed("Error al obtener los contactos");
            }
        }
    }

    /* Logout from Outlook */
    public void logout() {
        // Needs the client created by tryLogin, since this field stays null until onCreated has
        // run. Both sign-out outcomes are ignored.
        publicClientApplication.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {

            }

            @Override
            public void onError(@NonNull MsalException e) {

            }
        });
    }

    /* Interface to report login and contact results */
    public interface Callback {
        void onLoginOutlookFailed(String message);
        /**
         * Used for token failures, a null token, and an empty or unparsable reply.
         */
        void onGetContactsOutlookFailed(String message);
        void onGetContactsOutlookSuccess(List<GuestForImportModel> contacts);
    }

    /* Classes used to manipulate contacts on JSON Objects */

    public static class ContactOutlook {
        /**
         * These names must match the Graph fields that getContacts selects.
         */
        @SerializedName("givenName")
        private String name = null;
        @SerializedName("surname")
        private String lastname = null;
        @SerializedName("emailAddresses")
        private List<Email> emailAddresses = null;

        /**
         * Leaves lastname null.
         */
        public ContactOutlook(String name, List<Email> emailAddresses) {
            this.name = name;
            this.emailAddresses = emailAddresses;
        }

        public ContactOutlook() {}

        public String getName() {
            return name;
        }

        public String getLastname() {
            return lastname;
        }

        public List<Email> getEmailAddresses() {
            return emailAddresses;
        }
    }

    private static class Email {
        /**
         * Filled by Gson, but only address is exposed.
         */
        @SerializedName("name")
        private String name = null;
        @SerializedName("address")
        private String address = null;

        public String getAddress() {
            return address;
        }
    }

    private static class QueryContacts {
        /**
         * Stays an empty list when the reply has no "value" key, because Gson keeps field
         * initializers when it can use the no-argument constructor. A JSON null still sets it to
         * null, hence the null check in parseJSON.
         */
        private List<ContactOutlook> value = new ArrayList<>();

        public List<ContactOutlook> getValue() {
            return value;
        }
    }

}
