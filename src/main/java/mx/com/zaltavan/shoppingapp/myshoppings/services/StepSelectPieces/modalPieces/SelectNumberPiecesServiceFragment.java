/*
 * Shows a dialog listing the quantities 1 to maxPieces with plural labels. Picking a row sends
 * both the number and its label to DataLoadListener and closes the dialog.
 * createModalSelectNumberPieces sets maxPieces and the listener before the dialog is shown,
 * because onCreateView reads maxPieces and the row click calls the listener.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.modalPieces;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.QuantityAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorAdapter;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;

public class SelectNumberPiecesServiceFragment extends DialogFragment {

    public interface DataLoadListener {
        void onSelectQuantity(int selectedQuantity, String selectedText);
    }

    /**
     * Set by the factory method before showing; the row-click handler calls it without a null
     * check.
     */
    public DataLoadListener dataLoadListener;
    public int maxPieces;

    /**
     * When DialogFactory reports the owner or strings unusable, it returns before any field is set
     * and nothing is shown. The tag "ModalSelectNumberPieces" is used for both the check and the
     * show.
     */
    public static void createModalSelectNumberPieces(Object ownerFragment, int maxPieces, DataLoadListener listener) {

        SelectNumberPiecesServiceFragment fragment = new SelectNumberPiecesServiceFragment();

        if(DialogFactory.targetOrStringsUnusable(ownerFragment, true, "ModalSelectNumberPieces")) {
            return;
        }
        fragment.maxPieces = maxPieces;
        fragment.dataLoadListener = listener;
        DialogFactory.showDialog(ownerFragment, fragment, "ModalSelectNumberPieces", true);
    }

    /**
     * The window exists by onStart, so resizing here makes the dialog wrap its content instead of
     * using the theme's default width.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {

            dialog.getWindow()
                    .setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Light_Dialog);

        // request a window without the title
        if (dialog.getWindow() != null) {
            // requestFeature must run before content is attached to the window, which is why it
            // happens here before onCreateView fills it.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView titleText;
        RecyclerView recyclerView;

        // Rows are filled only when maxPieces is at least 1. For example, maxPieces 3 gives quantity
        // [1, 2, 3] and labels at indexes 0 to 2 for 1, 2 and 3 pieces.
        String[] quantityString = new String[maxPieces];
        // Holds the numbers behind each label, index for index, so a tapped index can be turned
        // back into a count.
        ArrayList<Integer> quantity = new ArrayList<>();
        // With maxPieces 0, both the array and the list stay empty and the dialog shows no rows. A
        // negative value already throws when the array is allocated, before this check runs.
        if(maxPieces >= 1) {
            for(int i = 1; i <= maxPieces; i++) {
                quantity.add(i);
                // getQuantityString chooses the plural form from i and formats i into it, so i = 1
                // gets the singular form.
                quantityString[i-1] = AppContext.getInstance().getContext().getResources()
                        .getQuantityString(R.plurals.select_number_pieces, i, i);
            }
        }

        View view = inflater.inflate(R.layout.fragment_list_quantity, container, false);
        titleText = view.findViewById(R.id.title_quantity_dialog);
        recyclerView = view.findViewById(R.id.recycler_quantity_dialog);

        titleText.setText(R.string.pieces_number);

        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getContext());
        // Rows are stacked top to bottom, one per quantity.
        layoutManagerTwo.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerTwo);
        // The adapter reports the tapped index, and the same index reads both quantity and
        // quantityString. For example, option 0 sends 1 with its label, then dismiss closes the
        // dialog.
        recyclerView.setAdapter(
                new QuantityAdapter(quantityString, new SelectorAdapter.OnClickOption() {
                    @Override
                    public void onClickOptionSelected(int option) {
                        dataLoadListener.onSelectQuantity(quantity.get(option), quantityString[option]);
                        dismiss();
                    }
                }));

        return view;
    }
}
