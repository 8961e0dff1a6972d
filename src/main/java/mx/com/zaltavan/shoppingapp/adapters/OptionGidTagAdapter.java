/*
 * Renders each variant of a product option, either sizes or dimensions, as a tappable tag in a
 * RecyclerView. Both constructors keep the VariantsObj, its variant list as the row source, and a
 * listener that receives the option type plus the tapped variant. The type string picks which
 * field becomes the tag text. Each variant's selected flag drives the background, tint and text
 * color, and its enable flag decides between attaching a click handler and applying a disabled
 * look over those colors. setWidth has to run before holders are created, because the width is
 * read only in the view holder constructor.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;

public class OptionGidTagAdapter extends RecyclerView.Adapter<OptionGidTagAdapter.GidViewHolder> {
    private List<VariantsObjDetail> variantsObjDetailList;
    private Context context;
    private int width = 0;
    private OptionGidInterface listener;
    private VariantsObj variantsObj;
    private int selectedSizeColor;


    /**
     * Uses the default color, so the tint and all-caps styling in onBindViewHolder stays off for
     * tags built through this constructor.
     */
    public OptionGidTagAdapter(Context _context, VariantsObj _dataList, Fragment _fragment,
                               OptionGidInterface _listener) {
        this.variantsObjDetailList = _dataList.getListVariants();
        this.variantsObj = _dataList;
        this.context = _context;
        this.listener = _listener;
        this.selectedSizeColor = R.color.moradoZaltavan;
    }

    public OptionGidTagAdapter(Context _context, VariantsObj _dataList, OptionGidInterface _listener,
                               int selectedSizeColor) {
        this.variantsObjDetailList = _dataList.getListVariants();
        this.variantsObj = _dataList;
        this.context = _context;
        this.listener = _listener;

        // Zero means the caller gave no color. It falls back to moradoZaltavan, which also turns
        // off the tint and all-caps branch in onBindViewHolder.
        if(selectedSizeColor!=0){
            this.selectedSizeColor = selectedSizeColor;
        }else {
            this.selectedSizeColor = R.color.moradoZaltavan;
        }
    }

    @Override
    public OptionGidTagAdapter.GidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gip_box_tag, parent, false);
        return new GidViewHolder(itemView);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(final GidViewHolder holder, int position) {
        // The type is compared with the exact lowercase strings "size" and "dimension", and any
        // other type leaves the title text as it was.
        VariantsObjDetail variantsObjDetail = variantsObjDetailList.get(position);

        //----Size type----
        if (variantsObj.getType().equals("size")) {
            String sizeValue = variantsObjDetailList.get(position).getSize();

            // The normalized size is added only when the remote flag is on and the value is
            // non-null and non-empty; for example, size 26 with normalized size M shows "26", a
            // line break, then "(M)".
            if (FirebaseManager.getInstance().isNormalizedSizeEnabled() &&
                    (Objects.nonNull(variantsObjDetail.getNormalizedSize()) && !TextUtils.isEmpty(variantsObjDetail.getNormalizedSize())) ) {
                sizeValue = variantsObjDetailList.get(position).getSize() + "\n(" + variantsObjDetail.getNormalizedSize() + ")";
            }

            holder.tv_gip_box_tag_title.setText(sizeValue);
        }
        //----Dimension type----
        else if (variantsObj.getType().equals("dimension")) {
            holder.tv_gip_box_tag_title.setText(variantsObjDetailList.get(position).getDimension());
        }

        //---- Is selected
        holder.tv_gip_box_tag_title.setBackground(ContextCompat.getDrawable(context, variantsObjDetail.getSelected() ? R.drawable.fill_talla : R.drawable.item_box_tag));

        // Runs only when the caller supplied a color: selected tags get that color as tint,
        // unselected ones gray10, and the text is forced to upper case.
        if (this.selectedSizeColor != R.color.moradoZaltavan){
            holder.tv_gip_box_tag_title.setBackgroundTintList(variantsObjDetail.getSelected() ? context.getColorStateList(this.selectedSizeColor) :
                    context.getColorStateList(R.color.gray10));
            holder.tv_gip_box_tag_title.setAllCaps(true);
        }

        holder.tv_gip_box_tag_title.setTextColor(ContextCompat.getColor(context, variantsObjDetail.getSelected() ? R.color.white : R.color.carbon));

        //----Enable or disable a option
        if (variantsObjDetailList.get(position).getEnable()) {
            holder.tv_gip_box_tag_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Dynatrace enter and exit calls bracket the listener call, and the
                    // finally block makes sure the exit is recorded even if the listener throws.
                    Callback.onClick_enter(v);
                    try {
                        listener.optionGidUpdateAdapter(variantsObj.getType(), variantsObjDetail);
                    } finally {
                        Callback.onClick_exit();
                    }
                }
            });
        } else {
            holder.tv_gip_box_tag_title.setOnClickListener(null);
            holder.tv_gip_box_tag_title.setBackground(ContextCompat.getDrawable(context, R.drawable.item_box_tag_disable));
            holder.tv_gip_box_tag_title.setTextColor(Utilities.getColor(R.color.gray21));
        }
    }

    /**
     * Only holders created after this call pick up the width; rows that already exist keep theirs.
     */
    public void setWidth(int _width) {
        width = _width;
    }

    @Override
    public int getItemCount() {
        return variantsObjDetailList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class GidViewHolder extends RecyclerView.ViewHolder {
        TextView tv_gip_box_tag_title;

        GidViewHolder(View itemView) {
            super(itemView);
            tv_gip_box_tag_title = (TextView) itemView.findViewById(R.id.tv_gip_box_tag_title);

            // Zero, the default, or a negative value keeps the width defined in item_gip_box_tag.
            if (width > 0) {
                tv_gip_box_tag_title.setWidth(width);
            }
        }
    }
}
