// Stand-in for the GroupBy tracker SDK (not served): the OrderEvent beacon with its metadata and experiments.
package com.groupby.tracker;

import com.groupby.tracker.model.OrderEvent;
import com.groupby.tracker.model.Experiments;
import com.groupby.tracker.model.Metadata;

import java.util.List;

public class OrderBeacon {
    private final OrderEvent event;
    private final List<Metadata> metadata;
    private final List<Experiments> experiments;

    public OrderBeacon(OrderEvent event, List<Metadata> metadata, List<Experiments> experiments) {
        this.event = event;
        this.metadata = metadata;
        this.experiments = experiments;
    }
}
