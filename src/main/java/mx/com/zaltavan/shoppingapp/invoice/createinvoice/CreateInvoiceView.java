/*
 * Declares the contract for the create-invoice screen: switching among national, accredit and
 * foreign forms, toggling physical- and moral-person sections, filling pick lists from tax,
 * country and CFDI catalogs, and showing or clearing per-field validation errors. Because it
 * extends the barcode-read, click, tab-stack and radio-group listener interfaces, any
 * implementation must also handle scanned codes, clicks, tab lifecycle callbacks and radio
 * selection changes.
 */
package mx.com.zaltavan.shoppingapp.invoice.createinvoice;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.StringRes;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiElement;
import mx.com.zaltavan.shoppingapp.common.firebase.CountriesCatalogElement;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxElement;
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment;

public interface CreateInvoiceView extends IView, ScanBarcodeFragment.OnReadListener, View.OnClickListener, TabStacker.TabStackInterface, RadioGroup.OnCheckedChangeListener {

    void hideAccreditInvoiceType();

    void hideForeignInvoiceType();

    void clearPhysicMoralInputs();

    void showNationalForm();

    void showAccreditForm();

    void showForeignForm();

    void showPhysicView();

    void hidePhysicalView();

    void showMoralView();

    void hideMoralView();

    /**
     * The clean flag is a boxed Boolean, so callers can pass null as well as true or false.
     */
    void showTaxRegimentForSelection(List<TaxElement> taxElements, Boolean clean);

    void showCountriesForSelection(List<CountriesCatalogElement> countries);

    void showInvoiceDialog();

    void showCfdiForSelection(List<CfdiElement> cfdiList);

    void showOrderNumber(String orderNumber);

    void showInvoiceCode(String invoiceCode);

    void availableScanBar();

    void showErrorAlert(@StringRes int resTextMessage);

    void showEmailError(@StringRes int resTextMessage);

    void clearEmailError();

    void showRfcError(@StringRes int resTextMessage);

    void clearRfcError();

    void showInvoiceCodeError(@StringRes int resTextMessage);

    void clearInvoiceCodeError();

    void showOrderNumberError(@StringRes int resTextMessage);

    void clearOrderNumberError();

    void showPostalCodeError(@StringRes int resTextMessage);

    void clearPostalCodeError();

    /**
     * Unlike the email, RFC, code, order and postal-code errors, these show methods take no
     * argument, so any message must come from the implementation.
     */
    void clearBusinessNameError();

    void showBusinessNameError();

    void clearNameError();

    void showNameError();

    void clearLastNameError();

    void showLastNameError();

    void clearRegFiscalError();

    void showRegFiscalError();

    void clearCfdiError();

    void showCfdiError();

    void clearCountryError();

    void showCountryError();

    void disableButton();

    void showAdvertisement(String url);

    /**
     * Fills the RFC together with name and last name in one call rather than as separate setters.
     */
    void setRFC(String rfc, String name, String lastName);

    void clearTaxRegisterError();

    void showTaxRegisterError();
}
