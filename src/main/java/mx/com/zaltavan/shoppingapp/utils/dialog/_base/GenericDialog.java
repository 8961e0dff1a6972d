/*
 * Base for centered dialog fragments. While attached, it keeps the host activity as a
 * FragmentInteractionListener, and it takes its tag from the subclass. It also styles the dialog
 * window with an animation, no title bar and an inset background. Subclasses supply the tag and
 * override onClick for their own views.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog._base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public abstract class GenericDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the tag from setFragmentTag(), or the simple class name when that returns null; it is
     * set in onCreate.
     */
    protected String mFragmentTag = null;
    protected BaseFragment.FragmentInteractionListener interactionListener = null;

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

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;//setting the animation
        // Requested here because a window feature must be set before the dialog's content view is
        // installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_inset));
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog keeps no reference to the host after it detaches.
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
}
