/*
 * Shows one table's name, its free-seat count and its guest list, and offers adding a guest,
 * editing the table or deleting it. The table arrives as a parcelable under "TABLE" in the
 * arguments and is read in onCreate, and initView reads it, so it must be set before the view is
 * created. Button clicks build bundles and ask the controller to navigate by screen keys. Deleting
 * goes through a confirmation alert before the controller's remove request. Background results
 * come back through loadListener, which routes them by operation to handlers that show an alert
 * and, on success, go back once the user accepts.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.RVGuestTableAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.EditTableGuestController;

public class EditTableGuestFragment extends BaseFragment implements TabStacker.TabStackInterface {
    private View view;
    //controller
    private EditTableGuestController mController = null;
    //params
    private TableInfo tableModel;
    //views
    private TextView textviewTitle;
    private TextView textviewClose;
    private ImageView imageClose;
    private RecyclerView recyclerGuest;
    private Button buttonAddGuest;
    private Button buttonEditTable;
    private Button buttonDeleteTable;

    //Listener of BackgroundThread
    EditTableGuestController.DataLoadListener loadListener = (dto, operation) -> {
        if(operation != null)
            switch (operation){
                case RemoveTable:
                    handleRemoveTableResponse(dto);
                    break;
                case AssignmentGuestTable:
                    handleRemoveGuestResponse(dto);
                    break;
                default:
                    break;
            }
    };


    /**
     * Creates the fragment with an empty argument bundle, so it holds no "TABLE" entry. A caller
     * that wants a table shown must add one before onCreate runs, because initView reads
     * tableModel directly.
     */
    public static EditTableGuestFragment newInstance(){
        Bundle args = new Bundle();
        EditTableGuestFragment fragment = new EditTableGuestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built and its background load started with loadListener attached, so
        // results that arrive later reach this fragment's handlers.
        mController = new EditTableGuestController(this);
        mController.loadDataOnBackground(loadListener);

        if(getArguments() != null){
            // Uses the same "TABLE" key that onClick uses when it hands the table on to the
            // add-guest and edit screens.
            tableModel = getArguments().getParcelable("TABLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_edit_table_guest, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        interactionListener.setTitleHeader(getString(R.string.organizador_de_mesas_title));
    }

    private void initView(View view) {
        textviewTitle = view.findViewById(R.id.textview_title);
        textviewTitle.setText(tableModel.getTableName());
        textviewClose = view.findViewById(R.id.textview_close);
        // Free seats are the seat count minus the number of guests already listed, placed between
        // two resource strings. For example, a 10-seat table with 7 guests shows the free-seats
        // label, then 3, then the connecting word, then 10.
        String texto = getString(R.string.free_seats) + (tableModel.getSeatCount() - tableModel.getGuestInfo().size())
                + getString(R.string.concatenate_de)
                + tableModel.getSeatCount() ;
        textviewClose.setText(texto);
        imageClose = view.findViewById(R.id.image_close);
        imageClose.setVisibility(View.GONE);
        recyclerGuest = view.findViewById(R.id.recycler_guest);
        buttonAddGuest = view.findViewById(R.id.button_add_guest);
        // The three buttons register the fragment itself as their click listener, so their taps
        // reach onClick below.
        buttonAddGuest.setOnClickListener(this);
        buttonEditTable = view.findViewById(R.id.button_edit_table);
        buttonEditTable.setOnClickListener(this);
        buttonDeleteTable = view.findViewById(R.id.button_delete_table);
        buttonDeleteTable.setOnClickListener(this);
        showData();
    }

    private void showData() {
        // The adapter receives the controller and the whole table as well as the table's own guest
        // list object.
        RVGuestTableAdapter adapter = new RVGuestTableAdapter(getActivity(),getController(), tableModel.getGuestInfo(), tableModel);
        recyclerGuest.setAdapter(adapter);
        recyclerGuest.setNestedScrollingEnabled(false);
        DividerItemDecoration de = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        recyclerGuest.addItemDecoration(de);
        recyclerGuest.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void onClick(View view) {
        // The base class handling runs first, before the switch below handles this screen's own
        // buttons.
        super.onClick(view);
        switch (view.getId()){
            case R.id.button_add_guest:
                Bundle arg= new Bundle();
                arg.putParcelable("TABLE",tableModel);
                // requestGoTo receives the bundle, the target screen key and this screen's key.
                // The add-guest screen gets the same table under "TABLE".
                getController().requestGoTo(arg,"add_guest_table","edit_table_guest");
                break;
            case R.id.button_edit_table:
                Bundle data= new Bundle();
                // Tells the add/edit screen through "keyAction" that it opens in EDIT mode for
                // this table, using the Action enum from AddOrEditTableDialog.
                data.putSerializable("keyAction",AddOrEditTableDialog.Action.EDIT);
                data.putParcelable("TABLE",tableModel);
                getController().requestGoTo(data,"add_edit_table","edit_table_guest");
                break;
            case R.id.button_delete_table:
                // Deleting asks for confirmation first. Only "Aceptar" sends the remove request,
                // with the current event's id and this table's id, and "Cancelar" just returns.
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        "",
                        getString(R.string.text_confirmar_borrar),
                        "Aceptar",
                        (dialogInterface, i) -> {
                            getController().requestRemoveTable(AppContext.getCurrentEvent().getEventId(),tableModel.getTableId());
                        },
                        "Cancelar",
                        (dialogInterface, i) -> {
                            return;
                        });
                break;
        }
    }

    private EditTableGuestController getController() {
        return mController;
    }

    /**
     * A null dto is ignored. On success, the alert shows the server's description if it is not
     * empty and the local success text otherwise, and accepting it presses back. On failure, the
     * alert shows the server's error description and stays on this screen.
     */
    private void handleRemoveGuestResponse(AtgAdapterDto dto) {
        if(dto != null){
            if(dto.isSuccessful()){
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        getString(R.string.aviso),
                        !TextUtils.isEmpty(dto.getStatus().getErrorDescription()) ?
                                dto.getStatus().getErrorDescription() :
                                getString(R.string.text_guest_unassigned_success),
                        getString(R.string.aceptar),
                        (dialogInterface, i) -> { getActivity().onBackPressed(); });
            }else {
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        getString(R.string.aviso),
                        dto.getStatus().getErrorDescription());
            }
        }
    }

    /**
     * Same flow as handleRemoveGuestResponse, but the fallback message on success is the
     * table-deleted text.
     */
    private void handleRemoveTableResponse(AtgAdapterDto dto) {
        if (dto != null){
            if(dto.isSuccessful()){
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        getString(R.string.aviso),
                        !TextUtils.isEmpty(dto.getStatus().getErrorDescription()) ?
                                dto.getStatus().getErrorDescription() :
                                getString(R.string.text_delete_table_success),
                        getString(R.string.aceptar),
                        (dialogInterface, i) -> { getActivity().onBackPressed();});
            }else {
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        getString(R.string.aviso),
                        dto.getStatus().getErrorDescription());
            }
        }
    }

    /**
     * Hands the view inflated in onCreateView to TabStacker. The restore, dismiss and present
     * callbacks below are left empty.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle inState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
