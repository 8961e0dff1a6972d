/*
 * Wraps a targeter response for category selection: the targeter's name and a Targeter holding its
 * CLP category results. It extends AtgAdapterDto and has only plain accessors.
 */
package mx.com.zaltavan.atgadapterclient.dto.targeters;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ClpCategorySelectionDto extends AtgAdapterDto {

    private String targeterName;
    /**
     * Stays null until set or deserialized. Callers need a null check before reaching into its
     * result list.
     */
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
