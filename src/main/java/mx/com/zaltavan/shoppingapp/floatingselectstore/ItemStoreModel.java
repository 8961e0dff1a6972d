package mx.com.zaltavan.shoppingapp.floatingselectstore;

/**
 * A store in the store selector list: name, address, schedule, services, stock and position.
 */
public class ItemStoreModel {

    private String storeId;
    private String storeName;
    private String street;
    private String exteriorNumber;
    private String colony;
    private String deligationOrCity;
    private String state;
    private String stateName;
    private String zipCode;
    private String phoneNumber;
    private String generalDetails;
    private String schedule;
    private String services;
    private String stock;
    private double latitud;
    private double longitud;
    private boolean active;
    private boolean storeSelected;
    private Boolean itr;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public void setExteriorNumber(String exteriorNumber) {
        this.exteriorNumber = exteriorNumber;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public void setDeligationOrCity(String deligationOrCity) {
        this.deligationOrCity = deligationOrCity;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGeneralDetails() {
        return generalDetails;
    }

    public void setGeneralDetails(String generalDetails) {
        this.generalDetails = generalDetails;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isStoreSelected() {
        return storeSelected;
    }

    public void setStoreSelected(boolean storeSelected) {
        this.storeSelected = storeSelected;
    }

    public boolean isItr() {
        return itr != null && itr;
    }

    public void setItr(Boolean itr) {
        this.itr = itr;
    }
}
