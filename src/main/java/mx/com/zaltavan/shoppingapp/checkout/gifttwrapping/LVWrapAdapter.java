/*
 * Fills a list with one radio button per wrap type name and keeps at most one of them checked
 * through selectedWrap. Each button carries its position as a tag, so one shared click listener
 * can look up the name, report it through OnClickWrap and move the check mark. setSelected and
 * setItemSelected move the check from code without calling OnClickWrap.
 */
package mx.com.zaltavan.shoppingapp.checkout.gifttwrapping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Clase Adaptadora de ListView para los Tipos de envolturas
 */

public class LVWrapAdapter extends BaseAdapter {

    public interface OnClickWrap {
        void onClickWrapItem(String wrap);
    }

    private List<String> wrapCatalogs;
    private OnClickWrap onClickWrap;
    /**
     * The value -1 leaves every button unchecked until a selection is made.
     */
    private int selectedWrap = -1;

    public LVWrapAdapter(List<String> wrapCatalogs) {
        this.wrapCatalogs = wrapCatalogs;
    }

    public void setOnClickWrap(OnClickWrap onClickWrap) {
        this.onClickWrap = onClickWrap;
    }

    @Override
    public int getCount() {
        return wrapCatalogs.size();
    }

    @Override
    public String getItem(int position) {
        return wrapCatalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        View v;

        if (view == null) {
            v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_wrap, container, false);
            // The row stores itself as its tag, so a recycled view is recovered from getTag.
            v.setTag(v);
        } else {
            v = (View) view.getTag();
        }

        AppCompatRadioButton radioButton = v.findViewById(R.id.item_wrap_radio);
        radioButton.setText(wrapCatalogs.get(position));
        // The position tag is the only link from a click back to the matching entry in
        // wrapCatalogs.
        radioButton.setTag(position);
        radioButton.setChecked(position == selectedWrap);

        radioButton.setOnClickListener(onClickListener);

        return v;
    }

    /**
     * One listener instance serves every row. Unlike the ribbon grid, it reports every click, even
     * on the row that is already checked. It only redraws when the selection actually moves.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = (int) view.getTag();
            if (onClickWrap != null) {
                onClickWrap.onClickWrapItem(wrapCatalogs.get(id));
            }
            if (id != selectedWrap) {
                selectedWrap = id;
                notifyDataSetChanged();
            }
        }
    };

    public void setSelected(int position) {
        selectedWrap = position;
        notifyDataSetChanged();
    }

    /**
     * A null or unmatched value leaves the current check unchanged. Only the first equal name is
     * selected.
     */
    public void setItemSelected(String value) {
        if (value != null) {
            for (int i = 0; wrapCatalogs.size() > i; i++) {
                if (value.equals(wrapCatalogs.get(i))) {
                    setSelected(i);
                    break;
                }
            }
        }
    }
}
