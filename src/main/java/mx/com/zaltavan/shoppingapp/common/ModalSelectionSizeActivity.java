/*
 * Shows a modal list of size variants taken from the "size" Serializable extra and returns the
 * user's choice to the calling activity. onCreate binds the list to a SizeAdapter. Tapping an
 * enabled variant calls selectSize, which puts that variant's size and color into the result
 * intent with RESULT_OK. The close button and the back key return RESULT_CANCELED with no data.
 * Every exit plays the same hold and pop_down_out transition.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.SizeAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalSelectionSizeActivity extends BaseActivity {
    LinearLayout btnClose = null;
    ListView myListView = null;
    /**
     * Deserialized from the launching intent; the click handler reads variants from it by list
     * position, matching the adapter built from the same list.
     */
    VariantsObj variantsDimenOrSize;

    View.OnClickListener closeModal = new View.OnClickListener() {
        public void onClick(View v) {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
            overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_selecion_size);
        btnClose = (LinearLayout) this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);

        myListView = (ListView) this.findViewById(R.id.tableState);

        Bundle objetobundle = this.getIntent().getExtras();
        // Without extras or a "size" extra the list stays empty and only the close paths remain.
        if (null != objetobundle) {
            if(null != objetobundle.getSerializable("size")) {
                variantsDimenOrSize = (VariantsObj) objetobundle.getSerializable("size");
                List<VariantsObjDetail> listUserDefinedVariant = variantsDimenOrSize.getListVariants();
                myListView.setAdapter(new SizeAdapter(this, listUserDefinedVariant, variantsDimenOrSize));
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // Disabled variants are ignored, so the modal stays open when they are
                        // tapped.
                        if(variantsDimenOrSize.getListVariants().get(position).getEnable()) {
                            selectSize(variantsDimenOrSize.getListVariants().get(position).getSize(), variantsDimenOrSize.getListVariants().get(position).getColor());
                            if (itemView.hasOnClickListeners())
                                itemView.setOnClickListener(null);
                        }
                    }
                });
            }
        }
    }

    public void selectSize(String selected, String color ){
        Intent returnIntent = new Intent();
        // The caller reads the results under the keys "size" and "color".
        returnIntent.putExtra("size",selected);
        returnIntent.putExtra("color",color);
        // The result is set on this activity, and the activity then finished is the one AppContext
        // reports as current.
        setResult(Activity.RESULT_OK, returnIntent);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    /**
     * Treats the back key like the close button: a cancel result, finish, and the same exit
     * animation.
     */
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, null);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void bagAnimationUpdate() {}
}
