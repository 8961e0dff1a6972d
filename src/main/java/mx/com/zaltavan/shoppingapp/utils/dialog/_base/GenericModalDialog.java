/*
 * Bottom-sheet counterpart of GenericDialog, with the same listener and tag handling. It adds
 * null-safe helpers for filling views and holds one IDialogBasicActions callback that subclasses
 * set and read. Cancelling the sheet, for example by back press or an outside tap, is reported
 * through onCancelDialog when a callback is set.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog._base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public abstract class GenericModalDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    protected String mFragmentTag = null;
    protected BaseFragment.FragmentInteractionListener interactionListener = null;

    /**
     * Set by callers through setDialogActions. It is not kept in the arguments, so it is not
     * restored with them when the fragment is recreated.
     */
    private IDialogBasicActions mDialogActions = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragment.FragmentInteractionListener) {
            interactionListener = (BaseFragment.FragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentTag = setFragmentTag() != null ? setFragmentTag() : getClass().getSimpleName();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (interactionListener != null) {
            interactionListener = null;
        }
    }

    /**
     * Se devuelve el tag para el fragmento
     *
     * @return Tag para el dialog
     */
    public abstract String setFragmentTag();

    @Override
    public void onClick(View v) {

    }

    /**
     * The helpers below do nothing when the view is null, so subclasses can call them for views a
     * layout may lack.
     */
    protected void setText(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Routes clicks to this fragment's onClick, which subclasses override.
     */
    protected void setOnClickListenerView(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    public IDialogBasicActions getDialogActions() {
        return mDialogActions;
    }

    public void setDialogActions(IDialogBasicActions dialogActions) {
        this.mDialogActions = dialogActions;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Invoked with no arguments; a plain dismiss() does not pass through onCancel.
        if (mDialogActions != null) {
            mDialogActions.onCancelDialog();
        }
    }
}
