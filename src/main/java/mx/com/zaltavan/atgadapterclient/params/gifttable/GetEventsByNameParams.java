/*
 * Holds four name fields for a gift-table event search and turns them into a request parameter
 * map. getParams empties the inherited paramsMap, adds each field under a hyphenated key through
 * appendParameter, and returns that same map.
 */
package mx.com.zaltavan.atgadapterclient.params.gifttable;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetEventsByNameParams extends BaseParams {
    String event_type;
    String name;
    String p_surname;
    String m_surname;


    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP_surname() {
        return p_surname;
    }

    public void setP_surname(String p_surname) {
        this.p_surname = p_surname;
    }

    public String getM_surname() {
        return m_surname;
    }

    public void setM_surname(String m_surname) {
        this.m_surname = m_surname;
    }



    @Override
    public Map<String, String> getParams() {
        // Clearing first drops entries from any earlier call, since every call refills and returns
        // the one inherited map.
        paramsMap.clear();
        appendParameter("event-type", event_type);
        appendParameter("name", name);
        appendParameter("p-surname", p_surname);
        appendParameter("m-surname", m_surname);

        return paramsMap;
    }
}
