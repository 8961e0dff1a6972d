/*
 * Modal that shows the user's coupons in tabs. It reads an OnePageCouponsListDto from the
 * launching intent and derives two lists from it. One holds coupons that are unclaimed and
 * applicable to the order; the other holds every unclaimed coupon. Both go to TabsCouponsAdapter
 * before the pager is built. While the screen is resumed it registers a Marketing Cloud in-app
 * message listener and sends a custom event, and on pause it removes the listener.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.events.Event;
import com.salesforce.marketingcloud.events.EventManager;
import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.coupons.TabsCouponsAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

import org.jetbrains.annotations.NotNull;

public class OnePageModalCouponsActivity extends BaseActivity {
    /**
     * Extra key for the coupons DTO; if the extra is absent, coupons stays null and both tabs get
     * empty lists.
     */
    public static String COUPONS_DTO = "CouponsDto";
    private OnePageCouponsListDto coupons;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabsCouponsAdapter pageAdapter;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_coupons);

       closeButton = findViewById(R.id.image_close_modal_coupons);
       closeButton.setOnClickListener(closeModal());

        // Must run before the lists are built, because both derive from the coupons field it sets.
        setExtras();
        pageAdapter = new TabsCouponsAdapter(getSupportFragmentManager());
        // Example: user coupons A (unclaimed, applicable) and B (claimed) plus global coupon C
        // (unclaimed, not applicable) give applicables [A] and all coupons [A, C].
        pageAdapter.setApplicables(getApplicableCouponList(coupons));
        pageAdapter.setAllCoupons(getAllCoupons(coupons));
        initViews();
    }

    private void setExtras(){
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(COUPONS_DTO)){
            coupons = getIntent().getExtras().getParcelable(COUPONS_DTO);
        }
    }

    @Override
    public void bagAnimationUpdate() {
    }

    private void initViews(){
        viewPager = findViewById(R.id.viewpager_cuopons);
        tabLayout = findViewById(R.id.tablayout_coupons);
        // The TabLayout is linked before the adapter is set; setupWithViewPager listens for the
        // pager's adapter change and builds the tabs from pageAdapter then.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only the second page sends tracking; selecting the first page records nothing.
                if (position == 1) {
                    TrackingManager.getInstance().trackingOtherCoupons();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * User coupons are added before global ones, and each coupon must be both unclaimed and
     * applicable to the order. Null or empty groups are skipped.
     */
    private List<Coupon> getApplicableCouponList(OnePageCouponsListDto coupons){
        List<Coupon> applicables = new ArrayList<>();

        if (coupons != null) {
            if (coupons.getUserCoupons() != null && coupons.getUserCoupons().size() > 0){
                for (Coupon coupon : coupons.getUserCoupons()) {
                    if (!coupon.isClaimed() && coupon.isApplicableForOrder()){
                        applicables.add(coupon);
                    }
                }
            }
            if (coupons.getGlobalCoupons() != null && coupons.getGlobalCoupons().size() > 0){
                for (Coupon coupon : coupons.getGlobalCoupons()) {
                    if (!coupon.isClaimed() && coupon.isApplicableForOrder()){
                        applicables.add(coupon);
                    }
                }
            }
        }
        return applicables;
    }

    /**
     * Same traversal and order as getApplicableCouponList, but filters only on claimed, so it is
     * always a superset of the applicable list.
     */
    private List<Coupon> getAllCoupons(OnePageCouponsListDto coupons){
        List<Coupon> allCoupons = new ArrayList<>();
        if (coupons != null) {
            if (coupons.getUserCoupons() != null && coupons.getUserCoupons().size() > 0){
                for (Coupon coupon : coupons.getUserCoupons()) {
                    if (!coupon.isClaimed()){
                        allCoupons.add(coupon);
                    }
                }
            }
            if (coupons.getGlobalCoupons() != null && coupons.getGlobalCoupons().size() > 0){
                for (Coupon coupon : coupons.getGlobalCoupons()) {
                    if (!coupon.isClaimed()){
                        allCoupons.add(coupon);
                    }
                }
            }
        }
        return allCoupons;
    }

    private View.OnClickListener closeModal () {
        return new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                AppContext.getInstance().getCurrentActivity().finish();
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
            }
        };
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Paired with stopInAppMessage in onPause, so the listener stays registered only while
        // this screen is in front.
        startInAppMessage ();
    }

    @Override
    protected void onPause () {
        super.onPause();
        stopInAppMessage ();
    }

    private void startInAppMessage () {
        // Does nothing when the remote flag is off or the SDK is not yet ready, so no event is
        // sent on that resume.
        if (FirebaseManager.getInstance().getEnableInAppMessagesMC() && MarketingCloudSdk.isReady()) {
            MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
                @Override
                public void ready (MarketingCloudSdk marketingCloudSdk) {

                    // The font is loaded against the current activity and applied to every in-app
                    // message the SDK draws.
                    Typeface typeface = ResourcesCompat.getFont(AppContext.getInstance().getCurrentActivity(), R.font.oscine_medium);
                    marketingCloudSdk.getInAppMessageManager().setTypeface(typeface);

                    marketingCloudSdk.getInAppMessageManager().setInAppMessageListener(new InAppMessageManager.EventListener() {
                        @Override
                        public void didShowMessage (@NonNull @NotNull InAppMessage message) {

                        }

                        @Override
                        public void didCloseMessage (@NonNull @NotNull InAppMessage message) {

                        }

                        @Override
                        public boolean shouldShowMessage (@NonNull @NotNull InAppMessage message) {
                            // Returning true lets the SDK show every message it decides to
                            // display.
                            return true;
                        }
                    });
                    // The flag is checked again because the callback runs later, after the flag
                    // may have changed.
                    if (FirebaseManager.getInstance().getEnableInAppMessagesMC()) {
                        Event restoreCupones = EventManager.customEvent("cuponeraCheckout_");
                        // requireNonNull makes a null event fail at this line rather than at
                        // track().
                        Objects.requireNonNull(restoreCupones).track();

                    }

                }
            });
        }
    }

    /**
     * Clears the listener on every pause, even when startInAppMessage did not register one.
     */
    private void stopInAppMessage () {
        MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
            @Override
            public void ready (MarketingCloudSdk marketingCloudSdk) {
                marketingCloudSdk.getInAppMessageManager().setInAppMessageListener(null);
            }
        });
    }
}
