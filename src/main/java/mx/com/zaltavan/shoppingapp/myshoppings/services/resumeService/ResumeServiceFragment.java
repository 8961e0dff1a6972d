/*
 * Shows the summary screen after installation-service tickets are created, with order, contact,
 * address, date, supplier and product details and one row per ticket number. newInstance stores
 * the init-service data, ticket parameters, create-ticket response and shopping model as
 * arguments, and onCreateView reads them back, tags the new service through the presenter, then
 * fills the views in loadData. The presenter also formats dates, the tag cost and the ticket file
 * name. Once storage permission is granted, the download button renders the layout to a bitmap,
 * saves it as a PNG and as a one-page PDF, and opens a PDF preview.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.mitedor.apigeeshoppings.dto.createService.CreateServiceDTO;
import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;

import org.apache.commons.lang3.StringUtils;

public class ResumeServiceFragment extends BaseFragment implements ResumeServiceView, TabStacker.TabStackInterface {

    ImageView img_product;
    TextView tv_product_name, provider_title,tv_product_quantity, tv_product_sku, tv_pedido, tv_name, tv_phone,
						tv_email, tv_request_date, tv_address_title, tv_address, tv_service_date;
		CardView card_provider;
    /**
     * tickets, params and initServiceDTO are filled from the arguments in onCreateView and read by
     * loadData, createViewTickets and takeScreenshot.
     */
    protected CreateServiceDTO tickets;
    protected CreateTicketParams params;
    Button btn_download,btn_go_to_my_shoppings;
    LinearLayout ll_tickets;
    View rootView;
    protected InitServiceDTO initServiceDTO;
    private ResumeServicesPresenter presenter;
    MyShoppingModel model;


    /**
     * The argument keys are the ones onCreateView reads back, and all four values must be
     * Parcelable.
     */
    public static ResumeServiceFragment newInstance(InitServiceDTO initServiceDTO,
                                               CreateTicketParams ticketParams,
                                               CreateServiceDTO responseCreateTicket,
                                               MyShoppingModel model) {
        ResumeServiceFragment fragment = new ResumeServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BaseStepsFragment.ARG_TICKETS, responseCreateTicket);
        bundle.putParcelable(BaseStepsFragment.ARG_CREATE_TICKETS, ticketParams);
        bundle.putParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL, model);
        bundle.putParcelable(BaseStepsFragment.ARG_INIT_SERVICE, initServiceDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
				// Runs on every resume: it sets the header title to the resume string, hides the
				// back button and shows navigation.
				interactionListener.initCustomHeader(false, false, false, false, false, AppContext.getInstance().getContext().getString(R.string.resume), false);
        interactionListener.showTitleHeader(0);
        interactionListener.hideBackButton();
        interactionListener.showNavigation(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_resume_service, container, false);
        initViews();

        // Created once per fragment instance, so a view rebuilt later reuses the same presenter.
        if (presenter == null) {
            presenter = new ResumeServicesPresenter(this);
        }
        // Arguments must be set, as newInstance does, because getArguments() is dereferenced
        // directly.
        tickets = getArguments().getParcelable(BaseStepsFragment.ARG_TICKETS);
        params = getArguments().getParcelable(BaseStepsFragment.ARG_CREATE_TICKETS);
        initServiceDTO = getArguments().getParcelable(BaseStepsFragment.ARG_INIT_SERVICE);
        model = getArguments().getParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL);
        // The tag is skipped unless model, params and initServiceDTO are all present. Ticket
        // numbers are joined with commas, so A1 and B2 give "A1,B2".
        if(model!=null && params != null && initServiceDTO !=null ){
            if(initServiceDTO.getCalendarInfo()!=null && initServiceDTO.getCalendarInfo().getSupplierConfig()!=null){
                presenter.tagNewService(model, initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName(), String.valueOf(params.getStrTickets()), params.getAddressName(), params.getDate(), params.getHour(), presenter.getTagCost(params.getStrEdoGarantia()), StringUtils.join(tickets.getStrNoSS(), ','), params.getDetalle2());

            }else {
                // Without calendar info or supplier config, the supplier name is sent as an empty
                // string.
                presenter.tagNewService(model, "", String.valueOf(params.getStrTickets()), params.getAddressName(), params.getDate(), params.getHour(), presenter.getTagCost(params.getStrEdoGarantia()), StringUtils.join(tickets.getStrNoSS(), ','), params.getDetalle2());

            }
        }
        // loadData dereferences params, tickets and initServiceDTO with no checks, so these
        // arguments are needed even when the tag above was skipped.
        loadData();
        return rootView;
    }


    private void loadData() {
        // A warning is shown when more than one piece was ordered, formatted with the ticket count
        // and the piece count. For example, 3 pieces shows it and 1 piece does not.
        if (params.getStrPiezasSKU() > 1) {
            showWarningAlertNotification(AppContext.getInstance().getContext().getString(R.string.generate_tickets, params.getStrTickets(), params.getStrPiezasSKU()));
        }
				// Ticket rows are built before the other fields, and createViewTickets clears the
				// old rows first.
				createViewTickets();
        // The provider card is hidden unless every link down to the supplier name is non-null.
        if (initServiceDTO != null && initServiceDTO.getCalendarInfo()!= null && initServiceDTO.getCalendarInfo().getSupplierConfig()!= null && initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName()!= null) {
            provider_title.setText(initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName());
        }else {
            card_provider.setVisibility(View.GONE);
        }
				tv_pedido.setText(params.getStrOrdenVenta());
				tv_name.setText(params.getStrNombre() + " " + params.getStrApPaterno() + " " + params.getStrApMaterno());
				tv_phone.setText(params.getStrTelContacto());
				tv_email.setText(params.getStrEmailContacto());
				tv_address_title.setText(params.getAddressName());
				// The address reads as street and number, then colony, postal code, city and
				// state, separated by commas.
				tv_address.setText(params.getStrCalle() + " " + params.getStrNumExt() + ", " + params.getStrColonia() + ", " + params.getStrCP() + ", " + params.getStrCiudad() + ", " + params.getStrEstado());
				tv_request_date.setText(presenter.getCurrentDate());
				// The service date is the presenter-formatted date followed by the hour.
				tv_service_date.setText(presenter.getTimeInFormat(params.getDate()) + " " + params.getHour());
				tv_product_name.setText(params.getStrDescripcionSKU());
				tv_product_sku.setText(getString(R.string.product_cod, params.getStrSKU()));
		    // Picasso loads the product image asynchronously and shows the placeholder until it
		    // arrives.
		    Picasso.get().load(initServiceDTO.getSkuDetails().getImageURL()).placeholder(R.drawable.ic_not_image).into(img_product);
    }

    private void createViewTickets() {
        // Clearing first prevents duplicate rows when the view is rebuilt and loadData runs again.
        ll_tickets.removeAllViews();
        for (String ticket : tickets.getStrNoSS()) {
            // The row is inflated with attachToRoot false so it gets ll_tickets layout params, and
            // it is then added explicitly.
            View ticketView = LayoutInflater.from(getContext()).inflate(R.layout.view_ticket_item, ll_tickets, false);
            TextView tv_ticket = ticketView.findViewById(R.id.tv_ticket);
            tv_ticket.setText(ticket);
            ll_tickets.addView(ticketView);
        }

    }

    /**
     * Must run after rootView is inflated; it also wires both buttons.
     */
    private void initViews() {

	    provider_title = rootView.findViewById(R.id.provider_title);
	    img_product = rootView.findViewById(R.id.img_product);

			tv_product_name = rootView.findViewById(R.id.tv_product_name);
			tv_product_quantity = rootView.findViewById(R.id.tv_product_quantity);
			tv_product_sku = rootView.findViewById(R.id.tv_product_sku);

			ll_tickets = rootView.findViewById(R.id.ll_tickets);

			tv_pedido = rootView.findViewById(R.id.tv_pedido);
			tv_name = rootView.findViewById(R.id.tv_name);
			tv_phone = rootView.findViewById(R.id.tv_phone);
			tv_email = rootView.findViewById(R.id.tv_email);

			tv_address_title = rootView.findViewById(R.id.tv_address_title);
			tv_address = rootView.findViewById(R.id.tv_address);

			tv_request_date = rootView.findViewById(R.id.tv_request_date);
			tv_service_date = rootView.findViewById(R.id.tv_service_date);

			card_provider = rootView.findViewById(R.id.card_provider);

			btn_download = rootView.findViewById(R.id.btn_download);
	    btn_go_to_my_shoppings = rootView.findViewById(R.id.btn_go_to_my_shoppings);
	    btn_go_to_my_shoppings.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // Pops back through ScreenManager with argument 3, then shows a new
			    // MyShoppingsFragment.
			    ScreenManager.getInstance().popFragment(3);
			    ScreenManager.getInstance().showFragmentAnimation(MyShoppingsFragment.newInstance(), "MyShoppingsFragment");
		    }
	    });
            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When permission is missing, the request is made and this tap exports
                    // nothing; a later tap after the grant runs takeScreenshot.
                    if (isStoragePermissionGranted()) {
                        takeScreenshot();
                    }
                }
            });
    }

    /**
     * Checks on the activity AppContext reports as current. When the permission is not granted, it
     * also requests WRITE_EXTERNAL_STORAGE with request code 6 and returns false.
     */
    public boolean isStoragePermissionGranted() {
        if (AppContext.getInstance().getCurrentActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
            return false;
        }
    }

    public void takeScreenshot() {
        try {
            // The container must already be laid out: createBitmap throws for zero width or
            // height, and that lands in the catch below.
            ConstraintLayout vg = rootView.findViewById(R.id.container);

            Context context = getContext();
            if (context != null) {

                // Obtener el bitmap de la vista completa
                Bitmap bitmap = Bitmap.createBitmap(vg.getWidth(), vg.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                vg.draw(canvas);

                // Configuración de nombre de archivo PNG y PDF
                String fileName = String.format("%s_%s.png", presenter.getTicketsName(tickets), new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss",  Locale.US).format(new Date()));
            
                // Files go to the app's external cache directory, which is created if absent.
                File dir = new File(context.getExternalCacheDir(), ".");

                if (!dir.exists())
                    dir.mkdirs();

                File file = new File(dir, fileName);                
                FileOutputStream fOut = new FileOutputStream(file);
                // For PNG, the quality value 100 has no effect because the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The progress dialog is removed once the PNG is written, before the PDF step.
                ScreenManager.getInstance().deleteProgressDialog();

                // Crear un PDF con la vista completa
                PdfDocument document = new PdfDocument();
                // The page matches the view's pixel size, so the bitmap drawn at 0,0 fills it
                // exactly, and the page number is 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(vg.getWidth(), vg.getHeight(), 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                page.getCanvas().drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);

                String pdfFilePath = dir + presenter.getTicketsName(tickets) + ".pdf";
                File pdfFile = new File(pdfFilePath);
                // try-with-resources closes the PDF stream even if writeTo throws, and the
                // document itself is closed afterwards.
                try (FileOutputStream pdfOut = new FileOutputStream(pdfFile)) {
                    document.writeTo(pdfOut);
                }
                document.close();

                // Mostrar el fragmento de vista previa de PDF
                Fragment showPdfFragment = new ShowPdfFragment();
                Bundle bundle = new Bundle();
                // The preview gets the PDF path under the PDF_FILE_PATH key.
                bundle.putString("PDF_FILE_PATH", pdfFilePath);
                showPdfFragment.setArguments(bundle);
                ScreenManager.getInstance().showFragmentAnimation(showPdfFragment, "ShowPdfFragment", true, null);
            }
        } catch (Exception e) {
            // Any failure, including I/O or bitmap errors, only hides the progress dialog and
            // prints the stack trace, and no preview opens.
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * The TabStacker callbacks are no-ops, and onSaveTabFragmentInstance returns null.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return null;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

}
