package com.mitedor.apigeeshoppings;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's HttpURLConnection stack for the Apigee client's connections.
 */
public class CustomHurlStack extends HurlStack {
}
