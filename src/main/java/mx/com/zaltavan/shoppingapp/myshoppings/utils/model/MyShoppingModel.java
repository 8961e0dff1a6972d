/*
 * Holds one purchase line for the shopping-history screens as a mutable bean: every field has
 * plain accessors and there is no logic beyond storing values. The no-argument constructor gives
 * most String fields an empty string, numbers zero, flags false and the delivery status list an
 * empty ArrayList, while the fields declared near the top of the class keep Java defaults.
 * Parcelable support lets an instance pass between Android components. writeToParcel writes a
 * fixed subset of fields in a set order. The Parcel constructor, reached through CREATOR, first
 * runs the defaults and then reads that same subset back in the same order.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home.DeliveryType;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home.ServiceType;

/**
 * Implements Parcelable so the Android framework can flatten an instance with writeToParcel and
 * rebuild it through CREATOR. The two halves share no field names, only an order, so they must
 * always be changed together.
 */
public class MyShoppingModel implements Parcelable {


    /**
     * The fields from nickName down to clickAndC are not set by the no-argument constructor. Apart
     * from modifiedEstimatedDeliveryDate, none of them is written to a Parcel. They therefore hold
     * null, false or zero until a setter runs, and hold those defaults again after an instance is
     * rebuilt from a Parcel.
     */
    private String nickName;
    private String eventName;
    private String currentStatus;
    private  String estimatedDeliveryDate;
    private boolean isDetail;
    private String shoppingId;
    private boolean statusIndicator;
    private String cnccounter;
    private String deliveryStoreNumber;
    private boolean scheduleAppointment;
    private boolean uncatalogued;
    private ServiceType serviceType;
    private boolean showErrorDate;
    private DeliveryType deliveryType;
    private boolean location;
    private boolean showWarning;
    private String dfProductKey;
    /**
     * Typed as Object, so any value can be stored. It is assigned through setUrlImage and read
     * through getImageUrl, and callers must check or cast the type themselves.
     */
    private Object imageUrl;
    private boolean purchaseSuccess;
    private boolean isRefounded;
    private boolean isPaymentPending;
    private boolean isPaymentExpired;
    private boolean isCancelled;
    private String associatedServiceType;
    private boolean returnFlag;
    private boolean cancelFlag;
    private String modifiedEstimatedDeliveryDate;
    private String trackingURL;
    private String deliveryPartner;
    private String parcelNumber;
    /**
     * Boxed Boolean rather than boolean, so it stays null until setMarketPlace is called. A caller
     * that unboxes it into a boolean while it is still null gets a NullPointerException.
     */
    private Boolean marketPlace;
    private boolean clickAndC;
    private String shoppingItemId;
    private String shoppingSku;
    private String shoppingTitle;
    private String shoppingImageUrl;
    private String shoppingDate;
    private String shoppingDateLabel;
    private String deliveryDate;
    private String shoppingDateD;
    private String shoppingStatus;
    private String shoppingOrderNumber;
    private String shoppingGiftTableNumber;
    private String shoppingGiftTableCelebrated;
    private String shoppingGiftTableName;
    private String shoppingStore;
    /**
     * Colour values are kept as plain ints and start at 0 from the constructor.
     * shoppingColorStatus and shoppingColorEdd are carried through the Parcel as two consecutive
     * ints.
     */
    private int shoppingColorStatus;
    private int shoppingColorEdd;
    private int shoppingQuantity;
    private boolean shoppingShowWarranty;
    /**
     * This is a separate field from isCancelled declared above. This one is carried through the
     * Parcel as a byte, while isCancelled is not and reads false after a rebuild.
     */
    private boolean isCanceled;
    private boolean hasTracking;
    private String shoppingWarantyDescription;
    private int shoppingWarantyColor;
    /**
     * Set to null by the constructor and never parceled, so an instance rebuilt from a Parcel
     * always has null here. Callers of getProceesShopping must handle that.
     */
    private ProcessShopping proceesShopping;
    private String shoppingProductType;
    /**
     * Amounts are held as float and parceled with writeFloat and readFloat, so the stored value
     * survives a round trip unchanged. A decimal amount such as 0.1, however, is only stored as
     * its nearest float value.
     */
    private float shoppingTotal;
    private float shoppingItemTotal;
    private String shoppingChargeNumber;
    private String shoppingDepartmentId;
    private boolean shoppingGift;
    private boolean shoppingPersonalpurchase;
    private String shoppingBrandId;
    private String shoppingSourceOrderId;
    private String shoppingAddressNickName;
    private String shoppingAddressHomeNickName;
    private String shoppingAddressStreet;
    private String shoppingAddressEntreLasCalles;
    private String shoppingAddressCiudad;
    private String shoppingAddressEstado;
    private String shoppingAddressPais;
    private String shoppingAddressMuncipioDelegacion;
    private String shoppingAddressExteriorNumber;
    private String shoppingAddressCodigoPostal;
    private String shoppingAddressPhone;
    private String shoppingAddressOfficePhoneNumber;
    private String shoppingAddressCellPhone;
    private String shoppingAddressYcalle;
    private String orderRef;
    private String shoppingCanal;
    private boolean somsCancelStatus;
    private int buyAgain;
    private String color;
    private String material;
    private String dimensions;
    private String size;
    private String texture;
    private String storeId;


    /**
     * Created empty by the constructor and never written to the Parcel. A rebuilt instance
     * therefore has an empty list rather than the original delivery steps.
     */
    private ArrayList<MyShoppingModelDeliveryStatus> shoppigDeliveryStatus;
    private String shoppingCurrentStatus;
    private boolean isAvailableInstall;
    private boolean isAvailableConection;
    private boolean isAvailableArmed;
    private boolean isAvailableRepair;
    private String shoppingSellerName;
    private String shoppingSellerOperatorId;
    private String shoppingSellerOfferId;
    private String shoppingSellerId;
    private String shoppingSellerSkuId;
    private boolean shoppingSellerRate;

    private boolean shoppingCanCancel;
    /**
     * whatsappAssistanceEnable, alreadyDelivered and mecOrder start false and are not parceled,
     * unlike shoppingCanCancel just above. They read false after a rebuild from a Parcel.
     */
    private boolean whatsappAssistanceEnable;

    private boolean alreadyDelivered;
    private boolean mecOrder;

    /**
     * proveedor and proveedorPhone start empty and are carried through the Parcel as Strings,
     * right after the tickets object.
     */
    private String proveedor;
    private String proveedorPhone;

    /**
     * Left null by the constructor. writeParcelable and readParcelable both accept null, so a
     * missing ticket set is still null after a Parcel round trip.
     */
    private ServicesTickets tickets;
    private String sourceShipId;
    private String sgRefundDetailsId;

    /**
     * After this runs, getters for the initialised String fields return a non-null empty string on
     * a fresh instance. That lasts until a setter stores null. Fields not assigned here, such as
     * nickName, trackingURL, marketPlace, tickets and sgRefundDetailsId, keep Java defaults.
     */
    public MyShoppingModel() {
        this.shoppingId = "";
        this.shoppingItemId = "";
        this.shoppingSku = "";
        this.shoppingTitle = "";
        this.shoppingImageUrl = "";
        this.shoppingDate = "";
        this.shoppingDateLabel = "";
        this.deliveryDate = "";
        this.shoppingDateD = "";
        this.shoppingStatus = "";
        this.shoppingOrderNumber = "";
        this.shoppingGiftTableNumber = "";
        this.shoppingGiftTableCelebrated = "";
        this.shoppingGiftTableName = "";
        this.shoppingStore = "";
        this.shoppingColorStatus = 0;
        this.shoppingColorEdd = 0;
        this.shoppingQuantity = 0;
        this.shoppingShowWarranty = false;
        this.isCanceled = false;
        this.hasTracking = false;
        this.shoppingWarantyDescription = "";
        this.shoppingWarantyColor = 0;
        this.proceesShopping = null;
        this.shoppingProductType = "";
        this.shoppingTotal = 0.0f;
        this.shoppingItemTotal = 0.0f;
        this.shoppingChargeNumber = "";
        this.shoppingDepartmentId = "";
        this.shoppingGift = false;
        this.shoppingPersonalpurchase = false;
        this.shoppingBrandId = "";
        this.shoppingSourceOrderId = "";
        this.shoppingAddressNickName = "";
        this.shoppingAddressHomeNickName = "";
        this.shoppingAddressStreet = "";
        this.shoppingAddressEntreLasCalles = "";
        this.shoppingAddressCiudad = "";
        this.shoppingAddressEstado = "";
        this.shoppingAddressPais = "";
        this.shoppingAddressMuncipioDelegacion = "";
        this.shoppingAddressExteriorNumber = "";
        this.shoppingAddressCodigoPostal = "";
        this.shoppingAddressPhone = "";
        this.shoppingAddressOfficePhoneNumber = "";
        this.shoppingAddressCellPhone = "";
        this.shoppingAddressYcalle = "";
        this.orderRef = "";
        this.shoppingCanal = "";
        this.somsCancelStatus = false;
        this.buyAgain = 0;
        this.color = "";
        this.material = "";
        this.dimensions = "";
        this.size = "";
        this.texture = "";
        this.storeId = "";
        // Creating the list here means getShoppigDeliveryStatus does not return null on a fresh
        // instance. setShoppigDeliveryStatus can still replace it with null or with a list shared
        // with the caller.
        this.shoppigDeliveryStatus = new ArrayList<>();
        this.shoppingCurrentStatus = "";
        this.isAvailableInstall = false;
        this.isAvailableConection = false;
        this.isAvailableArmed = false;
        this.isAvailableRepair = false;
        this.shoppingSellerName = "";
        this.shoppingSellerOperatorId = "";
        this.shoppingSellerOfferId = "";
        this.shoppingSellerId = "";
        this.shoppingSellerSkuId = "";
        this.shoppingSellerRate = false;
        this.shoppingCanCancel = false;
        this.whatsappAssistanceEnable = false;
        this.alreadyDelivered = false;
        this.mecOrder = false;
        this.proveedor = "";
        this.proveedorPhone = "";
        this.sourceShipId = "";
    }

    /**
     * Rebuilds an instance from the data laid down by writeToParcel. Each read takes the next
     * value in the stream, so the reads must match the writes one for one in both order and type.
     * For example, if a String were written just before storeId but read just after it, storeId
     * would receive that String and the last read would run past the written data.
     */
    protected MyShoppingModel(Parcel in) {
        // Runs the defaults first, so fields absent from the stream do not end up null.
        // shoppingAddressHomeNickName and shoppingSellerSkuId come back as empty strings, and the
        // delivery list comes back as an empty ArrayList.
        this();
        // A String that was null when written reads back as null and replaces the empty default
        // set by this(). A non-empty round trip therefore does not guarantee non-null Strings.
        shoppingId = in.readString();
        shoppingStore = in.readString();
        shoppingItemId = in.readString();
        shoppingSku = in.readString();
        shoppingTitle = in.readString();
        shoppingImageUrl = in.readString();
        shoppingDate = in.readString();
        shoppingDateLabel = in.readString();
        shoppingStatus = in.readString();
        shoppingOrderNumber = in.readString();
        shoppingGiftTableNumber = in.readString();
        shoppingGiftTableCelebrated = in.readString();
        shoppingGiftTableName = in.readString();
        // These three ints are read back to back. Because the Parcel carries no field names,
        // swapping any two of these reads would silently swap the values, for example the quantity
        // landing in shoppingColorEdd.
        shoppingColorStatus = in.readInt();
        shoppingColorEdd = in.readInt();
        shoppingQuantity = in.readInt();
        // Each boolean travels as one byte. writeToParcel writes 1 for true and 0 for false, and
        // the != 0 test turns 1 back into true and 0 into false.
        shoppingShowWarranty = in.readByte() != 0;
        isCanceled = in.readByte() != 0;
        hasTracking = in.readByte() != 0;
        shoppingWarantyDescription = in.readString();
        shoppingWarantyColor = in.readInt();
        shoppingProductType = in.readString();
        // The total is read before the item total, matching the write order. Reversing the two
        // would exchange the amounts without any error.
        shoppingTotal = in.readFloat();
        shoppingItemTotal = in.readFloat();
        shoppingChargeNumber = in.readString();
        shoppingDepartmentId = in.readString();
        shoppingGift = in.readByte() != 0;
        shoppingPersonalpurchase = in.readByte() != 0;
        shoppingBrandId = in.readString();
        shoppingSourceOrderId = in.readString();
        // The address block goes straight from the nickname to the street.
        // shoppingAddressHomeNickName is not in the stream and keeps the empty string from this().
        shoppingAddressNickName = in.readString();
        shoppingAddressStreet = in.readString();
        shoppingAddressEntreLasCalles = in.readString();
        shoppingAddressCiudad = in.readString();
        shoppingAddressEstado = in.readString();
        shoppingAddressPais = in.readString();
        shoppingAddressMuncipioDelegacion = in.readString();
        shoppingAddressExteriorNumber = in.readString();
        shoppingAddressCodigoPostal = in.readString();
        shoppingAddressPhone = in.readString();
        shoppingAddressOfficePhoneNumber = in.readString();
        shoppingAddressCellPhone = in.readString();
        shoppingAddressYcalle = in.readString();
        shoppingCurrentStatus = in.readString();
        isAvailableInstall = in.readByte() != 0;
        isAvailableConection = in.readByte() != 0;
        isAvailableArmed = in.readByte() != 0;
        isAvailableRepair = in.readByte() != 0;
        // The seller block holds four Strings, then the rate flag. shoppingSellerSkuId is not part
        // of it and stays empty after this().
        shoppingSellerName = in.readString();
        shoppingSellerOperatorId = in.readString();
        shoppingSellerOfferId = in.readString();
        shoppingSellerId = in.readString();
        shoppingSellerRate = in.readByte() != 0;
        shoppingCanCancel = in.readByte() != 0;
        // The ServicesTickets class loader is passed so the Parcel can locate that type when
        // rebuilding the nested object. A null written by writeParcelable comes back as null here.
        tickets = in.readParcelable(ServicesTickets.class.getClassLoader());
        proveedor = in.readString();
        proveedorPhone = in.readString();
        orderRef = in.readString();
        deliveryDate = in.readString();
        shoppingDateD = in.readString();
        shoppingCanal = in.readString();
        somsCancelStatus = in.readByte() != 0;
        sourceShipId = in.readString();
        // sgRefundDetailsId is assigned only by this read. A fresh instance from the no-argument
        // constructor leaves it null.
        sgRefundDetailsId = in.readString();
        buyAgain = in.readInt();
        color = in.readString();
        material = in.readString();
        dimensions = in.readString();
        size = in.readString();
        texture = in.readString();
        // Of the fields declared at the top of the class, only modifiedEstimatedDeliveryDate is
        // carried through the Parcel. Its sibling estimatedDeliveryDate is not.
        modifiedEstimatedDeliveryDate = in.readString();
        // storeId is the last value in the stream. A new parceled field is easiest to add after
        // it, here and at the end of writeToParcel, in the same position in both.
        storeId = in.readString();
    }

    /**
     * Required by Parcelable. The framework calls createFromParcel to rebuild one instance through
     * the protected constructor, and newArray to allocate typed arrays whose slots start as null.
     */
    public static final Creator<MyShoppingModel> CREATOR = new Creator<MyShoppingModel>() {
        @Override
        public MyShoppingModel createFromParcel(Parcel in) {
            return new MyShoppingModel(in);
        }

        @Override
        public MyShoppingModel[] newArray(int size) {
            return new MyShoppingModel[size];
        }
    };

    /**
     * Returns an empty string on a fresh instance. The value survives a Parcel round trip because
     * it is the first String written and read.
     */
    public String getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public String getShoppingStore() {
        return shoppingStore;
    }

    public void setShoppingStore(String shoppingStore) {
        this.shoppingStore = shoppingStore;
    }

    public String getShoppingItemId() {
        return shoppingItemId;
    }

    public void setShoppingItemId(String shoppingItemId) {
        this.shoppingItemId = shoppingItemId;
    }

    public String getShoppingSku() {
        return shoppingSku;
    }

    public void setShoppingSku(String shoppingSku) {
        this.shoppingSku = shoppingSku;
    }

    public String getShoppingTitle() {
        return shoppingTitle;
    }

    public void setShoppingTitle(String shoppingTitle) {
        this.shoppingTitle = shoppingTitle;
    }

    public String getShoppingImageUrl() {
        return shoppingImageUrl;
    }

    public void setShoppingImageUrl(String shoppingImageUrl) {
        this.shoppingImageUrl = shoppingImageUrl;
    }

    public String getShoppingDate() {
        return shoppingDate;
    }

    public void setShoppingDate(String shoppingDate) {
        this.shoppingDate = shoppingDate;
    }

    public String getShoppingDateLabel() {
        return shoppingDateLabel;
    }

    public void setShoppingDateLabel(String shoppingDateLabel) {
        this.shoppingDateLabel = shoppingDateLabel;
    }

    public String getShoppingStatus() {
        return shoppingStatus;
    }

    public void setShoppingStatus(String shoppingStatus) {
        this.shoppingStatus = shoppingStatus;
    }

    public String getShoppingOrderNumber() {
        return shoppingOrderNumber;
    }

    public void setShoppingOrderNumber(String shoppingOrderNumber) {
        this.shoppingOrderNumber = shoppingOrderNumber;
    }

    /**
     * Defaults to 0 and has no reading counterpart for shoppingColorEdd in this class; both ints
     * are still parceled.
     */
    public int getShoppingColorStatus() {
        return shoppingColorStatus;
    }

    public void setShoppingColorStatus(int shoppingColorStatus) {
        this.shoppingColorStatus = shoppingColorStatus;
    }

    public void setShoppingColorEdd(int shoppingColorEdd) {
        this.shoppingColorEdd = shoppingColorEdd;
    }

    public int getShoppingQuantity() {
        return shoppingQuantity;
    }

    public void setShoppingQuantity(int shoppingQuantity) {
        this.shoppingQuantity = shoppingQuantity;
    }

    public void setShoppingShowWarranty(boolean shoppingShowWarranty) {
        this.shoppingShowWarranty = shoppingShowWarranty;
    }

    public boolean isHasTracking() {
        return hasTracking;
    }

    public void setHasTracking(boolean hasTracking) {
        this.hasTracking = hasTracking;
    }

    public void setShoppingWarantyDescription(String shoppingWarantyDescription) {
        this.shoppingWarantyDescription = shoppingWarantyDescription;
    }

    public void setShoppingWarantyColor(int shoppingWarantyColor) {
        this.shoppingWarantyColor = shoppingWarantyColor;
    }

    /**
     * Can return null, since the constructor sets it to null and the Parcel constructor does not
     * restore it.
     */
    public ProcessShopping getProceesShopping() {
        return proceesShopping;
    }

    public void setProceesShopping(ProcessShopping proceesShopping) {
        this.proceesShopping = proceesShopping;
    }

    public String getShoppingProductType() {
        return shoppingProductType;
    }

    public void setShoppingProductType(String shoppingProductType) {
        this.shoppingProductType = shoppingProductType;
    }

    /**
     * Returns 0.0f on a fresh instance. After a Parcel round trip it returns exactly the float
     * that was stored.
     */
    public float getShoppingTotal() {
        return shoppingTotal;
    }

    public void setShoppingTotal(float shoppingTotal) {
        this.shoppingTotal = shoppingTotal;
    }

    public float getShoppingItemTotal() {
        return shoppingItemTotal;
    }

    public void setShoppingItemTotal(float shoppingItemTotal) {
        this.shoppingItemTotal = shoppingItemTotal;
    }

    public void setShoppingChargeNumber(String shoppingChargeNumber) {
        this.shoppingChargeNumber = shoppingChargeNumber;
    }

    public String getShoppingDepartmentId() {
        return shoppingDepartmentId;
    }

    public void setShoppingDepartmentId(String shoppingDepartmentId) {
        this.shoppingDepartmentId = shoppingDepartmentId;
    }

    public boolean isShoppingGift() {
        return shoppingGift;
    }

    public void setShoppingGift(boolean shoppingGift) {
        this.shoppingGift = shoppingGift;
    }

    public boolean isShoppingPersonalpurchase() {
        return shoppingPersonalpurchase;
    }

    public void setShoppingPersonalpurchase(boolean shoppingPersonalpurchase) {
        this.shoppingPersonalpurchase = shoppingPersonalpurchase;
    }

    public void setShoppingBrandId(String shoppingBrandId) {
        this.shoppingBrandId = shoppingBrandId;
    }

    public String getShoppingSourceOrderId() {
        return shoppingSourceOrderId;
    }

    public void setShoppingSourceOrderId(String shoppingSourceOrderId) {
        this.shoppingSourceOrderId = shoppingSourceOrderId;
    }

    public String getShoppingAddressNickName() {
        return shoppingAddressNickName;
    }

    public void setShoppingAddressNickName(String shoppingAddressNickName) {
        this.shoppingAddressNickName = shoppingAddressNickName;
    }

    public String getShoppingAddressStreet() {
        return shoppingAddressStreet;
    }

    public void setShoppingAddressStreet(String shoppingAddressStreet) {
        this.shoppingAddressStreet = shoppingAddressStreet;
    }

    public void setShoppingAddressEntreLasCalles(String shoppingAddressEntreLasCalles) {
        this.shoppingAddressEntreLasCalles = shoppingAddressEntreLasCalles;
    }

    public String getShoppingAddressCiudad() {
        return shoppingAddressCiudad;
    }

    public void setShoppingAddressCiudad(String shoppingAddressCiudad) {
        this.shoppingAddressCiudad = shoppingAddressCiudad;
    }

    public String getShoppingAddressEstado() {
        return shoppingAddressEstado;
    }

    public void setShoppingAddressEstado(String shoppingAddressEstado) {
        this.shoppingAddressEstado = shoppingAddressEstado;
    }

    public void setShoppingAddressPais(String shoppingAddressPais) {
        this.shoppingAddressPais = shoppingAddressPais;
    }

    public String getShoppingAddressMuncipioDelegacion() {
        return shoppingAddressMuncipioDelegacion;
    }

    public void setShoppingAddressMuncipioDelegacion(String shoppingAddressMuncipioDelegacion) {
        this.shoppingAddressMuncipioDelegacion = shoppingAddressMuncipioDelegacion;
    }

    public String getShoppingAddressExteriorNumber() {
        return shoppingAddressExteriorNumber;
    }

    public void setShoppingAddressExteriorNumber(String shoppingAddressExteriorNumber) {
        this.shoppingAddressExteriorNumber = shoppingAddressExteriorNumber;
    }

    public String getShoppingAddressCodigoPostal() {
        return shoppingAddressCodigoPostal;
    }

    public void setShoppingAddressCodigoPostal(String shoppingAddressCodigoPostal) {
        this.shoppingAddressCodigoPostal = shoppingAddressCodigoPostal;
    }

    public void setShoppingAddressPhone(String shoppingAddressPhone) {
        this.shoppingAddressPhone = shoppingAddressPhone;
    }

    public void setShoppingAddressOfficePhoneNumber(String shoppingAddressOfficePhoneNumber) {
        this.shoppingAddressOfficePhoneNumber = shoppingAddressOfficePhoneNumber;
    }

    public void setShoppingAddressCellPhone(String shoppingAddressCellPhone) {
        this.shoppingAddressCellPhone = shoppingAddressCellPhone;
    }

    public void setShoppingAddressYcalle(String shoppingAddressYcalle) {
        this.shoppingAddressYcalle = shoppingAddressYcalle;
    }

    /**
     * Returns the stored list itself, not a copy. Entries a caller adds or removes change this
     * model's list directly, and none of them survives a Parcel round trip.
     */
    public ArrayList<MyShoppingModelDeliveryStatus> getShoppigDeliveryStatus() {
        return shoppigDeliveryStatus;
    }

    /**
     * Keeps the reference it is given, so a later change to the caller's list is visible here.
     * Passing null makes the getter return null.
     */
    public void setShoppigDeliveryStatus(ArrayList<MyShoppingModelDeliveryStatus> shoppigDeliveryStatus) {
        this.shoppigDeliveryStatus = shoppigDeliveryStatus;
    }

    public String getShoppingCurrentStatus() {
        return shoppingCurrentStatus;
    }

    public void setShoppingCurrentStatus(String shoppingCurrentStatus) {
        this.shoppingCurrentStatus = shoppingCurrentStatus;
    }

    /**
     * The getter is named after the field, isAvailableInstall. The setter drops the "is" prefix,
     * as with the other availability flags below.
     */
    public boolean isAvailableInstall() {
        return isAvailableInstall;
    }

    public void setAvailableInstall(boolean availableInstall) {
        isAvailableInstall = availableInstall;
    }

    public boolean isAvailableConection() {
        return isAvailableConection;
    }

    public void setAvailableConection(boolean availableConection) {
        isAvailableConection = availableConection;
    }

    public void setAvailableArmed(boolean isAvailableArmed) {
        this.isAvailableArmed = isAvailableArmed;
    }

    public void setAvailableRepair(boolean isAvailableRepair) {
        this.isAvailableRepair = isAvailableRepair;
    }

    public String getShoppingSellerName() {
        return shoppingSellerName;
    }

    public void setShoppingSellerName(String shoppingSellerName) {
        this.shoppingSellerName = shoppingSellerName;
    }

    public String getShoppingSellerOperatorId() {
        return shoppingSellerOperatorId;
    }

    public void setShoppingSellerOperatorId(String shoppingSellerOperatorId) {
        this.shoppingSellerOperatorId = shoppingSellerOperatorId;
    }

    public String getShoppingSellerId() {
        return shoppingSellerId;
    }

    public void setShoppingSellerId(String shoppingSellerId) {
        this.shoppingSellerId = shoppingSellerId;
    }

    public void setShoppingSellerSkuId(String shoppingSellerSkuId) {
        this.shoppingSellerSkuId = shoppingSellerSkuId;
    }

    /**
     * Returns an empty string on a fresh or rebuilt instance until setShoppingSellerSkuId is
     * called, because this field is not parceled.
     */
    public String getShoppingSellerSkuId(){ return shoppingSellerSkuId; }

    public String getShoppingSellerOfferId() {
        return shoppingSellerOfferId;
    }

    public void setShoppingSellerOfferId(String shoppingSellerOfferId) {
        this.shoppingSellerOfferId = shoppingSellerOfferId;
    }

    public void setShoppingSellerRate(boolean shoppingSellerRate) {
        this.shoppingSellerRate = shoppingSellerRate;
    }

    /**
     * Can return null, because the constructor never assigns tickets and a null written to the
     * Parcel reads back as null.
     */
    public ServicesTickets getTickets() {
        return tickets;
    }

    public void setTickets(ServicesTickets tickets) {
        this.tickets = tickets;
    }

    public boolean isShoppingCanCancel() {
        return shoppingCanCancel;
    }

    public void setShoppingCanCancel(boolean shoppingCanCancel) {
        this.shoppingCanCancel = shoppingCanCancel;
    }

    public boolean isWhatsappAssistanceEnable() {
        return whatsappAssistanceEnable;
    }

    public void setWhatsappAssistanceEnable(boolean whatsappAssistanceEnable) {
        this.whatsappAssistanceEnable = whatsappAssistanceEnable;
    }

    /**
     * Returns false after a rebuild from a Parcel even if it was true before, because
     * alreadyDelivered is not parceled.
     */
    public boolean isAlreadyDelivered() {
        return alreadyDelivered;
    }

    public void setAlreadyDelivered(boolean alreadyDelivered) {
        this.alreadyDelivered = alreadyDelivered;
    }

    public String getShoppingGiftTableNumber() {
        return shoppingGiftTableNumber;
    }

    public void setShoppingGiftTableNumber(String shoppingGiftTableNumber) {
        this.shoppingGiftTableNumber = shoppingGiftTableNumber;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    /**
     * deliveryDate is parceled and starts empty. This differs from estimatedDeliveryDate, which
     * starts null and is not parceled.
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getShoppingDateD() {
        return shoppingDateD;
    }

    public void setShoppingDateD(String shoppingDateD) {
        this.shoppingDateD = shoppingDateD;
    }

    public String getShoppingCanal() {
        return shoppingCanal;
    }

    public void setShoppingCanal(String shoppingCanal) {
        this.shoppingCanal = shoppingCanal;
    }

    public void setSomsCancelStatus(boolean somsCancelStatus) {
        this.somsCancelStatus = somsCancelStatus;
    }

    public void setSourceShipId(String sourceShipId){ this.sourceShipId = sourceShipId; }

    public void setShoppingGiftTableCelebrated(String shoppingGiftTableCelebrated) {
        this.shoppingGiftTableCelebrated = shoppingGiftTableCelebrated;
    }

    public void setShoppingGiftTableName(String shoppingGiftTableName) {
        this.shoppingGiftTableName = shoppingGiftTableName;
    }

    /**
     * Returns 0 on a fresh instance. The value is parceled as a plain int.
     */
    public int getBuyAgain() {
        return buyAgain;
    }

    public void setBuyAgain(int buyAgain) {
        this.buyAgain = buyAgain;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTexture(String texture) { this.texture = texture; }

    /**
     * Returns an empty string after a Parcel round trip even if it was set before, because the
     * address block in the stream leaves this field out.
     */
    public String getShoppingAddressHomeNickName() {
        return shoppingAddressHomeNickName;
    }

    public void setShoppingAddressHomeNickName(String shoppingAddressHomeNickName) {
        this.shoppingAddressHomeNickName = shoppingAddressHomeNickName;
    }

    /**
     * Unrelated to android.os.Parcel: it is a plain String that starts null and is not written to
     * the Parcel.
     */
    public String getParcelNumber(){ return parcelNumber; }

    public void setParcelNumber(String parcelNumber){ this.parcelNumber = parcelNumber; }

    public String getDeliveryPartner(){ return deliveryPartner;}

    public void setDeliveryPartner(String deliveryPartner){ this.deliveryPartner = deliveryPartner;}

    public String getTrackingURL(){ return trackingURL; }

    public void setTrackingURL(String trackingURL){ this.trackingURL = trackingURL; }

    /**
     * Starts null because the constructor does not assign it. Unlike the other fields near the top
     * of the class, it is carried through the Parcel as its second-to-last String.
     */
    public String getModifiedEstimatedDeliveryDate(){ return modifiedEstimatedDeliveryDate; }

    public void setModifiedEstimatedDeliveryDate(String modifiedEstimatedDeliveryDate){this.modifiedEstimatedDeliveryDate = modifiedEstimatedDeliveryDate;}

    public boolean isCancelFlag(){ return cancelFlag;}

    public void setCancelFlag(boolean cancel_flag){ this.cancelFlag = cancel_flag;}

    public void setReturnFlag(boolean returnFlag){ this.returnFlag = returnFlag;}

    public String getAssociatedServiceType(){ return associatedServiceType;}

    public void setAssociatedServiceType(String associatedServiceType){ this.associatedServiceType = associatedServiceType;}

    /**
     * Reads isCancelled, not the parceled isCanceled field, so it returns false after a rebuild
     * from a Parcel.
     */
    public boolean isCancelled(){ return isCancelled;}

    public void setCancelled(boolean isCancelled){ this.isCancelled = isCancelled;}

    public boolean isPaymentExpired(){ return isPaymentExpired;}

    public void setPaymentExpired(boolean isPaymentExpired){ this.isPaymentExpired = isPaymentExpired;}

    public boolean isPaymentPending(){return isPaymentPending;}

    public void setPaymentPending(boolean isPaymentPending){ this.isPaymentPending = isPaymentPending;}

    public void setRefounded(boolean isRefounded){ this.isRefounded = isRefounded;}

    public void setPurchaseSuccess(boolean purchaseSuccess){ this.purchaseSuccess = purchaseSuccess;}

    /**
     * Paired with setUrlImage rather than a setter named after the field. It returns null until
     * that setter is called and after any Parcel round trip.
     */
    public Object getImageUrl(){ return imageUrl;}

    public void setDfProductKey(String dfProductKey){ this.dfProductKey = dfProductKey;}

    public boolean isShowWarning(){ return showWarning;}

    public void setShowWarning(boolean showWarning){ this.showWarning = showWarning;}

    public boolean isLocation(){ return location;}

    public void setLocation(boolean location){ this.location = location;}

    /**
     * Returns null until setDeliveryType is called, because the constructor does not assign it and
     * the Parcel does not carry it.
     */
    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public boolean isShowErrorDate(){ return showErrorDate;}

    public void setShowErrorDate(boolean showErrorDate){ this.showErrorDate = showErrorDate;}

    /**
     * Returns null on a fresh or rebuilt instance until setServiceType is called.
     */
    public ServiceType getServiceType(){ return serviceType;}

    public void setServiceType(ServiceType serviceType){ this.serviceType = serviceType;}

    public boolean isUncatalogued(){ return uncatalogued;}

    public void setUncatalogued(boolean uncatalogued){ this.uncatalogued = uncatalogued;}

    public boolean isScheduleAppointment(){ return scheduleAppointment;}

    public void setScheduleAppointment(boolean scheduleAppointment){this.scheduleAppointment = scheduleAppointment;}

    public String getDeliveryStoreNumber(){ return deliveryStoreNumber;}

    public void setDeliveryStoreNumber(String deliveryStoreNumber){ this.deliveryStoreNumber = deliveryStoreNumber;}

    public String getCnccounter(){ return cnccounter;}

    public void setCnccounter(String cnccounter){ this.cnccounter = cnccounter;}

    public void setStatusIndicator(boolean statusIndicator){ this.statusIndicator = statusIndicator;}

    /**
     * A plain in-memory flag. It starts false and reads false again after a rebuild from a Parcel.
     */
    public boolean isDetail(){ return isDetail;}

    public void setDetail(boolean detail){ this.isDetail = detail;}

    /**
     * Returns null on a fresh or rebuilt instance. getModifiedEstimatedDeliveryDate is the date
     * field of this pair that survives a Parcel round trip.
     */
    public String getEstimatedDeliveryDate(){ return estimatedDeliveryDate;}

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate){ this.estimatedDeliveryDate = estimatedDeliveryDate;}

    public String getNickName(){ return nickName;}

    public void setNickName(String nickName){ this.nickName = nickName;}

    public String getCurrentStatus(){ return currentStatus;}

    public void setCurrentStatus(String currentStatus){ this.currentStatus = currentStatus;}

    public void setUrlImage(Object imageUrl){ this.imageUrl = imageUrl;}

    public String getEventName(){ return eventName;}

    public void setEventName(String eventName){ this.eventName = eventName;}

    public void setMarketPlace(Boolean marketplace){ this.marketPlace = marketplace; }

    /**
     * Can return null: the field is boxed and starts unset. Compare it with
     * Boolean.TRUE.equals(...) rather than unboxing it directly.
     */
    public Boolean getMarketPlace(){ return marketPlace;}

    public void setClickAndC(boolean clickAndC){ this.clickAndC = clickAndC; }

    /**
     * Starts false and is not parceled, so it reads false after a rebuild.
     */
    public boolean isClickAndC(){ return this.clickAndC; }

    /**
     * Returns an empty string on a fresh instance. It is parceled as the last value in the stream.
     */
    public String getStoreId(){ return storeId; }

    public void setStoreId(String storeId){ this.storeId = storeId; }

    /**
     * Returns 0 because none of the written values is a file descriptor. The
     * CONTENTS_FILE_DESCRIPTOR bit is only set when one is.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in exactly the order the Parcel constructor reads them back. The
     * flags argument is passed on only to the nested tickets object. Fields not written here are
     * dropped when the instance crosses a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and records it, so a null field here comes back as null rather
        // than as the empty default.
        dest.writeString(shoppingId);
        dest.writeString(shoppingStore);
        dest.writeString(shoppingItemId);
        dest.writeString(shoppingSku);
        dest.writeString(shoppingTitle);
        dest.writeString(shoppingImageUrl);
        dest.writeString(shoppingDate);
        dest.writeString(shoppingDateLabel);
        dest.writeString(shoppingStatus);
        dest.writeString(shoppingOrderNumber);
        dest.writeString(shoppingGiftTableNumber);
        dest.writeString(shoppingGiftTableCelebrated);
        dest.writeString(shoppingGiftTableName);
        // The three colour and quantity ints are written in the same sequence the constructor
        // reads them: status, edd, quantity.
        dest.writeInt(shoppingColorStatus);
        dest.writeInt(shoppingColorEdd);
        dest.writeInt(shoppingQuantity);
        // Booleans are encoded as bytes. For example, a true shoppingShowWarranty becomes (byte) 1
        // and is decoded by the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (shoppingShowWarranty ? 1 : 0));
        dest.writeByte((byte) (isCanceled ? 1 : 0));
        dest.writeByte((byte) (hasTracking ? 1 : 0));
        dest.writeString(shoppingWarantyDescription);
        dest.writeInt(shoppingWarantyColor);
        dest.writeString(shoppingProductType);
        // The total is written before the item total. The constructor relies on that order to put
        // each float back in the right field.
        dest.writeFloat(shoppingTotal);
        dest.writeFloat(shoppingItemTotal);
        dest.writeString(shoppingChargeNumber);
        dest.writeString(shoppingDepartmentId);
        dest.writeByte((byte) (shoppingGift ? 1 : 0));
        dest.writeByte((byte) (shoppingPersonalpurchase ? 1 : 0));
        dest.writeString(shoppingBrandId);
        dest.writeString(shoppingSourceOrderId);
        // The address block is written from nickname to cross street. shoppingAddressHomeNickName
        // is not written, matching the reads in the constructor.
        dest.writeString(shoppingAddressNickName);
        dest.writeString(shoppingAddressStreet);
        dest.writeString(shoppingAddressEntreLasCalles);
        dest.writeString(shoppingAddressCiudad);
        dest.writeString(shoppingAddressEstado);
        dest.writeString(shoppingAddressPais);
        dest.writeString(shoppingAddressMuncipioDelegacion);
        dest.writeString(shoppingAddressExteriorNumber);
        dest.writeString(shoppingAddressCodigoPostal);
        dest.writeString(shoppingAddressPhone);
        dest.writeString(shoppingAddressOfficePhoneNumber);
        dest.writeString(shoppingAddressCellPhone);
        dest.writeString(shoppingAddressYcalle);
        dest.writeString(shoppingCurrentStatus);
        dest.writeByte((byte) (isAvailableInstall ? 1 : 0));
        dest.writeByte((byte) (isAvailableConection ? 1 : 0));
        dest.writeByte((byte) (isAvailableArmed ? 1 : 0));
        dest.writeByte((byte) (isAvailableRepair ? 1 : 0));
        dest.writeString(shoppingSellerName);
        dest.writeString(shoppingSellerOperatorId);
        dest.writeString(shoppingSellerOfferId);
        dest.writeString(shoppingSellerId);
        // The seller rate and can-cancel flags come right before the tickets object. The
        // constructor reads them in that same place.
        dest.writeByte((byte) (shoppingSellerRate  ? 1 : 0));
        dest.writeByte((byte) (shoppingCanCancel ? 1 : 0));
        // Writes the nested tickets object, or a null marker when it is unset. The constructor
        // reads it back with the ServicesTickets class loader.
        dest.writeParcelable(tickets, flags);
        dest.writeString(proveedor);
        dest.writeString(proveedorPhone);
        dest.writeString(orderRef);
        dest.writeString(deliveryDate);
        dest.writeString(shoppingDateD);
        dest.writeString(shoppingCanal);
        // somsCancelStatus travels as one byte between shoppingCanal and sourceShipId. It must
        // stay at this position to line up with the read.
        dest.writeByte((byte) (somsCancelStatus ? 1 : 0));
        dest.writeString(sourceShipId);
        dest.writeString(sgRefundDetailsId);
        dest.writeInt(buyAgain);
        dest.writeString(color);
        dest.writeString(material);
        dest.writeString(dimensions);
        dest.writeString(size);
        dest.writeString(texture);
        dest.writeString(modifiedEstimatedDeliveryDate);
        // storeId is the final value written. A field appended after it must also be read after
        // storeId in the Parcel constructor.
        dest.writeString(storeId);
    }
}
