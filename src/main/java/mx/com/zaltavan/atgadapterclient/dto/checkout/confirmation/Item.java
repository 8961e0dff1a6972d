/*
 * Gson maps one order line from JSON into this mutable bean and back, one field per key: prices
 * and quantity, gift-wrap and gift-with-purchase data, delivery-estimate text, digital product
 * attributes, seller data and several display strings. Gson reads and writes the fields directly
 * by reflection, so the getters and setters serve only Java code and take no part in the JSON
 * mapping. A key missing from the JSON leaves its field at the value the object was created with:
 * null for objects and boxed types, false for the primitive booleans. Nothing here validates,
 * computes or cross-checks values, and each setter stores exactly what it is given.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson builds each instance through the implicit no-arg
 * constructor. The field initializers, such as the false defaults further down, therefore run
 * before any JSON values are applied.
 */
public class Item {

	@SerializedName("itemType")
	private String itemType;
	@SerializedName("displayName")
	private String displayName;
	@SerializedName("imageUrl")
	private String imageUrl;
	@SerializedName("productId")
	private String productId;
	@SerializedName("sku")
	private String sku;
	/**
	 * salePrice is a boxed Double, so a missing or null key leaves null rather than 0.0.
	 */
	@SerializedName("salePrice")
	private Double salePrice;
	@SerializedName("clothingSize")
	private String clothingSize;
	@SerializedName("dimension")
	private String dimension;
	@SerializedName("clothingColor")
	private String clothingColor;
	/**
	 * listPrice, finalDiscountedUnitPrice, total and discountAmount follow the same boxed-Double
	 * rule. Each is taken as sent, and this class derives none of them from the others.
	 */
	@SerializedName("listPrice")
	private Double listPrice;
	@SerializedName("finalDiscountedUnitPrice")
	private Double finalDiscountedUnitPrice;
	/**
	 * quantity is a boxed Integer: it is null when absent, and zero or negative values are
	 * accepted as they come.
	 */
	@SerializedName("quantity")
	private Integer quantity;
	@SerializedName("promoDescription")
	private String promoDescription;
	@SerializedName("total")
	private Double total;
	/**
	 * displayStrikeOutPrice is kept as text, unlike the numeric price fields, so it is passed on
	 * without any number parsing.
	 */
	@SerializedName("displayStrikeOutPrice")
	private String displayStrikeOutPrice;
	@SerializedName("discountAmount")
	private Double discountAmount;
	@SerializedName("mobilePhone")
	private String mobilePhone;
	/**
	 * Gson builds the elements as BundleItem objects from the JSON array. When the key is missing,
	 * the field stays null rather than becoming an empty list.
	 */
	@SerializedName("bundleItems")
	private List<BundleItem> bundleItems;
	/**
	 * A boxed Boolean keeps three states: true, false, and null when the key was absent or null.
	 */
	@SerializedName("isGiftWrapSelected")
	private Boolean isGiftWrapSelected;
	@SerializedName("giftWrapColor")
	private String giftWrapColor;
	@SerializedName("giftWrapMessage")
	private String giftWrapMessage;
	@SerializedName("giftWrapType")
	private String giftWrapType;
	@SerializedName("giftMessage")
	private String giftMessage;
	@SerializedName("gwpMessage")
	private String gwpMessage;
	/**
	 * isGWP is a primitive boolean, so a missing key or a JSON null leaves it false. Absence
	 * therefore cannot be told apart from an explicit false.
	 */
	@SerializedName("isGWP")
	private boolean isGWP;
	/**
	 * edd, eddError and eddDisclaimer are plain strings, and nothing in this class parses edd into
	 * any other type.
	 */
	@SerializedName("edd")
	private String edd;
	@SerializedName("eddError")
	private String eddError;
	@SerializedName("eddDisclaimer")
	private String eddDisclaimer;
	@SerializedName("shoppingType")
	private String shoppingType;
	@SerializedName("platform")
	private String platform;
	@SerializedName("edition")
	private String edition;
	@SerializedName("format")
	private String format;
	@SerializedName("validity")
	private String validity;
	@SerializedName("language")
	private String language;
	@SerializedName("license")
	private String license;
	/**
	 * Gson builds a nested DigitalProductData from the JSON object under this key, or leaves null
	 * when the key is absent.
	 */
	@SerializedName("digitalProductData")
	private DigitalProductData digitalProductData;
	/**
	 * Like isGiftWrapSelected, packageApplied is a boxed Boolean and can be null.
	 */
	@SerializedName("packageApplied")
	private Boolean packageApplied;
	@SerializedName("sellerName")
	private String sellerName;
	@SerializedName("sellerSkuId")
	private String sellerSkuId;
	@SerializedName("marketplaceMessage")
	private String marketplaceMessage;
	@SerializedName("productType")
	private String productType;
	@SerializedName("unCollectedNChargedPreSaleMsg")
	private String unCollectedNChargedPreSaleMsg;
	@SerializedName("itemStatusMessage")
	private String itemStatusMessage;
	
	/**
	 * imageMap is held as a single String, and this class does not parse or split it.
	 */
	@SerializedName("imageMap")
	private String imageMap;
	@SerializedName("material")
	private String material;
	@SerializedName("texture")
	private String texture;
	
	@SerializedName("categoryName")
	private String categoryName;
	@SerializedName("brand")
	private String brand;
	
	@SerializedName("productDisplayName")
	private String productDisplayName;
	
	@SerializedName("dwBonusMsg")
	private String dwBonusMsg;
	
	/**
	 * deliveryPriority is public, so code can assign it directly as well as through its setter.
	 * Gson maps it by its key in the same way as the private fields.
	 */
	@SerializedName("deliveryPriority")
	public String deliveryPriority;
	
	/**
	 * The explicit false matches the primitive default, and it takes effect because Gson creates
	 * Item through the no-arg constructor.
	 */
	@SerializedName("isInternationalProduct")
	private boolean isInternationalProduct = false;
	
	private String trackingNumber;
	
	private String numeroMesa;
	
	private String preferencia;
	
	private String deliveryDestination;
	
	private String orderNumber;
	
	private String reference;	
	
	private String store;
	
	/**
	 * Keyed "zaldeNex". A missing key or a JSON null leaves false, as with isInternationalProduct.
	 */
	@SerializedName("zaldeNex")
	private boolean zaldeNex=false;

	@SerializedName("paymentValidityMessage")
	private String paymentValidityMessage;
	
	
	/**
	 * Returns null when the JSON had no paymentValidityMessage key and the setter was never
	 * called.
	 */
	public String getPaymentValidityMessage() {
		return paymentValidityMessage;
	}

	public void setPaymentValidityMessage(String paymentValidityMessage) {
		this.paymentValidityMessage = paymentValidityMessage;
	}

	/**
	 * @return The giftWrapColor
	 */
	@SerializedName("giftWrapColor")
	public String getGiftWrapColor() {
		return giftWrapColor;
	}

	/**
	 * @param giftWrapColor
	 *            The giftWrapColor
	 */
	@SerializedName("giftWrapColor")
	public void setGiftWrapColor(String giftWrapColor) {
		this.giftWrapColor = giftWrapColor;
	}

	/**
	 * @return The giftWrapMessage
	 */
	@SerializedName("giftWrapMessage")
	public String getGiftWrapMessage() {
		return giftWrapMessage;
	}

	/**
	 * @param giftWrapMessage
	 *            The giftWrapMessage
	 */
	@SerializedName("giftWrapMessage")
	public void setGiftWrapMessage(String giftWrapMessage) {
		this.giftWrapMessage = giftWrapMessage;
	}

	/**
	 * @return The isGiftWrapSelected
	 */
	@SerializedName("isGiftWrapSelected")
	public Boolean getIsGiftWrapSelected() {
		// May return null, which is distinct from false. Using the result directly in a boolean
		// condition unboxes it and throws NullPointerException when it is null.
		return isGiftWrapSelected;
	}

	/**
	 * @param isGiftWrapSelected
	 *            The isGiftWrapSelected
	 */
	@SerializedName("isGiftWrapSelected")
	public void setIsGiftWrapSelected(Boolean isGiftWrapSelected) {
		// Assigns the same field as setGiftWrapSelected, so whichever of the two setters is called
		// last determines the value.
		this.isGiftWrapSelected = isGiftWrapSelected;
	}

	/**
	 * @return The giftWrapType
	 */
	@SerializedName("giftWrapType")
	public String getGiftWrapType() {
		return giftWrapType;
	}

	/**
	 * @param giftWrapType
	 *            The giftWrapType
	 */
	@SerializedName("giftWrapType")
	public void setGiftWrapType(String giftWrapType) {
		this.giftWrapType = giftWrapType;
	}

	/**
	 * @return The giftMessage
	 */
	@SerializedName("giftMessage")
	public String getGiftMessage() {
		return giftMessage;
	}

	/**
	 * @param giftMessage
	 *            The giftMessage
	 */
	@SerializedName("giftMessage")
	public void setGiftMessage(String giftMessage) {
		this.giftMessage = giftMessage;
	}

	/**
	 * @return The gwpMessage
	 */
	@SerializedName("gwpMessage")
	public String getGwpMessage() {
		return gwpMessage;
	}

	/**
	 * @param gwpMessage
	 *            The gwpMessage
	 */
	@SerializedName("gwpMessage")
	public void setGwpMessage(String gwpMessage) {
		this.gwpMessage = gwpMessage;
	}

	/**
	 * @return The isGWP
	 */
	@SerializedName("isGWP")
	public boolean isGWP() {
		// Returns false both for an explicit false and for a missing or null isGWP key.
		return isGWP;
	}

	/**
	 * @param isGWP
	 *            The isGWP
	 */
	@SerializedName("isGWP")
	public void setGWP(boolean isGWP) {
		// Only true or false can be stored here; there is no null state to reset to.
		this.isGWP = isGWP;
	}

	/**
	 * @return The edd
	 */
	@SerializedName("edd")
	public String getEdd() {
		// Returns the edd text exactly as received, or null when the key was absent.
		return edd;
	}

	/**
	 * @param edd
	 *            The edd
	 */
	@SerializedName("edd")
	public void setEdd(String edd) {
		this.edd = edd;
	}

	/**
	 * @return The eddError
	 */
	@SerializedName("eddError")
	public String getEddError() {
		return eddError;
	}

	/**
	 * @param eddError
	 *            The eddError
	 */
	@SerializedName("eddError")
	public void setEddError(String eddError) {
		this.eddError = eddError;
	}

	/**
	 * @return The eddDisclaimer
	 */
	@SerializedName("eddDisclaimer")
	public String getEddDisclaimer() {
		return eddDisclaimer;
	}

	/**
	 * @param eddDisclaimer
	 *            The eddDisclaimer
	 */
	@SerializedName("eddDisclaimer")
	public void setEddDisclaimer(String eddDisclaimer) {
		this.eddDisclaimer = eddDisclaimer;
	}

	/**
	 * @return The shoppingType
	 */
	@SerializedName("shoppingType")
	public String getShoppingType() {
		return shoppingType;
	}

	/**
	 * @param shoppingType
	 *            The shoppingType
	 */
	@SerializedName("shoppingType")
	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}

	/**
	 * @return The itemType
	 */
	@SerializedName("itemType")
	public String getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            The itemType
	 */
	@SerializedName("itemType")
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return The displayName
	 */
	@SerializedName("displayName")
	public String getDisplayName() {
		// Returns displayName as received. It is a separate field from productDisplayName, and the
		// class keeps no link between the two.
		return displayName;
	}

	/**
	 * @return The imageUrl
	 */
	@SerializedName("imageUrl")
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl
	 *            The imageUrl
	 */
	@SerializedName("imageUrl")
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @param displayName
	 *            The displayName
	 */
	@SerializedName("displayName")
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return The productId
	 */
	@SerializedName("productId")
	public String getProductId() {
		return productId;
	}

	/**
	 * @param productId
	 *            The productId
	 */
	@SerializedName("productId")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * @return The sku
	 */
	@SerializedName("sku")
	public String getSku() {
		// sku is stored independently of productId and sellerSkuId, and no method checks that they
		// agree.
		return sku;
	}

	/**
	 * @param sku
	 *            The sku
	 */
	@SerializedName("sku")
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * @return The salePrice
	 */
	@SerializedName("salePrice")
	public Double getSalePrice() {
		// Returns null, not 0.0, when the price was absent, so arithmetic on the result needs a
		// null check first.
		return salePrice;
	}

	/**
	 * @param salePrice
	 *            The salePrice
	 */
	@SerializedName("salePrice")
	public void setSalePrice(Double salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * @return The clothingSize
	 */
	@SerializedName("clothingSize")
	public String getClothingSize() {
		return clothingSize;
	}

	/**
	 * @param clothingSize
	 *            The clothingSize
	 */
	@SerializedName("clothingSize")
	public void setClothingSize(String clothingSize) {
		this.clothingSize = clothingSize;
	}

	/**
	 * @return The dimension
	 */
	@SerializedName("dimension")
	public String getDimension() {
		return dimension;
	}

	/**
	 * @param dimension
	 *            The dimension
	 */
	@SerializedName("dimension")
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	/**
	 * @return The clothingColor
	 */
	@SerializedName("clothingColor")
	public String getClothingColor() {
		return clothingColor;
	}

	/**
	 * @param clothingColor
	 *            The clothingColor
	 */
	@SerializedName("clothingColor")
	public void setClothingColor(String clothingColor) {
		this.clothingColor = clothingColor;
	}

	/**
	 * @return The listPrice
	 */
	@SerializedName("listPrice")
	public Double getListPrice() {
		// Returns listPrice as sent. Nothing compares it with salePrice, so either one may be the
		// larger.
		return listPrice;
	}

	/**
	 * @param listPrice
	 *            The listPrice
	 */
	@SerializedName("listPrice")
	public void setListPrice(Double listPrice) {
		this.listPrice = listPrice;
	}

	/**
	 * @return The finalDiscountedUnitPrice
	 */
	@SerializedName("finalDiscountedUnitPrice")
	public Double getFinalDiscountedUnitPrice() {
		// Returns the value as received; it is not recomputed when salePrice or discountAmount
		// change.
		return finalDiscountedUnitPrice;
	}

	/**
	 * @param finalDiscountedUnitPrice
	 *            The finalDiscountedUnitPrice
	 */
	@SerializedName("finalDiscountedUnitPrice")
	public void setFinalDiscountedUnitPrice(Double finalDiscountedUnitPrice) {
		this.finalDiscountedUnitPrice = finalDiscountedUnitPrice;
	}

	/**
	 * @return The quantity
	 */
	@SerializedName("quantity")
	public Integer getQuantity() {
		// Returns null when absent. A quantity of 0 or below is passed through unchanged.
		return quantity;
	}

	/**
	 * @param quantity
	 *            The quantity
	 */
	@SerializedName("quantity")
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return The promoDescription
	 */
	@SerializedName("promoDescription")
	public String getPromoDescription() {
		return promoDescription;
	}

	/**
	 * @param promoDescription
	 *            The promoDescription
	 */
	@SerializedName("promoDescription")
	public void setPromoDescription(String promoDescription) {
		this.promoDescription = promoDescription;
	}

	/**
	 * @return The total
	 */
	@SerializedName("total")
	public Double getTotal() {
		// Returns total as received; it is never recalculated. For example, changing quantity from
		// 1 to 2 through setQuantity leaves total at its old value.
		return total;
	}

	/**
	 * @param total
	 *            The total
	 */
	@SerializedName("total")
	public void setTotal(Double total) {
		this.total = total;
	}

	/**
	 * @return The displayStrikeOutPrice
	 */
	@SerializedName("displayStrikeOutPrice")
	public String getDisplayStrikeOutPrice() {
		return displayStrikeOutPrice;
	}

	/**
	 * @param displayStrikeOutPrice
	 *            The displayStrikeOutPrice
	 */
	@SerializedName("displayStrikeOutPrice")
	public void setDisplayStrikeOutPrice(String displayStrikeOutPrice) {
		this.displayStrikeOutPrice = displayStrikeOutPrice;
	}

	/**
	 * @return The discountAmount
	 */
	@SerializedName("discountAmount")
	public Double getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * @param discountAmount
	 *            The discountAmount
	 */
	@SerializedName("discountAmount")
	public void setDiscountAmount(Double discountAmount) {
		// Stores the amount as given, including negative values or null, and enforces no relation
		// to listPrice or salePrice.
		this.discountAmount = discountAmount;
	}

	/**
	 * @return The mobilePhone
	 */
	@SerializedName("mobilePhone")
	public String getMobilePhone() {
		return mobilePhone;
	}

	/**
	 * @param mobilePhone
	 *            The mobilePhone
	 */
	@SerializedName("mobilePhone")
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * @return The bundleItems
	 */
	@SerializedName("bundleItems")
	public List<BundleItem> getBundleItems() {
		// Returns the stored list itself, so adding or removing elements through the result
		// changes this item. The result is null when the key was absent.
		return bundleItems;
	}

	/**
	 * @param bundleItems
	 *            The bundleItems
	 */
	@SerializedName("bundleItems")
	public void setBundleItems(List<BundleItem> bundleItems) {
		// Keeps the caller's list reference without copying it, so later changes to that list are
		// visible through getBundleItems.
		this.bundleItems = bundleItems;
	}

	/**
	 * A second getter over isGiftWrapSelected; it returns the same value as getIsGiftWrapSelected,
	 * including null.
	 */
	public Boolean getGiftWrapSelected() {
		return isGiftWrapSelected;
	}

	/**
	 * Has the same effect as setIsGiftWrapSelected, since both assign the one field.
	 */
	public void setGiftWrapSelected(Boolean isGiftWrapSelected) {
		this.isGiftWrapSelected = isGiftWrapSelected;
	}

	/**
	 * @return The platform
	 */
	@SerializedName("platform")
	public String getPlatform() {
		return platform;
	}

	/**
	 * @param platform
	 *            The platform
	 */
	@SerializedName("platform")
	public void setPlatform(String _platform) {
		platform = _platform;
	}

	/**
	 * @return The edition
	 */
	@SerializedName("edition")
	public String getEdition() {
		return edition;
	}

	/**
	 * @param edition
	 *            The edition
	 */
	@SerializedName("edition")
	public void setEdition(String edition) {
		this.edition = edition;
	}

	/**
	 * @return The format
	 */
	@SerializedName("format")
	public String getFormat() {
		return format;
	}

	/**
	 * @param format
	 *            The format
	 */
	@SerializedName("format")
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * @return The validity
	 */
	@SerializedName("validity")
	public String getValidity() {
		return validity;
	}

	/**
	 * @param validity
	 *            The validity
	 */
	@SerializedName("validity")
	public void setValidity(String validity) {
		this.validity = validity;
	}

	/**
	 * @return The language
	 */
	@SerializedName("language")
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            The language
	 */
	@SerializedName("language")
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return The license
	 */
	@SerializedName("license")
	public String getLicense() {
		return license;
	}

	/**
	 * @param license
	 *            The license
	 */
	@SerializedName("license")
	public void setLicense(String license) {
		this.license = license;
	}

	/**
	 * @return The digitalProductData
	 */
	@SerializedName("digitalProductData")
	public DigitalProductData getDigitalProductData() {
		// Returns the nested object itself, so changes made through it alter this item.
		return digitalProductData;
	}

	/**
	 * @param digitalProductData
	 *            The digitalProductData
	 */
	@SerializedName("digitalProductData")
	public void setDigitalProductData(DigitalProductData digitalProductData) {
		this.digitalProductData = digitalProductData;
	}

	/**
	 * @return The packageApplied
	 */
	@SerializedName("packageApplied")
	public Boolean getPackageApplied() {
		// Can be null when the key was absent; Boolean.TRUE.equals on the result tests it without
		// unboxing.
		return packageApplied;
	}

	/**
	 * @param packageApplied
	 *            The packageApplied
	 */
	@SerializedName("packageApplied")
	public void setPackageApplied(Boolean packageApplied) {
		this.packageApplied = packageApplied;
	}

	/**
	 * @return The sellerName
	 */
	@SerializedName("sellerName")
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * @param sellerName
	 *            The sellerName
	 */
	@SerializedName("sellerName")
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/**
	 * @return The sellerSkuId
	 */
	@SerializedName("sellerSkuId")
	public String getSellerSkuId() {
		return sellerSkuId;
	}

	/**
	 * @param sellerSkuId
	 *            The sellerSkuId
	 */
	@SerializedName("sellerSkuId")
	public void setSellerSkuId(String sellerSkuId) {
		this.sellerSkuId = sellerSkuId;
	}

	/**
	 * @return The marketplaceMessage
	 */
	@SerializedName("marketplaceMessage")
	public String getMarketplaceMessage() {
		return marketplaceMessage;
	}

	/**
	 * @param marketplaceMessage
	 *            The marketplaceMessage
	 */
	@SerializedName("marketplaceMessage")
	public void setMarketplaceMessage(String marketplaceMessage) {
		this.marketplaceMessage = marketplaceMessage;
	}

	/**
	 * @return The productType
	 */
	@SerializedName("productType")
	public String getProductType() {
		return productType;
	}

	/**
	 * @param productType
	 *            The productType
	 */
	@SerializedName("productType")
	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * @return The unCollectedNChargedPreSaleMsg
	 */
	@SerializedName("unCollectedNChargedPreSaleMsg")
	public String getUnCollectedNChargedPreSaleMsg() {
		// Returns the message as received, or null when absent.
		return unCollectedNChargedPreSaleMsg;
	}

	/**
	 * @param unCollectedNChargedPreSaleMsg
	 *            The unCollectedNChargedPreSaleMsg
	 */
	@SerializedName("unCollectedNChargedPreSaleMsg")
	public void setUnCollectedNChargedPreSaleMsg(
			String unCollectedNChargedPreSaleMsg) {
		this.unCollectedNChargedPreSaleMsg = unCollectedNChargedPreSaleMsg;
	}

	/**
	 * @return The itemStatusMessage
	 */
	@SerializedName("itemStatusMessage")
	public String getItemStatusMessage() {
		// Returns the status text as received; this class keeps no status code alongside it.
		return itemStatusMessage;
	}

	/**
	 * @param itemStatusMessage
	 *            The itemStatusMessage
	 */
	@SerializedName("itemStatusMessage")
	public void setItemStatusMessage(String itemStatusMessage) {
		this.itemStatusMessage = itemStatusMessage;
	}

	/**
	 * Accessors for imageMap, material, texture, categoryName, brand, productDisplayName and
	 * dwBonusMsg carry no method annotation. They still read the annotated fields, whose keys Gson
	 * uses.
	 */
	public String getImageMap() {
		return imageMap;
	}

	public void setImageMap(String imageMap) {
		this.imageMap = imageMap;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getTexture() {
		return texture;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getBrand() {
		return brand;
	}

	/**
	 * The leading underscore on the parameter lets the assignment reach the field without a this
	 * prefix.
	 */
	public void setBrand(String _brand) {
		brand = _brand;
	}

	public String getProductDisplayName() {
		return productDisplayName;
	}

	public void setProductDisplayName(String productDisplayName) {
		this.productDisplayName = productDisplayName;
	}

	public String getDwBonusMsg() {
		return dwBonusMsg;
	}

	public void setDwBonusMsg(String dwBonusMsg) {
		this.dwBonusMsg = dwBonusMsg;
	}

	/**
	 * Because the field is public, a direct write to deliveryPriority bypasses the setter but is
	 * still returned here.
	 */
	public String getDeliveryPriority() {
		return deliveryPriority;
	}

	public void setDeliveryPriority(String deliveryPriority) {
		this.deliveryPriority = deliveryPriority;
	}

	/**
	 * Returns the value Gson read from the "trackingNumber" key, which comes from the field name
	 * since the field has no annotation.
	 */
	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public String getNumeroMesa() {
		return numeroMesa;
	}

	public void setNumeroMesa(String numeroMesa) {
		this.numeroMesa = numeroMesa;
	}

	/**
	 * Returns the value keyed by the field name "preferencia", or null when absent.
	 */
	public String getPreferencia() {
		return preferencia;
	}

	public void setPreferencia(String preferencia) {
		this.preferencia = preferencia;
	}

	/**
	 * Returns the value keyed "deliveryDestination", or null when the key was absent.
	 */
	public String getDeliveryDestination() {
		return deliveryDestination;
	}

	public void setDeliveryDestination(String deliveryDestination) {
		this.deliveryDestination = deliveryDestination;
	}

	/**
	 * Returns false when the key was missing or null, because of the initializer and the primitive
	 * type.
	 */
	public boolean isInternationalProduct() {
		return isInternationalProduct;
	}

	public void setInternationalProduct(boolean isInternationalProduct) {
		this.isInternationalProduct = isInternationalProduct;
	}

	/**
	 * Returns true only when the JSON carried true under "zaldeNex" or setZaldeNex(true) was
	 * called.
	 */
	public boolean isZaldeNex() {
		return zaldeNex;
	}

	public void setZaldeNex(boolean zaldeNex) {
		this.zaldeNex = zaldeNex;
	}

}
