/*
 * Shows a modal list of the detail options of one dynamic attribute, passed in the intent extra
 * "ATTRIBUTES_DYNAMIC", and returns the user's pick to the caller. onCreate reads the attribute,
 * sets the screen title to its type and binds its detail list to the adapter together with a click
 * listener. Tapping row idx marks that detail as selected on the attribute. It then returns both
 * the detail and the updated attribute with RESULT_OK. The close button and back both return
 * RESULT_CANCELED with no data, and each of the three exits finishes AppContext's current activity
 * with the hold/pop_down_out transition.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObjDetail;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DynamicAttributeSelectAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class DynamicAttributeSelectActivity extends BaseActivity {


    /**
     * Holds the attribute read from the intent; a selection mutates it, and it is then sent back
     * to the caller under the same key it arrived with.
     */
    AttributeDynamicObj attribute;
    LinearLayout btnClose = null;
    RecyclerView myListView = null;
    TextView title = null;
    private RecyclerView.LayoutManager mLayoutManager;
    private DynamicAttributeSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_attribute_select);

        this.btnClose = findViewById(R.id.btnCloseAttributes);
        btnClose.setOnClickListener(closeModal);

        this.myListView = findViewById(R.id.tableAttributes);
        myListView.setHasFixedSize(true);
        myListView.setNestedScrollingEnabled(false);

        this.title = findViewById(R.id.tv_title_attribute);

        Bundle extras = getIntent().getExtras();
        // Without this extra, no adapter or layout manager is attached and the list stays empty,
        // so only close or back can leave the screen.
        if (extras != null && extras.getSerializable("ATTRIBUTES_DYNAMIC") != null) {
            this.attribute = (AttributeDynamicObj) extras.getSerializable("ATTRIBUTES_DYNAMIC");
            // The adapter reports row positions and they are looked up in this list, so adapter
            // positions must follow the order of getListDetail().
            List<AttributeDynamicObjDetail> lista = this.attribute.getListDetail();
            title.setText(this.attribute.getType());

            adapter = new DynamicAttributeSelectAdapter(this, this.attribute.getListDetail(), new AttributeDynamicListener() {
                @Override
                public void listenerClick(int idx) {
                    AttributeDynamicObjDetail filter =  lista.get(idx);
                    // The selection is recorded on the attribute before the result is built, so
                    // the returned attribute already carries the chosen detail.
                    attribute.setSelected(filter);
                    adapter.notifyDataSetChanged();
                    Bundle resultData = new Bundle();
                    resultData.putSerializable("ATTRIBUTES_DYNAMIC_DETAIL", filter);
                    resultData.putSerializable("ATTRIBUTES_DYNAMIC", attribute);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(resultData);
                    // The result must be set before finish() for the caller to receive it in
                    // onActivityResult.
                    setResult(Activity.RESULT_OK, returnIntent);
                    // Finishes the activity that AppContext reports as current, which relies on
                    // this modal being that activity at the time of the tap.
                    AppContext.getInstance().getCurrentActivity().finish();
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);

                }
            });
            mLayoutManager = new LinearLayoutManager(this);
            myListView.setLayoutManager(mLayoutManager);
            myListView.setAdapter(adapter);
        }

    }


    View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null intent means the caller gets RESULT_CANCELED with no extras to read.
            setResult(Activity.RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };


    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * The adapter calls back through this interface with the position of the tapped row.
     */
    public interface AttributeDynamicListener {
        void listenerClick(int idx);
    }
}
