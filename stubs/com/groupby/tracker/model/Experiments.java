// Stand-in for the GroupBy tracker SDK (not served): an experiment id and variant.
package com.groupby.tracker.model;

public class Experiments {
    private String experimentId;
    private String experimentVariant;

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setExperimentVariant(String experimentVariant) {
        this.experimentVariant = experimentVariant;
    }
}
