/*
 * Shows a bottom sheet of the current event's guest groups as radio buttons and lets the user
 * create a new group. The chosen group is handed back to the target fragment's onActivityResult as
 * a "Group" parcelable, and the sheet then closes. setupDialog inflates the sheet, expands it on
 * show, and asks the controller for the group list. A GetListGroup result is stored and passed to
 * setUpGroups, and an AddGroup result triggers a new list request. When the name field holds text,
 * setUpGroups returns the group with that name instead of drawing buttons, so a group created here
 * is returned once the list reloads.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GroupInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Groupinfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.SelectGroupAndCreateDialogController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;

public class SelectGroupAndCreateDialog extends BottomSheetDialogFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    private TextInputLayout tilGroupName;
    private TextView textviewClose;
    private SelectGroupAndCreateDialogController controller;
    private ImageView imageClose;
    private TextView textviewTitle;
    private RadioGroup radiogroupGroups;
    private TextView textviewLabelAddGroup;
    private TextView textviewCreateGroup;
    private EditText edittextGroupName;
    private Button buttonCreateNewGroup;
    /**
     * Latest group list response; replaced on every GetListGroup result.
     */
    private GroupInfoDto dto;
    private View contentView;
    /**
     * Models behind the radio buttons, rebuilt from dto on each list load.
     */
    final List<GuestGroupModel> list = new ArrayList<>();
    private EventInfoDto mEvent = null;


    @Override
    public void setupDialog(Dialog dialog, int style) {
        contentView = View.inflate(getContext(), R.layout.dialog_select_group_and_create, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Makes the content fill the available height.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        initView(contentView);
        mEvent = AppContext.getCurrentEvent();
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        // Opens the sheet fully expanded once the dialog is shown.
        dialog.setOnShowListener(di -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        controller = new SelectGroupAndCreateDialogController((dto, operation) -> {
            if (operation == null)
                return;
            if (dto == null)
                return;
            switch (operation) {
                case GetListGroup:
                    this.dto = (GroupInfoDto) dto;
                    setUpGroups();
                    break;
                // After a group is added, the list is reloaded. The reload reaches setUpGroups
                // with the name still typed, so the new group is returned.
                case AddGroup:
                    controller.getListGroup(mEvent.getEventId());
                    break;
            }
        });
        // Initial group list request for the current event.
        controller.getListGroup( mEvent.getEventId() );
    }

    private void initView(View view) {
        textviewTitle = view.findViewById(R.id.textview_title);
        textviewTitle.setText( getString( R.string.select_group ) );
        textviewClose = view.findViewById(R.id.textview_close);
        textviewClose.setOnClickListener(this);
        imageClose = view.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this);
        radiogroupGroups =  view.findViewById(R.id.radiogroup_groups);
        textviewLabelAddGroup =  view.findViewById(R.id.textview_label_add_group);
        textviewCreateGroup =  view.findViewById(R.id.texview_create_group);
        textviewCreateGroup.setOnClickListener(this);
        edittextGroupName =  view.findViewById(R.id.edittext_group_name);
        tilGroupName = view.findViewById( R.id.til_group_name );
        buttonCreateNewGroup =  view.findViewById(R.id.button_create_new_group);
        buttonCreateNewGroup.setOnClickListener(this);

    }

    private void setUpGroups() {

        // Name lookup path: the first group whose name equals the typed text, ignoring case, is
        // returned and the sheet dismissed. If no name matches, the loop ends without returning a
        // group.
        if (!TextUtils.isEmpty( edittextGroupName.getText().toString() ) && dto != null && dto.getGroupinfo() != null){

            for (Groupinfo item: dto.getGroupinfo()) {
                if (item.getGroupname().equalsIgnoreCase( edittextGroupName.getText().toString() )) {

                    // The result reuses the activity's intent with the group added as an extra and
                    // calls the target fragment directly with RESULT_OK.
                    Intent intent = getActivity().getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Group", new GuestGroupModel( item.getGroupid(),item.getGroupname(),item.getGuestcount() ));
                    intent.putExtras(bundle);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    dismiss();
                    break;

                }
            }
        }else {

            if (dto == null || dto.getGroupinfo() == null)
                return;

            list.clear();
            for (Groupinfo item: dto.getGroupinfo()) {
                list.add( new GuestGroupModel( item.getGroupid(),item.getGroupname(),item.getGuestcount() ));
            }


            // Old buttons and the old check are cleared, so a reload does not duplicate rows or
            // carry over a selection.
            radiogroupGroups.removeAllViews();
            radiogroupGroups.clearCheck();

            for (int i = 0; i < list.size(); i++) {
                View child = LayoutInflater.from(getContext()).inflate(R.layout.item_radio_guest_group, radiogroupGroups, false);
                ((RadioButton)child).setText(list.get(i).getName());
                // The tag holds the group model that the check listener reads back.
                child.setTag(list.get(i));
                radiogroupGroups.addView(child);
            }

            // Checking any button returns that group at once and dismisses the sheet.
            radiogroupGroups.setOnCheckedChangeListener((group, checkedId) -> {
                GuestGroupModel groupModel = (GuestGroupModel) radiogroupGroups.findViewById(radiogroupGroups.getCheckedRadioButtonId()).getTag();
                Intent intent = getActivity().getIntent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Group", groupModel);
                intent.putExtras(bundle);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            });

        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.textview_close:
            case R.id.image_close:
                dismiss();
                break;
            case R.id.texview_create_group:
                // Reveals the hidden name field and create button.
                tilGroupName.setVisibility( View.VISIBLE );
                buttonCreateNewGroup.setVisibility( View.VISIBLE );
                break;
            case R.id.button_create_new_group:
                // A progress dialog is shown, then the add request is sent only when the name
                // passes validation.
                if (validateGroupName())  {
                    ScreenManager.getInstance().showProgressDialog( "",  R.id.fragment_container);
                    controller.addGroup(mEvent.getEventId(), edittextGroupName.getText().toString());
                }
                break;
        }
    }

    private boolean validateGroupName(){
        // Clears any earlier error first. Only an empty field fails; text made of spaces passes.
        tilGroupName.setError( null );
        if (TextUtils.isEmpty( edittextGroupName.getText() )) {
            tilGroupName.setError(Utilities.getString( R.string.error_name_group ));
            return false;
        }
        return true;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Returns the inflated sheet content to TabStacker. The other tab callbacks do nothing.
        return contentView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

}
