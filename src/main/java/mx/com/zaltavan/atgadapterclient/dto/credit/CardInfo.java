/*
 * Describes one card as returned by the adapter: identifiers, number forms, types, holder, image
 * path, flags, masked and encrypted contact data, blocking data and nested option objects. Gson
 * maps each field by its @SerializedName key, so the field annotations, not the accessor names,
 * fix the JSON shape. Primitive boolean flags fall back to false when their key is missing, while
 * strings and nested objects fall back to null. The class does not extend the adapter DTO base and
 * is nested inside larger responses.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class CardInfo {

	@SerializedName("cardId")
	private String cardId;

	/**
	 * The card number text is stored as received; encryptedCardNumber holds a separate value, and
	 * neither field is derived from the other here.
	 */
	@SerializedName("creditCardNumber")
	private String creditCardNumber;

	@SerializedName("globalCardType")
	private String globalCardType;
	
	@SerializedName("cardType")
	private String cardType;

	@SerializedName("cardHolderName")
	private String cardHolderName;

	@SerializedName("cardImagePath")
	private String cardImagePath;

	/**
	 * Primitive boolean, so a payload without requireNip leaves it false, and callers cannot tell
	 * that apart from an explicit false.
	 */
	@SerializedName("requireNip")
	private boolean requireNip;

	/**
	 * The annotation pins the JSON key to isTransferAllowed, while the accessors are
	 * isTransferAllowed() and setTransferAllowed(), so JavaBeans-style tools that derive names
	 * from accessors see a property called transferAllowed.
	 */
	@SerializedName("isTransferAllowed")
	private boolean isTransferAllowed;
	
	@SerializedName("autoEnrollment")
	private boolean autoEnrollment;

	@SerializedName("weakHardFlow")
	private String weakHardFlow;

	/**
	 * Defaults to false when absent and is read through getAddCardLock() rather than an
	 * is-prefixed getter.
	 */
	@SerializedName("addCardLock")
	private boolean addCardLock;

	/**
	 * Nested objects such as this one stay null when their key is missing, so callers must
	 * null-check before reading into them.
	 */
	@SerializedName("paymentHub")
	private PaymentHub paymentHub;

	@SerializedName("flexPayments")
	private FlexPayments flexPayments;

	@SerializedName("increaseCreditLine")
	private IncreaseCreditLine increaseCreditLine;

	/**
	 * Stored as given; no length or checksum validation is done on this value.
	 */
	@SerializedName("clabe")
	private String clabe;

	@SerializedName("cardEmail")
	private String cardEmail;

	@SerializedName("cardUserType")
	private String cardUserType;

	@SerializedName("insurancePif")
	private InsurancePif insurancePif;

	@SerializedName("displayName")
	private String displayName;

	/**
	 * A single LockButton object, even though the JSON key lockButtons is plural.
	 */
	@SerializedName("lockButtons")
	private LockButton lockButtons;

	@SerializedName("statusCard")
	private String statusCard;

	@SerializedName("messageFront")
	private String messageFront;

	/**
	 * The masked contact values arrive ready for display; no masking is applied in this class.
	 */
	@SerializedName("maskedEmailVPL")
	private String maskedEmailVPL;

	@SerializedName("maskedPhoneNumberVPL")
	private String maskedPhoneNumberVPL;
	
	/**
	 * The JSON keys encriptedEmail and encriptedPhoneNumber keep this spelling, and the wire
	 * format stays the same across a field rename only while these annotations are left as they
	 * are.
	 */
	@SerializedName("encriptedEmail")
	private String encriptedEmail;
	
	@SerializedName("encriptedPhoneNumber")
	private String encriptedPhoneNumber;
	
	@SerializedName("encryptedCardNumber")
	private String encryptedCardNumber;
	
	@SerializedName("cardBlockingCategory")
	private String cardBlockingCategory;
	
	/**
	 * Held as a String rather than a boolean, so checks must compare text, and a missing key gives
	 * null rather than false.
	 */
	@SerializedName("isVirtual")
	private String isVirtual;
	
	/**
	 * Primitive flag read through getCardIsOwned(); an absent key leaves it false.
	 */
	@SerializedName("cardIsOwned")
	private boolean cardIsOwned;

	@SerializedName("cardId")
	public String getCardId() {
		return cardId;
	}

	@SerializedName("cardId")
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	@SerializedName("creditCardNumber")
	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	@SerializedName("creditCardNumber")
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	@SerializedName("cardType")
	public String getCardType() {
		return cardType;
	}

	@SerializedName("cardType")
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	
	@SerializedName("globalCardType")
	public String getGlobalCardType() {
		return globalCardType;
	}

	@SerializedName("globalCardType")
	public void setGlobalCardType(String globalCardType) {
		this.globalCardType = globalCardType;
	}

	@SerializedName("cardHolderName")
	public String getCardHolderName() {
		return cardHolderName;
	}

	@SerializedName("cardHolderName")
	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	@SerializedName("cardImagePath")
	public String getCardImagePath() {
		return cardImagePath;
	}

	@SerializedName("cardImagePath")
	public void setCardImagePath(String cardImagePath) {
		this.cardImagePath = cardImagePath;
	}
	
	public String getStatusCard() {
		return statusCard;
	}

	public void setStatusCard(String statusCard) {
		this.statusCard = statusCard;
	}
	
	public String getMessageFront() {
		return messageFront;
	}

	public void setMessageFront(String messageFront) {
		this.messageFront = messageFront;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getClabe() {
		return clabe;
	}

	public void setClabe(String clabe) {
		this.clabe = clabe;
	}

	public String getCardEmail() {
		return cardEmail;
	}

	public void setCardEmail(String cardEmail) {
		this.cardEmail = cardEmail;
	}

	public String getCardUserType() {
		return cardUserType;
	}

	public void setCardUserType(String cardUserType) {
		this.cardUserType = cardUserType;
	}

	public InsurancePif getInsurancePif() {
		return insurancePif;
	}

	public void setInsurancePif(InsurancePif insurancePif) {
		this.insurancePif = insurancePif;
	}

	public FlexPayments getFlexPayments() {
		return flexPayments;
	}

	public void setFlexPayments(FlexPayments flexPayments) {
		this.flexPayments = flexPayments;
	}

	public PaymentHub getPaymentHub() {
		return paymentHub;
	}

	public void setPaymentHub(PaymentHub paymentHub) {
		this.paymentHub = paymentHub;
	}

	public String getMaskedEmailVPL() {
		return maskedEmailVPL;
	}

	public void setMaskedEmailVPL(String maskedEmailVPL) {
		this.maskedEmailVPL = maskedEmailVPL;
	}

	public String getMaskedPhoneNumberVPL() {
		return maskedPhoneNumberVPL;
	}

	public void setMaskedPhoneNumberVPL(String maskedPhoneNumberVPL) {
		this.maskedPhoneNumberVPL = maskedPhoneNumberVPL;
	}
	
	public LockButton getLockButtons() {
		return lockButtons;
	}

	public void setLockButtons(LockButton lockButtons) {
		this.lockButtons = lockButtons;
	}

	public IncreaseCreditLine getIncreaseCreditLine() {
		return increaseCreditLine;
	}

	public void setIncreaseCreditLine(IncreaseCreditLine increaseCreditLine) {
		this.increaseCreditLine = increaseCreditLine;
	}

	public String getEncryptedCardNumber() {
		return encryptedCardNumber;
	}

	public void setEncryptedCardNumber(String encryptedCardNumber) {
		this.encryptedCardNumber = encryptedCardNumber;
	}
    
	public void setCardBlockingCategory(String cardBlockingCategory) {
		this.cardBlockingCategory = cardBlockingCategory;
	}
    
	public String getCardBlockingCategory() {
		return cardBlockingCategory;
	}

	public String getIsVirtual() {
		return isVirtual;
	}

	public void setIsVirtual(String isVirtual) {
		this.isVirtual = isVirtual;
	}
	public boolean getCardIsOwned() {
		return cardIsOwned;
	}
	public String getEncriptedEmail() {
		return encriptedEmail;
	}

	public String getEncriptedPhoneNumber() {
		return encriptedPhoneNumber;
	}

	public void setCardIsOwned(boolean cardIsOwned) {
		this.cardIsOwned = cardIsOwned;
	}

	public void setEncriptedEmail(String encriptedEmail) {
		this.encriptedEmail = encriptedEmail;
	}

	public void setEncriptedPhoneNumber(String encriptedPhoneNumber) {
		this.encriptedPhoneNumber = encriptedPhoneNumber;
	}

	public boolean getAddCardLock() {
		return this.addCardLock;
	}
	
	public void setAddCardLock(boolean  addCardLock){
		this.addCardLock=addCardLock;
		}
	
	public String getWeakHardFlow() {
		return this.weakHardFlow;
	}
	
	public void setWeakHardFlow(String weakHardFlow){
		this.weakHardFlow=weakHardFlow;
		}
	

	public void setAutoEnrollment(boolean autoEnrollment){
		this.autoEnrollment=autoEnrollment;
	}
		
	/**
	 * Like the other primitive flags, this returns false when the payload omitted the key.
	 */
	public boolean isAutoEnrollment() {
		return autoEnrollment;
	}

	public boolean isTransferAllowed() {
		return isTransferAllowed;
	}

	public void setTransferAllowed(boolean isTransferAllowed) {
		this.isTransferAllowed = isTransferAllowed;
	}

	public boolean isRequireNip() {
		return requireNip;
	}

	public void setRequireNip(boolean requireNip) {
		this.requireNip = requireNip;
	}

}
