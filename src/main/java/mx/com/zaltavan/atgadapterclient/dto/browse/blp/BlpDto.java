/*
 * Wraps one Blp, held as targeter, in an AtgAdapterDto; the no-argument constructor leaves
 * targeter null until setTargeter is called.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BlpDto extends AtgAdapterDto {

    private Blp targeter;

    public BlpDto(Blp targeter) {
        this.targeter = targeter;
    }
    public BlpDto(){}

    public Blp getTargeter() {
        return targeter;
    }

    public void setTargeter(Blp targeter) {
        this.targeter = targeter;
    }
}
