/*
 * Shows a web page in a modal screen. onCreate reads the "url" and "title" extras, loads the URL
 * in a JavaScript-enabled WebView and shows the title above it. Downloads started from the page go
 * to the system DownloadManager, and the close button finishes the activity.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mx.com.zaltavan.shoppingapp.R;

@Deprecated
public class ModalWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txtTitle = null;
    WebView webView = null;

    LinearLayout btnClose = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_web_view);

        // The launching intent must carry extras, since a null bundle makes the next two reads
        // throw.
        Bundle info = getIntent().getExtras();

        String url = info.getString("url");
        String titulo = info.getString("title");

        txtTitle = (TextView)findViewById(R.id.txtTitleWeb);

        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Nothing is downloaded unless Utilities.isStoragePermissionGranted() returns
                // true, because the file is written to shared storage.
                if (Utilities.isStoragePermissionGranted()) {
                    Uri source = Uri.parse(url);
                    String scheme = source.getScheme();
                    // DownloadManager.Request accepts only http and https URIs and throws for any
                    // other scheme, so such downloads are dropped here.
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return;
                    }
                    DownloadManager.Request request = new DownloadManager.Request(source);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The file is named after the URL's last path segment, so a link ending in
                    // /docs/list.pdf is saved as list.pdf in the public Downloads folder.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, source.getLastPathSegment());
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                }
            }
        });
        webView.loadUrl(url);
        txtTitle.setText(titulo);

        btnClose = (LinearLayout)findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
