// Stand-in for the Melvalor SDK internals (not served): shared constants.
package com.melvalor.android.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class Constants {
    static final Charset CHARSET_UTF_8 = StandardCharsets.UTF_8;
    static final Locale LOCALE_POSIX = Locale.ROOT;
}
