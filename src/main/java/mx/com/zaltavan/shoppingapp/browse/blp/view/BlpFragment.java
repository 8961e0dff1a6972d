/*
 * Hosts a BLP screen whose tabs come from a BlpModel passed in the fragment arguments, with one
 * BlpTabFragment per tab inside a ViewPager. onCreateView reads the arguments, hands them to a
 * CustomizedBLPPresenter, builds the pager and records a navigation flag in the WaysToPDP
 * preferences. customizeHeader, the CustomBLPInterface.View callback, styles the tab strip, logo
 * and optional header from the same model. onResume gathers site, experiment and engine values
 * from preferences and sends an open-view event plus Melvalor and LanvoTro page signals, and
 * onDestroy removes the tab fragments and tears down the presenter.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.view;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Context;
import com.melvalor.android.Melvalor;
import com.melvalor.android.promote.Category;
import com.google.android.material.tabs.TabLayout;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.blp.CustomBLPInterface;
import mx.com.zaltavan.shoppingapp.browse.blp.controller.CustomizedBLPPresenter;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpTabsModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.adapter.VPBlpAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.BindCommon;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class BlpFragment extends BaseFragment implements TabStacker.TabStackInterface, CustomBLPInterface.View {

    /**
     * Used as this fragment's tag through setTAG in the constructor.
     */
    private static String TagTracking = Constants.TagsTracking.BLP.tag();
    private CustomizedBLPPresenter customizedBLPPresenter;
    private ViewPager blpViewpagerFragments;
    private TabLayout blpTabLayoutSection;
    private ImageView blpImageLogo;
    private BlpModel blpModel;
    private String blpCategory;
    private View view;
    private String blpSearch;
    private String blpName;
    /**
     * Created in onCreateView and reused by onViewCreated, which the fragment lifecycle runs
     * afterwards.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    public BlpFragment() {
        setTAG(TagTracking);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reports a category view to Melvalor, e.g. blpCategory "abc" gives id "SF_BLP_abc". A null
     * category gives "SF_BLP_null". Nothing is sent when there is no screen for the activity.
     */
    private void tagSalesForce() {

        Context context = Melvalor.getInstance().getScreenForActivity(getActivity());
        if (context != null) {
            String categoryId = "SF_BLP_" + blpCategory;
            Category category = new Category(categoryId);
            context.viewCategory(category);
        }
    }

    /**
     * Runs on each return to the screen, so the open-view event, the Melvalor category view and
     * the LanvoTro page are sent every time the fragment resumes, not just once.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences EComerce = AppContext.getInstance().getContext()
                .getSharedPreferences("Site", 0);
        SharedPreferences experimentId = AppContext.getInstance().getContext()
                .getSharedPreferences("experimentId_Search", 0);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", 0);
        // replace strips every occurrence of "Site", so a stored "SiteA" becomes "A"; a missing
        // key leaves the empty default.
        String ECDCC = EComerce.getString("DCC", "");
        if (ECDCC != null && ECDCC != "") {
            ECDCC = ECDCC.replace("Site", "");
        }
        String experimentIdField = experimentId.getString("experimentId", "");


        String SFEngine = sfEngine.getString("sfEngine", "");

        if (blpName == null) {
            blpName = "";
        }

        tagSalesForce();

        // blpModel must still be non-null here; it is cleared only in onDestroy.
        Bundle params = new Bundle();
        params.putString(this.getString(R.string.name_open_view), "BLP");
        params.putString(this.getString(R.string.result_analytics), blpModel.getType());
        params.putString(this.getString(R.string.cat_analytics), blpCategory);
        params.putString("action", "customOpenView");
        params.putString(this.getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        params.putString("customOpenView", "1");
        params.putString(this.getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        params.putString("site", ECDCC);  //If ECommerce
        params.putString("experimentId", experimentIdField);
        params.putString("sfEngine", SFEngine);
        params.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(this.getString(R.string.customOpenView), params, ShoppingAppApplication.getAppContext());
        // Resuming the screen closes any pending progress dialog and ends the BLP performance
        // trace.
        ScreenManager.getInstance().deleteProgressDialog();

        PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.BLP);

        LanvoTro.sendNewPageNamed("BLP");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_blp, container, false);
        initView();
        blpModel = new BlpModel();
        // getArguments() is used without a check, so this fragment must be created with arguments
        // holding BLP_MODEL. The presenter receives the category, model and name before the pager
        // is built.
        blpCategory = getArguments().getString("BLP_CAT");
        blpModel = getArguments().getParcelable("BLP_MODEL");
        blpName = getArguments().getString("BLP_NAME");
        blpSearch = getArguments().getString("BLP_SEARCH");
        customizedBLPPresenter = new CustomizedBLPPresenter(blpCategory, this, blpModel, blpName);
        customizedBLPPresenter.customizeBLP();
        setupViewPager();
        showBottomNavigation(true);
        // isPrimary is set on every view creation, and onViewCreated later adds the BLP name under
        // "list" through the same editor.
        sharedPreferences = getContext().getSharedPreferences("WaysToPDP", 0);
        editor = sharedPreferences.edit();
        editor.putBoolean("isPrimary", true);
        editor.apply();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            blpName = getArguments().getString("BLP_NAME");
            editor.putString("list", blpName);
            editor.apply();
            interactionListener.initCustomHeader(true, true, false, true, true, blpName, false);
            // An empty name, unlike a null one, also calls showTitleHeader(0).
            if (blpName != null) {
                if (blpName.equalsIgnoreCase("")) {
                    interactionListener.showTitleHeader(0);
                }
            }

        }
    }

    private void initView() {
        blpImageLogo = view.findViewById(R.id.blp_image_logo);
        blpTabLayoutSection = view.findViewById(R.id.blp_tab_layout_section);
        blpViewpagerFragments = view.findViewById(R.id.blp_viewpager_fragments);
    }

    /**
     * Builds one BlpTabFragment per tab model in list order, titled by getTabName. Name and search
     * default to "" so a tab never receives null for them. The adapter uses the child fragment
     * manager, which ties the tabs to this fragment.
     */
    private void setupViewPager() {
        VPBlpAdapter vpBlpAdapter = new VPBlpAdapter(getChildFragmentManager());
        for (BlpTabsModel blpTabsModel : blpModel.getTabsModelList()) {
            final Fragment blpTabFragment = new BlpTabFragment();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("BLP_TAB", blpTabsModel);
            bundle.putString("BLP_NAME", TextUtils.isEmpty(blpName) ? "" : blpName);
            bundle.putString("BLP_SEARCH", blpSearch != null ? blpSearch : "");
            blpTabFragment.setArguments(bundle);
            vpBlpAdapter.addFragment(blpTabFragment, blpTabsModel.getTabName());
        }
        blpViewpagerFragments.setAdapter(vpBlpAdapter);
    }


    @Override
    public void onDestroy() {
        // Removes every BlpTabFragment from the current activity's support fragment manager in one
        // transaction; commitAllowingStateLoss lets this run even after the activity has saved its
        // state.
        try {
            List<Fragment> fragments = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();
            if (null != fragments) {
                FragmentTransaction transaction = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction();

                for (Iterator<Fragment> it = fragments.iterator(); it.hasNext(); ) {
                    Fragment fragment = it.next();
                    if (fragment instanceof BlpTabFragment) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            blpModel = null;
            view = null;
        } catch (IllegalStateException ex) {

        }
        // An IllegalStateException from the fragment lookup or the transaction is swallowed and
        // skips clearing blpModel and view, but the presenter is still destroyed before
        // super.onDestroy.
        customizedBLPPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        // Hands the kept root view back to TabStacker when it saves this tab.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void customizeHeader(String color, Integer header) {
        // Zero or one tab hides the tab strip. Otherwise more than three tabs scroll and two or
        // three stay fixed, so four tabs give MODE_SCROLLABLE.
        if (blpModel.getTabsModelList().size() <= 1) {
            blpTabLayoutSection.setVisibility(View.GONE);
        } else {
            blpTabLayoutSection.setVisibility(View.VISIBLE);
            // setupWithViewPager takes the tab titles from the pager adapter built in
            // setupViewPager.
            blpTabLayoutSection.setupWithViewPager(blpViewpagerFragments);
            // A missing color falls back to "#000000", while a present but malformed string makes
            // Color.parseColor throw IllegalArgumentException.
            blpTabLayoutSection.setTabTextColors(Color.parseColor(blpModel.getTextColor() == null ? "#000000" : blpModel.getTextColor()),
                    Color.parseColor(blpModel.getTextColorSelected() == null ? "#000000" : blpModel.getTextColorSelected()));
            blpTabLayoutSection.setSelectedTabIndicatorColor(Color.parseColor(blpModel.getIndicatorColor() == null ? "#000000" : blpModel.getIndicatorColor()));
            blpTabLayoutSection.setBackgroundColor(Color.parseColor(blpModel.getBackgroundColor() == null ? "#000000" : blpModel.getBackgroundColor()));
            blpTabLayoutSection.setTabMode(blpModel.getTabsModelList().size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        }
        // The logo shows only when the model has no type and has a logo image. In that case the
        // color argument, which must be a parseable color string, becomes its background.
        if (blpModel.getType() != null) {
            blpImageLogo.setVisibility(View.GONE);
        } else if (blpModel.getImageLogo() == null) {
            blpImageLogo.setVisibility(View.GONE);
        } else {
            blpImageLogo.setVisibility(View.VISIBLE);
            blpImageLogo.setBackgroundColor(Color.parseColor(color));
            BindCommon.bindImage(blpImageLogo, blpModel.getImageLogo());
        }

        BindCommon.bindBackgroundColor(blpViewpagerFragments, blpModel.getBackgroundColor());
        // Only whether header is non-null is checked; when it is, the chanel_header layout is
        // attached into the custom_header frame.
        if (header != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivityContext());
            FrameLayout frame = view.findViewById(R.id.custom_header);
            inflater.inflate(R.layout.chanel_header, frame, true);
        }
    }
}
