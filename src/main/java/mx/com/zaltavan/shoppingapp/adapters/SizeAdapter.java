/*
 * Supplies grid cells for a product's size variants, one cell per entry in the VariantsObj's
 * variant list. getCount and getItem use the list captured in the constructor, while getView reads
 * variantsObj.getListVariants() again, so both must refer to the same items in the same order.
 * Each cell shows the variant's size. Its colors depend on whether the variant is selected and
 * whether it is enabled.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class SizeAdapter extends BaseAdapter {

    Context context;
    private List<VariantsObjDetail> variantsObjDetailList;
    private VariantsObj variantsObj;
    /**
     * Color resource id for a selected cell's tint. getView compares it with
     * R.color.moradoZaltavan to decide whether selection tints are drawn at all.
     */
    private int selectedSizeColor;


    /**
     * variantsObj must not be null: its variant list is read here and backs getCount and getItem
     * for the adapter's lifetime.
     */
    public SizeAdapter(Context context, List<VariantsObjDetail> sizeVariants, VariantsObj variantsObj) {
        this.context = context;
        this.variantsObj = variantsObj;
        this.variantsObjDetailList = variantsObj.getListVariants();
    }

    public int getCount() {
        return variantsObjDetailList.size();
    }

    public Object getItem(int position) {
        return variantsObjDetailList.get(position);
    }

    /**
     * Item ids are just positions, so they do not stay stable if the variant list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Context.getColorStateList(int) exists only from API 23, which is why the method carries this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VariantsObjDetail quantity = variantsObj.getListVariants().get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh cell is inflated on every call and convertView is never reused; attachToRoot is
        // false so the parent grid attaches the view itself.
        View gridView = inflater.inflate(R.layout.cell_states, parent, false);

        TextView numberQuantity = (TextView) gridView
                .findViewById(R.id.titleMenu);
        numberQuantity.setText(quantity.getSize());

        VariantsObjDetail currentVariant = variantsObjDetailList.get(position);

        // Selection tints apply only when selectedSizeColor is not the moradoZaltavan resource.
        // Otherwise the layout's own styling stays.
        if (selectedSizeColor !=  R.color.moradoZaltavan) {

            // A selected variant gets a background tinted with selectedSizeColor and white text;
            // an unselected one gets a gray10 tint and carbon text.
            try {
                numberQuantity
                        .setBackgroundTintList(currentVariant
                                .getSelected() ?
                                context.getColorStateList(selectedSizeColor) :
                                context.getColorStateList(R.color.gray10));

                numberQuantity
                        .setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        currentVariant
                                                .getSelected() ?
                                                R.color.white :
                                                R.color.carbon));
            } catch (Exception e) {
                // Context.getColorStateList throws Resources.NotFoundException when the id is not
                // a color resource, so any failure above draws the cell as unselected instead.
                numberQuantity
                        .setBackgroundTintList(context.getColorStateList(R.color.gray10));
                numberQuantity
                        .setTextColor(ContextCompat.getColor(context, R.color.carbon));
            }
            // Upper-case text is only applied in the tinted branch; otherwise the layout's setting
            // applies.
            numberQuantity
                    .setAllCaps(true);


        }

        // A disabled variant always ends with gray10 text, because the setTextColor call below
        // replaces the selection-based color set just before it.
        if(!variantsObj.getListVariants().get(position).getEnable()){

            numberQuantity
                    .setTextColor(
                            ContextCompat.getColor(
                                    context,
                                    currentVariant
                                            .getSelected() ?
                                            R.color.white :
                                            R.color.carbon));

            numberQuantity.setTextColor(Utilities.getColor(R.color.gray10));
        }

        return gridView;
    }
}
