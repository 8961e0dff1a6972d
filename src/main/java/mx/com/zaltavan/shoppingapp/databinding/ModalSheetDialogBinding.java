/*
 * Declares the data-binding type for the modal_sheet_dialog layout, exposing its close image, line
 * view, message and title as final fields that a subclass fills. The inflate pair creates an
 * instance from the layout resource, and the three-argument form supplies the default binding
 * component.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public abstract class ModalSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeDialog;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView title;

    protected ModalSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView closeDialog
        , android.view.View line
        , android.widget.TextView message
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeDialog = closeDialog;
        this.line = line;
        this.message = message;
        this.title = title;
    }
    @NonNull
    public static ModalSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ModalSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Relies on the binding registered for R.layout.modal_sheet_dialog being of this type;
        // bindingComponent is passed through unchanged.
        return (ModalSheetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.modal_sheet_dialog, root, attachToRoot, bindingComponent);
    }
}
