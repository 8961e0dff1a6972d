/*
 * Loads a server-described form, adjusts its sections and exposes them through a SectionsAdapter.
 * The constructor builds the adapter over sectionList and calls reloadForm, which requests the
 * form and shows a progress dialog; the success and error callbacks both remove it. On a
 * RetrieveFormV5 success, onFormSuccess strips txtPais from the delivery-address section and
 * refills sectionList. For CreateCreditCards it also inserts a scan button, CVV and expiry fields,
 * then notifies the adapter. Gift-registry changes reach the adapter at once, while the debit-card
 * flag is pushed on the next successful load.
 */
package mx.com.zaltavan.shoppingapp.forms.controller;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.FormData;
import mx.com.zaltavan.atgadapterclient.dto.forms.Forms;
import mx.com.zaltavan.atgadapterclient.dto.forms.Section;
import mx.com.zaltavan.atgadapterclient.dto.forms.Validation;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.forms.view.SectionsAdapter;

public class FormsController extends BaseController {

    private SectionsAdapter mAdapter;
    private boolean isGiftRegistry;
    private boolean isAddADebitCard;
    private FormParams.SupportedForm supportedForm;
    private boolean delivery = false;


    public FormsController(@NonNull FormParams.SupportedForm supportedForm,boolean delivery, boolean giftRegistry, boolean isAddADebitCard) {
        this.supportedForm = supportedForm;
        this.isGiftRegistry = giftRegistry;
        this.isAddADebitCard = isAddADebitCard;
        // sectionList is already set here because field initializers run before the constructor
        // body, though it is declared further down; onFormSuccess later refills this list.
        mAdapter = new SectionsAdapter(sectionList, isGiftRegistry, isAddADebitCard);
        this.delivery = delivery;
        reloadForm(new FormParams(supportedForm));
    }

    /**
     * Only stores the flag; the adapter receives it on the next successful form load.
     */
    public void setAddADebitCard(boolean isAddADebitCard){
        this.isAddADebitCard = isAddADebitCard;
    }

    private List<Section> sectionList = new ArrayList<>();

    /**
     * An IllegalArgumentException from the request sends the user home, and no progress dialog is
     * shown.
     */
    public void reloadForm(@NonNull FormParams formParams)
    {
        try {
            WebServicesManager.getInstance().requestFormV5(this, formParams);
            ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
        } catch (IllegalArgumentException iae) {
            ScreenManager.getInstance().forceGoToHome();
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation requestType, AtgAdapterDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        Objects.toString(requestType);
        // Only RetrieveFormV5 triggers form processing; other operations just clear the dialog.
        if(AtgAdapterClient.Operation.RetrieveFormV5 == requestType)
        {
            onFormSuccess((Forms)response);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation requestType, AtgAdapterDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        Log.e("FormsController", "Got an error response from operation: " + requestType);
    }

    private void onFormSuccess(Forms formsResponse)
    {
        if (mAdapter != null) {
            mAdapter.setAddADebitCard(isAddADebitCard);
        }
        formsResponse.toString();
        // Runs before the copy, so the removed txtPais fields never reach sectionList.
        reorderFields(formsResponse.getFormData());
        // sectionList is cleared first, so each successful load replaces the previous sections.
        sectionList.clear();
        sectionList.addAll(formsResponse.getFormData().getFormulario().getSections());
        switch(supportedForm) {
            case CreateCreditCards:
                Field field = new Field();
                field.setId("cardCreateCreditButton");
                field.setTipoCampo("CustomButton");
                field.setTitulo(Utilities.getString(R.string.scan_card));
                // Inserting the scan button at index 0 shifts the server fields by one, so index 1
                // below is the first server field and index 3 the third; section 0 needs at least
                // three server fields.
                sectionList.get(0).getFields().add(0, field);
                sectionList.get(0).getFields().get(1).getValidation().setRegexOnChange("^[A-Z0a-z\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00f1\u00d10-9 ]+$");
                sectionList.get(0).getFields().get(1).getValidation().setRegex("^[A-Z0a-z\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00f1\u00d10-9 ]+$");
                sectionList.get(0).getFields().get(3).getValidation().setRegexOnChange("^[0-9]+$");
                sectionList.get(0).getFields().get(3).getValidation().setRegex("^[0-9]+$");

                final Field cvv = new Field();
                cvv.setEnabled(Boolean.TRUE);
                cvv.setId("txtCvv");
                cvv.setTitulo("Cvv");
                cvv.setLongCharacters(4);
                cvv.setTipoCampo("TextFloatLabelRow");
                cvv.setTipoTeclado("numeric");
                final Validation validationCvv = new Validation();
                // Allows zero to four digits, while the field is also marked required.
                String regexCvv = "[0-9]{0,4}";
                validationCvv.setRegex(regexCvv);
                validationCvv.setRegexOnChange(regexCvv);
                validationCvv.setRequerido(Boolean.TRUE);
                validationCvv.setErrorMessage("Este campo es requerido");
                cvv.setValidation(validationCvv);
                sectionList.get(0).getFields().add(4, cvv);

                final Field dateExpiry= new Field();
                dateExpiry.setEnabled(Boolean.TRUE);
                dateExpiry.setId("txtDateExpiry");
                dateExpiry.setTitulo("Fecha de expiración");
                dateExpiry.setLongCharacters(4);
                dateExpiry.setTipoCampo("TextFloatLabelRow");
                dateExpiry.setTipoTeclado("numeric");
                final Validation validationDateExp = new Validation();
                String regexDateExp = "[0-9]{0,4}";
                validationDateExp.setRegex(regexDateExp);
                validationDateExp.setRegexOnChange(regexDateExp);
                validationDateExp.setRequerido(Boolean.TRUE);
                validationDateExp.setErrorMessage("Este campo es requerido");
                dateExpiry.setValidation(validationDateExp);
                // With server fields f0 to f3, the first section ends up as button, f0, f1, f2,
                // cvv, expiry, f3.
                sectionList.get(0).getFields().add(5, dateExpiry);

                // Adding the address button needs the form to have at least three sections.
                if(this.delivery) {
                    Field fieldAddress = new Field();
                    fieldAddress.setId("deliveryAddress");
                    fieldAddress.setTipoCampo("Button");
                    fieldAddress.setTitulo(Utilities.getString(R.string.address_title));
                    sectionList.get(2).getFields().add(0, fieldAddress);
                }
                break;
            default:
                break;

        }
        // Notified once after all edits, so the adapter redraws the final list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes every field with id txtPais from each section whose id is direccionEntrega; other
     * sections are untouched, and section and field ids must be non-null.
     */
    public void reorderFields(FormData formData) {
        formData.getFormulario().getSections().stream()
                .filter(section -> section.getId().equals("direccionEntrega"))
                .forEach(section -> {
                    section.getFields().removeIf(paises -> paises.getId().equals("txtPais"));
                });
    }

    public SectionsAdapter getmAdapter() {
        return mAdapter;
    }

    public boolean validatesValues() {
        return mAdapter.validatesValues();
    }

    /**
     * Unlike setAddADebitCard, this pushes the flag to the adapter immediately.
     */
    public void setGiftRegistry(boolean isGiftRegistry) {
        this.isGiftRegistry = isGiftRegistry;
        if (this.mAdapter != null) {
            mAdapter.setGiftRegistry(isGiftRegistry);
        }
    }
}
