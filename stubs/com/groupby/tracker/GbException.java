// Stand-in for the GroupBy tracker SDK (not served): beacon failure.
package com.groupby.tracker;

public class GbException extends Exception {
    public GbException(String message) {
        super(message);
    }
}
