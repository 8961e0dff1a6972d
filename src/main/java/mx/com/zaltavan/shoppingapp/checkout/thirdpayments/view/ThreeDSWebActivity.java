/*
 * Runs the bank's 3-D Secure page in a WebView, then asks the checkout service to confirm the
 * order. onCreate loads the 3DS URL from the ThreeDSParams extra, either by POSTing the form built
 * in getBody or by a plain GET. CustomWebViewClient watches navigations: callback URLs containing
 * process3DSResponse.jsp fill result from their query, and reaching the merchant OK or KO URL sets
 * is3dsStart and calls confirmOpenPayPurchase, which sends result to the service. A failed
 * confirmation is retried up to six times; in both outcomes the activity finishes with RESULT_OK
 * and a successResponse extra of 1 or 0.
 */
package mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.CommitOrderDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.ThreeDSParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.Purchase3DSParamsCommitOrder;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import org.apache.http.util.EncodingUtils;

public class ThreeDSWebActivity extends BaseActivity implements AtgAdapterClientController.AtgAdapterClientListener {

    private ThreeDSParams threeDSParams;
    private String succesCallbackURL = "";
    private String errorCallbackURL = "";
    private boolean finish = false;
    /**
     * Confirmation payload, filled first from the process3DSResponse.jsp query and then partly
     * overwritten from threeDSParams in confirmOpenPayPurchase.
     */
    private Purchase3DSParamsCommitOrder result = new Purchase3DSParamsCommitOrder();
    private WebView webView = null;
    /**
     * Retries already made after failed confirmations; onErrorResponse stops retrying when this
     * reaches 6.
     */
    private long request3dsCount=0;
    /**
     * Set once the OK/KO URL is reached or the order is confirmed; after that, the newer
     * navigation callback blocks every load, error alerts are suppressed and onPageFinished leaves
     * the progress dialog alone.
     */
    private boolean is3dsStart=false;
    Intent dataResponse;
    Bundle bundleResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_dsweb);

        webView = findViewById(R.id.webview_threeDS);
        Bundle bundle = getIntent().getExtras();
        // The extras must exist and hold "3DSParams", otherwise this line throws.
        threeDSParams = (ThreeDSParams) bundle.getSerializable("3DSParams");

        CustomWebViewClient webViewClient = new CustomWebViewClient();
        final String urlFinal = threeDSParams.getDs3DSecureUrl();
        new String(getBody(threeDSParams));
        String encode = "BASE64";
        // Exact, case-sensitive match; any method other than "POST" loads the URL with GET.
        if (threeDSParams.getDs3DsMethod().equals("POST")) {
            webView.postUrl(urlFinal,
                    EncodingUtils.getBytes(getBody(threeDSParams), encode));
        } else {
            webView.loadUrl(urlFinal);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // Removed again in onPageFinished or when the OK/KO URL is reached.
        ScreenManager.getInstance().showProgressDialog(getString(R.string.alert_wait_title), R.id.fragment_container);
        dataResponse = new Intent();
        bundleResponse = new Bundle();
    }

    /**
     * Builds the POST body as key=value pairs joined by "&" in a fixed order, inserting each value
     * exactly as its getter returns it; a null value appears as the text "null".
     */
    public String getBody(ThreeDSParams params) {
        String body = "";
        body = "Ds_Merchant_MerchantCode=" + params.getDs_Merchant_MerchantCode() + "&Ds_Merchant_Amount="
                + params.getDs_Merchant_Amount() + "&Ds_Merchant_Currency=" + params.getDs_Merchant_Currency()
                + "&Ds_Merchant_ProductDescription=" + params.getDs_Merchant_ProductDescription()
                + "&Ds_Merchant_MerchantName=" + params.getDs_Merchant_MerchantName() + "&Ds_Merchant_Terminal="
                + params.getDs_Merchant_Terminal() + "&Ds_Merchant_TransactionType=" + params.getDs_Merchant_TransactionType()
                + "&Ds_Promo_Parcializacion=" + params.getDs_Promo_Parcializacion() + "&Ds_Promo_TipoPlan="
                + params.getDs_Promo_TipoPlan() + "&Ds_CompraConPuntos=" + params.getDs_CompraConPuntos()
                + "&Ds_Promo_Diferimiento=" + params.getDs_Promo_Diferimiento() + "&Ds_Merchant_Order="
                + params.getDs_Merchant_Order() + "&Ds_Merchant_MerchantURL=" + params.getDs_Merchant_MerchantURL()
                + "&Ds_Merchant_UrlOK=" + params.getDs_Merchant_UrlOK() + "&Ds_Merchant_UrlKO=" + params.getDs_Merchant_UrlKO()
                + "&Ds_Merchant_MerchantSignature=" + params.getDs_Merchant_MerchantSignature() + "&Ds_Merchant_Pan=" + params.getDs_Merchant_Pan()
                + "&Ds_Merchant_ExpiryDate=" + params.getDs_Merchant_ExpiryDate() + "&Ds_Merchant_SecurityCode="
                + params.getDs_Merchant_SecurityCode();
        return body;
    }

    /**
     * These five copies from threeDSParams overwrite the signature, currency, date, order and
     * terminal taken from the callback. The amount, merchant code, response, error code, hour and
     * authorization code from the callback are kept.
     */
    private void confirmOpenPayPurchase() {
        result.setDs_Signature(threeDSParams.getDs_Merchant_MerchantSignature());
        result.setDs_Currency(String.valueOf(threeDSParams.getDs_Merchant_Currency()));
        result.setDs_Date(threeDSParams.getDs_Merchant_ExpiryDate());
        result.setDs_Order(threeDSParams.getDs_Merchant_Order());
        result.setDs_Terminal(String.valueOf(threeDSParams.getDs_Merchant_Terminal()));
        // A missing authorization code is sent as an empty string rather than null.
        if (result.getDs_AuthorizationCode() == null) {
            result.setDs_AuthorizationCode("");
        }

        // Replaces the bank page with a local waiting page (an asset GIF and a message) while the
        // confirmation is pending.
        webView.loadDataWithBaseURL(null,
                "<html><head></head><body>" +
                        "<div style=\"width:100%; margin:0 auto;\" >" +
                        "<center>" +
                        "<img " + "src=\"file:///android_asset/" + "loading_image.gif" + "\" " +
                        "align=\"middle\" width=\"100\" height=\"100\"" + ">" +
                        "<p ><b>Espera por favor, este proceso puede demorar..</b></p>" +
                        "</center>" +
                        "</div>" +
                        "</body></html>", "text/html", "utf-8", null);

        // This activity is the listener; the answer arrives in onSuccessResponse or
        // onErrorResponse, and the latter may come back here to retry.
        WebServicesManager.getInstance().request3DSOrderConfirmation(this, result);

    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        Objects.toString(operation);
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

            }
        }.start();

        // Only the confirmation operation is handled; its data must be a CommitOrderDto or the
        // cast throws.
        if (operation == AtgAdapterClient.Operation.GetStep3Confirm3DSOrder) {
            CommitOrderDto commitOrderDto = (CommitOrderDto) data;
            dataResponse.putExtra("successResponse",1);
            setResult(RESULT_OK,dataResponse);
            // Makes the WebView client block any further navigation while the activity finishes.
            is3dsStart=true;
            finish();
        }

    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        Log.e("3DSPurchase", "Got an error response from operation: " + operation);
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

            }
        }.start();

        // Trace: the first send happens with the count at 0. Errors at counts 0 to 5 each raise
        // the count and resend, so seven requests go out in all, and an error seen at count 6 ends
        // the screen with successResponse 0.
        if (operation == AtgAdapterClient.Operation.GetStep3Confirm3DSOrder) {

            if(6==request3dsCount){
                dataResponse.putExtra("successResponse",0);
                // data must carry a status here, or this line throws.
                dataResponse.putExtra("errorMessage",data.getStatus().getErrorDescription());
                // RESULT_OK is used for failure too; callers check the successResponse extra.
                setResult(RESULT_OK,dataResponse);
                finish();
            }else {
                trySendRequestAgain();
            }
        }

    }

    public void trySendRequestAgain(){
        // The count is raised before resending, so the limit check in onErrorResponse sees the
        // retries made so far.
        request3dsCount++;
        confirmOpenPayPurchase();
    }

    @Override
    public void bagAnimationUpdate() {

    }

    class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This older overload shows the progress dialog on every navigation and returns
            // handleUri's answer unchanged, so here the OK/KO page still loads.
            try {
                ScreenManager.getInstance().showProgressDialog(getString(R.string.alert_wait_title), R.id.fragment_container);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return handleUri(Uri.parse(url), view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // handleUri runs before the check below. When it reaches the OK/KO URL it sets
            // is3dsStart, the check then returns true, and that page is kept from loading.
            boolean webview = handleUri(request.getUrl(), view);
            if (!is3dsStart)
                ScreenManager.getInstance().showProgressDialog(getString(R.string.alert_wait_title), R.id.fragment_container);
            else
                return true;
            return webview;
        }

        private boolean handleUri(Uri uri, WebView webView) {
            Objects.toString(uri);
            uri.getHost();
            uri.getScheme();

            String uriString = uri.toString();
            // Reaching the merchant's OK or KO URL both start the confirmation; the outcome fields
            // come from the earlier callback query.
            if (uriString.startsWith(threeDSParams.getDs_Merchant_UrlOK()) || uriString.startsWith(threeDSParams.getDs_Merchant_UrlKO())) {
                ScreenManager.getInstance().deleteProgressDialog();
                is3dsStart=true;
                confirmOpenPayPurchase();
                webView.getSettings().setJavaScriptEnabled(false);
                return false;
            } else if (uriString.startsWith(succesCallbackURL) || uriString.startsWith(errorCallbackURL)) {
                // Both callback fields keep their empty default in this class, and every string
                // starts with "", so this branch runs for every other URL; only URLs containing
                // process3DSResponse.jsp change result.
                try {
                    if (uri.toString().contains("process3DSResponse.jsp")) {
                        result.setDs_MerchantCode(uri.getQueryParameter("merchantCode"));
                        result.setDs_Amount(uri.getQueryParameter("amount"));
                        result.setDs_Order(uri.getQueryParameter("orderId"));
                        result.setDs_Signature(uri.getQueryParameter("ssl"));
                        if (uri.getQueryParameter("result") != null) {
                            // Exact match: result=ok gives Ds_Response 0 and error code "00";
                            // anything else, such as "OK" or "ko", gives 1 and "01".
                            int errorCode = uri.getQueryParameter("result").equals("ok") ? 0 : 1;
                            result.setDs_Response(errorCode);
                            String errorCodeDescription = uri.getQueryParameter("result").equals("ok") ? "00" : "01";
                            result.setDs_ErrorCode(errorCodeDescription);
                        }
                        if (!Utilities.isNullOrBlank(uri.getQueryParameter("operationDate"))) {
                            // Expects the date and hour joined by "-", so "A-B" gives date "A" and
                            // hour "B". Without a "-" the index 1 access throws; the catch below
                            // swallows it and leaves authorization, currency and terminal unset.
                            String[] dateTime = uri.getQueryParameter("operationDate").split("-");
                            result.setDs_Date(dateTime[0]);
                            result.setDs_Hour(dateTime[1]);
                        }
                        result.setDs_AuthorizationCode(uri.getQueryParameter("authorization"));
                        result.setDs_Currency(uri.getQueryParameter("currency"));
                        result.setDs_Terminal(uri.getQueryParameter("terminal"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // handleUri itself never blocks a load; blocking happens only in the newer overload
            // once is3dsStart is set.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Uri uri = request.getUrl();
            // Both onReceivedError overloads, for newer and older WebView versions, funnel into
            // handleError.
            handleError(view, error.getErrorCode(), error.getDescription().toString(), uri);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Uri failingUri = Uri.parse(failingUrl);
            handleError(view, errorCode, description, failingUri);
        }

        private void handleError(WebView view, int errorCode, String description, Uri failingUri) {
            // Errors after is3dsStart are not shown; before that, the alert's OK only dismisses it
            // and the page is not reloaded.
            if(!is3dsStart) {
                try {
                    AppContext.getInstance().getCurrentActivity().showAlert(false, getResources().getString(R.string.alert_wait_title), getResources().getString(R.string.alert_latency_error), getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Before is3dsStart, each finished page hides the progress dialog shown for its
            // navigation; afterwards nothing runs, not even the super call.
            if(!is3dsStart) {
                super.onPageFinished(view, url);
                try {
                    ScreenManager.getInstance().deleteProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
