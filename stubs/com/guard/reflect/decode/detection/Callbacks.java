// Stand-in for an outside string-hiding runtime; it decodes nothing.
package com.guard.reflect.decode.detection;

public class Callbacks {

    public interface RootDetectionListener {
        void onRootDetectionResultReceived(int result, int expectedResult);
    }
}
