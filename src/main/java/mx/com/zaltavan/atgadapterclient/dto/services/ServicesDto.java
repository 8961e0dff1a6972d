/*
 * Adds a targeter name and a Targeter object to AtgAdapterDto. The two are set independently, so
 * nothing keeps the name matching the object. Both start null.
 */
package mx.com.zaltavan.atgadapterclient.dto.services;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ServicesDto extends AtgAdapterDto {
    private String targeterName;
    private Targeter targeter;

    public String getTargeterName() {
        return targeterName;
    }

    public void setTargeterName(String targeterName) {
        this.targeterName = targeterName;
    }

    public Targeter getTargeter() {
        return targeter;
    }

    public void setTargeter(Targeter targeter) {
        this.targeter = targeter;
    }
}
