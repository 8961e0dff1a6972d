/*
 * Receives gift table filter events: a chosen department, a reset, or a price choice index.
 */
package mx.com.zaltavan.shoppingapp.gifttable.model;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;

public interface GifTableFiltersListener {
    void listenerFilter(GrDepartment item);
    void listenerReset();
    void listenerPrice(int choice);
}
