/*
 * Shows a title, a description and up to two buttons described by a DialogBasicModel. newInstance
 * stores the model as a string in the arguments, onCreate parses it back with Gson, and
 * onViewCreated binds it to the dialog_basic layout. Each button calls its IDialogBasicActions
 * method and then dismisses the dialog; cancelling calls onCancelDialog instead.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.basic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.GenericDialog;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.IDialogBasicActions;
import mx.com.zaltavan.shoppingapp.utils.dialog.basic.model.DialogBasicModel;

public class BasicDialog extends GenericDialog {
    public static final String FRAGMENT_TAG = "BasicDialog";

    private static final String KEY_MODEL = "keyBasicModel";

    private DialogBasicModel mBasicModel = null;

    /**
     * Separate from GenericDialog, which holds no actions. It is set through setDialogActions and
     * not saved in the arguments, so a recreated instance has none until it is set again.
     */
    private IDialogBasicActions mDialogActions = null;

    /**
     * basicModel must be non-null. Its toString() text is what onCreate later reads as JSON, so
     * that text must be readable by Gson as a DialogBasicModel.
     */
    public static BasicDialog newInstance(DialogBasicModel basicModel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MODEL, basicModel.toString());
        BasicDialog basicDialog = new BasicDialog();
        basicDialog.setArguments(bundle);
        return basicDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, mBasicModel stays null and setBasicModel leaves the layout's default
        // content.
        if (getArguments() != null && getArguments().containsKey(KEY_MODEL)) {
            Gson gson = new Gson();
            mBasicModel = gson.fromJson(getArguments().getString(KEY_MODEL), DialogBasicModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the existing view if there is one, otherwise inflates dialog_basic.
        if (getView() == null) {
            return inflater.inflate(R.layout.dialog_basic, container, false);
        } else {
            return getView();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBasicModel();
    }


    private void setBasicModel() {
        if (getView() == null || mBasicModel == null) {
            return;
        }

        TextView textDialogTitle = getView().findViewById(R.id.text_dialog_title);
        TextView textDialogDescription = getView().findViewById(R.id.text_dialog_description);
        Button btnPrimaryAction = getView().findViewById(R.id.btn_primary_action_dialog);
        Button btnSecondaryAction = getView().findViewById(R.id.btn_secondary_action_dialog);

        if (textDialogTitle != null) {
            textDialogTitle.setText(mBasicModel.getTitle());
            // TextUtils.isEmpty treats null and "" the same, so either one hides the title.
            textDialogTitle.setVisibility(TextUtils.isEmpty(mBasicModel.getTitle()) ? View.GONE : View.VISIBLE);
        }

        if (textDialogDescription != null) {
            textDialogDescription.setText(mBasicModel.getDescription());
        }

        if (btnPrimaryAction != null) {
            // Only a null label hides the button; an empty string leaves it visible with no text.
            // The listener is attached either way.
            if (mBasicModel.getNameActionFirst() == null) {
                btnPrimaryAction.setVisibility(View.GONE);
            }
            btnPrimaryAction.setText(mBasicModel.getNameActionFirst());
            btnPrimaryAction.setOnClickListener(this);
        }

        if (btnSecondaryAction != null) {
            if (mBasicModel.getNameActionSecond() == null) {
                btnSecondaryAction.setVisibility(View.GONE);
            }
            btnSecondaryAction.setText(mBasicModel.getNameActionSecond());
            btnSecondaryAction.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_primary_action_dialog:
                if (mDialogActions != null) {
                    mDialogActions.onPrimaryAction();
                }
                // Dismissed after the callback, so the callback runs while the dialog is still
                // shown. dismiss() does not trigger onCancel, so each tap yields exactly one
                // callback.
                dismiss();
                break;
            case R.id.btn_secondary_action_dialog:
                if (mDialogActions != null) {
                    mDialogActions.onSecondaryAction();
                }
                dismiss();
                break;
        }
    }

    @Override
    public String setFragmentTag() {
        return FRAGMENT_TAG;
    }

    public void setDialogActions(IDialogBasicActions dialogActions) {
        this.mDialogActions = dialogActions;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached on back press or an outside tap when the dialog is cancelable; called without
        // arguments.
        if (mDialogActions != null) {
            mDialogActions.onCancelDialog();
        }
    }
}
