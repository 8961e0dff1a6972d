/*
 * Holds the state of the air-time selection screen: registered phones, payment cards, and each
 * phone's carrier products with the chosen recharge type and SKU. wrapperContentPhones builds
 * phones and cards from the registered-phones reply. setCarrierInSelectedPhone later attaches each
 * phone's carrier products and picks a recharge type and SKU through selectBestRechargeTypeAndSku.
 * initRechargeLabels must run before carriers are applied, because that choice compares against
 * the internet and air-time labels. The model crosses screens as a Parcelable, but only the three
 * lists and the page session id are written.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.airtime.AirtimeCard;
import mx.com.zaltavan.atgadapterclient.dto.airtime.AirtimePhone;
import mx.com.zaltavan.atgadapterclient.dto.airtime.Carrier;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarrierProduct;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarriersListDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.RegisteredPhonesDto;

import org.apache.commons.lang3.BooleanUtils;

public  class AirTimeModel implements Parcelable {

    private ArrayList<PhoneModel> phoneListModel =new ArrayList<>();
    private ArrayList<PhoneCarriersModel> phoneCarriersModel=new ArrayList<>();
    private ArrayList<CardsModel> cardsListModel=new ArrayList<>();
    /**
     * The recharge type tried first. initRechargeLabels sets it to the internet label only while
     * it is still null, so a value set earlier through setDefaultPreferredRechargeLabel is kept.
     */
    private String preferredRechargeType;
    private String internetTypeLabel;
    private String airTimeTypeLabel;
    private String pageSessionId = "";
    private boolean isStep0 = false;
    public AirTimeModel(){
    }
    /**
     * Reads in the same order writeToParcel writes: phones, carriers, cards, then the session id.
     * Fields that are not written, such as the labels, the preferred type and isStep0, come back
     * with their defaults.
     */
    protected AirTimeModel(Parcel in) {
        phoneListModel = in.createTypedArrayList(PhoneModel.CREATOR);
        phoneCarriersModel = in.createTypedArrayList(PhoneCarriersModel.CREATOR);
        cardsListModel = in.createTypedArrayList(CardsModel.CREATOR);
        pageSessionId = in.readString();
    }

    public static final Creator<AirTimeModel> CREATOR = new Creator<AirTimeModel>() {
        @Override
        public AirTimeModel createFromParcel(Parcel in) {
            return new AirTimeModel(in);
        }

        @Override
        public AirTimeModel[] newArray(int size) {
            return new AirTimeModel[size];
        }
    };

    public ArrayList<PhoneModel> getPhoneListModel() {
        return phoneListModel;
    }

    public ArrayList<CardsModel> getCardsListModel() {
        return cardsListModel;
    }

    public String getPageSessionId() {
        return pageSessionId;
    }

    public void setCardsListModel(ArrayList<CardsModel> cardsListModel) {
        this.cardsListModel = cardsListModel;
    }

    public boolean isStep0() {
        return isStep0;
    }

    public void setStep0(boolean step0) {
        isStep0 = step0;
    }

    public void initRechargeLabels(String internetLabel, String airTimeLabel) {
        this.internetTypeLabel = internetLabel;
        this.airTimeTypeLabel = airTimeLabel;
        if (this.preferredRechargeType == null) {
            this.preferredRechargeType = internetLabel;
        }
    }

    public void setDefaultPreferredRechargeLabel(String preferredRechargeType) {
        this.preferredRechargeType = preferredRechargeType;
    }

    /**
     * For each phone, scans the carriers and uses only the first one whose code matches the
     * phone's carrier code, ignoring case. Missing codes become empty strings, so a carrier
     * without a code matches a phone without one. A phone with no matching carrier keeps its
     * previous carrier model.
     */
    public void setCarrierInSelectedPhone(CarriersListDto listCarriers){
        if(listCarriers!=null && listCarriers.getCarriers()!=null && phoneListModel!=null){
            for(PhoneModel phone : phoneListModel){
                if(phone!=null){
                    for(Carrier carrier:listCarriers.getCarriers()){
                        PhoneCarriersModel carrierToAdd=new PhoneCarriersModel();
                        carrierToAdd.setCarrierCode(!TextUtils.isEmpty(carrier.getCarrierCode())?carrier.getCarrierCode():"");
                        carrierToAdd.setCarrierDisplayName(!TextUtils.isEmpty(carrier.getCarrierDisplayName())?carrier.getCarrierDisplayName():"");

                        if(carrierToAdd.getCarrierCode().equalsIgnoreCase(phone.getPhoneCarrierCode())){

                            if(carrier.getCarrierProducts()!=null){
                                ArrayList<PhoneCarrierProductsModel> products=new ArrayList<>();
                                for(CarrierProduct product: carrier.getCarrierProducts()){
                                    PhoneCarrierProductsModel phoneCarrierProductsModel=new PhoneCarrierProductsModel();
                                    phoneCarrierProductsModel.setTitle(!TextUtils.isEmpty(product.getDisplayName())?product.getDisplayName():"");
                                    phoneCarrierProductsModel.setSku(!TextUtils.isEmpty(product.getSku())? product.getSku():"");
                                    phoneCarrierProductsModel.setSalePrice(!TextUtils.isEmpty(product.getSalePrice())? product.getSalePrice():"");
                                    products.add(phoneCarrierProductsModel);
                                }
                                carrierToAdd.setPhoneCarrierProductsModel(products);
                                carrierToAdd.setInternet(false);
                            }
                            // When a carrier has both lists, this block runs last, so isInternet
                            // ends up true.
                            if(carrier.getCarrierInternet()!=null){
                                ArrayList<PhoneCarrierProductsModel> products=new ArrayList<>();
                                for(CarrierProduct product: carrier.getCarrierInternet()){
                                    PhoneCarrierProductsModel phoneCarrierInternetModel=new PhoneCarrierProductsModel();
                                    phoneCarrierInternetModel.setTitle(!TextUtils.isEmpty(product.getDisplayName())?product.getDisplayName():"");
                                    phoneCarrierInternetModel.setSku(!TextUtils.isEmpty(product.getSku())? product.getSku():"");
                                    phoneCarrierInternetModel.setSalePrice(!TextUtils.isEmpty(product.getSalePrice())? product.getSalePrice():"");
                                    products.add(phoneCarrierInternetModel);
                                }
                                carrierToAdd.setPhoneCarrierInternetModel(products);
                                carrierToAdd.setInternet(true);
                            }
                            phone.setCarrierModel(carrierToAdd);
                            // The SKU chosen here replaces the default SKU the phone got from the
                            // phones reply, or clears it when the carrier has no products.
                            selectBestRechargeTypeAndSku(phone, carrierToAdd, this.preferredRechargeType);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Aplica el tipo de recarga elegido al teléfono y limpia el SKU seleccionado.
     */
    public void applyCarrierSelection(PhoneModel phone, String rechargeTypeLabel) {
        // Clearing the SKU makes checkContinue in the presenter reject the phone until a new
        // amount is chosen.
        if (phone == null) {
            return;
        }
        phone.setPhoneCarrierRechargeType(rechargeTypeLabel);
        phone.setPhoneCarrierProductsku(null);
    }

    /**
     * The order of preference is the preferred type when it has products, then internet, then air
     * time, each taking the first product's SKU. Example: the preferred type is the air-time label
     * but the carrier lists only internet products, so the first two checks fail and the phone
     * gets the internet label and the first internet SKU. With no products at all, the SKU is
     * cleared and the recharge type is left as it was.
     */
    private void selectBestRechargeTypeAndSku(PhoneModel phone, PhoneCarriersModel carrier, String preferredType) {
        if (phone == null || carrier == null) {
            return;
        }
        ArrayList<PhoneCarrierProductsModel> internetProducts = carrier.getPhoneCarrierInternetModel();
        ArrayList<PhoneCarrierProductsModel> airTimeProducts = carrier.getPhoneCarrierProductsModel();
        boolean hasInternet = internetProducts != null && !internetProducts.isEmpty();
        boolean hasAirTime = airTimeProducts != null && !airTimeProducts.isEmpty();

        if (this.internetTypeLabel.equalsIgnoreCase(preferredType) && hasInternet) {
            phone.setPhoneCarrierRechargeType(this.internetTypeLabel);
            phone.setPhoneCarrierProductsku(internetProducts.get(0).getSku());
            return;
        }
        if (this.airTimeTypeLabel.equalsIgnoreCase(preferredType) && hasAirTime) {
            phone.setPhoneCarrierRechargeType(this.airTimeTypeLabel);
            phone.setPhoneCarrierProductsku(airTimeProducts.get(0).getSku());
            return;
        }
        if (hasInternet) {
            phone.setPhoneCarrierRechargeType(this.internetTypeLabel);
            phone.setPhoneCarrierProductsku(internetProducts.get(0).getSku());
            return;
        }
        if (hasAirTime) {
            phone.setPhoneCarrierRechargeType(this.airTimeTypeLabel);
            phone.setPhoneCarrierProductsku(airTimeProducts.get(0).getSku());
            return;
        }
        phone.setPhoneCarrierProductsku(null);
    }

    /**
     * Phones are rebuilt only when the phone list is present and resetContent is true. Cards are
     * rebuilt whenever the institutional card list is present, independently of the phones.
     */
    public void wrapperContentPhones(RegisteredPhonesDto phones,Boolean resetContent){
        if(phones!=null && phones.getRegisteredPhonesList()!=null){
            // The session id is taken only when the phone list is present; a missing or empty id
            // becomes an empty string.
            pageSessionId = !TextUtils.isEmpty(phones.getPageSessionId()) ? phones.getPageSessionId() : "";
            if(resetContent){
                phoneListModel.clear();
                for(AirtimePhone phone: phones.getRegisteredPhonesList()){
                    if( phone!=null){
                        PhoneModel phoneToAdd=new PhoneModel();
                        phoneToAdd.setPhoneAlias(!TextUtils.isEmpty(phone.getOwnerName()) ? phone.getOwnerName(): "");
                        phoneToAdd.setPhoneNumber(!TextUtils.isEmpty(phone.getPhoneNumber()) ? phone.getPhoneNumber(): "");
                        phoneToAdd.setPhoneCarrierCode(!TextUtils.isEmpty(phone.getPhoneCarrier()) ? phone.getPhoneCarrier(): "");
                        phoneToAdd.setPhoneId(!TextUtils.isEmpty(phone.getPhoneId()) ? phone.getPhoneId(): "");
                        phoneToAdd.setPhoneCarrierProductsku(!TextUtils.isEmpty(phone.getDefaultSku()) ? phone.getDefaultSku(): "");
                        phoneToAdd.setPhoneCarrier(!TextUtils.isEmpty(phone.getPhoneCarrier()) ? phone.getPhoneCarrier(): "");
                        phoneToAdd.setOptions(wrapperOptions());
                        // Every rebuilt phone starts on the internet label;
                        // setCarrierInSelectedPhone may change it once carriers arrive.
                        phoneToAdd.setPhoneCarrierRechargeType(this.internetTypeLabel);
                        phoneListModel.add(phoneToAdd);
                    }
                }
            }
        }
        if(phones!=null && phones.getInstitutionalCardsList()!=null){
            cardsListModel.clear();
            for(AirtimeCard card: phones.getInstitutionalCardsList()){
                CardsModel cardsList=new CardsModel();
                cardsList.setCardAlias(!TextUtils.isEmpty(card.getNickname()) ? card.getNickname(): "");
                cardsList.setCardNumber(!TextUtils.isEmpty(card.getCreditCardNumber())?getLastCardNumber(card.getCreditCardNumber()): "");
                cardsList.setCardId(!TextUtils.isEmpty(card.getCardId()) ? card.getCardId(): "");
                cardsList.setCardType(!TextUtils.isEmpty(card.getCardType()) ? card.getCardType(): "");
                cardsList.setReliable(false);
                cardsList.setInReliableList(BooleanUtils.isTrue(card.getInReliableList()));
                cardsList.setOptions(new ArrayList<>());

                // A missing LP status counts as active.
                cardsList.setLpCardStatus(card.getLpCardStatus() != null ? card.getLpCardStatus() : true);
                cardsList.setVirtual(card.getVirtual());
                cardsList.setExpired(card.getExpired());
                cardsList.setAutoEnroll(card.getAutoEnroll());
                cardsList.setTrusted(card.getTrusted());
                cardsList.setFrictionFree(card.getFrictionFree());
                cardsList.setBlockCodes(card.getBlockCodes());
                String cardId = !TextUtils.isEmpty(card.getCardId()) ? card.getCardId() : "";
                // Default and selected mark the card whose id equals the reply's default card,
                // ignoring case. When the reply names no default card, the comparison is against
                // the empty string, so only a card with a missing or empty id gets marked.
                cardsList.setDefault(!TextUtils.isEmpty(phones.getDefaultCard()) ? cardId.equalsIgnoreCase(phones.getDefaultCard()) : cardId.equalsIgnoreCase(""));
                cardsList.setCreditCardImageURL(card.getCreditCardImageURL());
                cardsList.setHasPointBbva(card.getBBVAPointsElegible());
                cardsList.setSelected(!TextUtils.isEmpty(phones.getDefaultCard()) ? cardId.equalsIgnoreCase(phones.getDefaultCard()) : cardId.equalsIgnoreCase(""));

                // cards of type "sodexo" are never selected nor default
                if (cardsList.getCardType() != null && cardsList.getCardType().contains("sodexo")) {
                    cardsList.setSelected(false);
                    cardsList.setDefault(false);
                }

                cardsListModel.add(cardsList);
            }
        }
    }


    /**
     * Masks the number as an asterisk followed by its tail. Length 17: "XXXX XXXXXX 12345" loses
     * the prefix and then its first digit, giving "*2345". Length 19: "XXXX XXXX XXXX 1234"
     * becomes "*1234". Any other length keeps the last four characters, so "1234567890" becomes
     * "*7890"; four characters or fewer are kept whole, so "123" becomes "*123".
     */
    private String getLastCardNumber(String cardNumber) {
        if (cardNumber==null){
            return null;
        }
        if (cardNumber.length() == 17){
            return "*" + cardNumber.replace("XXXX XXXXXX ", "").substring(1);
        }
        if (cardNumber.length() == 19){
            return cardNumber.replace("XXXX XXXX XXXX ","*");
        }
        return "*"+ (cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber);
    }


    /**
     * Builds the two menu entries each phone carries, edit and delete, identified as at_edit and
     * at_delete.
     */
    public ArrayList<OptionsMenu> wrapperOptions(){
        ArrayList<OptionsMenu> options=new ArrayList<>();
        OptionsMenu option=new OptionsMenu();
        option.setIdOption("at_edit");
        option.setOption("Editar");
        options.add(option);
        OptionsMenu optionSelec=new OptionsMenu();
        optionSelec.setIdOption("at_delete");
        optionSelec.setOption("Eliminar");
        options.add(optionSelec);
        return options;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeTypedList(this.phoneListModel);
        dest.writeTypedList(this.phoneCarriersModel);
        dest.writeTypedList(this.cardsListModel);
        dest.writeString(this.pageSessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
