/*
 * Targeter response for the gift registry, extending AtgAdapterDto. It pairs the targeter name
 * with a TargeterHome payload and has plain accessors and a toString.
 */
package mx.com.zaltavan.atgadapterclient.dto.targeters;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class TargeterGiftRegistryDto extends AtgAdapterDto {

    private String targeterName;
    /**
     * Typed as TargeterHome, unlike TargeterDto's MainMenu and ClpCategorySelectionDto's Targeter,
     * so payloads must go through the wrapper that matches their targeter kind.
     */
    private TargeterHome targeter;

    public String getTargeterName() {
        return targeterName;
    }

    public void setTargeterName(String targeterName) {
        this.targeterName = targeterName;
    }

    public TargeterHome getTargeter() {
        return targeter;
    }

    public void setTargeter(TargeterHome targeter) {
        this.targeter = targeter;
    }

    @Override
    public String toString() {
        // The targeter is printed through TargeterHome's toString, and a null value shows as
        // targeter=null.
        return "TargeterGiftRegistryDto{" +
                "targeterName='" + targeterName + '\'' +
                ", targeter=" + targeter +
                '}';
    }
}
