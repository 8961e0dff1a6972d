package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import io.reactivex.disposables.CompositeDisposable;
import java.nio.ByteBuffer;

@ProvidedScope
public class PreferenceStore {
    private static final byte[] byteTable = null;
    private static final int byteTableSeed = 0;
    private static int outerCounter;
    private static int outerStep;
    private static int innerCounter;
    private static int innerStep;
    private static char[] encodedChars;
    private static long decodeKey;

    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final CompositeDisposable disposables;

    // Loads the encoded character table and its key used to decode the class's strings.
    static {
        try {
            initByteTable();
            outerCounter = 0;
            outerStep = 1;
            innerCounter = 0;
            innerStep = 1;
            char[] chars = new char[2427];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2427);
            encodedChars = chars;
            decodeKey = 4195760752488525798L;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
