// Stand-in for the GroupBy tracker SDK (not served): the AutoSearchEvent beacon with its metadata and experiments.
package com.groupby.tracker;

import com.groupby.tracker.model.AutoSearchEvent;
import com.groupby.tracker.model.Experiments;
import com.groupby.tracker.model.Metadata;

import java.util.List;

public class AutoSearchBeacon {
    private final AutoSearchEvent event;
    private final List<Metadata> metadata;
    private final List<Experiments> experiments;

    public AutoSearchBeacon(AutoSearchEvent event, List<Metadata> metadata, List<Experiments> experiments) {
        this.event = event;
        this.metadata = metadata;
        this.experiments = experiments;
    }
}
