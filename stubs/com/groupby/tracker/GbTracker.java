// Stand-in for the GroupBy tracker SDK (not served): keeps site, area, login and a visitor id; beacons are sent nowhere.
package com.groupby.tracker;

import com.groupby.tracker.model.Login;

import java.util.UUID;

public class GbTracker {
    private final String customerId;
    private final String area;
    private String site;
    private Login login;
    private final String visitorId = UUID.randomUUID().toString();

    private GbTracker(String customerId, String area) {
        this.customerId = customerId;
        this.area = area;
    }

    public static GbTracker getInstance(String customerId, String area) {
        return new GbTracker(customerId, area);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getArea() {
        return area;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void sendAutoSearchEvent(AutoSearchBeacon beacon, GbCallback callback) {}

    public void sendViewProductEvent(ViewProductBeacon beacon, GbCallback callback) {}

    public void sendAddToCartEvent(AddToCartBeacon beacon, GbCallback callback) {}

    public void sendOrderEvent(OrderBeacon beacon, GbCallback callback) {}
}
