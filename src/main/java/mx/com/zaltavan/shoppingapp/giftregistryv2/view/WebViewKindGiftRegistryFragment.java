/*
 * Shows a web page inside the app and intercepts one kind of link to start gift registry creation
 * in native screens. onCreate reads the page URL and header title from the fragment arguments and
 * wires a controller listener. onCreateView loads the URL into a WebView whose client sends every
 * navigation through handleUri. When a link carries the creation redirect, handleUri stores its
 * numeric type in the fragment and asks the controller for event categories. The listener later
 * reads that stored type to decide which selection screen to open, so the type must be set before
 * the category request, as handleUri does.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.WebViewKindGiftRegistryController;

public class WebViewKindGiftRegistryFragment extends BaseFragment implements TabStacker.TabStackInterface{

    private WebView webView = null;
    private View rootView = null;
    private WebViewKindGiftRegistryController controller;
    /**
     * Argument keys; they match the "url" and "title" keys the banner components put in the bundle
     * when they open this fragment.
     */
    private static String URL = "url";
    private static String TITLE = "title";

    private String url = null;
    private String title =null;
    /**
     * Defaults to 1, which the listener treats as the celebration case; handleUri overwrites it
     * from the link's type parameter before each category request.
     */
    private int type=1;// 2 - todos los eventos, 3 - selección de categoría, otro - celebración




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and title stay null.
        if (getArguments() != null) {
            url = getArguments().getString(URL);
            title = getArguments().getString(TITLE);
        }
        controller = new WebViewKindGiftRegistryController();
        // Runs when the controller finishes loading. A null operation or dto is ignored, and only
        // an EventCategories result holding an EventCategoryDto opens a screen.
        controller.dataLoadListener = new WebViewKindGiftRegistryController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
                if (operation != null && dto != null) {
                    switch (operation) {
                        case EventCategories:
                            if (dto instanceof EventCategoryDto) {
                                // The field is read when the callback runs, so it holds the type
                                // from the last intercepted link. Type 3 goes to the category
                                // selection screen with the DTO under "EVENTS_CATEGORY".
                                if(WebViewKindGiftRegistryFragment.this.type==3) {
                                    Fragment fragment = new GiftRegistrySelect1Fragment();
                                    Bundle args = new Bundle();
                                    args.putParcelable("EVENTS_CATEGORY", (EventCategoryDto) dto);
                                    fragment.setArguments(args);
                                    ScreenManager.getInstance().showFragmentAnimation(fragment, "GiftRegistrySelect1Fragment");
                                }
                                else{
                                    EventCategoryDto dto1= (EventCategoryDto) dto;
                                    GiftRegistrySelectEventFragment fragment = new GiftRegistrySelectEventFragment();
                                    Bundle args = new Bundle();
                                    // The local String shadows the int field, hence the qualified
                                    // reference. Example: type 2 gives ALLEVENTS, while 1, 4 or
                                    // any other value gives CELEBRATION.
                                    String type = WebViewKindGiftRegistryFragment.this.type == 2 ? GiftRegistrySelect1Fragment.ALLEVENTS : GiftRegistrySelect1Fragment.CELEBRATION;
                                    args.putString("TYPES",type);
                                    args.putParcelable("DTO", dto1);
                                    ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "GiftRegistrySelectEventFragment", args);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        };


    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header shows the title from the arguments (null when none were given), and the mega
        // menu is turned off while this screen is shown.
        interactionListener.initCustomHeader(false, false, false, false, false, title,false);
        interactionListener.enableMegaMenu(false);
        rootView = inflater.inflate(R.layout.fragment_web_view_kind_gift_registry, container, false);
        webView = rootView.findViewById(R.id.webView);
        // Load the URL that was given to us.
        webView.loadUrl(url);
        // Create a client for the webview.
        CustomWebViewClient mWebViewClient = new CustomWebViewClient();
        // Give the webview the client we just defined
        webView.setWebViewClient(mWebViewClient);
        // Enable Javascript.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        return rootView;
    }

    /**
     * Hands back the view inflated in onCreateView, or null if that has not run yet; the bundle is
     * left untouched.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    /**
     * Nothing is restored, and presentation and dismissal need no reaction.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Nested class WebViewClient. Some browser functionality is delegated to
     * this instance of the inner class.
     *
     */
    @SuppressWarnings("deprecation")
    class CustomWebViewClient extends WebViewClient {

        /**
         * Overload used before API 24, which takes the URL as a string. Both overloads go through
         * handleUri, and its result tells the WebView whether the load was handled here (true) or
         * should go ahead (false).
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUri(Uri.parse(url));
        }
        /**
         * API 24+ overload; the request already carries a parsed Uri.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }

        // Intercepts the gift registry creation link and loads the event categories;
        // any other URL is loaded by the webview.
        private boolean handleUri(final Uri uri) {
            Objects.toString(uri);
            final String host = uri.getHost();
            final String scheme = uri.getScheme();

            // Query parameters are read only from hierarchical URIs, because Uri.getQueryParameter
            // throws on opaque ones such as mailto: links. The value check ignores case, and any
            // other link returns false so the WebView navigates normally.
            if(uri.isHierarchical() && "createGiftRegistry".equalsIgnoreCase(uri.getQueryParameter("reedirection"))){
                String type =uri.getQueryParameter("type");
                // A missing or empty type becomes "1"; any other value must be a decimal integer
                // for parseInt. For example, "3" opens the category selection once the categories
                // arrive.
                type= TextUtils.isEmpty(type)?"1":type;

                WebViewKindGiftRegistryFragment.this.type = Integer.parseInt(type) ;
                // The result comes back through the dataLoadListener set in onCreate; returning
                // true below keeps the WebView from loading the intercepted link.
                controller.getEventCategories("");



            }else{
                return false;
            }
            return true;
        }
    }
}
