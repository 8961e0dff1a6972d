/*
 * Adds or deletes this device's messaging token in Firestore under
 * Inbox/NotificationsBox/UserNotifications/{email}/Tokens/{token}. Each public method acts only
 * when the user is logged in and a stored email exists. When isFetch is true, each public method
 * takes the current token from FirebaseMessaging; otherwise it uses the token AppContext saved
 * after the last successful registration. Registration writes the token document only if it is
 * absent and then remembers the token. Unregistration deletes it, clears the saved token on
 * success, and then calls FirebaseManager's singOut.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;

public class FcmTokenManager {
    /**
     * Stored in the token document's status field.
     */
    private static final int STATUS_ACTIVE_TOKEN = 1;
    private static final String TOKEN_PLATFORM = "android";

    /**
     * With isFetch false and no saved token, nothing is deleted and singOut is never reached,
     * since singOut runs only in the delete callback.
     */
    public static void unregisterToken(boolean isFetch) {
        if (AppContext.getInstance().isLoggedIn()) {
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|") : "";

            if (!TextUtils.isEmpty(userEmail)) {
                if (isFetch) {
                    String finalUserEmail = userEmail;
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(task -> {
                                // A failed token fetch ends quietly, with no Firestore call.
                                if (!task.isSuccessful()) {
                                    task.getException();
                                    return;
                                }
                                deleteTokenFromFirestore(finalUserEmail, task.getResult());
                            });
                } else {
                    String token = AppContext.getFirebaseTokenSaved();
                    if (!TextUtils.isEmpty(token)) {
                        deleteTokenFromFirestore(userEmail, token);
                    }
                }
            }
        }
    }

    /**
     * Same gates and token sources as unregisterToken; profileId is read once, before any
     * asynchronous step, and may be null.
     */
    public static void registerToken(boolean isFetch) {
        if (AppContext.getInstance().isLoggedIn()) {
            String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|") : "";

            if (!TextUtils.isEmpty(userEmail)) {
                if (isFetch) {
                    String finalUserEmail = userEmail;
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(task -> {
                                if (!task.isSuccessful()) {
                                    task.getException();
                                    return;
                                }
                                addTokenToFirestore(finalUserEmail, task.getResult(), profileId);
                            });
                } else {
                    // Re-registering the already saved token writes nothing, because
                    // addTokenToFirestore skips a token document that exists.
                    String token = AppContext.getFirebaseTokenSaved();
                    if (!TextUtils.isEmpty(token)) {
                        addTokenToFirestore(userEmail, token, profileId);
                    }
                }
            }
        }
    }

    /**
     * Reads the token document first and writes only when it is missing, so repeated calls do not
     * reset its fields.
     */
    private static void addTokenToFirestore(String email, String token, String profileKey) {
        FirebaseFirestore.getInstance().collection("Inbox").document("NotificationsBox").collection("UserNotifications")
                .document(email).collection("Tokens").document(token).get()
                .addOnCompleteListener(task -> {
                    try {
                        if (!task.isSuccessful()) {
                            task.getException();
                            return;
                        }
                        DocumentSnapshot snapshot = task.getResult();
                        if (!snapshot.exists()) {
                            Map<String, Object> docData = new HashMap<>();
                            Map<String, Object> profileIdData = new HashMap<>();
                            docData.put("status", STATUS_ACTIVE_TOKEN);
                            docData.put("platform", TOKEN_PLATFORM);
                            profileIdData.put("profileId", profileKey);
                            FirebaseFirestore database = FirebaseFirestore.getInstance();
                            // The saved token is updated only if this write succeeds; a failure
                            // just prints the stack trace.
                            FirebaseFirestore.getInstance().collection("Inbox").document("NotificationsBox").collection("UserNotifications")
                                    .document(email).collection("Tokens").document(token).set(docData).addOnSuccessListener(unused -> {
                                        AppContext.setFirebaseTokenSaved(token);
                                    }).addOnFailureListener(e -> {
                                        e.printStackTrace();
                                    });
                            // Runs whether or not the token write succeeds; set without merge
                            // replaces the user document's fields with profileId alone.
                            database.collection("Inbox").document("NotificationsBox").collection("UserNotifications")
                                    .document(email).set(profileIdData);
                        }
                    } catch (Exception e) {
                        // Catches exceptions thrown inside the callback, such as from
                        // task.getResult.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Firestore treats deleting a missing document as a success, so the saved token is cleared
     * even then; a failed delete keeps it.
     */
    private static void deleteTokenFromFirestore(String email, String token) {
        FirebaseFirestore.getInstance().collection("Inbox").document("NotificationsBox").collection("UserNotifications")
                .document(email).collection("Tokens").document(token).delete()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Document successfully deleted
                            AppContext.setFirebaseTokenSaved(null);
                        } else {
                            task.getException();
                        }
                        // Runs after every completed delete, whether it succeeded or failed.
                        FirebaseManager.getInstance().singOut();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                });

    }

}
