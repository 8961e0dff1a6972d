/*
 * Hosts a modal WebView that shows a remote URL, a passed-in HTML string or a server-fetched
 * static page, and reports results back to the starting activity through setResult. Unless the
 * Chrome-client flag is present, a custom WebViewClient intercepts navigation: it hands tel:,
 * mailto:, PDF, document and chat links to other screens, and it turns some store and category
 * links into result extras before finishing. On each finished page it injects a script that sends
 * the login field values to MyJavaScriptInterface, and onClick and onBackPressed return those
 * values as extras. With the change-password flag, onResume schedules checkLastPasswordReset,
 * whose response arrives in onSuccessResponse and can end the screen through logoutAnalysis.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.lanvotro.instrument.LanvoTro;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.UpdatePasswordResetDto;
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageParams;
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageResponseDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif;
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("Registered")
public class ModalWebViewNavigationActivity extends AppCompatActivity implements
    View.OnClickListener, AtgAdapterClientController.AtgAdapterClientListener {

  /**
   * Last non-empty user and password pair sent by the injected page script; returned as the
   * "usuario" and "password" extras, or empty strings if nothing was captured.
   */
  String usr = "";
  String pss = "";

  private FrameLayout frameLayoutHeader;
  private boolean showNewHeader;

  /**
   * Page identifier sent in StaticPageParams; its content also picks which cached file name is
   * used.
   */
  private String staticPageKey;
  /**
   * Cache file in internal storage for the current static page; set in onCreate only when the key
   * contains one of the two known substrings.
   */
  private String staticPageLocalFilename;

  private String sustainabilityFilename = "sostenibilidad.html";
  private String greenMortFilename = "hipoteca_verde.html";

  private boolean isChangePassword = false;

  /**
   * Main-looper handler, so the delayed check posted in onResume runs on the UI thread; the Thread
   * object is only used as the Runnable it wraps and is never started.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private Thread thread = new Thread(this::checkLastPasswordReset);

  @Override
  public void onSuccessResponse(final AtgAdapterClient.Operation operation,
      final AtgAdapterDto dto) {
    // Static page responses are cast without a type check, so this operation must always deliver a
    // StaticPageResponseDto.
    if (operation.equals(AtgAdapterClient.Operation.GetStaticPage)) {
       handleStaticPageResponse((StaticPageResponseDto) dto);
    }
    // Checked by exact runtime class, independently of the operation, so a password-reset response
    // is handled whatever operation it is reported under.
    if (dto.getClass() == UpdatePasswordResetDto.class)
      logoutAnalysis(((UpdatePasswordResetDto) dto).getLastPasswordReset());
  }

  private void handleStaticPageResponse(final StaticPageResponseDto dto) {
    // Creating the file first lets the following read see an empty cache on the first visit
    // instead of a missing file.
    final File staticDataFile = new File(AppContext.getInstance().getContext().getFilesDir().getAbsolutePath(), staticPageLocalFilename);
    Utilities.createFileIfNotExist(staticDataFile);

    final String localStaticPage = Utilities.getInternalFileContent(staticPageLocalFilename);
    // The new page is built from the raw template by putting the rich content in place of
    // "<CONTENT />" and removing newlines, so it matches the form written to the cache below.
    String staticPageHtml = Utilities
        .stringFromStream(getResources().openRawResource(R.raw.staticpage_template))
        .replace("<CONTENT />", dto.getRichContent())
        .replace("\n", "");

    // Both choices produce the same text when they are equal, so the page shown is always the
    // freshly built HTML.
    webView.loadDataWithBaseURL(null, localStaticPage.equals(staticPageHtml) ? localStaticPage : staticPageHtml, "text/html", "UTF-8", "");

    // The cache is rewritten only when content changed, so an unchanged page costs no disk write.
    if(!localStaticPage.equals(staticPageHtml)) {
      Utilities.writeOnInternalFile(staticDataFile, staticPageHtml);
    }
  }

  @Override
  public void onErrorResponse(final AtgAdapterClient.Operation operation,
      final AtgAdapterDto dto) {
    // On a failed request the last cached copy is shown; on a first visit this is whatever the
    // empty or missing file yields.
    final String localStaticPage = Utilities.getInternalFileContent(staticPageLocalFilename);
    webView.loadDataWithBaseURL(null, localStaticPage, "text/html", "UTF-8", "");
  }

  /**
   * Changes the caller's bundle in place; onCreate only tests that the key exists, so its boolean
   * value is never read.
   */
  public static void startChromeWebView(Activity activity, Bundle bundle) {
    Intent intent = new Intent(activity, ModalWebViewNavigationActivity.class);
    bundle.putBoolean("start_with_chrome_client", true);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  /**
   * Registered under the name "ANDROID" and called by the script injected in onPageFinished;
   * WebView runs such calls on a background thread, not on the main thread.
   */
  class MyJavaScriptInterface {

    @JavascriptInterface
    public void processUser(String user, String password) {
      // Both values must be non-empty, so a later blur with one field cleared keeps the pair
      // stored earlier.
      if (!user.isEmpty() && !password.isEmpty()) {
        usr = user;
        pss = password;
      }
    }

  }

  TextView txtTitle = null;
  WebView webView = null;
  ImageView btnClose = null;
  ImageButton btnBack = null;
  ImageButton btnFordward = null;
  /**
   * Defaults to true when the "navigationBar" extra is missing, which means the bottom bar is
   * hidden unless a caller passes false.
   */
  Boolean hideNavigationBar = false;

  private boolean isHelp = false;
  /**
   * Only one content source is loaded, in this order of priority: url, then html, then
   * staticPageKey.
   */
  private String url = "", baseUrlHelp = "", title = "", html = "";

  // Variables in case of opening a PDF file from Base64
  private File fileTemp = null;
  private byte[] pdfAsBytes = null;
  private String fileBase = "";
  private boolean activateURL = false;
  private boolean activateBASE64 = false;

 

  /**
   * Set by downloadDocumentAndShowIt; cookies is refreshed after every finished page so the
   * document download carries the current web session.
   */
  URI uri = null;
  String host = "";
  String cookies = "";

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modal_web_view_navigation);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      url = bundle.getString("url", "");
      isHelp = bundle.getBoolean("ARG_IS_HELP", false);
      title = bundle.getString("title", "");
      html = bundle.getString("html", "");
      staticPageKey = bundle.getString("staticPageKey", "");
      showNewHeader = bundle.getBoolean("NEW_HEADER", false);
      hideNavigationBar = bundle.getBoolean("navigationBar", true);
      isChangePassword = bundle.getBoolean("changePassword", false);
    }

    // baseUrlHelp is derived from the passed url, not from the configured help URL: it drops the
    // last segment's length plus two characters from the end, so a 30-character url with segment
    // "faq" keeps its first 25 characters.
    if (isHelp) {
      String urlHelp = FirebaseManager.getInstance()
          .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp);
      Uri uhelp = Uri.parse(urlHelp);
      String baseUrlHelpSegment = uhelp.getLastPathSegment();

      if (baseUrlHelpSegment != null && !baseUrlHelpSegment.isEmpty()) {
        // Requires url to be at least the segment length plus two characters long, or substring
        // throws.
        baseUrlHelp = url.substring(0, url.length() - 2 - baseUrlHelpSegment.length());
      }
    }

    frameLayoutHeader = findViewById(R.id.framelayout_header);
    @SuppressLint("InflateParams") View customHeader = LayoutInflater.from(this)
        .inflate(showNewHeader ? R.layout.activity_header_modal_web_view2 : R.layout.activity_header_modal_web_view1, null);
    frameLayoutHeader.addView(customHeader);


    txtTitle = frameLayoutHeader.findViewById(R.id.txtTitleWeb);
    webView = findViewById(R.id.webView);
    LinearLayout linearLayoutNavigation = findViewById(R.id.navigation_bottom_web);
    if (hideNavigationBar) linearLayoutNavigation.setVisibility(View.GONE);
    else linearLayoutNavigation.setVisibility(View.VISIBLE);
    btnBack = findViewById(R.id.btnBack);
    btnFordward = findViewById(R.id.btnFordward);
    webView.setHorizontalScrollBarEnabled(false);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);

    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(true);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    if (!url.equalsIgnoreCase("")) {
        webView.loadUrl(url);
    } else {
      if (!TextUtils.isEmpty(html)) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "");
      } else if (!TextUtils.isEmpty(staticPageKey)) {
        // Plain substring tests; a key containing both texts ends with the second file name.
        if(staticPageKey.contains("sostenibilidad"))
          staticPageLocalFilename = sustainabilityFilename;
        if(staticPageKey.contains("hipoteca_verde"))
          staticPageLocalFilename = greenMortFilename;
        StaticPageParams staticPageParams = new StaticPageParams();
        staticPageParams.setPage(staticPageKey);
        // The result arrives asynchronously in onSuccessResponse or onErrorResponse; nothing is
        // shown until then.
        WebServicesManager.getInstance().getStaticPage(this, staticPageParams);
      }
    }
    // Added after the first load call; the bridge is only used by the script injected once a page
    // has finished.
    webView.addJavascriptInterface(new MyJavaScriptInterface(), "ANDROID");

    txtTitle.setText(title);
    btnClose = findViewById(R.id.btnClose);
    btnClose.setOnClickListener(this);
    // Both arrows start disabled and are enabled only by the client callbacks below once history
    // exists.
    btnBack.setEnabled(false);
    btnFordward.setEnabled(false);

    if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("start_with_chrome_client")) {
      // In Chrome-client mode no WebViewClient is set, so link interception, cookie capture and
      // the login script below are all skipped.
      webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          super.onProgressChanged(view, newProgress);
          // Arrow state is refreshed only once progress reaches 100, not on every progress step.
          if (newProgress == 100) {
            btnBack.setEnabled(webView.canGoBack());
            btnFordward.setEnabled(webView.canGoForward());
          }
        }
      });
    } else {
      webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          cookies = CookieManager.getInstance().getCookie(url);
          // CookieManager returns null for a URL without cookies; an empty string is kept so the
          // Cookie header added later is never null.
          if (cookies == null) cookies = "";
          btnBack.setEnabled(webView.canGoBack());
          btnFordward.setEnabled(webView.canGoForward());
          // Adds focusout listeners to the elements with ids user_email and user_pass, which pass
          // both current values to processUser; on pages without those ids the lookup fails and no
          // listener is added.
          webView.loadUrl(
              "javascript:document.getElementById('user_email').addEventListener('focusout',myFocusFunction);document"
                  + ".getElementById"
                  + "('user_pass').addEventListener('focusout',myFocusFunction);function myFocusFunction() {\n"
                  + " window.ANDROID.processUser(document.getElementById('user_email').value,document.getElementById"
                  + "('user_pass').value);}; null");
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
          final String tempUrl = request.getUrl().toString();

          // Launch phone dialer and tel: scheme
          if (tempUrl.contains("tel:")) {
            ScreenManager.getInstance().launchPhoneDialer(tempUrl);
            return true;
          }

          // Launch mail app and mailto: scheme
          if (tempUrl.contains("mailto:")) {
            ScreenManager.getInstance().launchEmailApp(tempUrl);
            return true;
          }

          // A URL ending in "/app" closes the screen with "goHomeCredit" set for the caller.
          if(tempUrl.endsWith("/app")) {
            Intent intentBack = new Intent();
            intentBack.putExtra("goHomeCredit", true);
            setResult(RESULT_OK, intentBack);
            finish();
            return true;
          }

          if (tempUrl.contains(".pdf")) {
            launchPdfViewer(tempUrl);
            return true;
          } else {
            // The acceptance-sheet download starts in the background, and the URL then goes on
            // through the checks below instead of returning here.
            if(tempUrl.contains("pif/hojaAceptacion")) {
              downloadDocumentAndShowIt(tempUrl);
            }else if(tempUrl.contains("https://api.whatsapp.com/send/")){
              // Create an Intent to open the WhatsApp application
              Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(tempUrl));
              // Start the WhatsApp application
              AppContext.getInstance().getCurrentActivity().startActivity(intent);
              return true;
            }
          }
          // Checked before the general "tienda/" rule, so this category URL is returned whole in
          // the "url" extra.
          if (tempUrl.contains("https://www.store-one.example/tienda/Estufas")) {
            Intent intentBack = new Intent();
            intentBack.putExtra("url", tempUrl);
            setResult(RESULT_OK, intentBack);
            finish();
            return true;
          }
          if (tempUrl.contains("tienda/")) {

            URL url = null;
            try {
              url = new URL(tempUrl);
            } catch (Exception e) {
              return true;
            }
            // Example: path "/tienda/Estufas/x" splits into "", "tienda", "Estufas", "x"; index 2
            // is the category name and index 3 the filter part.
            if (url.getPath().split("/").length < 3) {
              return true;
            }
            String path = "";
            try {
              // If decoding fails, path stays empty and no category matches.
              path = URLDecoder.decode(url.getPath().split("/")[2], StandardCharsets.UTF_8.name());
            } catch (Exception e) {
            }
            // On a match the screen finishes with the mapped category and the full URL as extras,
            // and execution still reaches the return below.
            if (path.equals("Lavadoras") || path.equals("Estufas") ||
                    path.equals("Refrigeradores y Congeladores") || path.equals("Climatizaci\u00f3n") || path.equals("Calentadores")) {
              String[] pathParts = url.getPath().split("/");
              String filters = pathParts.length > 3 ? pathParts[3] : "";
              String category = getCategoryFromHipotecaPath(path);
              Intent intentBack = new Intent();
              intentBack.putExtra("CatRedirect", category);
              intentBack.putExtra("HipotecaVerdeFilter", tempUrl);
              setResult(RESULT_OK, intentBack);
              finish();
            }
            // The three contains tests reduce to whether the URL holds "shop-two.example": such
            // URLs load in the WebView and every other "tienda/" URL is blocked.
            return (!tempUrl.contains("shop-two.example/tienda/login")) && !(tempUrl.contains(
                "shop-two.example/tienda/afterLogin")) && !(tempUrl.contains("shop-two.example"));
          }
          if (tempUrl.contains("viajestr")) {
            LanvoTro.sendNewPageNamed("STORE_TRAVEL");
            return false;
          }
          if (tempUrl.contains("mis-polizas/pif")) {
            return false;
          }

          // Configured legal, help and payment URLs, and any URL on the two shop hosts, load
          // inside the WebView.
          if (isTrustUrl(tempUrl)) {
            return false;
          }
          // Every URL that reaches this point is blocked, whatever the help state.
          if (isHelp && tempUrl.contains(baseUrlHelp)) {
            return true;
          } else if (isHelp) {
            return true;
          }

          return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
          super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
          super.doUpdateVisitedHistory(view, url, isReload);
          // Checked on every history update, including reloads; a matching URL closes the screen
          // with no result set here.
          if (url.contains(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Auth0ConfirmChangePasswordFailed))) {
            finish();
          }
        }

      });
    }
  }

  private String getCategoryFromHipotecaPath(String path) {
    // The remote value must be a JSON object that maps path names to categories; a name missing
    // from it yields null.
    String mappingPath = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.HipotecaVerdeCategories);
    Map<String, String> mappingPathHipoteca = new Gson().fromJson(mappingPath, HashMap.class);
    return mappingPathHipoteca.get(path);
  }

  private boolean isTrustUrl(final String tempUrl) {
    // The five configured URLs must match exactly, while the shop domains are matched by host
    // through isHostOf.
    return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.viewMoreUrlOpenPay).equals(tempUrl) ||
        FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlTermsWallet).equals(tempUrl) ||
        FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlPrivacyNoticeWallet).equals(tempUrl) ||
        FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlTermsCancellations).equals(tempUrl) ||
        FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp).equals(tempUrl) ||
        !TextUtils.isEmpty(tempUrl) && isHostOf(tempUrl, "store-one.example") ||
        !TextUtils.isEmpty(tempUrl) && isHostOf(tempUrl, "shop-two.example");
  }

  private static boolean isHostOf(final String tempUrl, final String domain) {
    String h = Uri.parse(tempUrl).getHost();
    // Matches the domain itself or any subdomain: "m.shop-two.example" passes, while
    // "xshop-two.example" fails because a dot must come before the domain.
    return h != null && (h.equalsIgnoreCase(domain) || h.toLowerCase().endsWith("." + domain));
  }

  private void downloadDocumentAndShowIt(String documentUrl) {
    try {
      // If parsing fails, host keeps the value from an earlier call.
      uri = new URI(documentUrl);
      host = uri.getHost();
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    ScreenManager.getInstance().showProgressDialog("", 0);
    OkHttpClient client = new OkHttpClient().newBuilder()
        .build();
    Request request = new Request.Builder()
        .url(documentUrl)
        .method("GET", null)
        .addHeader("Host", host)
        .addHeader("Cookie", cookies)
        .build();
    try {
      Call call = client.newCall(request);
      FirebasePerfOkHttpClient.enqueue(call, new Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
          ScreenManager.getInstance().deleteProgressDialog();
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response)  throws IOException{
          ScreenManager.getInstance().deleteProgressDialog();
          // File name is a resource prefix, then getDate's timestamp, then the PDF suffix, so a
          // new file is made for each second.
          fileBase =getResources().getString(R.string.base_format_save_pdf) + getDate() + getResources().getString(R.string.format_pdf);
          final String mResponse64 = Base64.encodeToString(response.body().bytes(), Base64.DEFAULT);
          Intent intent = new Intent(ModalWebViewNavigationActivity.this, PdfPif.class);
          // The body is encoded to Base64 and decoded back to the same bytes; a response whose
          // encoded text is four characters or fewer, such as an empty body, opens no viewer.
          if (mResponse64.length() > 4) {
            pdfAsBytes = Base64.decode(mResponse64, 0);

            // Written to the shared Downloads directory and overwritten if the name already
            // exists; the viewer gets the absolute path.
            fileTemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileBase);
            try (FileOutputStream os = new FileOutputStream(fileTemp, false);
                 BufferedOutputStream bos = new BufferedOutputStream(os)) {
              bos.write(pdfAsBytes);
              bos.flush();
            }
            intent.putExtra("PDF_FILE_PATH", fileTemp.getAbsolutePath());
            startActivity(intent);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("log_tag", "Error in http connection " + e.toString());
    }
  }

  private void launchPdfViewer(final String url) {
    final Intent pdfViewer = new Intent(this, PdfPif.class);
    // The URL is passed under the "base64_pdf_file_name" key; PdfPif decides how to open it.
    pdfViewer.putExtra("base64_pdf_file_name", url);
    startActivity(pdfViewer);
  }

  /**
   * Returns the captured credentials, possibly empty, whichever view was clicked; only btnClose is
   * registered here.
   */
  @Override public void onClick(View v) {
    Intent intentBack = new Intent();
    intentBack.putExtra("usuario", usr);
    intentBack.putExtra("password", pss);
    setResult(RESULT_OK, intentBack);
    finish();
  }

  public void goBack(View view) {
    webView.goBack();
    // Disables the pressed view once no more history is left in that direction.
    view.setEnabled(webView.canGoBack());
  }

  public void goFordward(View view) {
    webView.goForward();
    view.setEnabled(webView.canGoForward());
  }

  /**
   * Same result as onClick, so the system back key and the close button report the same extras.
   */
  @Override public void onBackPressed() {
    Intent intentBack = new Intent();
    intentBack.putExtra("usuario", usr);
    intentBack.putExtra("password", pss);
    setResult(RESULT_OK, intentBack);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(isChangePassword) {
      // Runs the check once, three seconds after each resume, not on a repeating timer.
      handler.postDelayed(thread, 3000);
    }
  }

  @Override
  protected void onPause() {
    // Removes the pending check so it cannot fire while the screen is paused.
    handler.removeCallbacks(thread);
    super.onPause();
  }

  public static String getDate() {
    Date date = new Date();
    // Local-time pattern of eight date digits, an underscore and six time digits, used only to
    // build unique file names.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
    return sdf.format(date);
  }

  public void checkLastPasswordReset() {
    // Needs both the remote feature flag and a logged-in session; the answer returns through
    // onSuccessResponse as an UpdatePasswordResetDto.
    if(FirebaseManager.getInstance().getIsChangePasswordEnabledV2() && AppContext.getInstance().isLoggedIn()) {
      WebServicesManager.getInstance().requestLastPasswordReset(this);
    }
  }

  /**
   * This method is to detect when some process previous to logout is finished
   * and proceed to logout
   *
   * @param lastPasswordReset if lastPasswordReset is after the last login (or there is no last login),
   *                          the user will be logged out.
   */
  private void logoutAnalysis(String lastPasswordReset) {
    if (!TextUtils.isEmpty(lastPasswordReset)) {

      Instant lastLogin = null;
      Instant lPasswordReset;
      String lastLoginStr = AppContext.getInstance().getLastLogin();
      try {
        // Both values must be ISO-8601 instants; if either fails to parse, the method does
        // nothing.
        if (!TextUtils.isEmpty(lastLoginStr))
          lastLogin = Instant.from(DateTimeFormatter.ISO_INSTANT.parse(lastLoginStr));

        lPasswordReset = Instant.from(DateTimeFormatter.ISO_INSTANT.parse(lastPasswordReset));
      } catch (Exception e) {
        // Unparseable dates: nothing to do
        return;
      }
      // A reset with no stored last login, or a reset strictly later than the last login, ends the
      // screen through onBackPressed with the usual result extras.
      if (lPasswordReset != null && (lastLogin == null || lPasswordReset.isAfter(lastLogin))) {
        onBackPressed();
      }
    }
  }


}
