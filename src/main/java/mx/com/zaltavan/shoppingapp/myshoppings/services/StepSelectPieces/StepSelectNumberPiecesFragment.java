/*
 * Lets the user choose how many pieces of a product need service and whether they are free
 * (warranty) or charged, then writes these choices into ticketParams and moves on. onCreateView
 * creates the presenter and view once and calls initViews, which fills product data and wires the
 * radios and piece pickers. For defect reports, initViews also builds the reason list from remote
 * configuration. validateData then preselects an option when only one kind of piece exists, or
 * fills the ticket at once for a single unit. The Next button checks the choice before copying the
 * fields into ticketParams.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.adapters.AdapterRepairReasons;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.modalPieces.SelectNumberPiecesServiceFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.ProcessShoppingType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StepSelectNumberPiecesFragment
  extends BaseStepsFragment
  implements StepSelectNumberPiecesView {
    /**
     * Created once in onCreateView, where it tags the new service; loadReasonsAdapter also asks it
     * about the product's department.
     */
    StepSelectNumberPiecesPresenter presenter;
    private TextView tvTitleProduct;
    private TextView tcQuantityProduct;
    private TextView tvServicesInProcess;
    private TextView tvServicesAvailableFree;
    private TextView tvServicesAvailableWithCost;
    private EditText edtSelectOptionServiceNotYet;
    private EditText edtSelectOptionServiceDone;
    private ImageView imageProduct;
    private RadioButton radioNotServicesYet;
    private RadioButton radioServicesDone;
    private View containerInProcess;
    private View containerNotServicesYet;
    private View containerNotServicesYetOptions;
    private View containerServicesDone;
    private View containerServicesDoneOptions;
    private RecyclerView rvReasons;
    AdapterRepairReasons adapter;

    /**
     * Number of pieces to request. It is 1 by default, and validateData sets it to 0 when the
     * quantity is above one, so Next refuses until an option is picked.
     */
    int piecesSelect = 1;
    /**
     * True for warranty pieces and false for charged ones; it selects GARANTIA or CON CARGO, and
     * Garantia or Cargo, when the ticket is filled.
     */
    boolean isFree = true;
    /**
     * Text from the clicked reason row, or typed into it afterwards; sent as the case detail.
     */
    String textReason = "";
    /**
     * Value of the chosen repair-reason entry. It stays empty until a row is clicked, and for
     * defect reports Next requires it to be set.
     */
    String reasonSelected = "";
    /**
     * Key of the chosen repair-reason entry, sent as detalle2.
     */
    String textSelect = "";

    /**
     * The "departamentos" array from remote configuration; it stays null if that key is missing or
     * the JSON fails to parse.
     */
    private JSONArray departamentos;

    public StepSelectNumberPiecesFragment() {
    }

    /**
     * Packs the model, step, ticket parameters and service data into the arguments; goToResume is
     * not set here.
     */
    public static StepSelectNumberPiecesFragment newInstance(
            MyShoppingModel model,
            CreateTicketParams ticketParams,
            InitServiceDTO initServiceDTO,
            int step
    ) {
        StepSelectNumberPiecesFragment fragment = new StepSelectNumberPiecesFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, model);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putParcelable(ARG_CREATE_TICKETS, ticketParams);
        args.putParcelable(ARG_INIT_SERVICE, initServiceDTO);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as above plus goToResume, which changes the Next button's label to OK.
     */
    public static StepSelectNumberPiecesFragment newInstance(
      MyShoppingModel model,
      CreateTicketParams ticketParams,
      InitServiceDTO initServiceDTO,
      boolean goToResume,
      int step
    ) {
        StepSelectNumberPiecesFragment fragment = new StepSelectNumberPiecesFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, model);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putBoolean(ARG_GO_TO_RESUME, goToResume);
        args.putParcelable(ARG_INIT_SERVICE, initServiceDTO);
        args.putParcelable(ARG_CREATE_TICKETS, ticketParams);

        fragment.setArguments(args);
        return fragment;
    }

    // =============================================================================================
    // Init Fragment
    // =============================================================================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The presenter, and its tagging call, run once per fragment instance. The supplier name
        // is sent only when both the calendar info and its supplier config exist; otherwise an
        // empty string is sent.
        if (presenter == null) {
            presenter = new StepSelectNumberPiecesPresenter(this);
            if (initServiceDTO.getCalendarInfo() != null && initServiceDTO.getCalendarInfo().getSupplierConfig() != null){
                presenter.tagNewService(model, initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName());
            }else{
                presenter.tagNewService(model, "");
            }
        }

        // The inflated view is kept and returned on later calls, so initViews and all its
        // listeners are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_select_number_pieces, container, false);
            initViews();
        }
        return rootView;
    }

    //region GET DATA
    private void getRemoteData(){
        String strRemote = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.InstalacionesDepartamentos);
        // A parse failure is only printed, which leaves departamentos unchanged.
        try {
             departamentos = new JSONObject(strRemote).optJSONArray("departamentos");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion


    private void initViews() {
        imageProduct = (ImageView) rootView.findViewById(R.id.request_service_content_image);
        tvTitleProduct = (TextView) rootView.findViewById(R.id.request_service_content_step_2_title_product);
        tcQuantityProduct = (TextView) rootView.findViewById(R.id.request_service_content_step_2_quantity_product);
        tvServicesInProcess = (TextView) rootView.findViewById(R.id.tv_services_in_proccess);
        tvServicesAvailableFree = (TextView) rootView.findViewById(R.id.tv_select_option_service_not_yet_available);
        tvServicesAvailableWithCost = (TextView) rootView.findViewById(R.id.tv_select_option_service_done_available);
        edtSelectOptionServiceDone = (EditText) rootView.findViewById(R.id.edt_select_option_service_done);
        edtSelectOptionServiceNotYet = (EditText) rootView.findViewById(R.id.edt_select_option_service_not_yet);

        rvReasons = (RecyclerView) rootView.findViewById(R.id.rv_reasons);

        // The reason card appears only for defect reports. getRemoteData must run before
        // loadReasonsAdapter, because the adapter is built using departamentos.
        if (model.getProceesShopping() != null && model.getProceesShopping().getType().equals(ProcessShoppingType.ReportDefect)) {
            rootView.findViewById(R.id.card_view_reasons).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_defect).setVisibility(View.VISIBLE);
            getRemoteData();
            loadReasonsAdapter();
        }


        // Without SKU details, the title, counts and image keep their layout defaults.
        if (initServiceDTO.getSkuDetails() != null) {
            tvTitleProduct.setText(initServiceDTO.getSkuDetails().getDisplayName());
            // The "%s%d" format joins the quantity label and the number with no separator between
            // them.
            tcQuantityProduct.setText(String.format("%s%d", getString(R.string.quantity), initServiceDTO.getSkuDetails().getQuantity()));
            tvServicesInProcess.setText(getString(R.string.pieces_in_process, initServiceDTO.getSkuDetails().getQuantity(), AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.piece, initServiceDTO.getTicketsInprocess())));
            tvServicesAvailableFree.setText(getString(R.string.tienes_n_disponibles,initServiceDTO.getPiecesWithoutCost(),AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.products_available, initServiceDTO.getPiecesWithoutCost())));
            tvServicesAvailableWithCost.setText(getString(R.string.tienes_n_disponibles,initServiceDTO.getPiecesWithCost(),AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.products_available, initServiceDTO.getPiecesWithCost())));
            // Picasso loads the image in the background and shows the article drawable until it
            // arrives.
            Picasso.get()
              .load(initServiceDTO.getSkuDetails().getImageURL())
              .placeholder(R.drawable.article)
              .into(imageProduct);
        }

        containerInProcess = rootView.findViewById(R.id.container_services_in_proccess);
        // The in-process block is always hidden. Both option panels also start hidden until a
        // radio is checked or validateData opens one.
        containerInProcess.setVisibility(View.GONE);
        containerNotServicesYet = rootView.findViewById(R.id.container_not_services_yet);
        containerNotServicesYetOptions = rootView.findViewById(R.id.container_not_services_yet_options);
        containerServicesDone = rootView.findViewById(R.id.container_services_done);
        containerServicesDoneOptions = rootView.findViewById(R.id.container_services_done_options);
        containerNotServicesYetOptions.setVisibility(View.GONE);;
        containerServicesDoneOptions.setVisibility(View.GONE);

        radioNotServicesYet = (RadioButton) rootView.findViewById(R.id.radio_not_services_yet);
        radioServicesDone = (RadioButton) rootView.findViewById(R.id.radio_services_done);
        // A radio is disabled when its kind has zero pieces; for example, piecesWithCost of 0
        // disables the charged option.
        radioServicesDone.setEnabled(initServiceDTO.getPiecesWithCost() != 0);
        radioNotServicesYet.setEnabled(initServiceDTO.getPiecesWithoutCost() != 0);

        // The two radios are kept exclusive by hand. Checking one unchecks the other, clears the
        // other's text, hides its panel, resets piecesSelect to 1 and sets isFree to match.
        radioServicesDone.setOnClickListener(v -> {
            if(radioServicesDone.isChecked()) {
                containerServicesDoneOptions.setVisibility(View.VISIBLE);
                radioNotServicesYet.setChecked(false);
                piecesSelect = 1;
                isFree = false;
                edtSelectOptionServiceNotYet.setText("");
                // The count is used both to pick the plural form and as the format argument, so
                // the field shows the text for one piece.
                edtSelectOptionServiceDone.setText(AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.select_number_pieces, piecesSelect, piecesSelect));
                containerNotServicesYetOptions.setVisibility(View.GONE);
            }else{
                containerServicesDoneOptions.setVisibility(View.GONE);
            }
        });

        radioNotServicesYet.setOnClickListener(v -> {
            if(radioNotServicesYet.isChecked()) {
                containerNotServicesYetOptions.setVisibility(View.VISIBLE);
                radioServicesDone.setChecked(false);
                piecesSelect = 1;
                isFree = true;
                edtSelectOptionServiceDone.setText("");
                edtSelectOptionServiceNotYet.setText(AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.select_number_pieces, piecesSelect, piecesSelect));
                containerServicesDoneOptions.setVisibility(View.GONE);
            }else{
                containerNotServicesYetOptions.setVisibility(View.GONE);
            }
        });

        // Opens the picker limited to the free piece count. The callback's piecesSelect parameter
        // hides the field, so "this." is needed to store the chosen count.
        edtSelectOptionServiceNotYet.setOnClickListener(v -> SelectNumberPiecesServiceFragment.createModalSelectNumberPieces(getActivity(), initServiceDTO.getPiecesWithoutCost(), (piecesSelect, s) -> {
            this.piecesSelect = piecesSelect;
            edtSelectOptionServiceNotYet.setText(s);
        }));

        // Same picker for charged pieces, limited by piecesWithCost.
        edtSelectOptionServiceDone.setOnClickListener(v -> SelectNumberPiecesServiceFragment.createModalSelectNumberPieces(getActivity(), initServiceDTO.getPiecesWithCost(), (piecesSelect, s) -> {
            edtSelectOptionServiceDone.setText(s);
            this.piecesSelect = piecesSelect;
        }));

        // Runs only after every view and listener exists, because it may check radios, fill
        // fields, write the ticket or jump to the next step.
        validateData();

        Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
        if(goToResume)
            btnNext.setText(getContext().getString(R.string.ok));

        btnNext.setOnClickListener(v -> {
            // Refuses when no count has been chosen, or when a defect report has no reason picked;
            // both cases show the same select-quantity message.
            if (this.piecesSelect == 0 || (model.getProceesShopping() != null && model.getProceesShopping().getType().equals(ProcessShoppingType.ReportDefect) && reasonSelected.equals(""))){
                showErrorAlertNotification(getString(R.string.select_quantity));
            }else {
                ticketParams.setStrTickets(this.piecesSelect);
                ticketParams.setStrEdoGarantia(isFree ? "GARANTIA" : "CON CARGO");
                // For example, isFree true with no reason gives GARANTIA, category Garantia and
                // summary Garantia. A chosen reason replaces only the category.
                ticketParams.setStrTipoCategoria(reasonSelected.equals("") ? (isFree ? "Garantia" : "Cargo") : reasonSelected);
                ticketParams.setStrResumen(isFree ? "Garantia" : "Cargo");
                ticketParams.setStrDetalleCaso(textReason);
                ticketParams.setDetalle2(textSelect);
                showNextStep(model);
                hideKeyboard();
            }
        });
    }

    private void validateData(){
        // Does nothing unless the quantity is known. With more than one unit, each option block is
        // shown only if its kind has pieces. When both kinds have pieces, piecesSelect stays 0 and
        // the user must pick one.
        if(initServiceDTO.getSkuDetails() != null && initServiceDTO.getSkuDetails().getQuantity() != null) {
            int quantity = initServiceDTO.getSkuDetails().getQuantity();
            if (quantity > 1) {
                // Nothing is chosen until an option is picked or preselected below.
                piecesSelect = 0;
                if (initServiceDTO.getPiecesWithCost() > 0){
                    containerServicesDone.setVisibility(View.VISIBLE);
                }else{
                    containerServicesDone.setVisibility(View.GONE);
                    containerNotServicesYetOptions.setVisibility(View.VISIBLE);;
                    radioServicesDone.setChecked(false);
                    radioNotServicesYet.setChecked(true);
                    piecesSelect = 1;
                    isFree = true;
                    edtSelectOptionServiceDone.setText("");
                    edtSelectOptionServiceNotYet.setText(AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.select_number_pieces, piecesSelect, piecesSelect));
                    containerServicesDoneOptions.setVisibility(View.GONE);
                }
                if(initServiceDTO.getPiecesWithoutCost() > 0){
                    containerNotServicesYet.setVisibility(View.VISIBLE);
                }else{
                    containerServicesDoneOptions.setVisibility(View.VISIBLE);
                    radioNotServicesYet.setChecked(false);
                    radioServicesDone.setChecked(true);
                    piecesSelect = 1;
                    isFree = false;
                    edtSelectOptionServiceNotYet.setText("");
                    edtSelectOptionServiceDone.setText(AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.select_number_pieces, piecesSelect, piecesSelect));
                    containerNotServicesYetOptions.setVisibility(View.GONE);
                }
            }else{
                // A single unit needs no choice. Both blocks are hidden, isFree is false only when
                // charged pieces exist, and the ticket is filled with piecesSelect still at its
                // default of 1.
                containerServicesDone.setVisibility(View.GONE);
                containerNotServicesYet.setVisibility(View.GONE);
                isFree = initServiceDTO.getPiecesWithCost() > 0 ? false : true;
                ticketParams.setStrTickets(this.piecesSelect);
                ticketParams.setStrEdoGarantia(isFree ? "GARANTIA" : "CON CARGO");
                ticketParams.setStrTipoCategoria(reasonSelected.equals("") ? (isFree ? "Garantia" : "Cargo") : reasonSelected);
                ticketParams.setStrResumen(isFree ? "Garantia" : "Cargo");
                ticketParams.setStrDetalleCaso(textReason);
                ticketParams.setDetalle2(textSelect);
                // Moves on at once except for defect reports, which still need a reason; nothing
                // moves when the process is null.
                if (model.getProceesShopping() != null && !model.getProceesShopping().getType().equals(ProcessShoppingType.ReportDefect)) {
                    showNextStep(model);
                }
            }
        }
    }

    private void loadReasonsAdapter(){
        // values and keys are filled in the same order from the map, so one row position finds
        // both. The key is the text shown and sent as detalle2, and the value becomes the ticket
        // category. Row order follows the map's iteration order.
        List<String> values = new ArrayList<>();
        List<String> keys = new ArrayList<>();

        if (initServiceDTO.getRepairReasons() != null){
            for (Map.Entry<String, String> entry : initServiceDTO.getRepairReasons().entrySet()) {
                values.add(entry.getValue());
                keys.add(entry.getKey());
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            rvReasons.setLayoutManager(layoutManager);
            rvReasons.setNestedScrollingEnabled(true);
            rvReasons.setHasFixedSize(true);

            // The presenter's check of the product's department against departamentos is passed to
            // the adapter as its second argument.
            adapter = new AdapterRepairReasons(keys, presenter.departamentosContainsDep(departamentos, initServiceDTO.getDepartmentId()), new AdapterRepairReasons.OnClickRepairReason() {
                @Override
                public void onClick(int position, String text) {
                    // A click stores the row text, its value and its key, and marks the row as
                    // selected; later typing only updates textReason.
                    textReason = text;
                    reasonSelected = values.get(position);
                    textSelect = keys.get(position);
                    adapter.setSelectItem(position);
                }

                @Override
                public void onTextChange(int position, String text) {
                    textReason = text;
                }
            });
            rvReasons.setAdapter(adapter);
        }else{
            // When there are no repair reasons, no list is built. An error alert is shown and
            // popFragment(2) is called instead.
            showErrorAlertNotification(getString(R.string.cant_continue));
            ScreenManager.getInstance().popFragment(2);
        }
    }
}
