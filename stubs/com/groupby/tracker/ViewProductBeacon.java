// Stand-in for the GroupBy tracker SDK (not served): the ViewProductEvent beacon with its metadata and experiments.
package com.groupby.tracker;

import com.groupby.tracker.model.ViewProductEvent;
import com.groupby.tracker.model.Experiments;
import com.groupby.tracker.model.Metadata;

import java.util.List;

public class ViewProductBeacon {
    private final ViewProductEvent event;
    private final List<Metadata> metadata;
    private final List<Experiments> experiments;

    public ViewProductBeacon(ViewProductEvent event, List<Metadata> metadata, List<Experiments> experiments) {
        this.event = event;
        this.metadata = metadata;
        this.experiments = experiments;
    }
}
