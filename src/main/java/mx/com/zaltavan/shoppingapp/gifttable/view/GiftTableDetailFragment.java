/*
 * Shows a gift table event's details and runs the round trip to the filter screen. onCreateView
 * takes the event dto from the arguments, keeps one GiftTableDetailController, gives it the
 * context, dto and new root view, and calls loadScreen. showFilters puts the current filters, all
 * of the event's departments and the two price flags into an intent for GiftTableFiltersActivity.
 * The result returns through cameraResultLauncher, which stores the new filters and flags in the
 * controller and reloads. Both directions use the same bundle keys, so they must stay in step with
 * the activity.
 */
package mx.com.zaltavan.shoppingapp.gifttable.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventDetailsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.gifttable.controller.GiftTableDetailController;

public class GiftTableDetailFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private static final String TagTracking = Constants.TagsTracking.GIFT_TABLE_DETAIL.tag();
    private GiftTableDetailController controller;
    private View rootView;
    private GetEventDetailsResponseDto dto;
    public FragmentInteractionListener listener;
    /**
     * Created as a field initializer because the Activity Result API accepts registration only
     * before the fragment is started. It receives the result of GiftTableFiltersActivity.
     */
    private final ActivityResultLauncher<Intent> cameraResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Bundle extras = result.getData().getExtras();
                // A result without the filter list is ignored, and the controller keeps its
                // current filters and flags.
                if (extras.getSerializable("GiftTableFilters") == null) {
                    return;
                } else {
                    List<GrDepartment> resultFilters = extras.getParcelableArrayList("GiftTableFilters");
                    // getBoolean returns false when a key is absent, so a missing flag means that
                    // price order is off.
                    Boolean minus = extras.getBoolean("GiftTableMinus");
                    Boolean mayor = extras.getBoolean("GiftTableMayor");
                    this.controller.setGrDepartmentsFilters(resultFilters);
                    this.controller.setMayor(mayor);
                    this.controller.setMinus(minus);
                    // Reloads only after all three values are set, so the screen redraws once with
                    // the complete choice.
                    this.controller.loadScreen();
                }
            }
        }
    });

    public GiftTableDetailFragment() {
        setTAG(TagTracking);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.initCustomHeader(false, false, false, false, true, "Mesa de regalos", false);
        listener.enableMegaMenu(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Keeps the host listener for onResume, which runs after onCreateView.
        this.listener = interactionListener;
        final Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.getSerializable("GiftTableDto") != null) {
                this.dto = (GetEventDetailsResponseDto) arguments.getSerializable("GiftTableDto");
            }
        }

        this.rootView = inflater.inflate(R.layout.fragment_gift_table_detail, container, false);

        // The controller survives view recreation, and the price flags are cleared only when it is
        // first made. Filters chosen earlier therefore stay in place when the view is rebuilt.
        if (this.controller == null) {
            this.controller = new GiftTableDetailController();
            this.controller.setFragment(this);
            this.controller.setMayor(false);
            this.controller.setMinus(false);
        }

        // These are set again on every call because each call inflates a new root view.
        this.controller.setContext(getContext());
        this.controller.setDto(this.dto);
        this.controller.setRootView(this.rootView);

        this.controller.loadScreen();

        return this.rootView;
    }

    public void showFilters() {
        Intent miIntent = new Intent(AppContext.getInstance().getCurrentActivity(), GiftTableFiltersActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the controller's list to be an ArrayList; any other List type would
        // throw ClassCastException here.
        bundle.putParcelableArrayList("GiftTableFilters", (ArrayList<? extends Parcelable>) this.controller.getGrDepartmentsFilters());
        bundle.putParcelableArrayList("GiftTableAll", (ArrayList<? extends Parcelable>) this.dto.getGrEventDetails().getGrDepartments());
        bundle.putBoolean("GiftTableMinus", this.controller.getMinus());
        bundle.putBoolean("GiftTableMayor", this.controller.getMayor());
        miIntent.putExtras(bundle);
        cameraResultLauncher.launch(miIntent);
        // The enter animation is applied to the current activity just after the launch.
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_in, R.anim.hold);
    }

    public void addToBag() {
        interactionListener.bagAnimationUpdate();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands the existing view back to the tab stack so it can be shown again without
        // rebuilding.
        return this.rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }


}
