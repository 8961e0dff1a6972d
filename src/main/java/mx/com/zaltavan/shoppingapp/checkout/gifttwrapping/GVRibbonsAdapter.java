/*
 * Fills a grid with one colored circle per gift ribbon catalog entry and tracks which single entry
 * is selected. getView draws each circle from the entry's hex color, except position 0, which
 * always gets a fixed drawable. The selected circle gets a thicker black stroke. Taps and
 * setItemSelected change positionSelected, report the label through ChangeRibbonListener, and call
 * notifyDataSetChanged so every visible circle is redrawn with the new selection. The listener
 * must be set before setItemSelected is called, or that call reports nothing.
 */
package mx.com.zaltavan.shoppingapp.checkout.gifttwrapping;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftRibbonsCatalog;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

/**
 * Clase Adaptadora de GridView para los colores de los listones
 */

public class GVRibbonsAdapter extends BaseAdapter {

    /**
     * Receives the label of the ribbon chosen by a tap or by setItemSelected.
     */
    public interface ChangeRibbonListener {
        void changeString(String label);
    }

    private List<GiftRibbonsCatalog> giftRibbonsCatalogList;
    private Context context;
    /**
     * Index of the selected entry. The value -1 matches no position, so no circle is drawn
     * selected until setSelected or a tap sets it.
     */
    private int positionSelected = -1;
    private ChangeRibbonListener listener;

    public GVRibbonsAdapter(List<GiftRibbonsCatalog> giftRibbonsCatalogs, Context context) {
        this.giftRibbonsCatalogList = giftRibbonsCatalogs;
        this.context = context;
    }

    public void setListener(ChangeRibbonListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return giftRibbonsCatalogList.size();
    }

    @Override
    public GiftRibbonsCatalog getItem(int position) {
        return giftRibbonsCatalogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;

        if (convertView == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_color, parent, false);
            // The row view stores itself as its own tag, so a recycled convertView is recovered
            // through getTag.
            v.setTag(v);
        } else {
            v = (View) convertView.getTag();
        }

        View mImageCircle = v.findViewById(R.id.imageView_circle_color);
        // The catalog entry is kept on the circle's tag so the click handler can read its label
        // from the tapped view.
        mImageCircle.setTag(giftRibbonsCatalogList.get(position));
        mImageCircle.setSelected(positionSelected == position);
        // Position 0 is drawn with the fixed no-ribbon drawable, matching the entry
        // GiftWrappingFragment inserts at the head of the list, so that entry's hex value is never
        // parsed.
        if (position == 0) {
            mImageCircle.setBackground(ContextCompat.getDrawable(context, R.drawable.no_ribbon));
        } else {
            GradientDrawable circularBg = new GradientDrawable();
            circularBg.setShape(GradientDrawable.OVAL);
            circularBg.setSize(Utilities.convertDpToPixel(40), Utilities.convertDpToPixel(40));
            // getHexRGB must give six or eight hex digits without the leading hash, or
            // Color.parseColor throws IllegalArgumentException.
            circularBg.setColor(Color.parseColor("#" + giftRibbonsCatalogList.get(position).getHexRGB()));
            // The selected circle gets a 3 dp black stroke. Every other circle gets a 2 dp gray6
            // stroke.
            circularBg.setStroke(Utilities.convertDpToPixel((positionSelected == position ? 3 : 2)), positionSelected == position ? Color.BLACK : ContextCompat.getColor(context, R.color.gray6));
            mImageCircle.setBackground(circularBg);
        }

        mImageCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the circle that is already selected does nothing, so the listener only
                // hears about real changes.
                if (position != positionSelected) {
                    positionSelected = position;
                    if (listener != null) {
                        // Both branches pass a string equal to the tapped entry's label.
                        listener.changeString(((GiftRibbonsCatalog) v.getTag()).getLabel().equals(context.getString(R.string.no_ribbons))
                                ? context.getString(R.string.no_ribbons) : ((GiftRibbonsCatalog) v.getTag()).getLabel());
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return v;
    }

    /**
     * Sets the selection and redraws without calling the listener. Passing -1 clears the
     * selection.
     */
    public void setSelected(int position) {
        positionSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Selects the first entry whose label equals value, then reports value to the listener. With
     * no match, the selection stays as it was. value must not be null, since equals is called on
     * it.
     */
    public void setItemSelected(String value) {
        for (int i = 0; giftRibbonsCatalogList.size() > i; i++) {
            if (value.equals(giftRibbonsCatalogList.get(i).getLabel())) {
                setSelected(i);
                if (listener != null) {
                    listener.changeString(value);
                }
                break;
            }
        }
    }
}
