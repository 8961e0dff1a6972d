/*
 * Groups the service tickets of one service type and maps that type's label to display text and to
 * a request-type code. All three mapping methods compare the label ignoring case, so serviceType
 * must be non-null before any of them is called. Only the type label and the in-process count
 * cross a Parcel.
 */
package com.mitedor.apigeeshoppings.dto.listServices;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.List;

public class TypeTicketsList extends ApigeeAdapterDto implements Parcelable {

    String serviceType;
    List<DetailTicket> serviceTickets;
    /**
     * Kept as text here, unlike the Integer count held by the service request object.
     */
    String ticketsInprocess;

    public String getServiceType() {
        return serviceType;
    }

    public List<DetailTicket> getServiceTickets() {
        return serviceTickets;
    }

    public String getTicketsInprocess() {
        return ticketsInprocess;
    }

    /**
     * Returns a short tab label for the four known types and an empty string for any other label.
     */
    public String getTabName() {

        if (getServiceType().equalsIgnoreCase("Conexión/Demostración CS")) {
            return "Conexión";
        } else if (getServiceType().equalsIgnoreCase("Instalación CS")) {
            return "Instalación";
        } else if (getServiceType().equalsIgnoreCase("Armado CS")) {
            return "Armado";
        } else if (getServiceType().equalsIgnoreCase("Garantias")) {
            return "Defecto";
        }
        return "";
    }

    /**
     * Reads the same two strings writeToParcel writes, in that order; the ticket list is not
     * restored and stays null.
     */
    protected TypeTicketsList(Parcel in) {
        serviceType = in.readString();
        ticketsInprocess = in.readString();
    }

    public static final Creator<TypeTicketsList> CREATOR = new Creator<TypeTicketsList>() {
        @Override
        public TypeTicketsList createFromParcel(Parcel in) {
            return new TypeTicketsList(in);
        }

        @Override
        public TypeTicketsList[] newArray(int size) {
            return new TypeTicketsList[size];
        }
    };

    /**
     * Only the connection and installation types get the after-sales title; assembly, warranty and
     * unrecognised labels all get the warranty title.
     */
    public CharSequence getTitle() {
        if (getServiceType().equalsIgnoreCase("Conexión/Demostración CS") || getServiceType().equalsIgnoreCase("Instalación CS")) {
            return "Servicios Posventa";
        }
        return "Servicios con tu garantía";
    }

    /**
     * Unlike getTabName, an unrecognised label falls through to GARANTIA instead of an empty
     * value.
     */
    public String getTypeCreateService() {
        if (getServiceType().equalsIgnoreCase("Conexión/Demostración CS")) {
            return "CONEXION";
        } else if (getServiceType().equalsIgnoreCase("Instalación CS")) {
            return "INSTALACION";
        } else if (getServiceType().equalsIgnoreCase("Armado CS")) {
            return "ARMADO";
        }
        return "GARANTIA";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(serviceType);
        parcel.writeString(ticketsInprocess);
    }
}
