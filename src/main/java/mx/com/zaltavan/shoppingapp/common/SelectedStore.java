/*
 * Holds the user's current store and delivery-address choices in one process-wide mutable object
 * reached through getInstance. Callers read and write its public fields directly, with no
 * synchronization. The instance is created lazily with double-checked locking on the volatile
 * field. Clear returns most fields to empty strings or false.
 */
package mx.com.zaltavan.shoppingapp.common;

public class SelectedStore {

    /**
     * Volatile, so a thread that sees a non-null reference also sees a fully built object; the
     * unlocked first check in getInstance relies on this.
     */
    private static volatile SelectedStore instance;

    public String storeName = "";
    public String cpSelect = "";
    public String idNearbyStore = "";
    public String cpSelectNumber = "";
    public String addressName = ""; //Direccion proporcionada por el usuario "casa, oficina, etc"
    public String address = "";
    public String idFavoriteStore = "";
    public Boolean isEnable = false;
    public boolean requiredComplete = false;
    public boolean favStoreCompleted = false;

    public String favStoreZipCode = "";
    public Boolean callDecoupleCartService = false;
    public Boolean callNewOpcService = false;
    public Boolean enableNewEddCallForCart = false;

    public String nearByZipCode = "";

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private SelectedStore() {
    }

    public static SelectedStore getInstance(){
        if(instance == null){
            synchronized (SelectedStore.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if(instance == null){
                    instance = new SelectedStore();
                }
            }
        }

        return instance;
    }

    public void Clear() {
        this.storeName = "";
        this.cpSelect = "";
        this.idNearbyStore = "";
        this.cpSelectNumber = "";
        this.addressName = "";
        this.address = "";
        this.idFavoriteStore = "";
        this.requiredComplete = false;
        this.favStoreCompleted = false;

        this.favStoreZipCode = "";
        this.callDecoupleCartService = false;
        this.callNewOpcService = false;
        this.enableNewEddCallForCart = false;

        this.nearByZipCode = "";
    }

    @Override
    public String toString() {
        // Covers only some of the fields.
        return "SelectedStore{" +
                "storeName='" + storeName + '\'' +
                ", cpSelect='" + cpSelect + '\'' +
                ", cpSelectNumber='" + cpSelectNumber + '\'' +
                ", addressName='" + addressName + '\'' +
                ", address='" + address + '\'' +
                ", idNearbyStore='" + idNearbyStore + '\'' +
                ", idFavoriteStore='" + idFavoriteStore + '\'' +
                ", isEnable=" + isEnable +
                ", requiredComplete=" + requiredComplete +
                ", favStoreZipCode="+favStoreZipCode+
                '}';
    }
}
