package mx.com.zaltavan.atgadapterclient.dto.browse.itr;

import com.google.gson.annotations.SerializedName;

/**
 * Holds store information of ITR Availability.
 */
public class ItrStoreInventory {

    @SerializedName("inventoryStatus")
    private String inventoryStatus;

    @SerializedName("storeName")
    private String storeName;

    /**
     * This is a boxed Boolean, so it can be null when the response omits the key. Using
     * isAvailable() directly in a condition then throws a NullPointerException.
     */
    @SerializedName("available")
    private Boolean available;

    @SerializedName("storeId")
    private String storeId;

    /**
     * This and displayNoOfPieces are only filled by the setters or by response data. The
     * four-argument constructor leaves them null.
     */
    @SerializedName("numberOfPieces")
    private Integer numberOfPieces;

    @SerializedName("displayNoOfPieces")
    private Boolean displayNoOfPieces;

    /**
     * @return inventoryStatus
     */
    public String getInventoryStatus() {
        return inventoryStatus;
    }

    /**
     * Sets inventory status
     *
     * @param inventoryStatus to set
     */
    public void setInventoryStatus(String inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    /**
     * @return store name
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * Sets store name
     *
     * @param storeName to set
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Gets if is available
     *
     * @return if is available
     */
    public Boolean isAvailable() {
        return available;
    }

    /**
     * Sets if is available
     *
     * @param available Is Available to set
     */
    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * Gets store id
     *
     * @return  store id
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * Sets store id
     *
     * @param storeId to set
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Gets the number of pieces
     *
     * @return pieces
     */
    public Integer getNumberOfPieces() {
        return numberOfPieces;
    }

    /**
     * Sets the number of pieces
     *
     * @param numberOfPieces to set
     */
    public void setNumberOfPieces(Integer numberOfPieces) {
        this.numberOfPieces = numberOfPieces;
    }

    /**
     * Gets if should display number of pieces
     *
     * @return display
     */
    public Boolean getDisplayNoOfPieces() {
        return displayNoOfPieces;
    }

    /**
     * Sets if should display number of pieces
     *
     * @param displayNoOfPieces to set
     */
    public void setDisplayNoOfPieces(Boolean displayNoOfPieces) {
        this.displayNoOfPieces = displayNoOfPieces;
    }

    public ItrStoreInventory() {
    }

    /**
     * available is a primitive here and gets boxed, so an object built this way never has a null
     * availability.
     */
    public ItrStoreInventory(String inventoryStatus, String storeName, boolean available, String storeId) {
        this.inventoryStatus = inventoryStatus;
        this.storeName = storeName;
        this.available = available;
        this.storeId = storeId;
    }

    /**
     * numberOfPieces and displayNoOfPieces are left out of this text. Piece counts will not show
     * up in logs built from it.
     */
    @Override
    public String toString() {
        return "ItrStoreInventory{" +
                "inventoryStatus='" + inventoryStatus + '\'' +
                ", storeName='" + storeName + '\'' +
                ", available=" + available +
                ", storeId='" + storeId + '\'' +
                '}';
    }

}
