/*
 * Runs the install-address step of a service request. On first build it publishes an analytics
 * tag, then shows one of two screens: a list of the user's saved addresses to pick from, or a
 * read-only card with the order's delivery address. When the next button is pressed, the chosen
 * address is copied into the shared ticket parameters and the flow moves on.
 * initServiceDTO.isCnc() picks the branch, and it is checked both when the view is built and again
 * on the click. In the list branch the presenter fetches addresses asynchronously and calls back
 * initRecycler, which builds the adapter that onClick later reads the selection from.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.AddressSelectorAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace.adapters.AdapterAddress;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepSelectPlaceFragment extends BaseStepsFragment implements StepSelectPlaceView {

    /**
     * Created only in initRecycler, after the address request succeeds; in the list branch onClick
     * reads the current selection from it.
     */
    private AdapterAddress adapter;
    private RecyclerView recyclerView;
    private StepSelectPlacePresenter presenter;
    private CardView clAddress;
    private TextView requestServiceSubTitle;
    /**
     * Holds the address read from the adapter on the last click; it is null when no row was
     * selected.
     */
    private DeliveryAddress address;

    /**
     * The step's data goes into the arguments under the base class's keys; this overload does not
     * put goToResume.
     */
    public static StepSelectPlaceFragment newInstance(MyShoppingModel model, CreateTicketParams createTicketParams, InitServiceDTO initService, int step) {
        StepSelectPlaceFragment fragment = new StepSelectPlaceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, model);
        args.putParcelable(ARG_CREATE_TICKETS, createTicketParams);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putParcelable(ARG_INIT_SERVICE, initService);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as the other factory, plus goToResume, which onCreateView uses only to
     * relabel the next button.
     */
    public static StepSelectPlaceFragment newInstance(MyShoppingModel model, CreateTicketParams createTicketParams, InitServiceDTO initService, boolean goToResume, int step) {
        StepSelectPlaceFragment fragment = new StepSelectPlaceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, model);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putParcelable(ARG_INIT_SERVICE, initService);
        args.putParcelable(ARG_CREATE_TICKETS, createTicketParams);
        args.putBoolean(ARG_GO_TO_RESUME, goToResume);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is kept in rootView, so a later request for the view returns it
        // as is, without inflating it again, tagging again or reloading addresses.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_select_place, container, false);
            // The presenter is made once per fragment instance, so the analytics tag below is
            // published at most once per instance.
            if (presenter == null) {
                presenter = new StepSelectPlacePresenter(this);
                // The supplier name is taken only when both the calendar info and its supplier
                // config exist; otherwise an empty string is tagged. For example, a service with
                // no calendar info publishes supplier as "".
                if (initServiceDTO.getCalendarInfo() != null && initServiceDTO.getCalendarInfo().getSupplierConfig() != null)
                    presenter.tagNewService(model, initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName(), String.valueOf(ticketParams.getStrTickets()), ticketParams.getDetalle2());
                else
                    presenter.tagNewService(model, "", String.valueOf(ticketParams.getStrTickets()), ticketParams.getDetalle2());

            }

            recyclerView = rootView.findViewById(R.id.recycler_select_place);
            clAddress = rootView.findViewById(R.id.cl_address);
            requestServiceSubTitle = rootView.findViewById(R.id.request_service_subtitle);

            // The list branch shows a progress dialog and starts the async fetch; initRecycler
            // hides the dialog when addresses arrive. The other branch fills the card right away
            // from data already held.
            if (initServiceDTO.isCnc()) {
                clAddress.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                showProgressDialog(null);
                presenter.loadData();
                requestServiceSubTitle.setText(getString(R.string.my_shoppings_request_step_select_place_subtitle));


            } else {
                clAddress.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                requestServiceSubTitle.setText(getString(R.string.verify_address_not_cnc));
                fillData();
            }

            Button btnNext = rootView.findViewById(R.id.btn_next);
            // Only the label changes; pressing the button still runs onClick and then showNextStep
            // either way.
            if (goToResume)
                btnNext.setText(getContext().getString(R.string.ok));
            btnNext.setOnClickListener(this::onClick);

        }
        return rootView;
    }

    /**
     * The same isCnc() check as in onCreateView picks the source of the address, so the source
     * always matches the screen that was built.
     */
    public void onClick(View v) {
        if (initServiceDTO.isCnc()) {
            // The selection is read at click time, so the row marked when the button is pressed is
            // the one copied.
            address = adapter.getSelectAddress();
            // With no selection, the user sees an alert and stays on this step; nothing in
            // ticketParams is changed.
            if (address != null) {
                ticketParams.setStrCP(address.getPostalCode());
                ticketParams.setStrEstado(address.getState());
                ticketParams.setStrCiudad(address.getCity());
                ticketParams.setStrDelMpio(address.getDelegationMunicipality());
                ticketParams.setStrColonia(address.getNeighbourhood());
                ticketParams.setStrNumExt(address.getExteriorNumber());
                ticketParams.setStrNumInt(address.getInteriorNumber());
                // address1, address2 and address3 go to the Calle, EntreCalle and YCalle fields,
                // in that order.
                ticketParams.setStrCalle(address.getAddress1());
                ticketParams.setStrEntreCalle(address.getAddress2());
                ticketParams.setStrYCalle(address.getAddress3());
                ticketParams.setAddressName(address.getNickName());
                // In this branch the home-phone field comes from the saved address's particular
                // phone number.
                ticketParams.setStrTelCasa(address.getParticularPhoneNumber());
                ticketParams.setStrEdificio(address.getBuilding());
                showNextStep(model);
            }else
                showErrorAlertNotification(AppContext.getInstance().getContext().getString(R.string.select_address));
        } else {
            // The non-CNC path always advances and takes every field from the order's delivery
            // address when there is one.
            if (initServiceDTO.getDeliveryAddress() != null) {
            ticketParams.setStrCP(initServiceDTO.getDeliveryAddress().getCodigoPostal());
            ticketParams.setStrEstado(initServiceDTO.getDeliveryAddress().getEstado());
            ticketParams.setStrCiudad(initServiceDTO.getDeliveryAddress().getCiudad());
            ticketParams.setStrDelMpio(initServiceDTO.getDeliveryAddress().getMuncipioDelegacion());
            ticketParams.setStrColonia(initServiceDTO.getDeliveryAddress().getNeighborhood());
            ticketParams.setStrNumExt(initServiceDTO.getDeliveryAddress().getExteriorNumber());
            ticketParams.setStrNumInt(initServiceDTO.getDeliveryAddress().getInteriorNumber());
            ticketParams.setStrCalle(initServiceDTO.getDeliveryAddress().getStreet());
            ticketParams.setStrEntreCalle(initServiceDTO.getDeliveryAddress().getEntreLasCalles());
            ticketParams.setStrYCalle(initServiceDTO.getDeliveryAddress().getYcalle());
            ticketParams.setAddressName(initServiceDTO.getDeliveryAddress().getNickName());
            // Here the home-phone field is filled from the delivery address's cell phone instead.
            ticketParams.setStrTelCasa(initServiceDTO.getDeliveryAddress().getCellPhone());
            ticketParams.setStrEdificio(initServiceDTO.getDeliveryAddress().getBuilding());
            }
            showNextStep(model);
        }
    }

    /**
     * Each field follows the same rule: if the value is non-null and non-empty it is shown,
     * otherwise both the value view and its label are hidden. With no delivery address at all, the
     * card keeps its layout defaults.
     */
    private void fillData() {
        if (initServiceDTO.getDeliveryAddress() != null) {
            TextView tvStreetName = rootView.findViewById(R.id.tv_street);
            if (initServiceDTO.getDeliveryAddress().getStreet() != null && !initServiceDTO.getDeliveryAddress().getStreet().isEmpty()) {
                tvStreetName.setText(initServiceDTO.getDeliveryAddress().getStreet());
            } else {
                tvStreetName.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_street_label).setVisibility(View.GONE);
            }

            TextView extNum = rootView.findViewById(R.id.tv_ext);
            if (initServiceDTO.getDeliveryAddress().getExteriorNumber() != null && !initServiceDTO.getDeliveryAddress().getExteriorNumber().isEmpty()) {
                extNum.setText(initServiceDTO.getDeliveryAddress().getExteriorNumber());
            } else {
                extNum.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_ext_number_label).setVisibility(View.GONE);
            }

            TextView intNum = rootView.findViewById(R.id.tv_int);
            // Example: an interior number of "" hides both tv_int and tv_int_number_label, so no
            // empty row remains.
            if (initServiceDTO.getDeliveryAddress().getInteriorNumber() != null && !initServiceDTO.getDeliveryAddress().getInteriorNumber().isEmpty()) {
                intNum.setText(initServiceDTO.getDeliveryAddress().getInteriorNumber());
            } else {
                intNum.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_int_number_label).setVisibility(View.GONE);
            }

            TextView edificio = rootView.findViewById(R.id.tv_edificio);
            if (initServiceDTO.getDeliveryAddress().getBuilding() != null && !initServiceDTO.getDeliveryAddress().getBuilding().isEmpty()) {
                edificio.setText(initServiceDTO.getDeliveryAddress().getBuilding());
            } else {
                edificio.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_edificio_label).setVisibility(View.GONE);
            }

            TextView ciudad = rootView.findViewById(R.id.tv_ciudad);
            if (initServiceDTO.getDeliveryAddress().getCiudad() != null && !initServiceDTO.getDeliveryAddress().getCiudad().isEmpty()) {
                ciudad.setText(initServiceDTO.getDeliveryAddress().getCiudad());
            } else {
                ciudad.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_ciudad_label).setVisibility(View.GONE);
            }

            TextView colonia = rootView.findViewById(R.id.tv_colonia);
            if (initServiceDTO.getDeliveryAddress().getNeighborhood() != null && !initServiceDTO.getDeliveryAddress().getNeighborhood().isEmpty()) {
                colonia.setText(initServiceDTO.getDeliveryAddress().getNeighborhood());
            } else {
                colonia.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_colonia_label).setVisibility(View.GONE);
            }

            TextView municipio = rootView.findViewById(R.id.tv_municipio);
            if (initServiceDTO.getDeliveryAddress().getMuncipioDelegacion() != null && !initServiceDTO.getDeliveryAddress().getMuncipioDelegacion().isEmpty()) {
                municipio.setText(initServiceDTO.getDeliveryAddress().getMuncipioDelegacion());
            } else {
                municipio.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_municipio_label).setVisibility(View.GONE);
            }

            TextView cp = rootView.findViewById(R.id.tv_postal_code);
            if (initServiceDTO.getDeliveryAddress().getCodigoPostal() != null && !initServiceDTO.getDeliveryAddress().getCodigoPostal().isEmpty()) {
                cp.setText(initServiceDTO.getDeliveryAddress().getCodigoPostal());
            } else {
                cp.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_postal_code_label).setVisibility(View.GONE);
            }

            TextView state = rootView.findViewById(R.id.tv_state);
            if (initServiceDTO.getDeliveryAddress().getEstado() != null && !initServiceDTO.getDeliveryAddress().getEstado().isEmpty()) {
                state.setText(initServiceDTO.getDeliveryAddress().getEstado());
            } else {
                state.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_state_label).setVisibility(View.GONE);
            }

            TextView country = rootView.findViewById(R.id.tv_country);
            // Country is only displayed on the card; onClick copies no country into ticketParams.
            if (initServiceDTO.getDeliveryAddress().getPais() != null && !initServiceDTO.getDeliveryAddress().getPais().isEmpty()) {
                country.setText(initServiceDTO.getDeliveryAddress().getPais());
            } else {
                country.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_country_label).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the presenter when the address request succeeds. It ends the loading state begun
     * in onCreateView and installs the adapter onClick depends on.
     */
    @Override
    public void initRecycler(DeliveryAddressesDto deliveryAddressesDto) {
        hideProgressDialog();
        // Addresses are reordered so that any whose nickname matches the order's delivery address
        // come first. That nickname is also handed to the adapter.
        adapter = new AdapterAddress(true, StepSelectPlacePresenter.sortAddress(deliveryAddressesDto.getAddresses(), initServiceDTO.getDeliveryAddress().getNickName()), initServiceDTO.getDeliveryAddress().getNickName(), false, 0, new AddressSelectorAdapter.OnClickOnAddress() {
            @Override
            public void onClickAddress(int position, DeliveryMethodModel model) {
                // Tapping a row clears the other rows, which keeps at most one address selected
                // for onClick to read.
                adapter.deselectOtherAddress(position);
            }

            // These callbacks are left empty, so complete, delete, edit and set-default actions
            // have no effect through this listener.
            @Override
            public void OnClickCompleteAddress(DeliveryAddress address) {

            }

            @Override
            public void OnClickDeleteAddress(int position) {

            }

            @Override
            public void OnClickEditAddress(int position) {

            }

            @Override
            public void onClickSetDefault(DeliveryMethodModel method) {

            }

            @Override
            public void setDefaultMethod(int position, DeliveryMethodModel method) {

            }
        });
        // A vertical, non-reversed list; the second orientation call sets the same value already
        // given to the constructor.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        // The list's size is declared fixed, so RecyclerView does not re-measure itself when
        // adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
