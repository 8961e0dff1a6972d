// Stand-in for the GroupBy tracker SDK (not served): beacon result callback.
package com.groupby.tracker;

public interface GbCallback {
    void onSuccess();

    void onFailure(GbException e, int statusCode);
}
