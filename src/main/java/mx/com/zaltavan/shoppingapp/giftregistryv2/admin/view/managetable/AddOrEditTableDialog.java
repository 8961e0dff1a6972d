/*
 * Bottom sheet for creating a table or changing an existing one. setupDialog reads the action and
 * table from the arguments, creates the controller once, inflates and wires the views, then shapes
 * the screen for ADD or EDIT, so those calls must run in that order. In ADD the user taps one of
 * six table images to set tableType. The seat field opens a picker bounded by that type's minimum
 * and maximum. Save or update checks the fields and asks the controller to add or edit. The
 * controller's result returns through dataLoadlistener, which shows an alert and dismisses the
 * sheet on success.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddOrEditTableParams.TableType;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddOrEditTableParams.ViewMode;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.controller.AddOrEditTableController;

public class AddOrEditTableDialog extends BottomSheetDialogFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    /**
     * Chosen by the caller through the "keyAction" argument; with no action, switchViewByAction
     * changes nothing and save or update has no branch to run.
     */
    public enum Action {
        EDIT,
        ADD
    }

    /**
     * Callback run after the user accepts the success alert, just before the sheet is dismissed.
     */
    public interface ActionOnTable{
        void onSuccess();
    }

    private Action action = null;
    private TableInfo tableInfo = null;
    private ActionOnTable actionOnTable = null;

    private TextView textviewTitle;
    private TextView textviewClose;
    private ImageView imageClose;
    private TextView textviewTableName;

    private ImageView ivRoundedTable;
    private ImageView ivOneSideHorTable;
    private ImageView ivOneSideVerTable;
    private ImageView ivRectHorTable;
    private ImageView ivRectVerTable;
    private ImageView ivSquareTable;
    private EditText edtitextTableName;
    private EditText edtitextNumberSeating;
    private Button saveInfoDatble;
    private Button btnEditTable;

    /**
     * Candidate images for selectTable. Filled with all six images only in ADD; in EDIT it stays
     * empty, so taps on images change nothing.
     */
    private List<View> tables;
    /**
     * Table type used for the seat bounds and for adding. It is set from the edited table's
     * arguments or by tapping an image, and stays null until one of those happens.
     */
    private TableType tableType;

    private View contentView;
    private AddOrEditTableController mController = null;
    /**
     * Only AddTable and EditTable results are handled; a null operation or any other operation is
     * ignored.
     */
    private AddOrEditTableController.DataLoadListener dataLoadlistener = new AddOrEditTableController.DataLoadListener() {
        @Override
        public void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation dataOperation) {
            if (dataOperation != null) {
                switch (dataOperation) {
                    case AddTable:
                    case EditTable:
                        handleAddOrEditTableResponse(atgAdapterDto);
                        break;
                }
            }
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        settingsArguments();

        // The controller is built once per fragment instance, so a repeated setupDialog keeps the
        // same controller and listener.
        if(mController == null){
            mController = new AddOrEditTableController(this);
            mController.loadDataOnBackground(dataLoadlistener);
        }

        contentView = View.inflate(getContext(), R.layout.dialog_add_or_edit_table, null);
        dialog.setContentView(contentView);
        // The layout params exist only once the view is attached by setContentView, which is why
        // the height is set afterwards.
        contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        initView(contentView);
        switchViewByAction(action);

        boolean isBottomSheet = ((CoordinatorLayout.LayoutParams) ((View)contentView.getParent()).getLayoutParams()).getBehavior() instanceof BottomSheetBehavior;
        // When shown, the sheet is forced fully expanded rather than left at its default peek
        // height.
        dialog.setOnShowListener( di -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(mx.com.zaltavan.shoppingapp.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * ADD shows all images with the save button. EDIT fills the fields from tableInfo and shows
     * only the image of the table's type, disabled so it can't be tapped.
     */
    private void switchViewByAction(Action action) {
        if (action == null) {
            return;
        }
        switch (action) {
            case ADD:
                tables = new ArrayList<>();
                tables.add(ivRoundedTable);
                tables.add(ivOneSideHorTable);
                tables.add(ivOneSideVerTable);
                tables.add(ivRectHorTable);
                tables.add(ivRectVerTable);
                tables.add(ivSquareTable);
                textviewTitle.setText(R.string.title_add_table);
                saveInfoDatble.setVisibility(View.VISIBLE);
                textviewTableName.setText(null);
                btnEditTable.setVisibility(View.GONE);
                break;
            case EDIT:
                saveInfoDatble.setVisibility(View.GONE);
                btnEditTable.setVisibility(View.VISIBLE);
                textviewTitle.setText(R.string.title_edit_table);
                tables = new ArrayList<>();

                // Without a table in the arguments, EDIT shows the edit button and title but
                // leaves the fields empty.
                if (tableInfo != null) {
                    textviewTableName.setText(tableInfo.getTableName());
                    edtitextTableName.setText(tableInfo.getTableName());
                    edtitextNumberSeating.setText(String.valueOf(tableInfo.getSeatCount()));
                    // Only the image of the table's own type stays visible; every other image is
                    // hidden.
                    switch (TableType.fromId(tableInfo.getTableType())) {
                        case ONE_SIDE_SEATING:
                            ivOneSideHorTable.setEnabled(false);
                            ivRoundedTable.setVisibility(View.GONE);
                            ivOneSideHorTable.setVisibility(View.VISIBLE);
                            ivOneSideVerTable.setVisibility(View.GONE);
                            ivRectVerTable.setVisibility(View.GONE);
                            ivRectHorTable.setVisibility(View.GONE);
                            ivSquareTable.setVisibility(View.GONE);
                            break;
                        case RECTANGULAR:
                            ivRectHorTable.setEnabled(false);
                            ivRoundedTable.setVisibility(View.GONE);
                            ivOneSideHorTable.setVisibility(View.GONE);
                            ivOneSideVerTable.setVisibility(View.GONE);
                            ivRectVerTable.setVisibility(View.GONE);
                            ivRectHorTable.setVisibility(View.VISIBLE);
                            ivSquareTable.setVisibility(View.GONE);
                            break;
                        case ONE_SIDED_RECTANGULAR_VERTICALLY:
                            ivOneSideVerTable.setEnabled(false);
                            ivRoundedTable.setVisibility(View.GONE);
                            ivOneSideHorTable.setVisibility(View.GONE);
                            ivOneSideVerTable.setVisibility(View.VISIBLE);
                            ivRectVerTable.setVisibility(View.GONE);
                            ivRectHorTable.setVisibility(View.GONE);
                            ivSquareTable.setVisibility(View.GONE);
                            break;
                        case TWO_SIDED_RECTANGULAR_VERTICALLY:
                            ivRectVerTable.setEnabled(false);
                            ivRoundedTable.setVisibility(View.GONE);
                            ivOneSideHorTable.setVisibility(View.GONE);
                            ivOneSideVerTable.setVisibility(View.GONE);
                            ivRectVerTable.setVisibility(View.VISIBLE);
                            ivRectHorTable.setVisibility(View.GONE);
                            ivSquareTable.setVisibility(View.GONE);
                            break;
                        case ROUND:
                            ivRoundedTable.setEnabled(false);
                            ivRoundedTable.setVisibility(View.VISIBLE);
                            ivOneSideHorTable.setVisibility(View.GONE);
                            ivOneSideVerTable.setVisibility(View.GONE);
                            ivRectVerTable.setVisibility(View.GONE);
                            ivRectHorTable.setVisibility(View.GONE);
                            ivSquareTable.setVisibility(View.GONE);
                            break;
                        case SQUARE:
                            ivSquareTable.setEnabled(false);
                            ivRoundedTable.setVisibility(View.GONE);
                            ivOneSideHorTable.setVisibility(View.GONE);
                            ivOneSideVerTable.setVisibility(View.GONE);
                            ivRectVerTable.setVisibility(View.GONE);
                            ivRectHorTable.setVisibility(View.GONE);
                            ivSquareTable.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Missing arguments or keys leave action, tableInfo and tableType at null. Deriving tableType
     * here gives the seat picker its bounds in EDIT without any image tap.
     */
    private void settingsArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("keyAction")) {
                this.action = (Action) getArguments().getSerializable("keyAction");
            }
            if (getArguments().containsKey("TABLE")) {
                this.tableInfo = getArguments().getParcelable("TABLE");

                if (tableInfo != null) {
                    this.tableType = TableType.fromId(tableInfo.getTableType());
                }

            }
        }
    }

    /**
     * Each table image is tagged with its TableType, which selectTable later reads back; a new
     * image needs both a tag and a case in onClick.
     */
    private void initView(View contentView) {

        textviewTitle = contentView.findViewById(R.id.textview_title);
        textviewClose = contentView.findViewById(R.id.textview_close);
        textviewClose.setOnClickListener(this);
        imageClose = contentView.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this);
        textviewTableName = contentView.findViewById(R.id.textview_table_name);

        ivRoundedTable = contentView.findViewById(R.id.iv_rounded_table);
        ivRoundedTable.setTag(TableType.ROUND);
        ivRoundedTable.setOnClickListener(this);

        ivOneSideHorTable = contentView.findViewById(R.id.iv_one_side_hor_table);
        ivOneSideHorTable.setTag(TableType.ONE_SIDE_SEATING);
        ivOneSideHorTable.setOnClickListener(this);

        ivOneSideVerTable = contentView.findViewById(R.id.iv_one_side_ver_table);
        ivOneSideVerTable.setTag(TableType.ONE_SIDED_RECTANGULAR_VERTICALLY);
        ivOneSideVerTable.setOnClickListener(this);

        ivRectHorTable = contentView.findViewById(R.id.iv_rect_hor_table);
        ivRectHorTable.setTag(TableType.RECTANGULAR);
        ivRectHorTable.setOnClickListener(this);

        ivRectVerTable = contentView.findViewById(R.id.iv_rect_ver_table);
        ivRectVerTable.setTag(TableType.TWO_SIDED_RECTANGULAR_VERTICALLY);
        ivRectVerTable.setOnClickListener(this);

        ivSquareTable = contentView.findViewById(R.id.iv_square_table);
        ivSquareTable.setOnClickListener(this);
        ivSquareTable.setTag(TableType.SQUARE);

        edtitextTableName = contentView.findViewById(R.id.edtitext_table_name);

        edtitextNumberSeating = contentView.findViewById(R.id.edtitext_number_seating);
        // The seat field is handled as a click target that opens a picker, not as typed input.
        edtitextNumberSeating.setOnClickListener(this);

        saveInfoDatble = contentView.findViewById(R.id.save_info_datble);
        saveInfoDatble.setOnClickListener(this);

        btnEditTable = contentView.findViewById(R.id.update_info_datble);
        btnEditTable.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_close:
            case R.id.image_close:
                dismiss();
                break;
            case R.id.iv_rounded_table:
            case R.id.iv_one_side_hor_table:
            case R.id.iv_one_side_ver_table:
            case R.id.iv_rect_hor_table:
            case R.id.iv_rect_ver_table:
            case R.id.iv_square_table:
                selectTable(view.getId());
                break;
            case R.id.edtitext_number_seating:
                // No seat range exists until a table type is known, so the user is asked to pick a
                // table first.
                if (tableType == null) {
                    AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.msg_text_error_select_table), getString(R.string.aceptar), (dialog, which) -> {
                    });
                    break;
                }
                List<String> seats = new ArrayList<>();
                // Both bounds are included: a type reporting 4 and 10 gives the seven choices "4"
                // through "10".
                for (int i=tableType.getMinSeat(); i<=tableType.getMaxSeat(); i++){
                    seats.add(i+"");
                }
                Utilities utilities = new Utilities();
                // The picked entry is copied as text into the seat field.
                utilities.setOnClickListener((text,position) ->{
                    edtitextNumberSeating.setText(text);
                });
                utilities.makeDialogPicker(getContext(), "", 0, seats.toArray(new String[seats.size()]), "");
                break;
            case R.id.save_info_datble:
            case R.id.update_info_datble:
                // Name and seat count are both required. Accepting the alert keeps the sheet open
                // for correction.
                if (TextUtils.isEmpty(edtitextTableName.getText().toString()) || TextUtils.isEmpty(edtitextNumberSeating.getText().toString())) {
                    AppContext.getInstance().getCurrentActivity().showAlert(false, "", "Todos los campos son obligatorios", "Aceptar");
                } else {
                    // EDIT sends the table's stored type from tableInfo, not tableType, along with
                    // the list view mode.
                    switch (action) {
                        case EDIT:
                            mController.requestEditTable(AppContext.getCurrentEvent().getEventId(),
                                    tableInfo.getTableId(),
                                    edtitextTableName.getText().toString(),
                                    ViewMode.LIST, TableType.fromId(tableInfo.getTableType()),
                                    edtitextNumberSeating.getText().toString());
                            break;
                        case ADD:
                            // On accepting this alert the activity goes back rather than leaving
                            // the sheet open for a choice.
                            if (tableType == null) {
                                AppContext.getInstance().getCurrentActivity().showAlert(false, "", "No has seleccionado un tipo de mesa",
                                        "Aceptar",
                                        (dialog, which) -> {
                                            getActivity().onBackPressed();
                                        });
                                break;
                            }
                            // Here the seat count is passed before the name, the reverse of the
                            // edit request's order.
                            mController.requestAddTable(AppContext.getCurrentEvent().getEventId(),
                                    edtitextNumberSeating.getText().toString(),
                                    edtitextTableName.getText().toString(), tableType);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Marks the tapped image selected and clears the others, storing the tapped image's tag as the
     * new tableType.
     */
    private void selectTable(int viewId) {
        for (View view : tables) {
            view.setSelected(viewId == view.getId());
            if (viewId == view.getId()) {
                tableType = (TableType) view.getTag();
            }
        }
    }

    /**
     * A null result is ignored. On success the server's description, when present, replaces the
     * default success text, and accepting runs the callback and then dismisses. On failure only
     * the description is shown and the sheet stays open for another try.
     */
    private void handleAddOrEditTableResponse(AtgAdapterDto apdto) {
        if (apdto == null) {
            return;
        }
        if (apdto.isSuccessful()) {
            AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso),
                    !TextUtils.isEmpty(apdto.getStatus().getErrorDescription()) ? apdto.getStatus().getErrorDescription() :
                            getString(R.string.msg_text_add_table_success),
                    getString(R.string.aceptar), (dialog, which) -> {
                        if (actionOnTable != null) {
                            actionOnTable.onSuccess();
                        }
                        dismiss();
                    });
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso),
                    apdto.getStatus().getErrorDescription());
        }
    }

    //region Interface globaltabs
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return contentView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
    //endregion
}
