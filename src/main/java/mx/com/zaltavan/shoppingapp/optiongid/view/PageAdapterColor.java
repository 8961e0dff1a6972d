/*
 * Builds one color-option page per element for a dynamic view pager: each page is a
 * FragmentGidColor whose arguments hold the element under the key "data" and whose listener is the
 * OptionGidInterface stored here.
 */
package mx.com.zaltavan.shoppingapp.optiongid.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager.BaseDynamicViewPagerAdapter;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;

public class PageAdapterColor extends BaseDynamicViewPagerAdapter<VariantsObj> {
    OptionGidInterface optionGidInterface;
    public PageAdapterColor(FragmentManager fm) {
        super(fm);
    }

    public void setOptionGidInterface(OptionGidInterface optionGidInterface) {
        this.optionGidInterface = optionGidInterface;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", elements.get(position));
        FragmentGidColor fg = FragmentGidColor.newInstance(bundle);
        // The listener is set on the fragment instance, not in the bundle, so
        // setOptionGidInterface must be called before pages are created or they receive null.
        fg.setListener(optionGidInterface);
        return fg;
    }
}
