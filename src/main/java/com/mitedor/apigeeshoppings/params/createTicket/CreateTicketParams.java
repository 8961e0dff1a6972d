/*
 * Holds the data for a service ticket request and turns it into JSON text or an Android Parcel.
 * Callers fill fields through the setters, and several fields start with preset values: product
 * and area "Centros de Servicio", country "MEXICO", contact medium "APP", call type "Solicitud",
 * state "Abierto" and sub-state "Agendado". One of three builders then produces a JSON object:
 * toString emits the widest set of keys with escaping, toStringEditService emits address, contact
 * and state keys, and toStringCancel emits the ticket id, solution reasons and state. Each builder
 * skips null or empty strings and trims the trailing comma before closing the brace. writeToParcel
 * and the Parcel constructor move every field in one fixed order, so an instance can be passed
 * between Android components.
 */
package com.mitedor.apigeeshoppings.params.createTicket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.mitedor.apigeeshoppings.params.BaseParams;

public class CreateTicketParams extends BaseParams implements Parcelable {

    /**
     * Has no initializer, so it stays null until set. All three JSON builders emit it as their
     * first key when it is non-empty.
     */
    private String strIdSS;

    /*PARAMETROS PARA EL CANCEL*/
    private String strMotivoSolucion;

    /**
     * Like strMotivoSolucion and strSolucion, this starts as null, so the builders leave it out
     * until a caller sets it.
     */
    private String strSubMotivoSolucion;

    private String strSolucion;

    private String strIdExt = "";

    private String strTelCasa = "";

    private String strTelOfi = "";

    private String strCelular = "";

    private String strOrdenVenta = "";

    private String strTicketCompra = "";

    /**
     * Non-empty by default, so toString sends this key even when the caller never sets it. Setting
     * it to null or "" removes the key from the output.
     */
    private String strProducto = "Centros de Servicio";

    private String strSKU = "";

    private String strDescripcionSKU = "";

    private String strNumProveedor = "";

    private String strProveedor = "";

    private String strPlataforma = "";

    private String strModelo = "";

    private String strEdoGarantia = "";

    private String strFecCompra = "";

    private String strFecEntrega = "";

    private String strNumAlmCompra = "";

    /**
     * Preset to "MEXICO", so both toString and toStringEditService include strPais unless a caller
     * clears it.
     */
    private String strPais = "MEXICO";

    /**
     * Carried through the Parcel, but none of the three JSON builders writes it.
     */
    private String addressName = "";

    private String strCP = "";

    private String strEstado = "";

    private String strCiudad = "";

    private String strDelMpio = "";

    private String strColonia = "";

    private String strNumExt = "";

    private String strNumInt = "";

    private String strCalle = "";

    private String strEntreCalle = "";

    private String strYCalle = "";

    private String strNombre = "";

    private String strApPaterno = "";

    private String strApMaterno = "";

    private String strEmailContacto = "";

    private String strTelContacto = "";

    private String strArea = "Centros de Servicio";

    private String strCategoria = "";

    private String strSubcategoria = "";

    private String strTipoCategoria = "";

    /**
     * This field and the two below it have non-empty defaults, so toString always sends them
     * unless they are overwritten with null or "".
     */
    private String strMedioContacto = "APP";

    private String strTipoLlamada = "Solicitud";

    /**
     * strEdoSS and strSubEdo are read by all three builders. With their defaults, even a cancel
     * body carries "Abierto"/"Agendado" unless the caller replaces them.
     */
    private String strEdoSS = "Abierto";

    private String strSubEdo = "Agendado";

    private String strResumen = "";

    private String strDetalleCaso = "";

    private String strNumEvento = "";

    /**
     * Only the Parcel reads and writes this value; no JSON builder emits it.
     */
    private String detalle2 = "";

    private String strFecCompromiso;

    /**
     * An int despite the str prefix. toString always emits it as an unquoted number, giving 0 when
     * it was never set.
     */
    private int strTickets;

    /**
     * Same handling as strTickets: always present in toString as a bare number, 0 by default.
     */
    private int strPiezasSKU;

    private String strFecInicio;

    private String strDescripcion;

    private String strEdificio;

    private String strPrecioVenta;


    /**
     * date and hour are kept only for the Parcel round trip; no builder emits them.
     */
    private String date;

    private String hour;


    /**
     * Leaves every field at its initializer value, so the preset defaults apply to a fresh
     * instance.
     */
    public CreateTicketParams(){

    }


    /**
     * Field initializers run before this body, and then each read overwrites its field. A value
     * that was written as null therefore comes back as null, not as the preset default. The reads
     * must match writeToParcel slot for slot, because a Parcel holds no field names. Reading one
     * slot out of order shifts every later value into the wrong field.
     */
    protected CreateTicketParams(Parcel in) {
        strIdExt = in.readString();
        strTelCasa = in.readString();
        strTelOfi = in.readString();
        strCelular = in.readString();
        strOrdenVenta = in.readString();
        strTicketCompra = in.readString();
        strProducto = in.readString();
        strSKU = in.readString();
        strDescripcionSKU = in.readString();
        strNumProveedor = in.readString();
        strProveedor = in.readString();
        strPlataforma = in.readString();
        strModelo = in.readString();
        strEdoGarantia = in.readString();
        strFecCompra = in.readString();
        strFecEntrega = in.readString();
        strNumAlmCompra = in.readString();
        strPais = in.readString();
        strCP = in.readString();
        strEstado = in.readString();
        strCiudad = in.readString();
        strDelMpio = in.readString();
        strColonia = in.readString();
        strNumExt = in.readString();
        strNumInt = in.readString();
        strCalle = in.readString();
        strEntreCalle = in.readString();
        strYCalle = in.readString();
        strNombre = in.readString();
        strApPaterno = in.readString();
        strApMaterno = in.readString();
        strEmailContacto = in.readString();
        strTelContacto = in.readString();
        strArea = in.readString();
        strCategoria = in.readString();
        strSubcategoria = in.readString();
        strTipoCategoria = in.readString();
        strMedioContacto = in.readString();
        strTipoLlamada = in.readString();
        strEdoSS = in.readString();
        strSubEdo = in.readString();
        strResumen = in.readString();
        strDetalleCaso = in.readString();
        strNumEvento = in.readString();
        strFecCompromiso = in.readString();
        // These two slots are ints, read with readInt, in the same positions where writeToParcel
        // uses writeInt. Reading them as strings would misalign everything after them.
        strTickets = in.readInt();
        strPiezasSKU = in.readInt();
        strFecInicio = in.readString();
        strDescripcion = in.readString();
        strEdificio = in.readString();
        strPrecioVenta = in.readString();
        addressName = in.readString();
        date = in.readString();
        hour = in.readString();
        strIdSS = in.readString();
        strMotivoSolucion = in.readString();
        strSubMotivoSolucion = in.readString();
        strSolucion = in.readString();
        // detalle2 is the last slot written, so it must stay the last slot read.
        detalle2 = in.readString();
    }

    public String getDetalle2() {
        return detalle2;
    }

    public void setDetalle2(String detalle2) {
        this.detalle2 = detalle2;
    }

    private static String esc(String value) {
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    @NonNull
    @Override
    public String toString() {
        // Builds the full request body by string concatenation. Each string field is appended as
        // "key":"escaped value", followed by a comma, only when it is non-null and non-empty. The
        // two int fields are always appended. The key order is fixed: the cancel and solution keys
        // first, then contact, product, address, person, classification and schedule keys.
        // strPiezasSKU always adds a trailing comma, so the trim at the end always fires here, and
        // the result is never "{}".
        String params = "{";

        // The id and the three solution fields lead the object, in the same order used by the
        // other two builders.
        if(strIdSS != null && !strIdSS.isEmpty())
            params += "\"strIdSS\":\"" + esc(strIdSS) + "\",";
        if(strSolucion != null && !strSolucion.isEmpty())
            params += "\"strSolucion\":\"" + esc(strSolucion) + "\",";
        if(strSubMotivoSolucion != null && !strSubMotivoSolucion.isEmpty())
            params += "\"strSubMotivoSolucion\":\"" + esc(strSubMotivoSolucion) + "\",";
        if(strMotivoSolucion != null && !strMotivoSolucion.isEmpty())
            params += "\"strMotivoSolucion\":\"" + esc(strMotivoSolucion) + "\",";
        if(strIdExt != null && !strIdExt.isEmpty())
            params += "\"strIdExt\":\"" + esc(strIdExt) + "\",";
        if(strTelCasa != null && !strTelCasa.isEmpty())
            params += "\"strTelCasa\":\"" + esc(strTelCasa) + "\",";
        if(strTelOfi != null && !strTelOfi.isEmpty())
            params += "\"strTelOfi\":\"" + esc(strTelOfi) + "\",";
        if(strCelular != null && !strCelular.isEmpty())
            params += "\"strCelular\":\"" + esc(strCelular) + "\",";
        if(strOrdenVenta != null && !strOrdenVenta.isEmpty())
            params += "\"strOrdenVenta\":\"" + esc(strOrdenVenta) + "\",";
        if(strTicketCompra != null && !strTicketCompra.isEmpty())
            params += "\"strTicketCompra\":\"" + esc(strTicketCompra) + "\",";
        // With no setters called, the keys that come out are strProducto, strPais, strArea,
        // strMedioContacto, strTipoLlamada, strEdoSS, strSubEdo, strTickets and strPiezasSKU, all
        // from the preset defaults.
        if(strProducto != null && !strProducto.isEmpty())
            params += "\"strProducto\":\"" + esc(strProducto) + "\",";
        if(strSKU != null && !strSKU.isEmpty())
            params += "\"strSKU\":\"" + esc(strSKU) + "\",";
        if(strDescripcionSKU != null && !strDescripcionSKU.isEmpty())
            params += "\"strDescripcionSKU\":\"" + esc(strDescripcionSKU) + "\",";
        if(strNumProveedor != null && !strNumProveedor.isEmpty())
            params += "\"strNumProveedor\":\"" + esc(strNumProveedor) + "\",";
        if(strProveedor != null && !strProveedor.isEmpty())
            params += "\"strProveedor\":\"" + esc(strProveedor) + "\",";
        if(strPlataforma != null && !strPlataforma.isEmpty())
            params += "\"strPlataforma\":\"" + esc(strPlataforma) + "\",";
        if(strModelo != null && !strModelo.isEmpty())
            params += "\"strModelo\":\"" + esc(strModelo) + "\",";
        if(strEdoGarantia != null && !strEdoGarantia.isEmpty())
            params += "\"strEdoGarantia\":\"" + esc(strEdoGarantia) + "\",";
        // Dates are sent as whatever text the caller stored. No parsing or formatting happens
        // here.
        if(strFecCompra != null && !strFecCompra.isEmpty())
            params += "\"strFecCompra\":\"" + esc(strFecCompra) + "\",";
        if(strFecEntrega != null && !strFecEntrega.isEmpty())
            params += "\"strFecEntrega\":\"" + esc(strFecEntrega) + "\",";
        if(strNumAlmCompra != null && !strNumAlmCompra.isEmpty())
            params += "\"strNumAlmCompra\":\"" + esc(strNumAlmCompra) + "\",";
        if(strPais != null && !strPais.isEmpty())
            params += "\"strPais\":\"" + esc(strPais) + "\",";
        if(strCP != null && !strCP.isEmpty())
            params += "\"strCP\":\"" + esc(strCP) + "\",";
        if(strEstado != null && !strEstado.isEmpty())
            params += "\"strEstado\":\"" + esc(strEstado) + "\",";
        if(strCiudad != null && !strCiudad.isEmpty())
            params += "\"strCiudad\":\"" + esc(strCiudad) + "\",";
        if(strDelMpio != null && !strDelMpio.isEmpty())
            params += "\"strDelMpio\":\"" + esc(strDelMpio) + "\",";
        if(strColonia != null && !strColonia.isEmpty())
            params += "\"strColonia\":\"" + esc(strColonia) + "\",";
        if(strNumExt != null && !strNumExt.isEmpty())
            params += "\"strNumExt\":\"" + esc(strNumExt) + "\",";
        if(strNumInt != null && !strNumInt.isEmpty())
            params += "\"strNumInt\":\"" + esc(strNumInt) + "\",";
        if(strCalle != null && !strCalle.isEmpty())
            params += "\"strCalle\":\"" + esc(strCalle) + "\",";
        if(strEntreCalle != null && !strEntreCalle.isEmpty())
            params += "\"strEntreCalle\":\"" + esc(strEntreCalle) + "\",";
        if(strYCalle != null && !strYCalle.isEmpty())
            params += "\"strYCalle\":\"" + esc(strYCalle) + "\",";
        if(strNombre != null && !strNombre.isEmpty())
            params += "\"strNombre\":\"" + esc(strNombre) + "\",";
        if(strApPaterno != null && !strApPaterno.isEmpty())
            params += "\"strApPaterno\":\"" + esc(strApPaterno) + "\",";
        if(strApMaterno != null && !strApMaterno.isEmpty())
            params += "\"strApMaterno\":\"" + esc(strApMaterno) + "\",";
        if(strEmailContacto != null && !strEmailContacto.isEmpty())
            params += "\"strEmailContacto\":\"" + esc(strEmailContacto) + "\",";
        if(strTelContacto != null && !strTelContacto.isEmpty())
            params += "\"strTelContacto\":\"" + esc(strTelContacto) + "\",";
        if(strArea != null && !strArea.isEmpty())
            params += "\"strArea\":\"" + esc(strArea) + "\",";
        if(strCategoria != null && !strCategoria.isEmpty())
            params += "\"strCategoria\":\"" + esc(strCategoria) + "\",";
        if(strSubcategoria != null && !strSubcategoria.isEmpty())
            params += "\"strSubcategoria\":\"" + esc(strSubcategoria) + "\",";
        if( strTipoCategoria != null && !strTipoCategoria.isEmpty() )
            params += "\"strTipoCategoria\":\"" + esc(strTipoCategoria) + "\",";
        if( strMedioContacto != null && !strMedioContacto.isEmpty() )
            params += "\"strMedioContacto\":\"" + esc(strMedioContacto) + "\",";
        if( strTipoLlamada != null && !strTipoLlamada.isEmpty() )
            params += "\"strTipoLlamada\":\"" + esc(strTipoLlamada) + "\",";
        if( strEdoSS != null && !strEdoSS.isEmpty() )
            params += "\"strEdoSS\":\"" + esc(strEdoSS) + "\",";
        if( strSubEdo != null && !strSubEdo.isEmpty() )
            params += "\"strSubEdo\":\"" + esc(strSubEdo) + "\",";
        if( strResumen != null && !strResumen.isEmpty() )
            params += "\"strResumen\":\"" + esc(strResumen) + "\",";
        if( strDetalleCaso != null && !strDetalleCaso.isEmpty() )
            params += "\"strDetalleCaso\":\"" + esc(strDetalleCaso) + "\",";
        if( strNumEvento != null && !strNumEvento.isEmpty() )
            params += "\"strNumEvento\":\"" + esc(strNumEvento) + "\",";
        // strFecCompromiso has no default, so it only appears after setStrFecCompromiso receives a
        // non-empty value.
        if( strFecCompromiso != null && !strFecCompromiso.isEmpty() )
            params += "\"strFecCompromiso\":\"" + esc(strFecCompromiso) + "\",";
        // Numbers are written without quotes. For example, strTickets 2 and strPiezasSKU 0 yield
        // "strTickets":2,"strPiezasSKU":0, and both keys appear even when both are zero.
        params += "\"strTickets\":" + strTickets + ",";
        params += "\"strPiezasSKU\":" + strPiezasSKU + ",";
        if( strFecInicio != null && !strFecInicio.isEmpty() )
            params += "\"strFecInicio\":\"" + esc(strFecInicio) + "\",";
        if( strDescripcion != null && !strDescripcion.isEmpty() )
            params += "\"strDescripcion\":\"" + esc(strDescripcion) + "\",";
        if( strEdificio != null && !strEdificio.isEmpty() )
            params += "\"strEdificio\":\"" + esc(strEdificio) + "\",";
        if( strPrecioVenta != null && !strPrecioVenta.isEmpty() )
            params += "\"strPrecioVenta\":\"" + esc(strPrecioVenta) + "\",";
        // Drops the one comma left after the last pair. For example, {"strIdSS":"7", becomes
        // {"strIdSS":"7" before the closing brace is added.
        if(params.charAt(params.length()-1)==',')
            params = params.substring(0,params.length()-1);
        params += "}";
        return params;
    }

    /**
     * Builds a smaller body holding the id, solution reasons, address fields (with strEdificio
     * right after the street fields), person and contact fields, state, sub-state and commitment
     * date. Values are concatenated as stored, without passing through esc. Null and empty values
     * are skipped the same way as in toString.
     */
    public String toStringEditService(){
        String params = "{";

        if(strIdSS != null && !strIdSS.isEmpty())
            params += "\"strIdSS\":\"" + strIdSS + "\",";
        if(strSolucion != null && !strSolucion.isEmpty())
            params += "\"strSolucion\":\"" + strSolucion + "\",";
        if(strSubMotivoSolucion != null && !strSubMotivoSolucion.isEmpty())
            params += "\"strSubMotivoSolucion\":\"" + strSubMotivoSolucion + "\",";
        if(strMotivoSolucion != null && !strMotivoSolucion.isEmpty())
            params += "\"strMotivoSolucion\":\"" + strMotivoSolucion + "\",";
        // Because strPais, strEdoSS and strSubEdo have defaults, these keys usually appear even
        // when only the id was set.
        if(strPais != null && !strPais.isEmpty())
            params += "\"strPais\":\"" + strPais + "\",";
        if(strCP != null && !strCP.isEmpty())
            params += "\"strCP\":\"" + strCP + "\",";
        if(strEstado != null && !strEstado.isEmpty())
            params += "\"strEstado\":\"" + strEstado + "\",";
        if(strCiudad != null && !strCiudad.isEmpty())
            params += "\"strCiudad\":\"" + strCiudad + "\",";
        if(strDelMpio != null && !strDelMpio.isEmpty())
            params += "\"strDelMpio\":\"" + strDelMpio + "\",";
        if(strColonia != null && !strColonia.isEmpty())
            params += "\"strColonia\":\"" + strColonia + "\",";
        if(strNumExt != null && !strNumExt.isEmpty())
            params += "\"strNumExt\":\"" + strNumExt + "\",";
        if(strNumInt != null && !strNumInt.isEmpty())
            params += "\"strNumInt\":\"" + strNumInt + "\",";
        if(strCalle != null && !strCalle.isEmpty())
            params += "\"strCalle\":\"" + strCalle + "\",";
        if(strEntreCalle != null && !strEntreCalle.isEmpty())
            params += "\"strEntreCalle\":\"" + strEntreCalle + "\",";
        if(strYCalle != null && !strYCalle.isEmpty())
            params += "\"strYCalle\":\"" + strYCalle + "\",";
        if(strEdificio != null && !strEdificio.isEmpty())
            params += "\"strEdificio\":\"" + strEdificio + "\",";
        if(strNombre != null && !strNombre.isEmpty())
            params += "\"strNombre\":\"" + strNombre + "\",";
        if(strApPaterno != null && !strApPaterno.isEmpty())
            params += "\"strApPaterno\":\"" + strApPaterno + "\",";
        if(strApMaterno != null && !strApMaterno.isEmpty())
            params += "\"strApMaterno\":\"" + strApMaterno + "\",";
        if(strEmailContacto != null && !strEmailContacto.isEmpty())
            params += "\"strEmailContacto\":\"" + strEmailContacto + "\",";
        if(strTelContacto != null && !strTelContacto.isEmpty())
            params += "\"strTelContacto\":\"" + strTelContacto + "\",";
        if( strEdoSS != null && !strEdoSS.isEmpty() )
            params += "\"strEdoSS\":\"" + strEdoSS + "\",";
        if( strSubEdo != null && !strSubEdo.isEmpty() )
            params += "\"strSubEdo\":\"" + strSubEdo + "\",";
        if( strFecCompromiso != null && !strFecCompromiso.isEmpty() )
            params += "\"strFecCompromiso\":\"" + strFecCompromiso + "\",";

        // If nothing was appended, the last character is the opening brace rather than a comma, so
        // nothing is trimmed and the result is "{}".
        if(params.charAt(params.length()-1)==',')
            params = params.substring(0,params.length()-1);
        params += "}";
        return params;
    }

    /**
     * Builds the body for a cancel with up to six keys: the id, the three solution fields, the
     * state and the sub-state, in that order. For example, with strIdSS "123" and the defaults
     * untouched, the output is {"strIdSS":"123","strEdoSS":"Abierto","strSubEdo":"Agendado"}.
     * Values are inserted as stored, without esc.
     */
    @NonNull
    public String toStringCancel(){
        String params = "{";

        if(strIdSS != null && !strIdSS.isEmpty())
            params += "\"strIdSS\":\"" + strIdSS + "\",";
        if(strSolucion != null && !strSolucion.isEmpty())
            params += "\"strSolucion\":\"" + strSolucion + "\",";
        if(strSubMotivoSolucion != null && !strSubMotivoSolucion.isEmpty())
            params += "\"strSubMotivoSolucion\":\"" + strSubMotivoSolucion + "\",";
        if(strMotivoSolucion != null && !strMotivoSolucion.isEmpty())
            params += "\"strMotivoSolucion\":\"" + strMotivoSolucion + "\",";
        if( strEdoSS != null && !strEdoSS.isEmpty() )
            params += "\"strEdoSS\":\"" + strEdoSS + "\",";
        if( strSubEdo != null && !strSubEdo.isEmpty() )
            params += "\"strSubEdo\":\"" + strSubEdo + "\",";
        // With every one of the six fields null or empty, the last character is the opening brace,
        // so the result is "{}".
        if(params.charAt(params.length()-1)==',')
            params = params.substring(0,params.length()-1);
        params += "}";
        return params;
    }

    public String getStrIdExt() {
        return strIdExt;
    }

    /**
     * Passing null or "" keeps strIdExt out of the toString body. Any other value is sent as
     * given.
     */
    public void setStrIdExt(String strIdExt) {
        this.strIdExt = strIdExt;
    }

    public String getStrTelCasa() {
        return strTelCasa;
    }

    public void setStrTelCasa(String strTelCasa) {
        this.strTelCasa = strTelCasa;
    }

    public String getStrTelOfi() {
        return strTelOfi;
    }

    public void setStrTelOfi(String strTelOfi) {
        this.strTelOfi = strTelOfi;
    }

    public String getStrCelular() {
        return strCelular;
    }

    public void setStrCelular(String strCelular) {
        this.strCelular = strCelular;
    }

    public String getStrOrdenVenta() {
        return strOrdenVenta;
    }

    public void setStrOrdenVenta(String strOrdenVenta) {
        this.strOrdenVenta = strOrdenVenta;
    }

    public String getStrTicketCompra() {
        return strTicketCompra;
    }

    public void setStrTicketCompra(String strTicketCompra) {
        this.strTicketCompra = strTicketCompra;
    }

    public String getStrProducto() {
        return strProducto;
    }

    public void setStrProducto(String strProducto) {
        this.strProducto = strProducto;
    }

    public String getStrSKU() {
        return strSKU;
    }

    public void setStrSKU(String strSKU) {
        this.strSKU = strSKU;
    }

    public String getStrDescripcionSKU() {
        return strDescripcionSKU;
    }

    public void setStrDescripcionSKU(String strDescripcionSKU) {
        this.strDescripcionSKU = strDescripcionSKU;
    }

    public String getStrNumProveedor() {
        return strNumProveedor;
    }

    /**
     * Stores the value as given, with no validation. The builders only decide whether to include
     * it, based on null or empty.
     */
    public void setStrNumProveedor(String strNumProveedor) {
        this.strNumProveedor = strNumProveedor;
    }

    public String getStrProveedor() {
        return strProveedor;
    }

    public void setStrProveedor(String strProveedor) {
        this.strProveedor = strProveedor;
    }

    public String getStrPlataforma() {
        return strPlataforma;
    }

    public void setStrPlataforma(String strPlataforma) {
        this.strPlataforma = strPlataforma;
    }

    public String getStrModelo() {
        return strModelo;
    }

    public void setStrModelo(String strModelo) {
        this.strModelo = strModelo;
    }

    public String getStrEdoGarantia() {
        return strEdoGarantia;
    }

    public void setStrEdoGarantia(String strEdoGarantia) {
        this.strEdoGarantia = strEdoGarantia;
    }

    public String getStrFecCompra() {
        return strFecCompra;
    }

    public void setStrFecCompra(String strFecCompra) {
        this.strFecCompra = strFecCompra;
    }

    public String getStrFecEntrega() {
        return strFecEntrega;
    }

    public void setStrFecEntrega(String strFecEntrega) {
        this.strFecEntrega = strFecEntrega;
    }

    public String getStrNumAlmCompra() {
        return strNumAlmCompra;
    }

    public void setStrNumAlmCompra(String strNumAlmCompra) {
        this.strNumAlmCompra = strNumAlmCompra;
    }

    public String getStrPais() {
        return strPais;
    }

    /**
     * Passing "" or null drops the "MEXICO" default, which removes strPais from both toString and
     * toStringEditService.
     */
    public void setStrPais(String strPais) {
        this.strPais = strPais;
    }

    public String getStrCP() {
        return strCP;
    }

    /**
     * The postal code is kept as text, so leading zeros survive into the JSON value.
     */
    public void setStrCP(String strCP) {
        this.strCP = strCP;
    }

    public String getStrEstado() {
        return strEstado;
    }

    public void setStrEstado(String strEstado) {
        this.strEstado = strEstado;
    }

    public String getStrCiudad() {
        return strCiudad;
    }

    public void setStrCiudad(String strCiudad) {
        this.strCiudad = strCiudad;
    }

    public String getStrDelMpio() {
        return strDelMpio;
    }

    public void setStrDelMpio(String strDelMpio) {
        this.strDelMpio = strDelMpio;
    }

    public String getStrColonia() {
        return strColonia;
    }

    public void setStrColonia(String strColonia) {
        this.strColonia = strColonia;
    }

    public String getStrNumExt() {
        return strNumExt;
    }

    public void setStrNumExt(String strNumExt) {
        this.strNumExt = strNumExt;
    }

    public String getStrNumInt() {
        return strNumInt;
    }

    public void setStrNumInt(String strNumInt) {
        this.strNumInt = strNumInt;
    }

    public String getStrCalle() {
        return strCalle;
    }

    public void setStrCalle(String strCalle) {
        this.strCalle = strCalle;
    }

    public String getStrEntreCalle() {
        return strEntreCalle;
    }

    public void setStrEntreCalle(String strEntreCalle) {
        this.strEntreCalle = strEntreCalle;
    }

    public String getStrYCalle() {
        return strYCalle;
    }

    public void setStrYCalle(String strYCalle) {
        this.strYCalle = strYCalle;
    }

    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    public String getStrApPaterno() {
        return strApPaterno;
    }

    public void setStrApPaterno(String strApPaterno) {
        this.strApPaterno = strApPaterno;
    }

    public String getStrApMaterno() {
        return strApMaterno;
    }

    public void setStrApMaterno(String strApMaterno) {
        this.strApMaterno = strApMaterno;
    }

    public String getStrEmailContacto() {
        return strEmailContacto;
    }

    public void setStrEmailContacto(String strEmailContacto) {
        this.strEmailContacto = strEmailContacto;
    }

    public String getStrTelContacto() {
        return strTelContacto;
    }

    public void setStrTelContacto(String strTelContacto) {
        this.strTelContacto = strTelContacto;
    }

    public String getStrArea() {
        return strArea;
    }

    /**
     * Overwrites the "Centros de Servicio" default. Only toString reads this field.
     */
    public void setStrArea(String strArea) {
        this.strArea = strArea;
    }

    public String getStrCategoria() {
        return strCategoria;
    }

    public void setStrCategoria(String strCategoria) {
        this.strCategoria = strCategoria;
    }

    public String getStrSubcategoria() {
        return strSubcategoria;
    }

    public void setStrSubcategoria(String strSubcategoria) {
        this.strSubcategoria = strSubcategoria;
    }

    public String getStrTipoCategoria() {
        return strTipoCategoria;
    }

    public void setStrTipoCategoria(String strTipoCategoria) {
        this.strTipoCategoria = strTipoCategoria;
    }

    public String getStrMedioContacto() {
        return strMedioContacto;
    }

    /**
     * Overwrites the "APP" default that toString sends for the contact medium.
     */
    public void setStrMedioContacto(String strMedioContacto) {
        this.strMedioContacto = strMedioContacto;
    }

    public String getStrTipoLlamada() {
        return strTipoLlamada;
    }

    public void setStrTipoLlamada(String strTipoLlamada) {
        this.strTipoLlamada = strTipoLlamada;
    }

    public String getStrEdoSS() {
        return strEdoSS;
    }

    /**
     * This state value is read by all three builders, so a change here affects create, edit and
     * cancel bodies alike.
     */
    public void setStrEdoSS(String strEdoSS) {
        this.strEdoSS = strEdoSS;
    }

    public String getStrSubEdo() {
        return strSubEdo;
    }

    /**
     * Like strEdoSS, this sub-state is shared by all three builders and defaults to "Agendado".
     */
    public void setStrSubEdo(String strSubEdo) {
        this.strSubEdo = strSubEdo;
    }

    public String getStrResumen() {
        return strResumen;
    }

    public void setStrResumen(String strResumen) {
        this.strResumen = strResumen;
    }

    public String getStrDetalleCaso() {
        return strDetalleCaso;
    }

    public void setStrDetalleCaso(String strDetalleCaso) {
        this.strDetalleCaso = strDetalleCaso;
    }

    public String getStrNumEvento() {
        return strNumEvento;
    }

    public void setStrNumEvento(String strNumEvento) {
        this.strNumEvento = strNumEvento;
    }

    public String getStrFecCompromiso() {
        return strFecCompromiso;
    }

    /**
     * Only toString and toStringEditService read this field. The cancel body never includes it.
     */
    public void setStrFecCompromiso(String strFecCompromiso) {
        this.strFecCompromiso = strFecCompromiso;
    }

    public int getStrTickets() {
        return strTickets;
    }

    /**
     * Any int is accepted, including negatives. toString writes it verbatim as a JSON number.
     */
    public void setStrTickets(int strTickets) {
        this.strTickets = strTickets;
    }

    public int getStrPiezasSKU() {
        return strPiezasSKU;
    }

    /**
     * Written verbatim as a JSON number by toString, even when zero.
     */
    public void setStrPiezasSKU(int strPiezasSKU) {
        this.strPiezasSKU = strPiezasSKU;
    }

    public String getStrFecInicio() {
        return strFecInicio;
    }

    public void setStrFecInicio(String strFecInicio) {
        this.strFecInicio = strFecInicio;
    }

    public String getStrDescripcion() {
        return strDescripcion;
    }

    public void setStrDescripcion(String strDescripcion) {
        this.strDescripcion = strDescripcion;
    }

    public String getStrEdificio() {
        return strEdificio;
    }

    /**
     * toString and toStringEditService read this field, at different positions in their key order.
     */
    public void setStrEdificio(String strEdificio) {
        this.strEdificio = strEdificio;
    }

    public String getStrPrecioVenta() {
        return strPrecioVenta;
    }

    public void setStrPrecioVenta(String strPrecioVenta) {
        this.strPrecioVenta = strPrecioVenta;
    }

    public String getDate() {
        return date;
    }

    /**
     * Stored for the Parcel round trip only; no JSON builder reads date or hour.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     * Returning 0 declares that the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back in the same
     * order. A new field must be added at the same position in both methods. writeString accepts
     * null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strIdExt);
        dest.writeString(strTelCasa);
        dest.writeString(strTelOfi);
        dest.writeString(strCelular);
        dest.writeString(strOrdenVenta);
        dest.writeString(strTicketCompra);
        dest.writeString(strProducto);
        dest.writeString(strSKU);
        dest.writeString(strDescripcionSKU);
        dest.writeString(strNumProveedor);
        dest.writeString(strProveedor);
        dest.writeString(strPlataforma);
        dest.writeString(strModelo);
        dest.writeString(strEdoGarantia);
        dest.writeString(strFecCompra);
        dest.writeString(strFecEntrega);
        dest.writeString(strNumAlmCompra);
        dest.writeString(strPais);
        dest.writeString(strCP);
        dest.writeString(strEstado);
        dest.writeString(strCiudad);
        dest.writeString(strDelMpio);
        dest.writeString(strColonia);
        dest.writeString(strNumExt);
        dest.writeString(strNumInt);
        dest.writeString(strCalle);
        dest.writeString(strEntreCalle);
        dest.writeString(strYCalle);
        dest.writeString(strNombre);
        dest.writeString(strApPaterno);
        dest.writeString(strApMaterno);
        dest.writeString(strEmailContacto);
        dest.writeString(strTelContacto);
        dest.writeString(strArea);
        dest.writeString(strCategoria);
        dest.writeString(strSubcategoria);
        dest.writeString(strTipoCategoria);
        dest.writeString(strMedioContacto);
        dest.writeString(strTipoLlamada);
        dest.writeString(strEdoSS);
        dest.writeString(strSubEdo);
        dest.writeString(strResumen);
        dest.writeString(strDetalleCaso);
        dest.writeString(strNumEvento);
        dest.writeString(strFecCompromiso);
        // The two int fields are written with writeInt at these positions, matching the readInt
        // calls in the constructor.
        dest.writeInt(strTickets);
        dest.writeInt(strPiezasSKU);
        dest.writeString(strFecInicio);
        dest.writeString(strDescripcion);
        dest.writeString(strEdificio);
        dest.writeString(strPrecioVenta);
        // addressName, date, hour and detalle2 travel only through the Parcel and are still
        // written here, so they survive being passed between components.
        dest.writeString(addressName);
        dest.writeString(date);
        dest.writeString(hour);
        // The id and the three solution fields come after the other fields in the parcel, even
        // though every JSON builder puts them first. This order is independent of the JSON order.
        dest.writeString(strIdSS);
        dest.writeString(strMotivoSolucion);
        dest.writeString(strSubMotivoSolucion);
        dest.writeString(strSolucion);
        dest.writeString(detalle2);
    }

    /**
     * Android looks up this public static field by name when it rebuilds instances from a Parcel.
     * createFromParcel delegates to the protected constructor, which carries the slot order.
     */
    public static final Creator<CreateTicketParams> CREATOR = new Creator<CreateTicketParams>() {
        @Override
        public CreateTicketParams createFromParcel(Parcel in) {
            return new CreateTicketParams(in);
        }

        @Override
        public CreateTicketParams[] newArray(int size) {
            // Returns an array of the requested size with every element null, as
            // Parcelable.Creator requires.
            return new CreateTicketParams[size];
        }
    };

    public String getAddressName() {
        return addressName;
    }

    /**
     * Kept only in the Parcel round trip; the JSON builders do not read it.
     */
    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getStrIdSS() {
        return strIdSS;
    }

    /**
     * Setting a non-empty id adds strIdSS as the first key in all three builders.
     */
    public void setStrIdSS(String strIdSS) {
        this.strIdSS = strIdSS;
    }

    public String getStrMotivoSolucion() {
        return strMotivoSolucion;
    }

    /**
     * This reason and the sub-reason and solution below are read by all three builders, directly
     * after strIdSS.
     */
    public void setStrMotivoSolucion(String strMotivoSolucion) {
        this.strMotivoSolucion = strMotivoSolucion;
    }

    public String getStrSubMotivoSolucion() {
        return strSubMotivoSolucion;
    }

    public void setStrSubMotivoSolucion(String strSubMotivoSolucion) {
        this.strSubMotivoSolucion = strSubMotivoSolucion;
    }

    public String getStrSolucion() {
        return strSolucion;
    }

    public void setStrSolucion(String strSolucion) {
        this.strSolucion = strSolucion;
    }
}
