/*
 * Maps the functionalities JSON object, whose keys are numbered codes, onto one Functionality
 * field per key. Gson matches each key by its annotation string and not by the field name, so
 * renaming a field keeps the mapping but changing an annotation breaks it. A key missing from the
 * response leaves its field null, so callers must check what each getter returns.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities;

import com.google.gson.annotations.SerializedName;

public class Functionalities {

    @SerializedName("08-ADD-SECURE-CARD")
    private Functionality at;

    @SerializedName("09-FIRST-TOUCH")
    private Functionality ft;

    @SerializedName("04-CN")
    private Functionality cn;

    @SerializedName("06-NIP")
    private Functionality nip;

    /**
     * Keyed 07-NIP, a separate entry from the 06-NIP key mapped to nip above, so the two are read
     * into distinct objects.
     */
    @SerializedName("07-NIP")
    private Functionality nipRuc;

    @SerializedName("02-HP")
    private Functionality hp;

    @SerializedName("03-PIF")
    private Functionality pif;

    @SerializedName("01-SL")
    private Functionality sl;

    public Functionality getNipRuc() { return nipRuc; }

    public void setNipRuc(Functionality nipRuc) { this.nipRuc = nipRuc; }

    public Functionality getSl() { return sl; }

    public void setSl(Functionality sl) { this.sl = sl; }

    public Functionality getHp() {
        return hp;
    }

    public void setHp(Functionality hp) {
        this.hp = hp;
    }

    public Functionality getPif() {
        return pif;
    }

    public void setPif(Functionality pif) {
        this.pif = pif;
    }

    public void setAt(Functionality at) {
        this.at = at;
    }

    public Functionality getAt() { return at; }

    public Functionality getFt() {
        return ft;
    }

    public void setFt(Functionality ft) {
        this.ft = ft;
    }

    public Functionality getCn() {
        return cn;
    }

    public void setCn(Functionality cn) {
        this.cn = cn;
    }

    public Functionality getNip() {
        return nip;
    }

    public void setNip(Functionality nip) {
        this.nip = nip;
    }
}
