/*
 * Signs the user in with Google Sign-In, asking for read-only contacts access, then loads the
 * account's People API connections on a background task and reports them as GuestForImportModel
 * records. The host activity calls signIn and must forward onActivityResult here. A successful
 * sign-in stores the account and starts GetContactsTask. Its onPostExecute either launches a
 * consent screen, reports a failure, or hands the people to onConnectionsLoadFinished for
 * conversion. Once consent is granted, a second fetch reuses the stored account.
 */
package mx.com.zaltavan.shoppingapp.utils.delegates;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestForImportModel;

public class GmailContactsDelegate {
    /**
     * Shared by every GetContactsTask of every instance.
     */
    private static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();
    private static final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();

    private Activity mContext = null;
    private GoogleSignInClient mGoogleSignInClient = null;
    private GmailResponse mResponse = null;
    /**
     * Set by a successful sign-in and cleared by a failed one; getContacts does nothing while it
     * is null.
     */
    private Account mAccount = null;

    public interface GmailResponse {
        void GmailSuccess(List<GuestForImportModel> contacts);
        void GmailFailed(String messageError);
    }

    public GmailContactsDelegate(Activity context, GmailResponse response) {
        this.mContext = context;
        this.mResponse = response;
        setConfigs();
    }

    public void onStart() {
        // Asks Google Sign-In whether the last signed-in account already holds the read-only
        // contacts scope; no field here changes as a result.
        GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(mContext),
                new Scope("https://www.googleapis.com/auth/contacts.readonly"));
    }

    private void setConfigs() {
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used by signIn; the intent carries the chosen account or the
        // failure.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        // Matches the request code used by onRecoverableAuthException. On approval the fetch
        // reruns with the stored account; a cancel only shows a toast and does not call
        // GmailResponse.
        if (requestCode == 9002) {
            if (resultCode == Activity.RESULT_OK) {
                getContacts();
            } else {
                Toast.makeText(mContext, "Ocurrió un error al intentar recuperar contactos", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mContext.startActivityForResult(signInIntent, 9001);
    }

    public void signOut() {
        // The completion listener is empty and mAccount keeps its value, so only the Google
        // sign-in state changes.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(mContext, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        completedTask.isSuccessful();
        try {
            // getResult rethrows a sign-in failure as ApiException, which jumps to the catch block
            // before any account is stored.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            mAccount = account.getAccount();
            getContacts();
        } catch (ApiException e) {
            mAccount = null;
            if(mResponse != null) mResponse.GmailFailed("Error al obtener contactos");
        }
    }

    private void getContacts() {
        if (mAccount == null) return;
        // The task gets this delegate weakly, the same activity and response, and the stored
        // account as its only argument.
        new GetContactsTask(this, mContext, mResponse).execute(mAccount);
    }

    protected void onConnectionsLoadFinished(@Nullable List<Person> people) {
        try {
            // Null covers a collected delegate and an account with no connections. Both are
            // reported the same way.
            if(people == null) {
                if(mResponse != null) mResponse.GmailFailed(AppContext.getInstance().getCurrentActivity().getString(R.string.text_msg_dont_have_contacts));
                return;
            }
            people.size();

            List<GuestForImportModel> contacts = new ArrayList<>();

            // Only the first name entry and the first email of each person are used. Example:
            // given name "Ana", family name "Ruiz" and no email becomes a record without an email.
            // A person whose first name entry has only a family name is skipped.
            for(int i = 0; i < people.size(); i++) {
                Person person = people.get(i);

                if(person.getNames() != null && person.getNames().size() > 0) {
                    GuestForImportModel contact = new GuestForImportModel(
                            person.getNames().get(0).getGivenName(),
                            person.getNames().get(0).getFamilyName()
                    );

                    if(person.getEmailAddresses() != null && person.getEmailAddresses().size() > 0) {
                        contact.setEmail(person.getEmailAddresses().get(0).getValue());
                    }

                    if(person.getNames().get(0).getGivenName() != null) {
                        contacts.add(contact);
                    }
                }

            }

            // Called even when no person passed the filter, so an empty list can arrive as
            // success.
            if(mResponse != null) mResponse.GmailSuccess(contacts);

        } catch (Exception ex) {

        }
    }

    protected void onRecoverableAuthException(UserRecoverableAuthIOException recoverableException) {
        // The intent opens the consent screen; its result returns through onActivityResult with
        // the second request code.
        mContext.startActivityForResult(recoverableException.getIntent(), 9002);
    }

    /**
     * Static, so it holds no implicit reference to the delegate; the weak reference lets the
     * delegate be collected while the request runs.
     */
    private static class GetContactsTask extends AsyncTask<Account, Void, List<Person>> {
        private Context mContext = null;
        private WeakReference<GmailContactsDelegate> mActivityRef;
        private GmailResponse mResponse = null;
        /**
         * Both outcomes are recorded on the background thread and read in onPostExecute on the
         * main thread, where an activity can be started.
         */
        private UserRecoverableAuthIOException mAuthException = null;
        private boolean mFailed = false;

        public GetContactsTask(
                GmailContactsDelegate activityContext, Context context, GmailResponse response) {
            mActivityRef = new WeakReference<GmailContactsDelegate>(activityContext);
            mContext = context;
            mResponse = response;
        }

        @Override
        protected List<Person> doInBackground(Account... accounts) {
            // If the delegate is already gone, no request is made.
            if (mActivityRef.get() == null) return null;
            Context context = mContext;
            try {
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(
                                context, Collections.singleton("https://www.googleapis.com/auth/contacts.readonly"));
                credential.setSelectedAccount(accounts[0]);
                PeopleService service =
                        new PeopleService.Builder(HTTP_TRANSPORT, JSON_FACTORY, credential)
                                .setApplicationName("ShoppingApp")
                                .build();
                // Every page of connections is requested.
                List<Person> connections = new ArrayList<>();
                String pageToken = null;
                do {
                    ListConnectionsResponse response =
                            service
                                    .people()
                                    .connections()
                                    .list("people/me")
                                    .setPersonFields("names,emailAddresses")
                                    .setPageToken(pageToken)
                                    .execute();
                    if (response.getConnections() != null) {
                        connections.addAll(response.getConnections());
                    }
                    // The loop stops once a response has no next page token. Example: three pages
                    // whose tokens are set, set, then null give three requests, with all
                    // connections merged in order.
                    pageToken = response.getNextPageToken();
                } while (pageToken != null);
                // An empty result becomes null, which onConnectionsLoadFinished reports as having
                // no contacts.
                return connections.isEmpty() ? null : connections;
            } catch (UserRecoverableAuthIOException userAuthEx) {
                // The consent screen is launched from onPostExecute on the main thread.
                mAuthException = userAuthEx;
            } catch (IOException ex) {
                // Any other IO failure, such as a network error, discards the pages already
                // collected.
                mFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Person> people) {
            super.onPostExecute(people);
            // A pending consent wins over the failure flag, and only a run with neither reaches
            // the conversion. If the delegate was collected, nothing is reported.
            GmailContactsDelegate delegate = mActivityRef.get();
            if (delegate != null) {
                if (mAuthException != null) {
                    delegate.onRecoverableAuthException(mAuthException);
                    return;
                }
                if (mFailed) {
                    if (mResponse != null) mResponse.GmailFailed("Ocurrió un error al intentar recuperar contactos");
                    return;
                }
                delegate.onConnectionsLoadFinished(people);
            }
        }
    }


}
