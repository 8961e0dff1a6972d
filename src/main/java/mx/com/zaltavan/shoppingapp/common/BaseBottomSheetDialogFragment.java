package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet whose subclass names its layout with setUpLayoutResource and binds the inflated view
 * in initView. show() opens it over the current activity, tagged with TAG.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected String TAG = BaseBottomSheetDialogFragment.class.getSimpleName();
    private int layoutResource;

    protected void setUpLayoutResource(@LayoutRes int layoutResource) {
        this.layoutResource = layoutResource;
    }

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResource, container, false);
        initView(view);
        return view;
    }

    public void show() {
        show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), TAG);
    }
}
