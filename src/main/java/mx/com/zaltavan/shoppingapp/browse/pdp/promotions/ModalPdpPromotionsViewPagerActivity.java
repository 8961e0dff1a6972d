/*
 * Modal screen that shows two lists of promotion strings from the launching intent as two tabs of
 * a view pager, each backed by its own PdpPromotionsFragment. onCreate reads the lists, builds
 * both fragments and stores the extras in bundle before initViews runs, because initViews and
 * setUpViewPager read the fragments and the catId value from that bundle. When
 * Utilities.checkCustomCategories accepts the category, the tab titles are upper-cased, the title
 * is shown in caps and the tabs switch to the black and gray colours. The close button finishes
 * the activity and plays a pop-down exit animation.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.widgets.viewpager.CustomViewPager;
import mx.com.zaltavan.shoppingapp.common.widgets.viewpager.ViewPagerAdapter;

public class ModalPdpPromotionsViewPagerActivity extends BaseActivity
{
	Bundle bundle;
	TextView modalTitleTextview;
	/**
	 * Both lists start empty, so if the intent carries no extras each fragment still gets a
	 * non-null list.
	 */
	private ArrayList<String> promotionsLiverpool = new ArrayList<>();
	private ArrayList<String> promotionsOthers = new ArrayList<>();
	private CustomViewPager viewPager;
	private TabLayout tabLayout;
	private ImageView closeButton;
	private PdpPromotionsFragment fragPromoLiverpool;
	private PdpPromotionsFragment fragPromoOther;
	private ViewPagerAdapter adapter;
	
	/**
	 * Extras key for the category value tested by Utilities.checkCustomCategories, in both
	 * initViews and setUpViewPager.
	 */
	static String catId = "CATID";

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView(R.layout.activity_modal_pdp_promotions_view_pager);
		if (getIntent() != null && getIntent().getExtras() != null){
			promotionsLiverpool = getIntent().getExtras().getStringArrayList("ModalPromotionsLiverpool");
			promotionsOthers = getIntent().getExtras().getStringArrayList("ModalPromotionsOther");
		}
		fragPromoLiverpool = PdpPromotionsFragment.newInstance(promotionsLiverpool);
		fragPromoOther = PdpPromotionsFragment.newInstance(promotionsOthers);
		// With no extras an empty Bundle is used, so bundle.getString(catId) returns null rather
		// than throwing.
		bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		initViews();
	}

	private void initViews()
	{
		viewPager = findViewById(R.id.viewpager_pdp_promotions);
		tabLayout = findViewById(R.id.tablayout_pdp_promotions);
		modalTitleTextview = findViewById(R.id.text_title_modal_pdp_promotions);

		setUpViewPager(viewPager);
		// The tabs are built from the pager's adapter, so this call has to come after
		// setUpViewPager has set it.
		tabLayout.setupWithViewPager(viewPager);

		closeButton = findViewById(R.id.image_close_modal_pdp_promotions);
		closeButton.setOnClickListener(closeModal());

		if ( Utilities.checkCustomCategories( bundle.getString( catId ) ) ) {
			modalTitleTextview.setAllCaps(true);
			tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.black));
			tabLayout.setTabTextColors(getResources().getColor(R.color.gray12), getResources().getColor(R.color.black));
		}
	}


	private void setUpViewPager(CustomViewPager viewPager)
	{
		// Page order is fixed by the order of addFragment calls: the list read first is the first
		// tab and the other list is the second, in both branches.
		adapter = new ViewPagerAdapter(getSupportFragmentManager());
		if ( Utilities.checkCustomCategories( bundle.getString( catId ) ) ) {
			adapter.addFragment(fragPromoLiverpool, getResources().getString(R.string.title_tab_liverpool_promotions_pdp).toUpperCase());
			adapter.addFragment(fragPromoOther, getResources().getString(R.string.title_tab_other_promotions_pdp).toUpperCase());
		} else {
			adapter.addFragment(fragPromoLiverpool, getString(R.string.title_tab_liverpool_promotions_pdp));
			adapter.addFragment(fragPromoOther, getString(R.string.title_tab_other_promotions_pdp));
		}
		viewPager.setAdapter(adapter);
	}

	private View.OnClickListener closeModal()
	{
		return new View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
				// Finishes whatever activity AppContext reports as current, then sets the exit
				// animation on it; overridePendingTransition is called right after finish so the
				// pop-down animation replaces the default one.
				AppContext.getInstance().getCurrentActivity().finish();
				AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
			}
		};
	}

	@Override
	public void bagAnimationUpdate() {
		// Do nothing
	}

}
