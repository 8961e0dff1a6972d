/*
 * Groups the OpenPay options: an enabled flag, the cash option as PagoEffectivo, the transfer
 * option as Transferencia and an expiration time kept as text. Gson maps each field from the key
 * of the same name; enabled defaults to false when its key is absent, while the two options and
 * the time stay null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class OpenPayInfo extends AtgAdapterDto {

    private boolean enabled;
    private PagoEffectivo pagoEffectivo;
    private Transferencia transferencia;
    private String expirationTime;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public PagoEffectivo getPagoEffectivo() {
        return pagoEffectivo;
    }

    public void setPagoEffectivo(PagoEffectivo pagoEffectivo) {
        this.pagoEffectivo = pagoEffectivo;
    }

    public Transferencia getTransferencia() {
        return transferencia;
    }

    public void setTransferencia(Transferencia transferencia) {
        this.transferencia = transferencia;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
