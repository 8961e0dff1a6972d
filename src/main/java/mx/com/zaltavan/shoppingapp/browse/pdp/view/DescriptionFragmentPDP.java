/*
 * Shows a product's title and long HTML description in a WebView that can play embedded videos
 * full screen. onCreateView takes the title and body from the fragment arguments and attaches a
 * video-capable chrome client. That client's fullscreen callback switches window flags, app
 * navigation and orientation. It then builds one HTML page from a fixed styled head, the escaped
 * title and the raw body, and loads it in one call. For tab stacking, the fragment hands back the
 * same inflated view, and its restore, present and dismiss hooks do nothing.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.VideoEnabledWebChromeClient;
import mx.com.zaltavan.shoppingapp.common.VideoEnabledWebView;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class DescriptionFragmentPDP extends BaseFragment implements TabStacker.TabStackInterface {
    /**
     * Registered as this fragment's tag through setTAG in the constructor.
     */
    public static String TagTracking = Constants.TagsTracking.DESCRIPTION_PDP.tag();
    /**
     * Argument keys read in onCreateView.
     */
    public static String TITLE = "title";
    public static String BODY = "body";
    /**
     * Kept so onSaveTabFragmentInstance can return the same view tree.
     */
    View view = null;
    /**
     * Both default to empty and are replaced only when the arguments carry both keys.
     */
    public String longDescription = "";
    public String titleProduct = "";
    private VideoEnabledWebChromeClient webChromeClient;
    private VideoEnabledWebView webView;

    public DescriptionFragmentPDP() {
        setTAG(TagTracking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_description_fragment_pd, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both keys are required; if only one is present, neither value is read.
            if (bundle.containsKey(TITLE) && bundle.containsKey(BODY)) {
                this.titleProduct = bundle.getString(TITLE);
                // Can still be null if the key maps to null, which the guard further down handles.
                this.longDescription = bundle.getString(BODY);
            }
        }

        webView = view.findViewById(R.id.webView);

        View nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = view.findViewById(R.id.videoLayout);
        //noinspection all
        View loadingView = getActivity().getLayoutInflater().inflate(R.layout.view_loading_video, null);
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            // Empty body, so progress updates trigger nothing in this client.
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Hide navigation and go landscape while a video plays full-screen, restore afterwards
                if (fullscreen) {
                    // Entering fullscreen: black background, navigation hidden, FULLSCREEN and
                    // KEEP_SCREEN_ON flags set, low-profile system UI, and rotation freed to
                    // follow the sensor.
                    view.invalidate();
                    webView.invalidate();
                    view.setBackgroundColor(Color.BLACK);
                    interactionListener.showNavigation(false);
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    //noinspection all
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                } else {
                    // Leaving fullscreen undoes each step: white background, navigation shown,
                    // both flags cleared with an AND of the complement, system UI visible, and
                    // orientation locked to portrait.
                    view.setBackgroundColor(Color.WHITE);
                    interactionListener.showNavigation(true);
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    //noinspection all
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // Each setter replaces the previous client, so the ones in effect are webChromeClient and
        // InsideWebViewClient, set just below.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new InsideWebViewClient());

        // Keeps the concatenation from inserting the text "null" when the body argument was null.
        if (this.longDescription == null) this.longDescription = "";

        // Only the title is escaped with htmlEncode, and String.valueOf turns a null title into
        // the text "null". The styles target ids and classes such as the bullets list and
        // attributes-table that the description markup may use.
        String htmlHead1 = "<!DOCTYPE HTML><html><head><title>PDP</title><meta http-equiv=\"content-Type\" content=\"text/html; charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link href='http://fonts.googleapis.com/css?family=oscine' rel='stylesheet' type='text/css'><style type=\"text/css\"> " +
                "html{ margin:0px; padding:0px; }" +
                "body { font-family: Roboto-Regular; font-size: 11pt; background-color: #FCFCFC; width: 100%; margin:0px; padding:0px;} " +
                "#detalle_producto_bullets { width: 90%; margin-left: 5%; margin-top: 1em; margin-bottom: 3em; } " +
                "ol { counter-reset: li; /* Initiate a counter */ " +
                "list-style: none !important; /* Remove default numbering */ " +
                "font: 12px 'Roboto', 'lucida sans'; padding: 0; text-shadow: 0 1px 0 rgba(255,255,255,.5); }" +
                "#detalle_producto_bullets li { counter-reset: li; " +
                "list-style: none !important; " +
                "font: 15px 'Roboto', 'lucida sans'; padding: 4px; margin-bottom: 4em; text-shadow: 0 1px 0 rgba(255, 255, 255, 0.5); position: relative; margin: 0 auto; top: 0; z-index: 999999999; margin-top: 0.3em; }" +
                "iframe { width: 100%; height: 500; position: relative; margin: 0 auto; top: 0; }" +
                " h4 { text-align: center; font: 18px 'Roboto'; } " +
                "h3 { font: 15px 'Roboto'; font-size: 12pt; width: 90%; margin-left: 5%; word-break: break-word; text-align:left;}" +
                ".attributes-table{ width: 90%; margin-left: 5%; margin-top: 1.5em; border-collapse: collapse; }" +
                ".attributes-table-row{ height:1.5em }" +
                ".attributes-table-row th{ height:1.5em; width: 50%; padding: 1em; font-family: Roboto-Bold; }" +
                ".attributes-table, .attributes-table-row, .attributes-table-row th { border: 1px solid #D8D8D8; }" +
                ".attributes-table-row th:first-child{ background-color:#F2F2F2; }" +
                ".product-name { font-size: 14pt; font-weight: bold; width: 90%; margin-left: 5%; word-break: break-word; text-align:center; }" +
                " th.attribute-table-attribute{font-weight:normal; text-align:left; font-family: Roboto-Bold;} " +
                "th.attribute-table-description{font-weight:normal; text-align:left; font-family: Roboto-Regular;}" +
                "</style> </head>" +
                "<body>" +
                "<!--Productname-->" +
                "<p class=\"product-name\">" + TextUtils.htmlEncode(String.valueOf(titleProduct)) + "</p>";

        String htmlEnd = "</body></html>";

        // The description is appended as raw HTML, so its tags render rather than show as text.
        String htmlAllString = htmlHead1 + "<!--Productolddescription-->" + longDescription;

        htmlAllString += htmlEnd;
        // With a null base URL the page is loaded from the string directly, read as UTF-8 HTML.
        this.webView.loadDataWithBaseURL(null, htmlAllString, "text/html", "UTF-8", null);

        return view;
    }

    /**
     * Loads each requested URL inside this same WebView and returns true, so the WebView does not
     * go on to handle the original request itself.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Nothing is restored, because the view returned by onSaveTabFragmentInstance is reused.
     */
    @Override
    public void onRestoreTabFragmentInstance(@NonNull Bundle savedInstance) {

    }

    /**
     * Hands back the view built in onCreateView so the stacker can reuse it.
     */
    @Override
    public @NonNull
    View onSaveTabFragmentInstance(@NonNull Bundle outInstance) {
        return view;
    }

    /**
     * No-op on dismissal.
     */
    @Override
    public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason reason) {

    }

    /**
     * No-op on presentation.
     */
    @Override
    public void onTabFragmentPresented(@NonNull TabStacker.PresentReason reason) {

    }
}
