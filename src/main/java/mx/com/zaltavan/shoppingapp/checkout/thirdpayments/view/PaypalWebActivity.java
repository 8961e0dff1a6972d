/*
 * Shows the PayPal express checkout page in a WebView and watches its navigations for the success
 * or error callback URL passed in the extras. When one is hit, the act, token and PayerID query
 * values go to a PaypalController. The controller's answer calls responsePaypal, which hands the
 * payment method and a cancel flag back to the caller.
 */
package mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.thirdpayments.controller.PaypalController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class PaypalWebActivity extends BaseActivity {
    private String url = "", token = "";
    private String tokenPP,payerID;
    private String succesCallbackURL = "";
    private String errorCallbackURL = "";
    /**
     * Starts as "submit" and only changes to "cancel", when a callback URL carries act=cancel; it
     * is never set back.
     */
    private String action = "submit";
    private WebView webView = null;
    PaypalController paypalController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_web);



        paypalController = new PaypalController();
        // Back-reference the controller's response callbacks use to reach responsePaypal.
        paypalController.paypalWebActivity = this;
        Bundle bundle = getIntent().getExtras();
        // Missing extras leave the empty-string defaults in place.
        if (bundle != null) {
            url = bundle.getString("expressCheckoutURL","");
            token = bundle.getString("token","");
            succesCallbackURL = bundle.getString("succesCallbackURL","");
            errorCallbackURL = bundle.getString("errorCallbackURL","");
        }

        webView = findViewById(R.id.webView);
        CustomWebViewClient webViewClient = new CustomWebViewClient();
        // Joined with "&", so expressCheckoutURL must already contain a query string; the token
        // and useraction=commit are added after it.
        final String urlFinal = url + "&token=" + token + "&useraction=commit";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(urlFinal);

    }

    @Override
    public void bagAnimationUpdate() {

    }

    class CustomWebViewClient extends WebViewClient {
        /**
         * Both overloads feed handleUri: the String one is called by older WebView versions, the
         * WebResourceRequest one by newer ones.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUri(Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }

        private boolean handleUri(Uri uri) {
            String uriString = uri.toString();
            // Prefix match on either callback; an empty callback URL from a missing extra matches
            // every URL, so every navigation would be intercepted.
            if (uriString.startsWith(succesCallbackURL) || uriString.startsWith(errorCallbackURL)) {
                try {
                    String act = uri.getQueryParameter("act");
                    if (act != null)
                        if(act.equalsIgnoreCase("cancel"))
                            action = act;
                } catch (Exception e) {
                    Log.e("PaypalWebActivity", "act is null or is not CANCEL");
                }
                try {
                    // getQueryParameter gives null when the key is absent, so tokenPP or payerID
                    // may be sent as null; it throws only for non-hierarchical URIs, which these
                    // try blocks catch.
                    tokenPP = uri.getQueryParameter("token");
                }
                catch (Exception e){
                    Log.e("PaypalWebActivity", "token paypal failed");

                }
                try{
                    payerID = uri.getQueryParameter("PayerID");
                }
                catch (Exception e){
                    Log.e("PaypalWebActivity", "payer Id failed");

                }
                paypalController.paypalProcess(action, tokenPP, payerID);
                // Returning true stops the WebView from loading the callback page; the
                // controller's reply decides what happens next.
                return true;
            }
            return false;
        }
    }


    public void responsePaypal(String paymentMethod, boolean cancel) {
        Intent intent = new Intent();
        intent.putExtra("paymentMethod",paymentMethod);
        intent.putExtra("paypalCancel",cancel);
        // RESULT_OK is set even for a cancel; the caller tells the cases apart by the paypalCancel
        // extra.
        setResult(RESULT_OK, intent);
        // Closes the activity that AppContext reports as current, not this instance directly.
        AppContext.getInstance().getCurrentActivity().finish();
    }

}
