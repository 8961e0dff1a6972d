package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

import java.util.Map;

/**
 * Interface storing some common method signatures of the request entities
 */
public interface FieldParams {
    /**
     * Fields become name-to-value strings, so numeric fields must be turned into text.
     */
    Map<String, String> asFieldParams();
}
