/*
 * Shows the gift registry contract as HTML in a WebView and lets the user save it as a PDF in the
 * public Downloads folder. The caller must set the public contract field before the view is built,
 * because initViews loads it only once. Tapping the download icon checks the storage write
 * permission. If the permission is missing it asks for it and continues in
 * onRequestPermissionsResult. If it is granted, it calls show_pdf, which prints the WebView
 * through PdfPrint and then blocks further taps for ten seconds using the isDownload flag.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.contract.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.File;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class ContractGiftFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private View view;
    /**
     * HTML of the contract; when it is null or empty the WebView is left blank.
     */
    public String contract;
    private WebView wbContractGiftTable;
    /**
     * Set by show_pdf and cleared ten seconds later by its timer; while it is true, taps on the
     * download icon are ignored.
     */
    private boolean  isDownload= false;


    public static ContractGiftFragment newInstance() {
        Bundle args = new Bundle();
        ContractGiftFragment fragment = new ContractGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setGiftRegistry(true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_contract_gift, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getInteractionListener().initCustomHeader(true, false, true, true, true, "", false, true, "Contrato Mesa de Regalos");
        initViews(view);
        setHasOptionsMenu(true);
    }

    private void initViews(View view) {
        if (view != null) {
            wbContractGiftTable = view.findViewById(R.id.webview_contract_gifttable);
            if (wbContractGiftTable != null) {
                if (!TextUtils.isEmpty(contract)) {
                    // A null base URL and history URL load the string as a standalone UTF-8 HTML
                    // document.
                    wbContractGiftTable.loadDataWithBaseURL(null, contract, "text/html", "utf-8", null);
                }
            }
            View imgDownload = view.findViewById(R.id.image_download_contract);
            if (imgDownload != null) {
                // The fragment is the click listener, so taps arrive in onClick below.
                imgDownload.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.image_download_contract) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                if(! isDownload) {
                    show_pdf();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The path after the permission is granted does not check isDownload the way
                // onClick does.
                show_pdf();
            } else {
                AppContext.getInstance().getCurrentActivity().showAlert(false,
                        Utilities.getString(R.string.atencion), Utilities.getString(R.string.deny_permission),
                        Utilities.getString(R.string.aceptar), (dialog, which) -> {
                            // Accepting the alert leaves this screen, since no PDF can be written.
                            ScreenManager.getInstance().popFragment();
                        });
            }
        }
    }

    private void show_pdf() {

        isDownload= true;
        // The current event's name becomes the print job name.
        String jobName = AppContext.getCurrentEvent().getEventName();

        // A4 with no margins at 600 by 600 dpi sets the page layout of the generated PDF.
        PrintAttributes printAttrs = new PrintAttributes.Builder().
                setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).
                setMinMargins(PrintAttributes.Margins.NO_MARGINS).
                build();

        File filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The millisecond timestamp gives each download a distinct file name, for example
        // tienda_contrato1700000000000.pdf.
        String namePdf = "tienda_contrato" + System.currentTimeMillis() + ".pdf";

        PdfPrint pdfPrint = new PdfPrint(printAttrs);
        pdfPrint.setContext(getContext());
        pdfPrint.setPath(namePdf);
        // The adapter renders whatever the WebView currently shows, so the contract HTML must
        // already be loaded.
        pdfPrint.print(wbContractGiftTable.createPrintDocumentAdapter(jobName), filepath, namePdf);

        // Blocks repeated downloads for ten seconds
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                isDownload= false;

            }
        };
        countDownTimer.start();

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outBundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstance) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
