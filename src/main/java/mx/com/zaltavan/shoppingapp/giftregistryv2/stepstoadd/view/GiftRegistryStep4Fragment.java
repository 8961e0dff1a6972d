/*
 * Shows the gift-registry contract for the chosen event and creates the event once the user
 * accepts it. The fragment asks the controller for the contract HTML, loads it into a WebView, and
 * enables the PDF download button when the page finishes loading. After the checkbox is ticked,
 * the shared EventCreateModel is filled, serialized with Gson and sent to create the event. The
 * controller answers in onDataLoadFinished: a creation result stores the new event id and, after
 * the user confirms, triggers a user-events request. The matching event from that request is then
 * opened.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.print.PdfDownloader;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.dynatrace.android.callback.Callback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.FileNotFoundException;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.contract.ContractDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CreateEventDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller.GiftRegistryStep4Controller;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

/**
 * Receives controller results through DataLoadListener, dynamic texts through DynamicKeyListener
 * and tab lifecycle calls from TabStacker.
 */
public class GiftRegistryStep4Fragment extends BaseFragment implements DynamicKeyController.DynamicKeyListener,GiftRegistryStep4Controller.DataLoadListener, TabStacker.TabStackInterface {

    /**
     * Identifies the folder-picker result in onActivityResult, where the chosen folder is passed
     * to show_pdf.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1001;

    private View rootView;
    private WebView wbContrato;
    private Button btnNextStep;
    private ImageButton btn_show_download_pdf;
    private AppCompatCheckBox cbxContract;
    private TextView txtInfoMessage;
    private TextView txtNStep;

    private GiftRegistryStep4Controller controller;
    private EventPrincipalData event;
    /**
     * Holds the id returned by event creation, so the later GetUserEvents result can find the new
     * event in the user's list.
     */
    private String giftTableId;


    /**
     * Bracketed by Callback.onClick_enter/onClick_exit so the exit runs even if creation throws.
     */
    private View.OnClickListener nextStep = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                if (cbxContract.isChecked()) {
                    // Copies category and name from the "EVENT" argument into the singleton model
                    // before serializing, so the JSON carries the event type chosen in earlier
                    // steps.
                    EventCreateModel.getInstance().setEventcategory(event.getEventcategory());
                    EventCreateModel.getInstance().setEventtype(event.getName());
                    String json = new Gson().toJson(EventCreateModel.getInstance());
                    controller.createEvent(json);
                } else {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), "Debes aceptar Los Términos y Condiciones para continuar.", getString(R.string.button_ok));
                }
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    /**
     * Writes the PDF straight away when a storage folder Uri is already granted; otherwise it asks
     * for a folder, and the flow resumes in onActivityResult.
     */
    private View.OnClickListener show_download_pdf = v -> {
        Callback.onClick_enter(v);
        try {
            Uri folderUri = PdfDownloader.areStoragePermissionsGranted(getContext());
            if (folderUri != null) {
                show_pdf(folderUri);
            } else {
                Intent intent = PdfDownloader.storagePermissionIntent();
                startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE);
            }
        } finally {
            Callback.onClick_exit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets a header with every option off and the contract title, and hides the mega menu for
        // this step.
        interactionListener.initCustomHeader(false, false, false, false, false, "Contrato de mesa de regalos", false);
        interactionListener.enableMegaMenu(false);

        rootView = inflater.inflate(R.layout.fragment_gift_registry_step4, container, false);

        // The controller is built only once and kept across view recreation, so its listener is
        // registered a single time.
        if (controller == null) {
            controller = new GiftRegistryStep4Controller();
            controller.dataLoadListener = this;
        }
        // Requires an "EVENT" Parcelable argument; the contract request uses its name together
        // with the stored profile id.
        event = getArguments().getParcelable("EVENT");
        String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        // The contract arrives later as a ShowContract result in onDataLoadFinished, which fills
        // the WebView.
        controller.showContract(event.getName(), profileId);

        findViews();
        customViews();
        listeners();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loads the texts for the "gift_table_createEventStep4" screen; they are applied in
        // showDynamicKeys.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_createEventStep4", this);
    }

    public void findViews() {
        wbContrato = rootView.findViewById(R.id.wbContrato);
        btnNextStep = rootView.findViewById(R.id.btnNextStep);
        btn_show_download_pdf = rootView.findViewById(R.id.btn_show_download_pdf);
        // Starts disabled because printing needs a loaded page; onPageFinished re-enables it.
        btn_show_download_pdf.setEnabled(false);
        cbxContract = rootView.findViewById(R.id.cbxContract);
        txtInfoMessage = rootView.findViewById(R.id.txtInfoMessage);
        txtNStep = rootView.findViewById(R.id.txtNStep);

    }

    private void customViews() {
        Spannable spannable = new SpannableString(txtNStep.getText().toString());
        // Colors only the range 0 to 1, so the step-number text from the layout must have at least
        // one character.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.moradoZaltavan)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtNStep.setText(spannable);
    }

    public void listeners() {
        btnNextStep.setOnClickListener(nextStep);
        btn_show_download_pdf.setOnClickListener(show_download_pdf);
    }

    /**
     * Creates a new PDF file in the chosen folder and prints the contract WebView into it. If the
     * folder is missing or the file can't be written, the method does nothing.
     */
    private void show_pdf(Uri folderUri) {

        try {
            DocumentFile folder = DocumentFile.fromTreeUri(getContext(), folderUri);

            if (folder != null && folder.exists()) {
                DocumentFile file = folder.createFile("application/pdf", PdfDownloader.generateFileName(getContext()));

                if (file != null && file.canWrite()) {
                    // Opened in "w" mode; a FileNotFoundException here is caught below and logged
                    // to Crashlytics.
                    ParcelFileDescriptor fileDescriptor = getContext().getContentResolver().openFileDescriptor(file.getUri(), "w");
                    // The print job name joins the event name, category and date from the shared
                    // model, in that order.
                    final String jobName =
                            EventCreateModel.getInstance().getEventname().concat(EventCreateModel.getInstance().getEventcategory()).concat(EventCreateModel.getInstance().getEventdate());

                    // Sets A4 pages, 600x600 dpi resolution and no minimum margins.
                    PrintAttributes.Builder b = new PrintAttributes.Builder()
                            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                            .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                            .setMinMargins(PrintAttributes.Margins.NO_MARGINS);

                    PdfPrint pdfPrint = new PdfPrint(b.build());
                    pdfPrint.setContext(getContext());
                    // The callback runs when printing ends and shows a toast with the folder's
                    // last path segment.
                    pdfPrint.print(wbContrato.createPrintDocumentAdapter(jobName), fileDescriptor, pageRanges -> Toast.makeText(getContext(), getString(R.string.downloading_in,folderUri.getLastPathSegment()), Toast.LENGTH_LONG).show());
                }
            }

        } catch (FileNotFoundException e) {
            Bundle bundle = new Bundle();
            bundle.putString("Error Trace", e.getMessage());
            FirebaseCrashlytics.getInstance().log("|| EVENT : Error de descarga de Contrato - " + TrackingManager.getInstance().getCustomEventCrashlyticsLog(bundle));
        }
    }


    @Override
    public void showDynamicKeys() {
        // Both texts come from the screen key passed in onViewCreated.
        txtInfoMessage.setText(DynamicKeyController.getInstance(this.getContext()).getString("gift_table_createEventStep4", "createEventStep4.contract.message"));
        cbxContract.setText(DynamicKeyController.getInstance(this.getContext()).getString("gift_table_createEventStep4", "createEventStep4.acceptcontract.label"));
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
        // Dispatches on the operation. Any operation other than GetUserEvents or ShowContract is
        // treated as the creation result and cast to CreateEventDto.
        if (dto != null) {
            if (operation == AtgAdapterClient.Operation.GetUserEvents) {
                GetUserEventsDto eventsDto = (GetUserEventsDto) dto;

                // Opens the gift table of the first event whose id equals giftTableId and stores
                // the whole list first; with no match, nothing happens.
                for (EventInfoDto event : eventsDto.getEventList()) {
                    if (event.getEventId().equals(giftTableId)) {
                        AppContext.setUserEvents(eventsDto);
                        ScreenManager.getInstance().forceGoToGiftTable(event);
                        break;
                    }
                }

            } else if (operation == AtgAdapterClient.Operation.ShowContract) {
                try {
                    ContractDto contract = (ContractDto) dto;
                    // JavaScript is enabled before loading, so scripts in the contract HTML can
                    // run.
                    wbContrato.getSettings().setJavaScriptEnabled(true);
                    wbContrato.loadDataWithBaseURL("", contract.getContractDetails(), "text/html", "UTF-8", "");
                    // The client is set after loadDataWithBaseURL, and its onPageFinished enables
                    // the download button once the contract has rendered.
                    wbContrato.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            btn_show_download_pdf.setEnabled(true);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The id is saved before the alert, because the events request started from the
                // dialog needs it to match the new event.
                giftTableId = ((CreateEventDto) dto).getEventId();
                AlertUtil.showMessageAccept(getContext(), getString(R.string.aviso), getString(R.string.gift_registry_finish_alert), getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the shared creation model only after the user confirms, then
                        // requests the user's events, which come back as GetUserEvents.
                        EventCreateModel.resetInstance();
                        String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
                        String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                        controller.requestForEventsInfo(userEmail, profileId);
                    }
                });
            }
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle extraStateToBeSaved) {
        // Returns the same inflated view so TabStacker can reuse it when the tab comes back.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle extraStateToBeRestored) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Proceeds only for the folder request with RESULT_OK and non-null data; the returned Uri
        // is handed to show_pdf.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                Uri folderUri = data.getData();
                show_pdf(folderUri);

            }
        }
    }
}
