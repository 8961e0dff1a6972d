// Stand-in for Medallia's intercept event data (not served).
package com.medallia.digital.mobilesdk;

public class MDInterceptListenerData {
}
