/*
 * Supplies the two tabs of the coupons pager: position 0 is the coupons that apply now, and every
 * other position is the other coupons. Both fragments are created once in the constructor, and
 * getItem returns these same instances. As a result, setApplicables and setAllCoupons reach the
 * pages directly.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.coupons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCouponsFragment;

public class TabsCouponsAdapter extends FragmentPagerAdapter {
    private OnePageCouponsFragment couponsFragment;
    private OtherCouponsFragment otherCouponsFragment;

    public TabsCouponsAdapter(@NonNull FragmentManager fm) {
        super(fm);
        couponsFragment = new OnePageCouponsFragment();
        otherCouponsFragment = OtherCouponsFragment.newInstance();
    }

    @NonNull @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to the other-coupons page. getCount keeps positions to 0
        // and 1.
        if (position == 0) {
            return couponsFragment;
        } else {
            return otherCouponsFragment;
        }
    }

    @Nullable @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // Titles are read from the application instance, so no context has to be passed in.
            return ShoppingAppApplication.Companion.getInstance().getString(R.string.text_coupons_apply_now);
        } else {
            return ShoppingAppApplication.Companion.getInstance().getString(R.string.text_title_other_coupons);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setApplicables(List<Coupon> listCoupons) {
        couponsFragment.setApplicables(listCoupons);
    }

    public void setAllCoupons(List<Coupon> listCoupons) {
        otherCouponsFragment.addCoupons(listCoupons);
    }
}
