package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * Realtime Database value of a user's credit application: its date, the attempts made and whether
 * it is blocked.
 */
public class CreditApplicationElement {

    private String fecha;
    private int intentos;
    private boolean bloqueado;

    public String getFecha() {return fecha;}

    public void setFecha(String fecha) {this.fecha = fecha;}

    public int getIntentos() {return intentos;}

    public void setIntentos(int intentos) {this.intentos = intentos;}

    public boolean isBloqueado() {return bloqueado;}

    public void setBloqueado(boolean bloqueado) {this.bloqueado = bloqueado;}

    /**
     * Firebase's getValue mapping needs this no-arg constructor.
     */
    public CreditApplicationElement() {
    }
}
