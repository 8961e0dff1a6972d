/*
 * Gathers what is needed to open a service request for a purchase: order and store identifiers,
 * purchase and delivery dates, piece and ticket counts, and nested calendar, contact, address,
 * repair-reason and SKU data. Date getters turn stored yyyy-MM-dd strings into MM/dd/yyyy on every
 * call, and getTicketCompra builds a purchase key from the formatted purchase date. Nullable
 * counters read back as zero. As a Parcelable it carries only the scalar fields, in one fixed
 * order, with a presence byte before each nullable Integer.
 */
package com.mitedor.apigeeshoppings.dto.initService;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.getOrders.Items;
import com.mitedor.apigeeshoppings.dto.trackItem.Address;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class InitServiceDTO extends ApigeeAdapterDto implements Parcelable {

    String pedidoNumber;
    String supplierId;
    String materialGroup;
    String tienda;
    String departmentId;
    String purchaseDate;
    String deliveryDate;
    String eventNumber;
    /**
     * Primitive, so it defaults to false and needs no presence byte in the parcel.
     */
    boolean cnc;
    CalendarInfo calendarInfo;
    ContactInfo contactInfo;
    Address deliveryAddress;
    /**
     * Nullable counters: null survives parceling through a presence byte, but the getters report
     * it as zero.
     */
    Integer piecesWithoutCost;
    Integer piecesWithCost;
    Integer ticketsInprocess;
    HashMap<String, String> repairReasons;
    Items skuDetails;

    /**
     * No-argument constructor for building the object through setters.
     */
    public InitServiceDTO() {
    }

    /**
     * Falls back to the purchase date when no delivery date is stored; that fallback is itself an
     * empty string when the purchase date is also missing or empty.
     */
    public String getDeliveryDate() {
        if (deliveryDate == null || deliveryDate.equals("")) {
            return getPurchaseDate();
        }
        return formatDate(deliveryDate);
    }

    /**
     * Joins the formatted purchase date with its slashes removed, then the order number, then the
     * store, so a stored yyyy-MM-dd date contributes MMddyyyy. With no purchase date the key
     * starts directly with the order number, and a null order number or store appears as the text
     * null.
     */
    public String getTicketCompra() {
        return getPurchaseDate().replace("/", "") + pedidoNumber + tienda;
    }

    /**
     * Never returns null; a missing event number becomes an empty string.
     */
    public String getEventNumber() {
        if (eventNumber != null)
            return eventNumber;
        return "";
    }

    /**
     * Parses as year-month-day and re-emits as month/day/year; both formats are built on each call
     * and use the default locale.
     */
    private String formatDate(String dateIncoming) {
        DateFormat dateFormatIncoming = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateFormatOutgoing = new SimpleDateFormat("MM/dd/yyyy");
        Date newDate;
        try {
            newDate = dateFormatIncoming.parse(dateIncoming);
        } catch (ParseException e) {
            e.printStackTrace();
            // Input that cannot be parsed is replaced with the current moment, so the caller
            // receives today's date in MM/dd/yyyy instead of an error.
            newDate = Calendar.getInstance().getTime();
        }
        return dateFormatOutgoing.format(newDate);
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; before each nullable
     * counter a byte of 0 means null, and any other value means an int follows.
     */
    protected InitServiceDTO(Parcel in) {
        if (in.readByte() == 0) {
            piecesWithoutCost = null;
        } else {
            piecesWithoutCost = in.readInt();
        }
        if (in.readByte() == 0) {
            piecesWithCost = null;
        } else {
            piecesWithCost = in.readInt();
        }
        if (in.readByte() == 0) {
            ticketsInprocess = null;
        } else {
            ticketsInprocess = in.readInt();
        }
        pedidoNumber = in.readString();
        supplierId = in.readString();
        materialGroup = in.readString();
        tienda = in.readString();
        departmentId = in.readString();
        purchaseDate = in.readString();
        deliveryDate = in.readString();
        eventNumber = in.readString();
        cnc = in.readByte() != 0;
    }

    public static final Creator<InitServiceDTO> CREATOR = new Creator<InitServiceDTO>() {
        @Override
        public InitServiceDTO createFromParcel(Parcel in) {
            return new InitServiceDTO(in);
        }

        @Override
        public InitServiceDTO[] newArray(int size) {
            return new InitServiceDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPedidoNumber() {
        return pedidoNumber;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public String getTienda() {
        return tienda;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    /**
     * Returns an empty string for a missing or empty date, and otherwise the MM/dd/yyyy form
     * produced by formatDate.
     */
    public String getPurchaseDate() {
        if (purchaseDate == null || purchaseDate.equals(""))
            return "";
        return formatDate(this.purchaseDate);
    }

    public boolean isCnc() {
        return cnc;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public CalendarInfo getCalendarInfo() {
        return calendarInfo;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    /**
     * Null is reported as 0, so callers cannot tell an unset count from a real zero.
     */
    public Integer getPiecesWithCost() {
        return piecesWithCost != null ? piecesWithCost : 0;
    }

    public Integer getPiecesWithoutCost() {
        return piecesWithoutCost != null ? piecesWithoutCost : 0;
    }

    public Integer getTicketsInprocess() {
        return ticketsInprocess != null ? ticketsInprocess : 0;
    }

    public Items getSkuDetails() {
        return skuDetails;
    }

    public HashMap<String, String> getRepairReasons() {
        return repairReasons;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The nested objects (calendar, contact, address, repair reasons, SKU details) are not
        // written, so an instance rebuilt from the parcel has them null.
        if (piecesWithoutCost == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(piecesWithoutCost);
        }
        if (piecesWithCost == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(piecesWithCost);
        }
        if (ticketsInprocess == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(ticketsInprocess);
        }
        // The raw stored strings are written, not the formatted values the getters return, so
        // dates keep their incoming form across the parcel.
        parcel.writeString(pedidoNumber);
        parcel.writeString(supplierId);
        parcel.writeString(materialGroup);
        parcel.writeString(tienda);
        parcel.writeString(departmentId);
        parcel.writeString(purchaseDate);
        parcel.writeString(deliveryDate);
        parcel.writeString(eventNumber);
        parcel.writeByte((byte) (cnc ? 1 : 0));
    }

    public void setCalendarInfo(CalendarInfo calendarInfo) {
        this.calendarInfo = calendarInfo;
    }

    public void setPiecesWithoutCost(Integer piecesWithoutCost) {
        this.piecesWithoutCost = piecesWithoutCost;
    }

    public void setPiecesWithCost(Integer piecesWithCost) {
        this.piecesWithCost = piecesWithCost;
    }

    public void setTicketsInprocess(Integer ticketsInprocess) {
        this.ticketsInprocess = ticketsInprocess;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setRepairReasons(HashMap<String, String> repairReasons) {
        this.repairReasons = repairReasons;
    }

    public void setSkuDetails(Items skuDetails) {
        this.skuDetails = skuDetails;
    }

    public void setPedidoNumber(String pedidoNumber) {
        this.pedidoNumber = pedidoNumber;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    public void setTienda(String tienda) {
        this.tienda = tienda;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public void setCnc(boolean cnc) {
        this.cnc = cnc;
    }
}
