/*
 * Shows the Auth0 password-reset page in a WebView for a ticket passed in the launching intent,
 * with JavaScript on and file access off. A progress bar stays until the page finishes, and either
 * navigating to the configured redirect host or tapping the close icon finishes the activity. When
 * the activity is destroyed, the current activity is sent to the account section.
 */
package mx.com.zaltavan.shoppingapp.auth0;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.utils.LogUtil;

public class ResetPasswordFromLinkActivity extends BaseActivity {

    WebView wvResetPassword;
    ProgressBar pbLoading;
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_from_link);

        wvResetPassword = findViewById(R.id.wvResetPassword);
        pbLoading = findViewById(R.id.progressBar);
        imgClose = findViewById(R.id.imgClose);

        wvResetPassword.getSettings().setUseWideViewPort(true);
        wvResetPassword.getSettings().setLoadWithOverviewMode(true);
        wvResetPassword.getSettings().setJavaScriptEnabled(true);
        wvResetPassword.getSettings().setAllowFileAccess(false);
        wvResetPassword.setVerticalScrollBarEnabled(true);
        wvResetPassword.setHorizontalScrollBarEnabled(true);

        // Without extras no client is set and no page loads, leaving only the close button.
        if (getIntent().getExtras() != null) {
            String linkDecod = getIntent().getStringExtra("_RESET_PASSWORD_LINK_");
            wvResetPassword.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LogUtil.getInstance().print("URL FINISH",url);
                    // The bar is hidden only here, so it stays visible until a page finishes
                    // loading.
                    pbLoading.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    LogUtil.getInstance().print("URL CHANGED",request.getUrl().getHost());
                    // Close once the reset flow redirects to the configured host
                    if(getString(R.string.url_redirect).equalsIgnoreCase(request.getUrl().getHost())){
                        // Matching is by host only and ignores case; after finishing, the default
                        // result is still returned, so the WebView handles the request itself.
                        finish();
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            String url = "https://" + getString(R.string.auth0_domain) + "/u/reset-password?ticket=" + linkDecod;

            wvResetPassword.loadUrl(url);
        }

        imgClose.setOnClickListener((view) -> { finish(); });

    }

    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast requires the activity held in the app context to be a MainActivity whenever
        // this one is destroyed, whether by redirect, close or the system.
        MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
        mainActivity.redirectMyAccount();
    }
}
