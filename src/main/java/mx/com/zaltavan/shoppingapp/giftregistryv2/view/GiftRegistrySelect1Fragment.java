/*
 * Shows the gift registry landing screen with two event groups, celebrations and open events, and
 * lets the user open either group or read its benefits. The view is built once and cached in
 * rootView. Each onStart asks the controller for event categories, and onLoadData stores the
 * returned dto and fills both name lists. Tapping a group image passes the stored dto and a group
 * marker to GiftRegistrySelectEventFragment. Tapping a benefits label opens a modal web view whose
 * URL comes from remote configuration, while dynamic keys supply the welcome and select texts.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.GiftRegistrySelectController;
import mx.com.zaltavan.shoppingapp.utils.PopupUtils;

public class GiftRegistrySelect1Fragment extends BaseFragment
        implements DynamicKeyController.DynamicKeyListener,
                   GiftRegistrySelectController.LoadData,
        TabStacker.TabStackInterface {

    private View rootView;
    private GiftRegistrySelectController controller;
    private ImageView imgKindCelebration, imgKindAll;
    private TextView showAllBenefits, showCelebrationBenefits;
    private TextView txtWelcome, txtSelectLabel;
    private TextView txtCelebrationsShow;
    private TextView txtEventList;

    /**
     * Group markers sent under the "TYPES" key and compared case-insensitively; only CELEBRATION
     * is ever tested, so any other value is treated as the open-events group.
     */
    public static String CELEBRATION = "celebration";
    public static String ALLEVENTS = "allEvents";


    /**
     * Stays null until onLoadData runs; the group listeners pass it on as it is, so a tap before
     * the categories arrive sends a null "DTO".
     */
    private EventCategoryDto dto;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached view is reused when the fragment returns from the back stack, so the
        // controller, header and listeners are set up once per view; onDestroyView clears rootView
        // so the next call rebuilds everything.
        if (rootView == null) {
            controller = new GiftRegistrySelectController(this);
            interactionListener.initCustomHeader(false, false, false, false, false, "Mesa de regalos", false);
            interactionListener.enableMegaMenu(false);
            rootView = inflater.inflate(R.layout.fragment_gift_registry_select1, container, false);
            findViews();
            listeners();
            // On a first build dto is still null and nothing is shown. If the view is rebuilt
            // after onDestroyView with dto already loaded, this refills both lists at once without
            // waiting for the controller.
            showEvents();

        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A logged-out user gets an empty profile id, so categories are still requested, just
        // without a profile.
        String idProfile = AppContext.getInstance().isLoggedIn() ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) : "";
        // Runs on every onStart, so the lists are fetched again each time the screen becomes
        // visible; the result arrives through onLoadData.
        controller.getEventCategories(idProfile);
    }

    //region Show data

    private void showEvents() {
        // Guards against the asynchronous load not having finished yet.
        if (dto != null) {
            String[] celebration = new String[dto.getCelebrationeventsconfig().size()];
            for (int i = 0; i < dto.getCelebrationeventsconfig().size(); i++) {
                celebration[i] = dto.getCelebrationeventsconfig().get(i).getName();

            }
            // Names are joined one per line; for example, the entries "Boda" and "Bautizo" become
            // "Boda\nBautizo".
            txtCelebrationsShow.setText(TextUtils.join("\n", celebration));

            // The same joining is repeated for the open-events group, which fills the second list.
            String[] all = new String[dto.getOpeneventsconfig().size()];

            for (int i = 0; i < dto.getOpeneventsconfig().size(); i++) {
                all[i] = dto.getOpeneventsconfig().get(i).getName();

            }
            txtEventList.setText(TextUtils.join("\n", all));
        }
    }


    //endregion

    //region Initialize views
    public View.OnClickListener openCelebration = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GiftRegistrySelectEventFragment fragment = new GiftRegistrySelectEventFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPES", CELEBRATION);
            bundle.putParcelable("DTO", dto);
            ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "GiftRegistrySelectEventFragment", bundle);
        }
    };

    public View.OnClickListener openAllEvents = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            GiftRegistrySelectEventFragment fragment = new GiftRegistrySelectEventFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPES", ALLEVENTS);
            bundle.putParcelable("DTO", dto);
            ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "GiftRegistrySelectEventFragment", bundle);
        }
    };

    public View.OnClickListener showBenefits = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            //Inflate modal webview
            ModalWebViewNavigationActivity modal = new ModalWebViewNavigationActivity();
            // Built from the current activity rather than from this fragment, and started through
            // that activity below.
            Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
            Bundle bundle = new Bundle();
            // Both benefit labels share this listener, so the tag set on each view decides the
            // page. A tag equal to "celebration" in any case selects the celebration URL and
            // title; any other tag selects the all-events ones.
            String url = view.getTag().toString().equalsIgnoreCase(CELEBRATION) ? FirebaseManager.getInstance()
                    .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.GiftBenefitCelebrate) : FirebaseManager.getInstance()
                    .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.GiftBenefitAll);
            String title = view.getTag().toString().equalsIgnoreCase(CELEBRATION) ?
                    getString(R.string.gift_celebration_registry) : getString(R.string.gift_all_registry);
            bundle.putString("url", url);
            bundle.putString("title", title);
            // Asks the modal screen to show its navigation bar along with the page.
            bundle.putBoolean("navigationBar", true);
            intent.putExtras(bundle);

            AppContext.getInstance().getCurrentActivity().startActivity(intent);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Requests the texts for this screen; when they are ready the controller calls
        // showDynamicKeys.
        DynamicKeyController.getInstance(getContext())
                .validateVersionAndKeys("gift_table_categoryLanding", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume so the bottom navigation stays hidden while this screen is
        // shown, even after another screen has shown it.
        showBottomNavigation(false);
    }

    public void findViews() {
        imgKindCelebration = rootView.findViewById(R.id.imgKindCelebration);
        imgKindAll = rootView.findViewById(R.id.imgKindAll);
        showAllBenefits = rootView.findViewById(R.id.showAllBenefits);
        showCelebrationBenefits = rootView.findViewById(R.id.showCelebrationBenefits);
        txtWelcome = rootView.findViewById(R.id.txt_welcome);
        txtSelectLabel = rootView.findViewById(R.id.txt_select_label);
        txtCelebrationsShow = rootView.findViewById(R.id.txt_celebrations_list);
        txtEventList = rootView.findViewById(R.id.txt_event_list);
    }

    public void listeners() {

        imgKindCelebration.setOnClickListener(openCelebration);
        imgKindAll.setOnClickListener(openAllEvents);
        // Both benefit labels use one listener; their view tags tell them apart.
        showAllBenefits.setOnClickListener(showBenefits);
        showCelebrationBenefits.setOnClickListener(showBenefits);
    }
    //endregion

    @Override
    public void onDestroyView() {
        // Closes any popup still attached before the view is dropped.
        PopupUtils.closePopupOnView();
        rootView = null;
        super.onDestroyView();
    }


    @Override
    public void showDynamicKeys() {
        // Must match the template key requested in onViewCreated, or the lookups below will not
        // find these texts.
        String templateKey = "gift_table_categoryLanding";
        txtWelcome.setText(
                DynamicKeyController.getInstance(getContext()).getString(templateKey, "categoryLanding.welcome.message")
        );
        txtSelectLabel.setText(DynamicKeyController.getInstance(getContext()).getString(templateKey, "categoryLanding.select.message"));

    }

    @Override
    public void onLoadData(EventCategoryDto dto) {

        // Controller callback; the dto is kept so the group listeners can pass it on and a rebuilt
        // view can show it again.
        this.dto = dto;
        showEvents();
    }


    @NonNull
    @Override
    public View onSaveTabFragmentInstance(@NonNull Bundle savedInstanceState) {
        // TabStacker keeps the cached view itself instead of saving state into the bundle.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(@NonNull TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason dismissReason) {

    }
}
