/*
 * Shows a title-less dialog listing an adapter's rows, reports the tapped row to a listener, and
 * then closes. Callers set the context, adapter and listener first and then call create, which
 * builds and shows a new Dialog each time. In the default mode the reported model holds the texts
 * of the tapped row's product and value views. Otherwise it holds empty strings and only the
 * position carries meaning.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.R;

public class CustomDialog {

    private Context context;
    private ArrayAdapter adapter;
    private boolean isDir = false;
    private OnItemClickListener listener;
    private GenericModel model;

    public void setAdapter(@NonNull ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    public void create() {

        final Dialog dialog = new Dialog(context);
        View v = View.inflate(context, R.layout.custom_dialog_view, null);
        ListView listView = v.findViewById(R.id.my_dialog_listview);
        listView.setAdapter(adapter);

        // Row layouts must contain txt_item_product and txt_item_value; their current text, not
        // the adapter's data, becomes the model's label and value.
        if (!isDir)
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    TextView txtProduct = v.findViewById(R.id.txt_item_product);
                    TextView txtValue = v.findViewById(R.id.txt_item_value);
                    String product = txtProduct.getText().toString();
                    String value = txtValue.getText().toString();
                    model = new GenericModel(product, value);
                    // The listener runs before the dialog is dismissed, and setListener must have
                    // been called before any tap.
                    listener.onItemClick(model, position);
                    dialog.dismiss();
                }
            });
        else
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    model = new GenericModel("", "");
                    listener.onItemClick(model, position);
                    dialog.dismiss();
                }
            });
        // Android requires window features to be requested before content is set, hence this call
        // comes before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.show();
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull GenericModel model, int position);
    }

    public static class GenericModel {

        private final String value;
        private final String label;

        /**
         * Arguments come label first, then value.
         */
        public GenericModel(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
