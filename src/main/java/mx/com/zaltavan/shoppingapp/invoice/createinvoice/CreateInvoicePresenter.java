package mx.com.zaltavan.shoppingapp.invoice.createinvoice;

import android.os.Bundle;

import mx.com.zaltavan.shoppingapp.common.Constants;

/**
 * Actions of the create-invoice screen, implemented by CreateInvoicePresenterImpl.
 */
public interface CreateInvoicePresenter {

    Constants.PersonType getPersonType();

    void setArguments(Bundle bundle);

    void showDataFromOtherViews();

    void showInvoiceType();

    Boolean isMarketPlace();

    void onDestroy();

    void createInvoice(String rfcFirstBlock, String rfcSecondBlock, String rfcThirdBlock,
                       String orderNumber, String purchaseCodeFirstBlock, String purchaseCodeSecondBlock,
                       String purchaseCodeThirdBlock, String purchaseCodeFourthBlock, String fullName,
                       String cfdiKey, String email, String countryKey, String purchaseType, String regFiscal,
                       String postalCode, String nameFisical, String lastNameFisical, String identifierType,
                       String socialReason, String taxRegister, String cp);

    void validateFields(String rfcFirstBlock, String rfcSecondBlock, String rfcThirdBlock,
                        String orderNumber, String invoiceCodeFirstBlock, String invoiceCodeSecondBlock,
                        String invoiceCodeThirdBlock, String invoiceCodeFourthBlock, String fullName,
                        String cfdiKey, String email, String countryKey, String purchaseType, String regFiscal,
                        String postalCode, String nameFisical, String lastNameFisical, String identifierType,
                        String socialReason, String taxRegister, String cp);

    void selectNationalInvoice();

    void selectForeignInvoice();

    void selectAccreditInvoice();

    void getCfdiList();

    void getTaxRegimenList(Boolean multiselect);

    void getCountryList();

    void onPersonTypeSelected(Constants.PersonType personType);

    void onReadCodeFromScanner(String scannedContents);
}
