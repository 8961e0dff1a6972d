/*
 * Feeds a two-page ViewPager2 for the checkout summary: page 0 shows the shopping bag and page 1
 * the products saved for later. Both fragments are built once in the constructor from the same bag
 * DTO and shared controller, and createFragment hands back those same instances. Later data
 * therefore reaches them only through setBagDetailsDto, not through new arguments. getTabView
 * builds each tab's label and count badge, and isCurrentTab recolours a tab when its selection
 * changes. The listener receives the bag fragment as soon as the adapter is constructed.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagController;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.SummaryProductsController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class SummaryViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Kept so getPageFragment can look pages up by the tags ViewPager2 gives them.
     */
    private FragmentManager mFragmentManager;
    /**
     * Source for the page count and both tab counts; a null value makes getItemCount report zero
     * pages.
     */
    private BagDetailsDto bagDetailsDto;
    private SummaryProductsController controller;
    /**
     * Created once and reused, so every createFragment call for position 0 returns this same
     * object.
     */
    private ShoppingBagFragment shoppingBagFragment;
    /**
     * Created once and reused, like the bag fragment, for position 1.
     */
    private SavedProductsFragment savedProductsFragment;
    private ShoppingBagListener listener;

    /**
     * Lets the host hold a reference to the bag page; it is called once, from the constructor.
     */
    public interface ShoppingBagListener {
        void setShoppingBagFragment(ShoppingBagFragment shoppingBagFragment);
    }

    /**
     * bagDetailsDto and listener are both dereferenced here, so neither may be null at
     * construction, even though getItemCount tolerates a null DTO later.
     */
    public SummaryViewPagerAdapter(FragmentManager fm, Lifecycle lifecycle, BagDetailsDto bagDetailsDto, SummaryProductsController controller, ShoppingBagListener listener) {
        super(fm, lifecycle);
        this.mFragmentManager = fm;
        this.bagDetailsDto = bagDetailsDto;
        this.controller = controller;
        this.listener = listener;

        // The bag page gets the whole DTO under BAG_DETAIL_DTO, while the controller goes in
        // through a setter rather than the bundle.
        Bundle bundle = new Bundle();
        this.shoppingBagFragment = new ShoppingBagFragment();
        this.shoppingBagFragment.setSummaryController(this.controller);
        bundle.putParcelable("BAG_DETAIL_DTO", this.bagDetailsDto);
        shoppingBagFragment.setArguments(bundle);
        // The listener receives the fragment before the pager has attached it, so its view may not
        // exist yet.
        listener.setShoppingBagFragment(this.shoppingBagFragment);

        Bundle savedProductsBundle = new Bundle();
        this.savedProductsFragment = new SavedProductsFragment();
        this.savedProductsFragment.setSummaryController(this.controller);
        // The saved page gets only the saved-for-later list, cast because putParcelableArrayList
        // takes an ArrayList; the cast throws if the list is some other List type.
        savedProductsBundle.putParcelableArrayList("SAVE_LATER", (ArrayList) this.bagDetailsDto.getSavedForLaterProducts());
        this.savedProductsFragment.setArguments(savedProductsBundle);
    }

    public BagDetailsDto getBagDetailsDto() {
        return bagDetailsDto;
    }

    /**
     * Pushes new data into the existing fragments instead of recreating them. A null DTO or null
     * saved list becomes an empty list, and the alert message becomes null when there is no DTO.
     * The bag fragment receives the DTO as is, null included, and the pager reports zero pages
     * once it re-reads getItemCount.
     */
    public void setBagDetailsDto(BagDetailsDto bagDetailsDto) {
        this.bagDetailsDto = bagDetailsDto;
        if (this.bagDetailsDto != null && this.bagDetailsDto.getSavedForLaterProducts() != null) {
            this.savedProductsFragment.setSavedProducts(this.bagDetailsDto.getSavedForLaterProducts());
        } else {
            this.savedProductsFragment.setSavedProducts(new ArrayList<>());
        }
        this.savedProductsFragment.showAlertMessage(this.bagDetailsDto != null ? this.bagDetailsDto.getSavedForLaterLimitReachedMessage() : null);
        this.shoppingBagFragment.setBag(this.bagDetailsDto);
    }

    /**
     * Position 0 sums product quantities across every bag item, so two items holding products of
     * quantity 2 and 3 give 5, and it also pushes that total to MainActivity's search bar when
     * that is the current activity. Any other position returns the saved list size only for a
     * logged-in user, otherwise 0.
     */
    private int getTotalItems(int position) {
        if (position == 0) {
            int totalProducts = 0;
            if (this.bagDetailsDto.getShoppingBagItems() != null) {
                for (BagItem bagItem : this.bagDetailsDto.getShoppingBagItems()) {
                    for (BagProduct bagProduct : bagItem.getProducts()) {
                        totalProducts += bagProduct.getBasicInformation().getQuantity().intValue();
                    }
                }
            }
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).setFrSearchBarNumber(totalProducts);
            }
            return totalProducts;
        } else {
            if (this.bagDetailsDto.getSavedForLaterProducts() != null && AppContext.getInstance().isLoggedIn()) {
                return this.bagDetailsDto.getSavedForLaterProducts().size();
            }
        }
        return 0;
    }

    /**
     * Inflates a fresh layout with no parent on each call, so MATCH_PARENT params are set by hand.
     * Position 0 gets the purchase label and every other position the saved label; the count is
     * computed once, at inflation.
     */
    public View getTabView(Context context, int position, boolean isSelect) {
        View customLayout = LayoutInflater.from(context).inflate(R.layout.tab_item_checkout_step0, null, false);
        customLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView nameTV = customLayout.findViewById(R.id.text_tab_checkout_step0);
        nameTV.setText(Utilities.getString(position == 0 ? R.string.tab_name_my_purchase : R.string.tab_name_products_saved));

        TextView totalView = customLayout.findViewById(R.id.text_tab_checkout_step0_count);
        totalView.setText(String.valueOf(getTotalItems(position)));

        // Must run after the count text is set, because isCurrentTab parses that text to choose
        // the badge shape.
        isCurrentTab(context, isSelect, customLayout);

        return customLayout;
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, and getItemId returns the
     * position, so the tag is "f" + position. Returns null until that page has been added.
     */
    public Fragment getPageFragment(int position) {
        return mFragmentManager.findFragmentByTag("f" + position);
    }

    /**
     * logic picks the purple or gray colours for a selected or unselected tab. A count above 9
     * gets a rectangular badge and 0 to 9 a circle, so 12 uses bg_rec_* and 9 uses bg_circle_*. A
     * null view returns at once, and a missing TextView is skipped.
     */
    public void isCurrentTab(Context mContext, boolean logic, View view) {
        if (view == null) return;
        TextView nameTV = view.findViewById(R.id.text_tab_checkout_step0);
        TextView countTv = view.findViewById(R.id.text_tab_checkout_step0_count);
        if (nameTV != null) nameTV.setTextColor(ContextCompat.getColor(mContext, logic ? R.color.moradoZaltavan : R.color.gray2));

        if (countTv != null) {
            if (Integer.parseInt(countTv.getText().toString()) > 9)
                countTv.setBackground(ContextCompat.getDrawable(mContext, logic ? R.drawable.bg_rec_pink : R.drawable.bg_rec_gray));
            else
                countTv.setBackground(ContextCompat.getDrawable(mContext, logic ? R.drawable.bg_circle_pink : R.drawable.bg_circle_gray));
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each branch sets a static flag on ShoppingBagController, so the flag reflects the page
        // created last, which need not be the page on screen.
        switch (position) {
            case 0: // shopping bag
                ShoppingBagController.setSaved(false);
                return shoppingBagFragment;
            case 1: // products saved for later
                ShoppingBagController.setSaved(true);
                return savedProductsFragment;
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // Two pages whenever a DTO is present, none otherwise.
        return getBagDetailsDto() != null ? 2 : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which is what the "f" + position lookup in getPageFragment depends
        // on.
        return position;
    }
}
