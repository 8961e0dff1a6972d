/*
 * Shows a modal with up to three tabs (delivery, install and warranty policies) built from HTML
 * strings passed as intent extras. onCreate sets the layout, links the tab strip to the pager,
 * styles the tabs and then builds the pager adapter. A tab is added only when its text is
 * non-empty after removeTagStyle strips any <style> block. The close button finishes the activity
 * that AppContext reports as current and plays a slide-down exit animation.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.servicesInstall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.widgets.viewpager.CustomViewPager;
import mx.com.zaltavan.shoppingapp.common.widgets.viewpager.ViewPagerAdapter;

public class ServicesInstallActivity extends BaseActivity {

    private ViewPagerAdapter adapter;
    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView closeButton;
    private ServicesInstallFragment installFragment;
    private ServicesDeliveryFragment deliveryFragment;
    private ServicesWarrantyFragment warrantyFragment;

    public ServicesInstallActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_services_install);
        initViews();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager_services_install);

        tabLayout = findViewById(R.id.tablayout_services_install);
        // Linked before any adapter exists; the tabs take their titles from the adapter once
        // setUpViewPager calls setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        closeButton = findViewById(R.id.image_close_modal_services_install);
        closeButton.setOnClickListener(closeModal());

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.moradoZaltavan));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray12),
                getResources().getColor(R.color.moradoZaltavan));
        setUpViewPager(viewPager);
    }

    private void setUpViewPager(CustomViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With no extras at all, no adapter is set and the pager stays empty.
        if (getIntent().getExtras() != null) {
            // Each missing extra defaults to "", so the isEmpty checks below skip that tab.
            String confortPolicies = removeTagStyle(getIntent().getExtras().getString("ARG_CONFORT_POLICIES", ""));
            String confortTitle =getIntent().getExtras().getString("ARG_CONFORT_TITLE", "");
            String warrantyPolicies = removeTagStyle(getIntent().getExtras().getString("ARG_WARRANTY_POLICIES", ""));
            String deliveryPolicies = removeTagStyle(getIntent().getExtras().getString("ARG_DELIVERY_POLICIES", ""));
            // Tabs are added in the fixed order delivery, install, warranty; if all three texts
            // are empty the adapter has no pages.
            if (!deliveryPolicies.isEmpty()) {
                deliveryFragment = ServicesDeliveryFragment.newInstance(deliveryPolicies);
                adapter.addFragment(deliveryFragment, getString(R.string.title_modal_delivery));
            }
            if (!confortPolicies.isEmpty()) {
                installFragment = ServicesInstallFragment.newInstance(confortPolicies);
               // Capitalises only the first character, so "armado" becomes "Armado"; an empty or
               // null title falls back to the install string resource.
               String installTitle = !TextUtils.isEmpty(confortTitle)?(confortTitle.substring(0,1).toUpperCase() + confortTitle.substring(1)) : getString(R.string.title_modal_install);
                adapter.addFragment(installFragment, installTitle);
            }
            if (!warrantyPolicies.isEmpty()) {
                warrantyFragment = ServicesWarrantyFragment.newInstance(warrantyPolicies);
                adapter.addFragment(warrantyFragment, getString(R.string.title_modal_warranty));
            }

            viewPager.setAdapter(adapter);
        }
    }

    private String removeTagStyle(String content){
        // Both tags are searched case-insensitively on a lowercased copy, and the found positions
        // are then used on the original content.
        int styleStartIndex =  content.toLowerCase().indexOf("<style>");
        int styleClosingIndex =  content.toLowerCase().indexOf("</style>");
        // A closing index of 0, meaning the text starts with "</style>", leaves the content
        // untouched.
        if(styleStartIndex <  content.length() && styleClosingIndex < content.length()  && styleClosingIndex != 0){
            // Only strip the style block when both tags are present
            if(!(styleStartIndex == -1 ||  styleClosingIndex == -1)){
                // The +8 is the length of "</style>", so the closing tag is cut out along with the
                // block. For "<style>p{}</style><p>Hi</p>\n", start is 0, close is 10, and
                // substring(0,18) takes the whole style block.
                String style = content.substring(styleStartIndex,styleClosingIndex+8);
                // Continuing the example, the block is removed, the newline dropped and a break
                // added after the paragraph, giving "<p>Hi</p><br/>". The same happens after each
                // closing h4 and h5.
                content = content.replace(style,"").replace("\n","").replace("</p>","</p><br/>").replace("</h4>","</h4><br/>").replace("</h5>","</h5><br/>");
            }
        }
        return content;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void bagAnimationUpdate() {

    }

    private View.OnClickListener closeModal() {
        return view -> {
            // Finishes AppContext's current activity rather than this instance, so this needs that
            // activity to be this modal.
            AppContext.getInstance().getCurrentActivity().finish();
            // Called right after finish so these two animations replace the default exit
            // transition.
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        };
    }
}
