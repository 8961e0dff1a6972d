/*
 * Builds the gift-registry event detail list and handles its row actions. setDto stores the event
 * response and resets the department filters to that event's departments. loadScreen then derives
 * up to two registrants from the male and female name fields, pairs each with the first address
 * whose person id matches, and binds a RecyclerView adapter. The adapter's callbacks come back
 * here: buying sends an add-to-cart request for the registrant at person_pos, tapping an image
 * opens a picture viewer, choosing a person updates person_pos, and the filters action hands off
 * to the fragment. setRootView, setContext, setFragment and setDto must be called before
 * loadScreen, because it and its callbacks read all four.
 */
package mx.com.zaltavan.shoppingapp.gifttable.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventDetailsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrAddress;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrSku;
import mx.com.zaltavan.atgadapterclient.params.gifttable.AddGrSkuToCartParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.gifttable.model.GiftTableDetailAdapter;
import mx.com.zaltavan.shoppingapp.gifttable.model.GiftTableDetailListener;
import mx.com.zaltavan.shoppingapp.gifttable.model.GiftTablePerson;
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableDetailFragment;
import mx.com.zaltavan.shoppingapp.gifttable.view.ViewerPictureActivity;

public class GiftTableDetailController extends BaseController {

    private GiftTableDetailFragment fragment = null;
    private transient Context context = null;
    private RecyclerView mRecyclerView = null;
    /**
     * Departments passed to the adapter. setDto replaces them with every department of the event,
     * and setGrDepartmentsFilters replaces them with whatever list it is given.
     */
    private List<GrDepartment> grDepartmentsFilters = null;
    /**
     * Registrants built once, the first time loadScreen runs. person_pos indexes this list and
     * picks whose name, id and address go into add-to-cart requests.
     */
    private List<GiftTablePerson> persons = null;
    private int person_pos = 0;
    private View rootView = null;
    private GetEventDetailsResponseDto dto = null;
    private Boolean isMinus;
    private Boolean isMayor;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setDto(GetEventDetailsResponseDto dto) {
        this.dto = dto;
        // Resets the filters to the new event's full department list, so a list set earlier
        // through setGrDepartmentsFilters is discarded.
        grDepartmentsFilters = dto.getGrEventDetails().getGrDepartments();
    }

    public void setGrDepartmentsFilters(List<GrDepartment> grDepartmentsFilters) {
        this.grDepartmentsFilters = grDepartmentsFilters;
    }

    public List<GrDepartment> getGrDepartmentsFilters() {
        return grDepartmentsFilters;
    }

    public void setFragment(GiftTableDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Can be called more than once. The registrant list and the selected position persist because
     * they are built only while persons is null. A new adapter is created on every call, so it
     * picks up the current grDepartmentsFilters.
     */
    public void loadScreen() {
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
        if (persons == null) {
            person_pos = 0;
            persons = new ArrayList<>();
            // A registrant is added only when its first name is present, so the list holds zero,
            // one or two entries with the male entry first. With only a female name, index 0 is
            // the female registrant.
            if (dto.getGrEventDetails().getMaleFirstName() != null) {
                GiftTablePerson person = new GiftTablePerson();
                person.setFirstName(dto.getGrEventDetails().getMaleFirstName());
                if (dto.getGrEventDetails().getMaleLastName() != null)
                    person.setLastName(dto.getGrEventDetails().getMaleLastName());
                person.setPersonId(dto.getGrEventDetails().getMaleNameId());
                // Linear scan for the first address with an equal person id. If none matches, the
                // person has no address and purchases send no shipping fields.
                for (int i = 0; i < dto.getGrEventDetails().getGrAddresses().size(); i++) {
                    GrAddress address = dto.getGrEventDetails().getGrAddresses().get(i);
                    if (address.getPersonId().equals(person.getPersonId())) {
                        person.setAddress(address);
                        break;
                    }
                }

                persons.add(person);
            }

            if (dto.getGrEventDetails().getFemaleFirstName() != null) {
                GiftTablePerson person = new GiftTablePerson();
                person.setFirstName(dto.getGrEventDetails().getFemaleFirstName());
                if (dto.getGrEventDetails().getFemaleLastName() != null)
                    person.setLastName(dto.getGrEventDetails().getFemaleLastName());
                person.setPersonId(dto.getGrEventDetails().getFemaleNameId());
                for (int i = 0; i < dto.getGrEventDetails().getGrAddresses().size(); i++) {
                    GrAddress address = dto.getGrEventDetails().getGrAddresses().get(i);
                    if (address.getPersonId().equals(person.getPersonId())) {
                        person.setAddress(address);
                        break;
                    }
                }

                persons.add(person);
            }
        }

        // The view is looked up again on every call, so setRootView must come before this.
        mRecyclerView = rootView.findViewById(R.id.listViewGTDetail);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the event details and the current filter list. It also gets the
        // registrants and the selected index further down, before it is attached.
        GiftTableDetailAdapter adapter = new GiftTableDetailAdapter(dto.getGrEventDetails(), grDepartmentsFilters);
        adapter.setListener(new GiftTableDetailListener() {
            @Override
            public void listenerBuy(GrSku sku) {
                // person_pos is read when the tap happens, not when the listener is created, so a
                // registrant chosen later through listenerChoicePerson applies to later purchases.
                AddGrSkuToCartParams params = new AddGrSkuToCartParams();
                params.setFirstName(persons.get(person_pos).getFirstName());
                if (persons.get(person_pos).getLastName() != null)
                    params.setLastName(persons.get(person_pos).getLastName());
                params.setSkuId(sku.getSkuId());
                params.setPrice(sku.getPrice());
                params.setQuantity(sku.getQuantity());
                params.setSkuName(sku.getDescription());
                params.setProductId(sku.getSkuId());
                params.setModel(sku.getModel());
                params.setDeptName(sku.getDepartmentName());
                params.setEventNo(dto.getGrEventDetails().getEventNo());
                params.setEventType(dto.getGrEventDetails().getType());
                params.setPersonId(persons.get(person_pos).getPersonId());
                if (persons.get(person_pos).getAddress() != null) {
                    // Street and exterior number are joined with one space into the first address
                    // line. For example, street "Reforma" and number "222" give "Reforma 222".
                    params.setAddress1(persons.get(person_pos).getAddress().getStreet() + " " + persons.get(person_pos).getAddress().getExteriorNumber());
                    params.setAddress2(persons.get(person_pos).getAddress().getColony());
                    params.setCity(persons.get(person_pos).getAddress().getMunicipality());
                    params.setPostalCode(persons.get(person_pos).getAddress().getPostalCode());
                    params.setState(persons.get(person_pos).getAddress().getState());
                    params.setCountry(persons.get(person_pos).getAddress().getCountry());
                    params.setPhone(persons.get(person_pos).getAddress().getPhone1());
                }
                params.setDeptNumber(sku.getDepartmentNumber());
                // The progress dialog opened here is removed in both the success callback and the
                // error callback.
                ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
                WebServicesManager.getInstance().addGrSkuToCart(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                        // This dto parameter shadows the controller's event dto field. A status
                        // code of 0 means success: only then are the alert and fragment.addToBag
                        // triggered. Any other code just closes the dialog with no message.
                        if (dto != null && dto.getStatus().getStatusCode() == 0) {
                            AppContext.getInstance().getCurrentActivity().showAlert(true, context.getString(R.string.exito), context.getString(R.string.productAdd));
                            fragment.addToBag();
                        }
                        ScreenManager.getInstance().deleteProgressDialog();
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        // An alert is shown only when the response carries an error description.
                        // Otherwise the dialog closes silently.
                        if (dto.getStatus().getErrorDescription() != null)
                            AppContext.getInstance().getCurrentActivity().showAlert(true, context.getString(R.string.aviso), dto.getStatus().getErrorDescription());
                    }

                }, params);
            }

            @Override
            public void listenerImage(GrSku sku) {
                Bundle bundle = new Bundle();
                // The SKU is passed to the viewer activity as a Serializable extra under the
                // "GiftTableSku" key, so the viewer has to read it back under that same key.
                bundle.putSerializable("GiftTableSku", sku);
                Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ViewerPictureActivity.class);
                intent.putExtras(bundle);
                AppContext.getInstance().getCurrentActivity().startActivity(intent);
                // Called right after startActivity so the custom transition applies to this
                // launch.
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
            }

            @Override
            public void listenerChoicePerson(int position) {
                // Keeps the controller and the adapter on the same index. notifyDataSetChanged
                // rebinds every row so the new selection is drawn.
                person_pos = position;
                adapter.setPerson_pos(person_pos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void listenerFilters() {
                fragment.showFilters();
            }
        });
        // Seeded from the stored index, so an adapter rebuilt by a later loadScreen keeps the
        // earlier selection.
        adapter.setPerson_pos(person_pos);
        adapter.setPersons(persons);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Holds the mayor and minus flags for other code to read back. They are Boolean objects, so
     * they stay null until set.
     */
    public void setMinus(Boolean minus) {
        isMinus = minus;
    }

    public void setMayor(Boolean mayor) {
        isMayor = mayor;
    }

    public Boolean getMinus() {
        return isMinus;
    }

    public Boolean getMayor() {
        return isMayor;
    }
}
