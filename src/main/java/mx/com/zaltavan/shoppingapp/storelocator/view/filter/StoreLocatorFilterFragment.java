/*
 * Builds one row per store type from two string-array resources, one of labels and one of values,
 * and checks the radio button of the row whose value matches the "storeType" argument. Tapping a
 * row, or changing its radio button, calls selectFilter with that row's value. selectFilter puts
 * the value in a RESULT_OK intent on the host activity, then finishes the current activity with a
 * hold/pop_out transition.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class StoreLocatorFilterFragment extends BaseFragment implements TabStacker.TabStackInterface {
    /**
     * Tracking tag from Constants, registered through setTAG when the view is created.
     */
    private static String TagTracking = Constants.TagsTracking.STORE_LOCATOR_FILTER.tag();
    private View view;
    /**
     * The selected type. It stays "*" when the fragment has no arguments bundle.
     */
    private String storeType = "*";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_store_locator_filters, container, false);
        setTAG(TagTracking);
        String[] arrStoreLocatorType = getResources().getStringArray(R.array.store_locator_type_label);
        final String[] arrStoreLocatorTypeValues = getResources().getStringArray(R.array.store_locator_type_value);
        ViewGroup containerStoreType = this.view.findViewById(R.id.container_store_types);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeType = bundle.getString("storeType");
        }
        // Index i reads both arrays, so the value array needs at least as many entries as the
        // label array, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i=0; i < arrStoreLocatorType.length; i++) {
            String label = arrStoreLocatorType[i];
            final String value = arrStoreLocatorTypeValues[i];
            // Inflated with attachToRoot false and added to the container explicitly at the end of
            // the loop body.
            View view = inflater.inflate(R.layout.fragment_store_locator_filters_items, containerStoreType, false);
            TextView textView = view.findViewById(R.id.txt_store_type_item_label);
            textView.setText(label);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFilter(value);
                }
            });

            RadioButton radioButton = view.findViewById(R.id.rdb_store_type_item_radio);
            // The initial check is set before the change listener is attached, so preselecting the
            // current type does not fire selectFilter and close the screen.
            if (storeType.equals(value)) {
                radioButton.setChecked(true);
            }
            // Fires on any checked-state change of this button, and each call ends the screen with
            // this row's value.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    selectFilter(value);
                }
            });
            containerStoreType.addView(view);
        }

        return this.view;
    }

    private void selectFilter(String storeType) {
        Intent returnIntent = new Intent();
        // Return the selected store type to the calling activity.
        returnIntent.putExtra("storeType", storeType);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        // overridePendingTransition comes right after finish, so the hold and pop_out animations
        // replace the default exit transition.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_out);
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Returns the view kept from onCreateView, which is null if no view was created yet.
        return this.view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
