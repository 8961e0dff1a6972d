/*
 * Holds six selection values with getters and setters and exposes them as a request parameter map.
 * getParams writes each snake_case field under a hyphenated key, so location_id becomes
 * "location-id" and ship_to_address_name becomes "ship-to-address-name".
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SelectAddressParams extends BaseParams {

    private String location_id;
    /**
     * Boxed, so it stays null until its setter runs. getParams passes it to appendParameter as it
     * is, without turning it into a string first.
     */
    private Boolean ship_to_store;
    private String selected_state_id;
    private String cnc_module;
    private String name;
    private String ship_to_address_name;

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public Boolean getShip_to_store() {
        return ship_to_store;
    }

    public void setShip_to_store(Boolean ship_to_store) {
        this.ship_to_store = ship_to_store;
    }

    public String getSelected_state_id() {
        return selected_state_id;
    }

    public void setSelected_state_id(String selected_state_id) {
        this.selected_state_id = selected_state_id;
    }

    public String getCnc_module() {
        return cnc_module;
    }

    public void setCnc_module(String cnc_module) {
        this.cnc_module = cnc_module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShip_to_address_name() {
        return ship_to_address_name;
    }

    public void setShip_to_address_name(String ship_to_address_name) {
        this.ship_to_address_name = ship_to_address_name;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first means each call reflects only the current field values. All six keys are
        // then appended with no null or empty checks, so appendParameter decides what an unset
        // field produces.
        paramsMap.clear();
        appendParameter("location-id", this.location_id);
        appendParameter("ship-to-store", this.ship_to_store);
        appendParameter("selected-state-id", this.selected_state_id);
        appendParameter("cnc-module", this.cnc_module);
        appendParameter("name", this.name);
        appendParameter("ship-to-address-name", this.ship_to_address_name);
        // The same inherited map instance is returned on every call, so a caller that keeps it
        // will see it rebuilt by the next getParams.
        return paramsMap;
    }
}
