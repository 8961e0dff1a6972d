/*
 * Shows the last step of a service request for a purchased product, where the user reviews
 * everything before the ticket is sent. onCreateView builds the view once. It reads the shopping
 * model, the ticket params and the service data from the arguments, and has the presenter publish
 * an analytics event. It then copies purchase and product fields into the params in loadParams and
 * fills the cards in showData. Tapping a card reopens an earlier step with the same three objects,
 * and the next button passes the params to the presenter. The presenter then calls goResumeService
 * or goToError to show the result screen.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.Resume;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.mitedor.apigeeshoppings.dto.createService.CreateServiceDTO;
import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.Resume.dialogCost.ShowAlertCostFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData.StepContactDataFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.StepCalendarDayFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.StepSelectNumberPiecesFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace.StepSelectPlaceFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService.ResumeServiceFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService.ResumenServiceCantCreateFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.ProcessShoppingType;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view and as a tab-stack fragment whose save and restore hooks do
 * nothing.
 */
public class StepResumeFragment extends BaseFragment implements StepResumeView, TabStacker.TabStackInterface {

    /**
     * Created in onCreateView only if it does not exist yet, then kept for the fragment's life; it
     * calls back into this fragment through StepResumeView.
     */
    private StepResumePresenter presenter;
    /**
     * Cached on first inflation; while it is non-null, onCreateView returns it unchanged, so
     * views, listeners and data are set up once per instance.
     */
    protected View rootView;
    protected MyShoppingModel model;
    protected InitServiceDTO initServiceDTO;
    /**
     * The ticket request being built. It arrives with the contact, address, date and piece values
     * that showData reads, loadParams adds the purchase and product fields, and the next button
     * submits it.
     */
    protected CreateTicketParams params;

    ImageView img_product;
    /**
     * The four step cards get click listeners in initViews; cv_product and cv_cost are only bound.
     */
    CardView cv_pieces_service, cv_address, cv_date, cv_product, cv_personal_data, cv_cost;
    TextView tv_service, tv_cost_service, tv_name, tv_email, tv_phone, tv_address_name, tv_address, tv_date, tv_hour, tv_number_pieces, tv_product_name, tv_product_quantity, tv_product_sku, tv_motivo;
    Button btn_next;
    ImageView img_question;

    /**
     * Stores the three objects as parcelables under the shared step keys for onCreateView to read
     * back; initServiceDTO and params are dereferenced there without null checks, so both must be
     * supplied.
     */
    public static StepResumeFragment newInstance(MyShoppingModel myShoppingModel, CreateTicketParams createTicketParams, InitServiceDTO initServiceDTO) {
        StepResumeFragment fragment = new StepResumeFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL, myShoppingModel);
        args.putParcelable(BaseStepsFragment.ARG_CREATE_TICKETS, createTicketParams);
        args.putParcelable(BaseStepsFragment.ARG_INIT_SERVICE, initServiceDTO);
        fragment.setArguments(args);
        return fragment;
    }

    public StepResumeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so model is already set and the header title matches
        // the process type.
        interactionListener.initCustomHeader(true, false, false, false, false, getTitleHeader(), false);
        interactionListener.showTitleHeader(View.VISIBLE);
        interactionListener.showNavigation(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (this.presenter == null) {
            presenter = new StepResumePresenter(this);
        }

        // initViews runs before the arguments are read; the listeners still work because they read
        // the fields when tapped, not when registered.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_resume, container, false);
            initViews();
            model = getArguments().getParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL);
            params = getArguments().getParcelable(BaseStepsFragment.ARG_CREATE_TICKETS);
            initServiceDTO = getArguments().getParcelable(BaseStepsFragment.ARG_INIT_SERVICE);

            // The supplier name goes into the event only when both the calendar info and its
            // supplier config exist; otherwise an empty supplier is sent. The cost tag is N for a
            // warranty state and Y for any other state.
            if(initServiceDTO.getCalendarInfo() != null && initServiceDTO.getCalendarInfo().getSupplierConfig() != null){
                presenter.tagNewService(model, initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName(), String.valueOf(params.getStrTickets()),
                        params.getAddressName(),
                        params.getDate(), params.getHour(), presenter.getTagCost(params.getStrEdoGarantia()),
                        params.getDetalle2());
            }else {
                presenter.tagNewService(model, "", String.valueOf(params.getStrTickets()),
                        params.getAddressName(),
                        params.getDate(), params.getHour(), presenter.getTagCost(params.getStrEdoGarantia()),
                        params.getDetalle2());
            }

            // loadParams must run before showData, which displays the SKU and description that
            // loadParams copies from the model.
            loadParams();
            showData();
        }
        return rootView;
    }

    /**
     * Returns an empty title when model is null or when the process type is none of the four
     * handled cases.
     */
    private String getTitleHeader(){
        String title = "";

        if (model != null) {
            switch (model.getProceesShopping().getType()) {
                case RequestServiceInstall:
                    title = getString(R.string.my_shoppings_process_title_install);
                    break;
                case RequestServiceArmed:
                    title = getString(R.string.my_shoppings_process_title_armed);
                    break;
                case RequestServiceConnection:
                    title = getString(R.string.my_shoppings_process_title_conection);
                    break;
                case ReportDefect:
                    title = getString(R.string.my_shoppings_process_title_report);
                    break;
            }
        }

        return title;
    }

    /**
     * Fills the purchase, supplier, event and store fields from the service data and the product
     * fields from the model, then sets the external id to the stored profile id. The per-SKU piece
     * count is set only when SKU details exist.
     */
    private void loadParams() {
        if (initServiceDTO != null) {
            params.setStrFecCompra(initServiceDTO.getPurchaseDate());
            params.setStrFecEntrega(initServiceDTO.getDeliveryDate());
            params.setStrTicketCompra(initServiceDTO.getTicketCompra());
            params.setStrNumProveedor(initServiceDTO.getSupplierId());
            params.setStrPlataforma(initServiceDTO.getMaterialGroup());
            params.setStrNumEvento(initServiceDTO.getEventNumber());
            params.setStrNumAlmCompra(initServiceDTO.getTienda());

            if(initServiceDTO.getSkuDetails() != null) {
                params.setStrPiezasSKU(initServiceDTO.getSkuDetails().getQuantity());
            }
        }

        if (model != null) {
            params.setStrSKU(model.getShoppingSku());
            params.setStrOrdenVenta(model.getShoppingOrderNumber());
            params.setStrDescripcionSKU(model.getShoppingTitle());
            params.setStrOrdenVenta(model.getShoppingOrderNumber());
            params.setStrCategoria(model.getShoppingDepartmentId());
            if(model.getProceesShopping() != null) {
                params.setStrSubcategoria(model.getProceesShopping().getTypeName());
            }
        }

        // Set on every call, even when both sources are null.
        params.setStrIdExt(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
    }

    private void showData() {
        tv_name.setText(params.getStrNombre() + " " + params.getStrApPaterno() + " " + params.getStrApMaterno());
        tv_phone.setText(params.getStrTelContacto());
        tv_email.setText(params.getStrEmailContacto());
        tv_address_name.setText(params.getAddressName());
        // Format: street and exterior number, then neighborhood, postal code, city and state,
        // separated by commas.
        tv_address.setText(params.getStrCalle() + " " + params.getStrNumExt() + ", " + params.getStrColonia() + ", " + params.getStrCP() + ", " + params.getStrCiudad() + ", " + params.getStrEstado());
        // The date is stored as month/day/year; the presenter turns it into day, abbreviated month
        // and year.
        tv_date.setText(presenter.getTimeInFormat(params.getDate()));
        tv_hour.setText(params.getHour());

        // For a defect report, the reason line shows the defect text from detalle2 and the piece
        // count has its own line, hidden for a single piece. Other services hide the whole pieces
        // card for a single piece and use the reason line for the count.
        if (model.getProceesShopping().getType().equals(ProcessShoppingType.ReportDefect)) {
            tv_motivo.setText(params.getDetalle2());
            if (params.getStrTickets() == 1) {
                tv_number_pieces.setVisibility(View.GONE);
            }
            // With 3 tickets, the format string receives 3 and the plural form of "piece" chosen
            // for quantity 3.
            tv_number_pieces.setText(getContext().getString(R.string.pieces_service, params.getStrTickets(), getContext().getResources().getQuantityText(R.plurals.piece, params.getStrTickets())));
        } else {
            if (params.getStrTickets() == 1) {
                cv_pieces_service.setVisibility(View.GONE);
            }
            tv_motivo.setText(getContext().getString(R.string.pieces_service, params.getStrTickets(), getContext().getResources().getQuantityText(R.plurals.piece, params.getStrTickets())));
            tv_number_pieces.setVisibility(View.GONE);
        }

        tv_product_name.setText(params.getStrDescripcionSKU());
        // The quantity shown is the requested ticket count, not the purchased quantity from the
        // model.
        tv_product_quantity.setText(getString(R.string.quantity_, params.getStrTickets()));
        tv_product_sku.setText(getString(R.string.product_cod, params.getStrSKU()));
        tv_service.setText(model.getProceesShopping().getServiceType(getContext()));
        // The cost label depends only on whether the warranty state equals GARANTIA, ignoring
        // case.
        tv_cost_service.setText(presenter.getServiceCost(params.getStrEdoGarantia()));

        // Loads the product image asynchronously and shows the placeholder until it arrives.
        Picasso.get()
                .load(model.getShoppingImageUrl())
                .placeholder(R.drawable.ic_image_product_placeholder)
                .into(img_product);

        // Submits the params as they are now; the presenter shows a progress dialog and later
        // calls goResumeService or goToError.
        btn_next.setOnClickListener(view -> {
            presenter.createTicket(params);
        });
    }

    private void initViews() {
        btn_next = rootView.findViewById(R.id.btn_next);
        cv_personal_data = rootView.findViewById(R.id.cv_personal_data);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_phone = rootView.findViewById(R.id.tv_phone);
        tv_email = rootView.findViewById(R.id.tv_email);
        cv_address = rootView.findViewById(R.id.cv_address);
        tv_address_name = rootView.findViewById(R.id.tv_address_name);
        tv_address = rootView.findViewById(R.id.tv_address);
        cv_date = rootView.findViewById(R.id.cv_date);
        tv_date = rootView.findViewById(R.id.tv_date);
        tv_hour = rootView.findViewById(R.id.tv_hour);
        cv_pieces_service = rootView.findViewById(R.id.cv_pieces_service);
        tv_motivo = rootView.findViewById(R.id.tv_motivo);
        tv_number_pieces = rootView.findViewById(R.id.tv_number_pieces);
        cv_product = rootView.findViewById(R.id.cv_product);
        tv_product_name = rootView.findViewById(R.id.tv_product_name);
        tv_product_quantity = rootView.findViewById(R.id.tv_product_quantity);
        tv_product_sku = rootView.findViewById(R.id.tv_product_sku);
        cv_cost = rootView.findViewById(R.id.cv_cost);
        tv_service = rootView.findViewById(R.id.tv_service);
        tv_cost_service = rootView.findViewById(R.id.tv_cost_service);
        img_product = rootView.findViewById(R.id.img_product);
        img_question = rootView.findViewById(R.id.img_question);

        // Each card pushes its edit step with the current model, params and service data, the flag
        // true and a fixed number; the string is the name given to that screen on the stack.
        cv_pieces_service.setOnClickListener(view -> {
            ScreenManager.getInstance().showFragmentAnimation(StepSelectNumberPiecesFragment.newInstance(model, params, initServiceDTO, true, 1), "RequestInstallServiceSt");
        });

        cv_address.setOnClickListener(view -> {
            ScreenManager.getInstance().showFragmentAnimation(StepSelectPlaceFragment.newInstance(model, params, initServiceDTO, true, 3), StepSelectPlaceFragment.class.getSimpleName());
        });

        cv_date.setOnClickListener(view -> {
            ScreenManager.getInstance().showFragmentAnimation(StepCalendarDayFragment.newInstance(model, params, initServiceDTO, true, 2), StepCalendarDayFragment.class.getSimpleName());
        });

        cv_personal_data.setOnClickListener(view -> {
            ScreenManager.getInstance().showFragmentAnimation(StepContactDataFragment.newInstance(model, params, initServiceDTO, true, 4), StepContactDataFragment.class.getSimpleName());
        });

        // Opens the cost explanation dialog in warranty or non-warranty mode through the current
        // activity's fragment manager; strEdoGarantia must be non-null here.
        img_question.setOnClickListener(view -> {
            boolean isGuarantee = params.getStrEdoGarantia().equalsIgnoreCase("GARANTIA") ? true
                    : false;
            ShowAlertCostFragment alert = new ShowAlertCostFragment(isGuarantee);
            alert.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), ShowAlertCostFragment.class.getSimpleName());
        });

        // The whole line is also clickable, so a tap outside the underlined part still opens the
        // terms.
        final TextView termsTextView = rootView.findViewById(R.id.tv_terms_and_conditions);
        termsTextView.setText(buildTermsAndCondsText());
        termsTextView.setOnClickListener(v -> goTerms());
    }

    /**
     * Joins the intro text and the underlined link text, then marks the link part clickable and
     * colored.
     */
    private SpannableString buildTermsAndCondsText() {
        final String firstText = getString(R.string.i_have_read);
        final String clickText = getString(R.string.cancellations_terms_and_conditions_and_privacy_notice);
        final SpannableString termsAndCondsSpan = new SpannableString(Html.fromHtml(firstText + " <u>" + clickText + "</u>"));

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View textView) {
                goTerms();
            }
        };

        // Html.fromHtml drops the u tags, which leaves firstText, a space, then clickText,
        // provided the strings hold no markup. For example, with firstText of length 10 and
        // clickText of length 5, the click span covers 10 to 16 including the space, and the color
        // span covers 11 to 16.
        termsAndCondsSpan.setSpan(clickableSpan, firstText.length(),
                clickText.length() + firstText.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        termsAndCondsSpan.setSpan(span, firstText.length() + 1,
                clickText.length() + firstText.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return termsAndCondsSpan;
    }

    /**
     * Builds the extras for the modal web view from string resources and starts it from the
     * hosting activity.
     */
    private void goTerms() {
        final Bundle extra = new Bundle();
        extra.putString("url", getUrlTerms());
        extra.putString("title", getString(R.string.click_term_condition_second_text));
        extra.putBoolean("navigationBar", true);
        ModalWebViewNavigationActivity.startChromeWebView(getActivity(), extra);
    }

    private String getUrlTerms() {
        return getString(R.string.terms_and_conditions_checkout_url);
    }

    /**
     * Called by the presenter after a successful create response that passes its check. It pops
     * through the screen manager, then shows the created-service summary with the same service
     * data, params and model plus the response.
     */
    @Override
    public void goResumeService(CreateServiceDTO createServiceDTO) {
        ScreenManager.getInstance().popFragment(1);
        ScreenManager.getInstance().showFragmentAnimation(ResumeServiceFragment.newInstance(initServiceDTO, params, createServiceDTO, model), ResumeServiceFragment.class.getSimpleName());
    }

    /**
     * Called on an error response, or on a success response that fails the presenter's check; it
     * shows the cannot-create screen with the same data.
     */
    @Override
    public void goToError() {
        ScreenManager.getInstance().popFragment(1);
        ScreenManager.getInstance().showFragmentAnimation(ResumenServiceCantCreateFragment.newInstance(initServiceDTO, params, model), ResumenServiceCantCreateFragment.class.getSimpleName());
    }

    /**
     * The tab-stack hooks are left empty; onSaveTabFragmentInstance returns null, so nothing is
     * saved for the tab.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }
}
