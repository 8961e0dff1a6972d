/*
 * Response wrapper extending AtgAdapterDto that carries a list of StaticLabel pages, each with its
 * own key and value pairs.
 */
package mx.com.zaltavan.atgadapterclient.dto.staticLabels;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class StaticLabelsDto extends AtgAdapterDto {

    List<StaticLabel> labels;

    public List<StaticLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<StaticLabel> labels) {
        this.labels = labels;
    }
}
