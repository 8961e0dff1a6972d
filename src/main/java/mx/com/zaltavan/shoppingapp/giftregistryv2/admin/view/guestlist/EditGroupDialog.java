/*
 * Bottom-sheet dialog that creates a guest group, renames one, or deletes one, depending on
 * whether a GuestGroupModel arrived in the arguments. A text watcher decides which button shows:
 * save appears for a new or changed name, delete for the unchanged name of an existing group.
 * Clicks go to EditGroupController with the current event's id. When the controller reports
 * AddGroup, EditGroup or RemoveGroup with a result, the target fragment is told through
 * onActivityResult with RESULT_OK and the dialog closes.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.EditGroupController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;

public class EditGroupDialog extends BottomSheetDialogFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    private TextView textviewTitle;
    private TextInputLayout layoutEditText;
    private TextView textviewClose;
    private ImageView imageClose;
    private EditText edittextGroupName;
    private Button buttonSave;
    private Button buttonDelete;
    private View contentView;
    private EditGroupController controller;
    /**
     * Null means create mode; onClick and the text watcher both branch on it.
     */
    private GuestGroupModel model;
    private EventInfoDto mEvent = null;

    /**
     * The content view must be set on the dialog before its layout params are read, because it has
     * none until it has a parent. The event is read here because every controller call needs its
     * id.
     */
    @Override public void setupDialog( final Dialog dialog, int style ) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_edit_group, null);

        dialog.setContentView(contentView);
        this.contentView = contentView;
        mEvent = AppContext.getCurrentEvent();
        this.contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        initView(contentView);

        CoordinatorLayout.LayoutParams layoutParams =
                                       (CoordinatorLayout.LayoutParams) ((View) contentView.getParent())
                                               .getLayoutParams();

        // Opens the sheet fully expanded, not at the bottom sheet's default peek height.
        dialog.setOnShowListener(
                dialogInterface -> BottomSheetBehavior.from(
                        ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet))
                        .setState(BottomSheetBehavior.STATE_EXPANDED));

        // A null dto or null operation is ignored, so the dialog stays open. Only the three group
        // operations notify the target fragment, passing the hosting activity's intent as data.
        controller = new EditGroupController(( dto, operation ) -> {
            if (dto != null && operation != null) {
                switch (operation) {
                    case AddGroup:
                    case EditGroup:
                    case RemoveGroup:
                        getTargetFragment().onActivityResult(getTargetRequestCode(),
                                Activity.RESULT_OK, getActivity().getIntent());
                        dismiss();
                        break;
                }
            }
        });
    }

    private void initView(final View view) {
        this.textviewTitle = view.findViewById(R.id.textview_title);
        this.textviewTitle.setText("");
        this.layoutEditText = view.findViewById(R.id.edittext_group_name_layout);
        this.textviewClose = view.findViewById(R.id.textview_close);
        this.textviewClose.setOnClickListener(this);
        this.imageClose = view.findViewById(R.id.image_close);
        this.imageClose.setOnClickListener(this);
        this.edittextGroupName = view.findViewById(R.id.edittext_group_name);
        this.buttonSave = view.findViewById(R.id.button_save);
        this.buttonSave.setOnClickListener(this);
        // Both buttons start hidden; from then on only afterTextChanged changes their visibility.
        this.buttonSave.setVisibility(View.GONE);
        this.buttonDelete = view.findViewById(R.id.button_delete);
        this.buttonDelete.setOnClickListener(this);
        this.buttonDelete.setVisibility(View.GONE);
        this.edittextGroupName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged( final CharSequence s, final int start,
                                                     final int count, final int after ) {

            }

            @Override public void onTextChanged( final CharSequence s, final int start,
                                                 final int before, final int count ) {

            }

            // Save and delete are never visible together. For a group named "Familia", typing
            // "Familia 2" shows save only, going back to "Familia" shows delete only, and clearing
            // the field hides both.
            @Override public void afterTextChanged( final Editable s ) {
                if (TextUtils.isEmpty(s.toString())) {
                    buttonSave.setVisibility(View.GONE);
                    buttonDelete.setVisibility(View.GONE);
                } else if (model == null) {
                    buttonSave.setVisibility(View.VISIBLE);
                    buttonDelete.setVisibility(View.GONE);
                } else
                    if (model.getName().equals(s.toString())) {
                        buttonSave.setVisibility(View.GONE);
                        buttonDelete.setVisibility(View.VISIBLE);
                    } else {
                        buttonSave.setVisibility(View.VISIBLE);
                        buttonDelete.setVisibility(View.GONE);
                    }
            }
        });
        // The watcher is added first, so setText below fires afterTextChanged and delete shows for
        // the unchanged name. Whether save creates or edits depends on model, not on which title
        // is set.
        if (getArguments() != null) {
            this.textviewTitle.setText(getString(R.string.edit_group));
            this.model = getArguments().getParcelable("GROUP_MODEL");
            if(model != null) {
                this.edittextGroupName.setText(model.getName());
            }
        } else {
            this.textviewTitle.setText(getString(R.string.create_group));
        }
    }

    /**
     * Save reads the text through the TextInputLayout's EditText, which is the field the watcher
     * listens to.
     */
    @Override public void onClick( final View view ) {
        switch(view.getId()){
            case R.id.button_save:
                // Clears any earlier error before validating again, so a fixed name does not keep
                // the old error.
                layoutEditText.setError(null);
                if(TextUtils.isEmpty(layoutEditText.getEditText().getText().toString())) {
                    layoutEditText.setError(Utilities.getString(R.string.error_name_group));
                } else if(model == null){
                    controller.createGroup(mEvent.getEventId(),layoutEditText.getEditText().getText().toString());
                }else{
                    controller.editGroup(mEvent.getEventId(),model.getId(), layoutEditText.getEditText().getText().toString());
                }
                break;
            case R.id.image_close:
            case R.id.textview_close:
                dismiss();
                break;
            // Delete is shown only when model is set. The group is removed only after the user
            // confirms; cancel does nothing.
            case R.id.button_delete:
                AppContext.getInstance().getCurrentActivity().showAlert(false, "",
                        getString(R.string.error_group_alert_no_assigment),
                        getString(R.string.button_ok),
                        (dialogInterface, i) -> {
                            controller.deleteGroup(mEvent.getEventId(), model.getId());
                        }, getString(R.string.button_cancel), (dialogInterface, i) -> {

                        });
                break;
            default:
                break;
        }
    }

    /**
     * Hands back the sheet's content view for TabStacker to keep; the other TabStacker callbacks
     * do nothing.
     */
    @Override public View onSaveTabFragmentInstance( final Bundle bundle ) {
        return contentView;
    }

    @Override public void onRestoreTabFragmentInstance( final Bundle bundle ) {

    }

    @Override public void onTabFragmentPresented( final TabStacker.PresentReason presentReason ) {

    }

    @Override public void onTabFragmentDismissed( final TabStacker.DismissReason dismissReason ) {

    }
}
