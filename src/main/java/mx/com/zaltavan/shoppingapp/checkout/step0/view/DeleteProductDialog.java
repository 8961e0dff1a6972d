/*
 * Shows a confirmation dialog for deleting one or more products, and it cannot be dismissed with
 * the back button or by touching outside it. Either static factory builds the fragment, stores the
 * callback and, optionally, the product count, then passes it to DialogFactory for display unless
 * DialogFactory reports the target or tag unusable. When the view is created, the layout is
 * inflated, the title and subtitle take plural strings chosen by the count, and the close icon and
 * delete button get their handlers. If the fragment is restored from saved state, it dismisses
 * itself, because the callback field is set only by the factories and would be null after
 * recreation.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;

public class DeleteProductDialog extends DialogFragment {

    private ImageView closeDialog;
    private Button deleteProduct;
    private TextView deleteDescription, deleteTitle;
    /**
     * Defaults to 1, so the one-argument factory yields the singular texts. It must be set before
     * onCreateView, because initView reads it once there.
     */
    private int multipleObjects = 1;
    private OnClickDeleteProduct listener;

    public static void createDeleteProductDialog(Object target, String tag, OnClickDeleteProduct listener) {
        if (DialogFactory.targetOrStringsUnusable(target, true, tag)) {
            return;
        }

        DeleteProductDialog dialog = new DeleteProductDialog();

        dialog.listener = listener;
        // With this off, only the close icon or the delete button can close the dialog.
        dialog.setCancelable(false);
        DialogFactory.showDialog(target, dialog, tag, true);
    }
    public static void createDeleteProductDialog(Object target, String tag, int multipleObjects, OnClickDeleteProduct listener) {
        if (DialogFactory.targetOrStringsUnusable(target, true, tag)) {
            return;
        }

        DeleteProductDialog dialog = new DeleteProductDialog();

        dialog.listener = listener;
        dialog.setCancelable(false);
        dialog.setMultipleObjects(multipleObjects);
        DialogFactory.showDialog(target, dialog, tag, true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Light_Dialog);

        if (dialog.getWindow() != null) {
            // The title feature is requested here, before the dialog receives any content, which
            // the window requires for requestFeature.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Done in onStart, once the dialog window is in place, so the dialog spans the
                // full screen width and wraps its content height.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A non-null bundle means the fragment was recreated. The listener lives only in a field
        // and is not saved, so the restored dialog is closed instead of being shown without a
        // callback.
        if (savedInstanceState != null && getDialog() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_product, container, false);

        initView(view);
        setListeners();
        return view;
    }

    private void initView(View view) {
        closeDialog = view.findViewById(R.id.img_close_dialog);
        deleteProduct = view.findViewById(R.id.button_delete_product);
        deleteDescription = view.findViewById(R.id.text_subtitle);
        deleteTitle = view.findViewById(R.id.text_title);

        // The count picks the plural form of both resources, so for example 1 and 3 can select
        // different wordings for the same layout.
        deleteDescription.setText(Utilities.getQuantityString(R.plurals.dialog_delete_products, multipleObjects));
        deleteTitle.setText(Utilities.getQuantityString(R.plurals.dialog_delete_products_title, multipleObjects));
    }
    public void setMultipleObjects(int multipleObjects) {
        this.multipleObjects = multipleObjects;
    }

    private void setListeners() {
        closeDialog.setOnClickListener(view -> {
            // Closing only dismisses the dialog and never invokes the callback.
            dismiss();
        });
        deleteProduct.setOnClickListener(view -> {
            // The dialog is dismissed first, and the callback runs after that on the same click.
            dismiss();
            listener.onClickDeleteProduct();
        });
    }

    public interface OnClickDeleteProduct {
        void onClickDeleteProduct();
    }

}
