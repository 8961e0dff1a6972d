/*
 * Hosts a WebView that loads the address passed in the "URL" intent extra and watches its
 * navigations for a success path and a cancel path. On start it registers itself with the static
 * PaymentsPresenter, so that field must be set before the activity is launched. The success path
 * asks the presenter for the billing agreement id, and the cancel path finishes the current
 * activity. responsePaypal sets RESULT_OK, closes the screen and, unless cancelled, flags PayPal
 * as newly accepted in AppContext and asks the presenter to pay with PayPal.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.PaymentsPresenter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class AgreementPayPalWebActivity extends BaseActivity {

    /**
     * Static and assigned from outside, yet onCreate dereferences it, so it must be non-null
     * before this activity starts.
     */
    public static PaymentsPresenter presenter;
    private ImageButton btnHeaderBack;
    /**
     * Stays empty when the intent has no extras or no "URL" entry, and the WebView is then asked
     * to load an empty string.
     */
    private String url = "";
    private WebView webView = null;

    /**
     * Both callback paths are matched as substrings anywhere in a navigated URL, query string
     * included.
     */
    private String succesCallbackURL = "/tienda/success";
    private String cancelCallbackURL = "/tienda/cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_web);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            url = extras.getString("URL", "");
        }

        webView = findViewById(R.id.webView);
        btnHeaderBack = findViewById(R.id.btn_header_back);

        btnHeaderBack.setVisibility(View.VISIBLE);
        btnHeaderBack.setOnClickListener(btnBack);

        presenter.setPayPalWebActivity(this);

        WebViewClient webViewClient = new CustomWebViewClient();

        String url = this.url;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);

    }

    /**
     * Both overloads route to handleUri: the String form is used on older Android versions and the
     * WebResourceRequest form on newer ones.
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUri(Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }

        /**
         * Returning true keeps the WebView from loading the callback page, and false lets normal
         * navigation continue; success is checked first, so a URL containing both paths counts as
         * success.
         */
        private boolean handleUri(final Uri uri) {

            if (uri.toString().contains(succesCallbackURL) || uri.toString().contains(cancelCallbackURL)) {
                if (uri.toString().contains(succesCallbackURL)) {
                    presenter.billingAgreementId();
                } else if (uri.toString().contains(cancelCallbackURL)) {
                    AppContext.getInstance().getCurrentActivity().finish();
                }
                return true;
            }

            return false;

        }

    }

    /**
     * Closes whatever AppContext reports as the current activity rather than calling finish() on
     * this instance directly.
     */
    private View.OnClickListener btnBack = v -> AppContext.getInstance().getCurrentActivity().finish();

    /**
     * The empty result intent is set before finishing in both cases, so the caller always gets
     * RESULT_OK; isCancelled only decides whether the PayPal flag and payment step follow.
     */
    public void responsePaypal(boolean isCancelled) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        AppContext.getInstance().getCurrentActivity().finish();
        if (!isCancelled) {
            AppContext.getInstance().setNewPayPalAccepted(true);
            presenter.paySelectWithPaypal();
        }
    }

    @Override
    public void bagAnimationUpdate() { }

}
