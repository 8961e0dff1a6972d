package mx.com.zaltavan.shoppingapp.common;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.net.MalformedURLException;
import java.net.URL;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class ModalWebViewNavigationFragment extends BaseFragment implements TabStacker.TabStackInterface {
    private String url = "";
    private String baseUrlHelp = "";
    private String title = "";
    private String html = "";
    private View view;

    Boolean hideNavigationBar = false;

    public static ModalWebViewNavigationFragment newInstance() {
        ModalWebViewNavigationFragment fragment = new ModalWebViewNavigationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    public ModalWebViewNavigationFragment() {
        setTAG("ModalWebViewNavigationFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            this.url = bundle.getString("url", "");
            this.title =  bundle.getString("title", "");
            this.html =  bundle.getString("html", "");
            this.hideNavigationBar =  bundle.getBoolean("navigationBar", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_modal_web_view_navigation, container, false);
        }
        return view;
    }

    WebView webView = null;
    String cookies = "";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView_fragment);
        ScreenManager.getInstance().showProgressDialog("",R.id.fragment_container);
        LinearLayout navigation = view.findViewById(R.id.navigation_bottom_web);
        if(this.hideNavigationBar){
            navigation.setVisibility(View.GONE);
        }else{
            navigation.setVisibility(View.VISIBLE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        if(!this.url.equalsIgnoreCase("")){
            webView.loadUrl(this.url);
        }else{
            webView.loadDataWithBaseURL(null,this.html,"text/html", "UTF-8", "");
        }
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "ANDROID");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                cookies = CookieManager.getInstance().getCookie(url);
                String js = "document.getElementById('user_email')"+
                        ".addEventListener('focusout',myFocusFunction);"+
                        "document.getElementById('user_pass')"+
                        ".addEventListener('focusout',myFocusFunction);"+
                        "function myFocusFunction() {"+
                        "\n window.ANDROID.processUser"+
                        "(document.getElementById('user_email').value,"+
                        "document.getElementById('user_pass').value);"+
                        "};";
                webView.loadUrl("javascript:" + js + " null");

                ScreenManager.getInstance().deleteProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                ScreenManager.getInstance().showProgressDialog("",R.id.fragment_container);
                String urlRequest = request.getUrl().toString();
                if(urlRequest.contains("pdp")) {
                    String[] parts = urlRequest.split("/");
                    String lastWord = String.valueOf(parts[parts.length - 1]);
                    LogicViewsManager logicViewsManager = new LogicViewsManager();
                    logicViewsManager.requestGoTo(lastWord , "pdp","","","","","","");
                }else if(urlRequest.contains("editoriales")){
                    String[] valuesURL = urlRequest.split("editoriales");
                    String urlConverter = "https://shop.api.example:8443/search-url-html?url="+"editoriales"+valuesURL[1];
                    webView.loadUrl(urlConverter);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                String message;
                try {
                    URL u = new URL(error.getUrl());
                    message = "Está a punto de entrar al sitio \""+u.getHost()+"\" \n¿Desea continuar?";
                    builder.setMessage(message);
                } catch (MalformedURLException e) {
                    builder.setMessage("Esta apunto de entrar a un sitio externo");
                    e.printStackTrace();
                }


                builder.setPositiveButton("Continuar", (dialog, which) -> handler.proceed());
                builder.setNegativeButton("Cancelar", (dialog, which) -> handler.cancel());final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        showBottomNavigation(true);
        super.onResume();
        setToolbar();
        PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.WebView);
    }

    private void setToolbar(){
        if (interactionListener != null) {
            interactionListener.initCustomHeader(true, false,false,false,false,title, false);
            hideKeyboard();
        }
    }

    class MyJavaScriptInterface {
        @JavascriptInterface
        public void processUser(){
        }

    }

    public void goBack_fragment(View view) {
    }
    public void goFordward_fragment(View view) {
    }

    // tab listener methods /////////////////////////

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return null;
    }
}
