/*
 * Builds tag-option pages for a dynamic view pager: getItem packs the element at the requested
 * position, together with the width and columns values, into the arguments of a new FragmentGidTag
 * and hands it the current OptionGidInterface.
 */
package mx.com.zaltavan.shoppingapp.optiongid.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager.BaseDynamicViewPagerAdapter;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;

public class PageAdapterTAG extends BaseDynamicViewPagerAdapter<VariantsObj> {
    private OptionGidInterface optionGidInterface;
    private int width = 0;
    private int columns;
    public PageAdapterTAG(FragmentManager fm) {
        super(fm);
    }

    public OptionGidInterface getOptionGidInterface() {
        return optionGidInterface;
    }

    public void setOptionGidInterface(OptionGidInterface optionGidInterface) {
        this.optionGidInterface = optionGidInterface;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", elements.get(position));
        bundle.putInt("width", width);
        bundle.putInt("columns", columns);
        FragmentGidTag fragmentGidTag = new FragmentGidTag();
        // The listener is read through the getter each time a page is created, so a later
        // setOptionGidInterface call reaches only pages built afterwards.
        fragmentGidTag.setListener(getOptionGidInterface());
        fragmentGidTag.setArguments(bundle);
        return fragmentGidTag;
    }
}
