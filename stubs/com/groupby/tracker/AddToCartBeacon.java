// Stand-in for the GroupBy tracker SDK (not served): the AddToCartEvent beacon with its metadata and experiments.
package com.groupby.tracker;

import com.groupby.tracker.model.AddToCartEvent;
import com.groupby.tracker.model.Experiments;
import com.groupby.tracker.model.Metadata;

import java.util.List;

public class AddToCartBeacon {
    private final AddToCartEvent event;
    private final List<Metadata> metadata;
    private final List<Experiments> experiments;

    public AddToCartBeacon(AddToCartEvent event, List<Metadata> metadata, List<Experiments> experiments) {
        this.event = event;
        this.metadata = metadata;
        this.experiments = experiments;
    }
}
