/*
 * Drives the invoice creation screen in two modes, marketplace (order number) and regular
 * (20-character purchase code), chosen from the arguments given to setArguments.
 * showDataFromOtherViews pre-fills the code and loads the country catalog, from a configuration
 * request in marketplace mode or from FirebaseManager otherwise. The user then picks an invoice
 * type with one of the select methods and a person type, which decide the RFC length, the required
 * fields and the CFDI and tax-regime lists. validateFields checks everything and opens a
 * confirmation dialog; createInvoice builds an InvoiceModel and sends it, and onSuccessResponse
 * moves to the resume screen with that model.
 */
package mx.com.zaltavan.shoppingapp.invoice.createinvoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.ConfigurationDetailInvoiceDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiCatalog;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiCatalogElement;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiElement;
import mx.com.zaltavan.shoppingapp.common.firebase.CountriesCatalogElement;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxCatalog;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxElement;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.ResumeInvoiceFragment;

import org.apache.commons.lang3.BooleanUtils;

public class CreateInvoicePresenterImpl extends BasePresenter<CreateInvoiceView> implements CreateInvoicePresenter {

    /**
     * Starts null and is set only by the three select methods; validateData, createInvoice,
     * getInvoiceTypeSelected and regular-mode onPersonTypeSelected call equals or switch on it, so
     * one of those must run first.
     */
    private String invoiceTypeSelected;
    /**
     * Chooses between the marketplace flow and the regular flow in display, validation and which
     * request is sent.
     */
    private boolean isMartketPlace = false;
    /**
     * Defaults to empty; replaced by the ORDER_NUMBER argument or, in marketplace mode, by a
     * scanned 20-character value.
     */
    private String orderNumber = "";
    private InvoiceModel createInvoicemodel;
    private String invoiceCode = null;
    /**
     * Defaults to FISICA until onPersonTypeSelected changes it; it selects the CFDI and tax lists,
     * the RFC minimum length and the name-field checks.
     */
    private Constants.PersonType personType = Constants.PersonType.FISICA;
    private List<CfdiCatalogElement> cfdiCatalogElements;
    /**
     * Filled either by the configuration response in marketplace mode or from FirebaseManager in
     * regular mode; null until then.
     */
    private List<CountriesCatalogElement> countriesCatalogElements;
    /**
     * The four catalog lists are read once when the presenter is built, one list per person type,
     * and never reloaded.
     */
    private final List<CfdiElement> cfdiMoralElementList = CfdiCatalog.getCfdiElements(Constants.PersonType.MORAL);
    private final List<CfdiElement> cfdiPhysicalElementList = CfdiCatalog.getCfdiElements(Constants.PersonType.FISICA);
    private final List<TaxElement> taxMoralElementList = TaxCatalog.getTaxElements(Constants.PersonType.MORAL);
    private final List<TaxElement> taxPhysicalElementList = TaxCatalog.getTaxElements(Constants.PersonType.FISICA);

    public CreateInvoicePresenterImpl(CreateInvoiceView view) {
        super(view);
    }

    @Override
    public Constants.PersonType getPersonType() {
        return this.personType;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto output) {
        // The view is nulled in onDestroy, so a response that arrives after the screen is gone is
        // dropped here.
        if (view == null) {
            return;
        }
        if (output.isSuccessful()) {
            switch (operation) {
                case CreateInvoiceMarketPlace:
                case CreateInvoice:
                    Bundle bundle = new Bundle();
                    // createInvoicemodel was set by createInvoice before the request went out, so
                    // the resume screen gets the same data that was submitted.
                    bundle.putParcelable("invoice model", createInvoicemodel);
                    view.goToOtherFragment(new ResumeInvoiceFragment(), bundle, "ResumeInvoiceFragment",true);
                    break;
                case GetConfigurationInvoice:
                    // The cast relies on GetConfigurationInvoice answering with a
                    // ConfigurationDetailInvoiceDto.
                    ConfigurationDetailInvoiceDto dto = (ConfigurationDetailInvoiceDto) output;
                    // Replaces any earlier catalogs with lists built from plain strings, where
                    // each entry uses the same string as id and text.
                    this.cfdiCatalogElements = getCfdiElements(dto.getUsoCFDI());
                    this.countriesCatalogElements = getCountriesElements(dto.getCountries());
                    break;
            }
        } else {
            view.showAdvertisement(output.getStatus().getErrorDescription());
        }
        // Runs after both the success and the failure branch, closing the progress dialog opened
        // by getConfigurations or createInvoice.
        view.hideProgressDialog();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto output) {
        if (view != null) {
            view.hideProgressDialog();
            view.showAdvertisement(output.getStatus().getErrorDescription());
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        if(bundle != null){
            // A missing key resets each field (false, empty string, null); a null bundle leaves
            // all three unchanged.
            this.isMartketPlace = bundle.containsKey("IS_MARKET_PLACE") && bundle.getBoolean("IS_MARKET_PLACE");
            this.orderNumber = bundle.containsKey("ORDER_NUMBER") ? bundle.getString("ORDER_NUMBER") : "";
            this.invoiceCode = bundle.containsKey("INVOICE_CODE") ? bundle.getString("INVOICE_CODE") : null;
        }
    }

    @Override
    public void showDataFromOtherViews() {
        // Regular mode shows the code only when it has exactly 20 characters, so a 19-character
        // INVOICE_CODE shows nothing; marketplace mode always shows an order number, empty when
        // none was given.
        if (isMartketPlace && !TextUtils.isEmpty(orderNumber)) {
            view.showOrderNumber(orderNumber.toUpperCase());
        } else if (!isMartketPlace && !TextUtils.isEmpty(invoiceCode) && invoiceCode.length() == 20) {
            view.showInvoiceCode(invoiceCode.toUpperCase());
        } else if (isMartketPlace) {
            view.showOrderNumber("");
        }

        if (isMartketPlace) {
            // The request is asynchronous, so the country catalog stays null and getCountryList
            // shows an error until the response arrives.
            getConfigurations();
        } else {
            view.availableScanBar();
            this.cfdiCatalogElements = FirebaseManager.getInstance().getCfdiCatalogList();
            this.countriesCatalogElements = FirebaseManager.getInstance().getInvoiceCountriesCatalogList();
        }
    }

    @Override
    public void showInvoiceType() {
        // BooleanUtils.isFalse is true only for Boolean.FALSE, so a null (missing) remote value
        // keeps the option visible.
        if (BooleanUtils.isFalse(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.InvoiceRegisterAccreditEnabled))) {
            view.hideAccreditInvoiceType();
        }
        if (BooleanUtils.isFalse(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.InvoiceRegisterForeignEnabled))) {
            view.hideForeignInvoiceType();
        }
    }

    @Override
    public Boolean isMarketPlace() {
        return isMartketPlace;
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void createInvoice(String rfcFirstBlock, String rfcSecondBlock, String rfcThirdBlock,
                              String orderNumber, String purchaseCodeFirstBlock, String purchaseCodeSecondBlock,
                              String purchaseCodeThirdBlock, String purchaseCodeFourthBlock, String fullName,
                              String cfdiKey, String email, String countryKey, String purchaseType, String regFiscal,
                              String postalCode, String nameFisical, String lastNameFisical, String identifierType,
                              String socialReason, String taxRegister, String cp) {
        // The button is disabled before the request; nothing in this class enables it again.
        view.disableButton();
        // The model receives personType.name() ("FISICA" or "MORAL") and the readable label from
        // getInvoiceTypeSelected; cp is passed before postalCode, so the argument order must match
        // the InvoiceModel constructor.
        createInvoicemodel = new InvoiceModel(rfcFirstBlock, rfcSecondBlock, rfcThirdBlock, cfdiKey,
                fullName, email, personType.name(), nameFisical, lastNameFisical, identifierType, socialReason,
                regFiscal, countryKey, purchaseType, orderNumber, getInvoiceTypeSelected(), taxRegister, cp,
                postalCode);
        Bundle bundle = new Bundle();
        bundle.putParcelable("invoice model", createInvoicemodel);
        view.showProgressDialog(null);
        // The four blocks are joined with no separator; four 5-character blocks give one
        // 20-character code.
        createInvoicemodel.setInvoiceCode(purchaseCodeFirstBlock + purchaseCodeSecondBlock + purchaseCodeThirdBlock + purchaseCodeFourthBlock);
        if (isMartketPlace) {
            // A switch on a null String throws NullPointerException, so a type must already be
            // selected; any value outside the three cases leaves the page unset.
            switch (this.invoiceTypeSelected) {
                case "NATIONAL":
                    createInvoicemodel.setPage("Fisica/Moral");
                    break;
                case "FOREIGN":
                    createInvoicemodel.setPage("Extranjero");
                    break;
                case "ACCREDIT":
                    createInvoicemodel.setPage("Acreditar");
                    break;
            }
            // This presenter is the callback, so the outcome arrives in onSuccessResponse or
            // onErrorResponse.
            WebServicesManager.getInstance().requestToCreateInvoiceMarketPlace(this, createInvoicemodel);
        } else {
            WebServicesManager.getInstance().requestToCreateInvoice(this, createInvoicemodel);
        }
    }

    @Override
    public void validateFields(String rfcFirstBlock, String rfcSecondBlock, String rfcThirdBlock,
                               String orderNumber, String invoiceCodeFirstBlock, String invoiceCodeSecondBlock,
                               String invoiceCodeThirdBlock, String invoiceCodeFourthBlock, String fullName,
                               String cfdiKey, String email, String countryKey, String purchaseType, String regFiscal,
                               String postalCode, String nameFisical, String lastNameFisical, String identifierType,
                               String socialReason, String taxRegister, String cp) {
        // fullName, purchaseType and postalCode are not checked; cp is what validateData receives
        // as its postal code.
        boolean validateFields = validateData(rfcFirstBlock, rfcSecondBlock, rfcThirdBlock, orderNumber,
                invoiceCodeFirstBlock, invoiceCodeSecondBlock, invoiceCodeThirdBlock, invoiceCodeFourthBlock, cfdiKey,
                email, countryKey, regFiscal, nameFisical, lastNameFisical, identifierType, socialReason,
                taxRegister, cp);
        if (validateFields) {
            // The dialog opens only when every check in validateData passed.
            this.view.showInvoiceDialog();
        }
    }

    public void getConfigurations() {
        // The progress dialog shown here is closed by whichever callback answers.
        view.showProgressDialog(null);
        WebServicesManager.getInstance().requestToGetConfigurationInvoice(this);
    }

    @Override
    public void selectNationalInvoice() {
        invoiceTypeSelected = "NATIONAL";
        view.showNationalForm();

        if (isMartketPlace) {
            // Both branches show the orderNumber field; in regular mode it fills the invoice code
            // field, and it is empty unless ORDER_NUMBER was passed.
            view.showOrderNumber(orderNumber.toUpperCase());
        } else {
            view.showInvoiceCode(orderNumber.toUpperCase());
        }
    }

    @Override
    public void selectForeignInvoice() {
        invoiceTypeSelected = "FOREIGN";
        view.showForeignForm();
        if (isMartketPlace) {
            view.showOrderNumber(orderNumber.toUpperCase());
        } else {
            view.showInvoiceCode(orderNumber.toUpperCase());
        }
    }

    @Override
    public void selectAccreditInvoice() {
        invoiceTypeSelected = "ACCREDIT";
        if (isMartketPlace) {
            // Unlike the national and foreign cases, the value is shown without upper-casing, and
            // the form is shown after the number.
            view.showOrderNumber(orderNumber);
        } else {
            view.showInvoiceCode(orderNumber);
        }
        view.showAccreditForm();
    }

    @Override
    public void getCfdiList() {
        // Starts with the physical-person list and switches to the moral list only for MORAL; a
        // null or empty list leads to an error alert instead.
        List<CfdiElement> elements = cfdiPhysicalElementList;
        if (personType.equals(Constants.PersonType.MORAL)) {
            elements = cfdiMoralElementList;
        }

        if (elements != null && elements.size() > 0) {
            view.showCfdiForSelection(elements);
        } else {
            view.showErrorAlert(R.string.invoice_error_no_cfdi);
        }
    }

    @Override
    public void getTaxRegimenList(Boolean multiselect) {
        List<TaxElement> elements = taxPhysicalElementList;
        if (personType.equals(Constants.PersonType.MORAL)) {
            elements = taxMoralElementList;
        }

        if (elements != null && elements.size() > 0) {
            // The multiselect flag is passed unchanged to the view; an empty list reuses the CFDI
            // error message.
            view.showTaxRegimentForSelection(elements,multiselect);
        } else {
            view.showErrorAlert(R.string.invoice_error_no_cfdi);
        }
    }

    @Override
    public void getCountryList() {
        // The list comes from showDataFromOtherViews or the configuration response, so it is empty
        // or null before either has run.
        if (countriesCatalogElements != null && countriesCatalogElements.size() > 0) {
            view.showCountriesForSelection(this.countriesCatalogElements);
        } else {
            view.showErrorAlert(R.string.invoice_error_no_countries);
        }
    }

    @Override
    public void onPersonTypeSelected(Constants.PersonType personType) {
        this.personType = personType;
        switch (personType) {
            case FISICA:
                view.showPhysicView();
                view.hideMoralView();
                break;
            case MORAL:
                view.showMoralView();
                view.hidePhysicalView();
                break;
        }

        // Inputs are cleared on every change of person type, so values typed for the other type do
        // not carry over.
        view.clearPhysicMoralInputs();

        // The equals call is reached only in regular mode, so marketplace mode tolerates a null
        // type; in regular mode the accredit type gets a fixed RFC in three blocks, set after the
        // clear.
        if(!isMartketPlace && invoiceTypeSelected.equals("ACCREDIT")){
            view.setRFC("XAXX", "010101", "000");
        }
    }

    @Override
    public void onReadCodeFromScanner(String scannedContents) {
        // Only input of exactly 20 characters is used; anything else is ignored silently. In
        // marketplace mode it is stored as the order number, in regular mode it is only shown.
        if (!TextUtils.isEmpty(scannedContents) && scannedContents.length() == 20) {
            if (isMartketPlace) {
                orderNumber = scannedContents;
                view.showOrderNumber(scannedContents);
            } else {
                view.showInvoiceCode(scannedContents);
            }
        }
    }

    /**
     * Keeps order and duplicates; a value "X" becomes an element with id "X" and desc "X". A null
     * list throws from the for-each loop.
     */
    private List<CfdiCatalogElement> getCfdiElements(List<String> cfdiList) {
        final List<CfdiCatalogElement> elements = new ArrayList<>();
        for (String value : cfdiList) {
            CfdiCatalogElement element = new CfdiCatalogElement();
            element.setId(value);
            element.setDesc(value);
            elements.add(element);
        }

        return elements;
    }

    private List<CountriesCatalogElement> getCountriesElements(List<String> countriesList) {
        final List<CountriesCatalogElement> elements = new ArrayList<>();
        for (String value : countriesList) {
            CountriesCatalogElement element = new CountriesCatalogElement();
            element.setId(value);
            element.setName(value);
            elements.add(element);
        }
        return elements;
    }

    private boolean validateData(String rfcFirstBlock, String rfcSecondBlock, String rfcThirdBlock,
                                 String orderNumber, String invoiceCodeFirstBlock, String invoiceCodeSecondBlock,
                                 String invoiceCodeThirdBlock, String invoiceCodeFourthBlock, String cfdiKey,
                                 String email, String countryKey, String regFiscal,
                                 String nameFisical, String lastNameFisical, String identifierType,
                                 String socialReason, String taxRegister, String postalCode) {
        // Each check runs even after one fails, so every invalid field is marked at once and valid
        // ones have their error cleared.
        boolean isValidFields = true;

        if (isMartketPlace) {
            // Marketplace order numbers need at least 10 characters, so a 9-character value gets
            // the incomplete message.
            if (TextUtils.isEmpty(orderNumber)) {
                view.showOrderNumberError(R.string.invoice_order_number_error);
                isValidFields = false;
            } else if (orderNumber.length() < 10) {
                view.showOrderNumberError(R.string.invoice_order_number_incomplete_error);
                isValidFields = false;
            } else {
                view.clearOrderNumberError();
            }
        } else {
            // All four blocks empty gives the missing-code error; otherwise their total length
            // must reach 20, so 5+5+5+4 characters is reported incomplete.
            if (TextUtils.isEmpty(invoiceCodeFirstBlock) && TextUtils.isEmpty(invoiceCodeSecondBlock) && TextUtils.isEmpty(invoiceCodeThirdBlock) && TextUtils.isEmpty(invoiceCodeFourthBlock)) {
                view.showInvoiceCodeError(R.string.invoice_code_error);
                isValidFields = false;
            } else if ((invoiceCodeFirstBlock.length() + invoiceCodeSecondBlock.length() + invoiceCodeThirdBlock.length() + invoiceCodeFourthBlock.length()) < 20) {
                view.showInvoiceCodeError(R.string.invoice_code_incomplete_error);
                isValidFields = false;
            } else {
                view.clearInvoiceCodeError();
            }
        }

        if (TextUtils.isEmpty(rfcFirstBlock) && TextUtils.isEmpty(rfcSecondBlock) && TextUtils.isEmpty(rfcThirdBlock)) {
            view.showRfcError(R.string.invoice_error_rfc);
            isValidFields = false;
        } else {
            // Used as a minimum total length: a 12-character RFC such as 3+6+3 passes for MORAL
            // but fails for FISICA, which needs 13.
            int maxLength = (personType.equals(Constants.PersonType.MORAL)) ? 12 : 13;
            if ((rfcFirstBlock.length() + rfcSecondBlock.length() + rfcThirdBlock.length()) < maxLength) {
                view.showRfcError(R.string.invoice_error_incomplete_rfc);
                isValidFields = false;
            } else {
                view.clearRfcError();
            }
        }

        // Only a national invoice for a moral person needs a business name; every other
        // combination needs a first and a last name.
        if (invoiceTypeSelected.equals("NATIONAL") && personType.equals(Constants.PersonType.MORAL)) {
            if (TextUtils.isEmpty(socialReason)) {
                view.showBusinessNameError();
                isValidFields = false;
            } else {
                view.clearBusinessNameError();
            }
        } else {
            if (TextUtils.isEmpty(nameFisical)) {
                view.showNameError();
                isValidFields = false;
            } else {
                view.clearNameError();
            }

            if (TextUtils.isEmpty(lastNameFisical)) {
                view.showLastNameError();
                isValidFields = false;
            } else {
                view.clearLastNameError();
            }
        }

        // Foreign invoices need a country and a tax register instead of a postal code; all other
        // types need a postal code of at least 5 characters, so "0610" fails.
        if (invoiceTypeSelected.equals("FOREIGN")) {
            if (TextUtils.isEmpty(countryKey)) {
                view.showCountryError();
                isValidFields = false;
            } else {
                view.clearCountryError();
            }

            if (TextUtils.isEmpty(taxRegister)) {
                view.showTaxRegisterError();
                isValidFields = false;
            } else {
                view.clearTaxRegisterError();
            }
        } else {
            if (TextUtils.isEmpty(postalCode)) {
                view.showPostalCodeError(R.string.invoice_error_postal_code);
                isValidFields = false;
            } else if (postalCode.length() < 5) {
                view.showPostalCodeError(R.string.invoice_error_incomplete_cp);
                isValidFields = false;
            } else {
                view.clearPostalCodeError();
            }
        }

        // Fiscal regime, CFDI and email are required for every type and mode; the email must also
        // match Android's Patterns.EMAIL_ADDRESS.
        if (TextUtils.isEmpty(regFiscal)) {
            view.showRegFiscalError();
            isValidFields = false;
        } else {
            view.clearRegFiscalError();
        }

        if (TextUtils.isEmpty(cfdiKey)) {
            view.showCfdiError();
            isValidFields = false;
        } else {
            view.clearCfdiError();
        }

        if (TextUtils.isEmpty(email)) {
            view.showEmailError(R.string.invoice_error_mail);
            isValidFields = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError(R.string.invoice_error_incomplete_mail);
            isValidFields = false;
        } else {
            view.clearEmailError();
        }

        return isValidFields;
    }

    /**
     * Turns the internal type into the label stored in the model; the accredit label here differs
     * from the page name "Acreditar" set in createInvoice, and an unknown type gives an empty
     * string.
     */
    private String getInvoiceTypeSelected() {

        if (invoiceTypeSelected.equals("ACCREDIT")) {
            return "Acreditar propiedad";
        }
        if (invoiceTypeSelected.equals("FOREIGN")) {
            return "Extranjero";
        }
        if (invoiceTypeSelected.equals("NATIONAL")) {
            return "Fisica/Moral";
        }
        return "";
    }
}
