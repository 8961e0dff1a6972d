package mx.com.zaltavan.atgadapterclient;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's HttpURLConnection stack for the ATG client's connections.
 */
public class CustomHurlStack extends HurlStack {

    public CustomHurlStack(Context context) {
        super();
    }
}
