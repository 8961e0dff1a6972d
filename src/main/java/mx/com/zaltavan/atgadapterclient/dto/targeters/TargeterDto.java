/*
 * Targeter response extending AtgAdapterDto whose content is a MainMenu, paired with the
 * targeter's name. Its toString nests the MainMenu's own string form.
 */
package mx.com.zaltavan.atgadapterclient.dto.targeters;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class TargeterDto extends AtgAdapterDto {

    private String targeterName;
    /**
     * Uses the same field name, targeter, as the sibling DTOs but with type MainMenu. Each
     * targeter kind gets its own wrapper class for this reason.
     */
    private MainMenu targeter;

    public String getTargeterName() {
        return targeterName;
    }

    public void setTargeterName(String targeterName) {
        this.targeterName = targeterName;
    }

    public MainMenu getTargeter() {
        return targeter;
    }

    public void setTargeter(MainMenu targeter) {
        this.targeter = targeter;
    }

    @Override
    public String toString() {
        // The targeter part comes from MainMenu's toString, and a null targeter prints as
        // targeter=null.
        return "TargeterDto{" +
                "targeterName='" + targeterName + '\'' +
                ", targeter=" + targeter +
                '}';
    }
}
