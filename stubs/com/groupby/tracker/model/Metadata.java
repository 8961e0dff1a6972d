// Stand-in for the GroupBy tracker SDK (not served): one metadata key and value.
package com.groupby.tracker.model;

public class Metadata {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
