/*
 * Callback contract with two notifications: one that takes no data, and one that receives a
 * LoginAnalytic when authentication fails.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.controller;

import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic;

public interface FirebaseAuthListener {

    void firebaseAuthNow();

    void firebaseAuthError(LoginAnalytic loginAnalytic);
}
