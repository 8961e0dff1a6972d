/*
 * Shows how much of the closing-gift goal the current event has gathered and how much is still
 * missing. onCreateView inflates the layout, binds the views and creates the controller with this
 * fragment as its DataLoad callback. onViewCreated then asks the controller for the price range of
 * the current event, and onDataLoaded writes the results into the texts, the progress bar and the
 * congratulations block. The controller has to exist before onViewCreated runs, which holds
 * because the fragment lifecycle calls onCreateView first.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RangePriceDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.controller.GiftForClosingController;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class GiftForClosingFragment extends BaseFragment implements GiftForClosingController.DataLoad, TabStacker.TabStackInterface {

    private View view;
    private GiftForClosingController controller;
    private LinearLayout linearContentGiftClosing;
    private TextView textGiftOpeningClosingMsgFirst;
    private TextView textGiftAmountAccumulatedTitle;
    private TextView textGiftOpeningAmount;
    private ProgressBar progressClosingGoal;
    private TextView textGiftAmountCurrent;
    private TextView textGiftAmountGoal;
    private LinearLayout linearContentCongrats;
    private TextView textGiftOpeningClosingMsgSecond;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift_for_closing, container, false);
        initView(view);
        // Created after initView, so every view field is already bound by the time onDataLoaded
        // can be called.
        controller = new GiftForClosingController(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart rather than onCreateView, so the header and its fixed title are applied
        // again each time the fragment starts.
        getInteractionListener().initCustomHeader(false, false, false, false,
                false, "Regalo por cierre", false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on the controller built in onCreateView, and on AppContext having a current
        // event to take the id from.
        controller.getRangePrice(AppContext.getCurrentEvent().getEventId());
    }

    private void initView(View view) {
        linearContentGiftClosing = view.findViewById(R.id.linear_content_gift_closing);
        textGiftOpeningClosingMsgFirst = view.findViewById(R.id.text_gift_opening_closing_msg_first);
        textGiftAmountAccumulatedTitle = view.findViewById(R.id.text_gift_amount_accumulated_title);
        textGiftOpeningAmount = view.findViewById(R.id.text_gift_opening_amount);
        progressClosingGoal = view.findViewById(R.id.progress_closing_goal);
        textGiftAmountCurrent = view.findViewById(R.id.text_gift_amount_current);
        textGiftAmountGoal = view.findViewById(R.id.text_gift_amount_goal);
        linearContentCongrats = view.findViewById(R.id.linear_content_congrats);
        textGiftOpeningClosingMsgSecond = view.findViewById(R.id.text_gift_opening_closing_msg_second);
    }

    @Override
    public void onDataLoaded(RangePriceDto rangePriceDto) {
        // The pending amount is clamped at zero: current 800 and required 1000 gives 200, while
        // current 1200 gives 0.
        textGiftOpeningAmount.setText(UiUtils.cashFormat(getGoalPendient(rangePriceDto.getCurrentGiftAmountTotal(), rangePriceDto.getRequiredGiftAmountTotal())));
        textGiftOpeningClosingMsgFirst.setText(getString(R.string.gift_opening_gift_closing, UiUtils.cashFormat(rangePriceDto.getRequiredGiftAmountTotal())));
        textGiftAmountGoal.setText(Toolbox.formatToCurrency(rangePriceDto.getRequiredGiftAmountTotal()));
        textGiftAmountCurrent.setText(Toolbox.formatToCurrency(rangePriceDto.getCurrentGiftAmountTotal()));
        // The casts drop any fraction, so a goal of 999.99 becomes a maximum of 999. If the
        // current amount is above the goal, ProgressBar clamps the progress to the maximum and the
        // bar shows full.
        progressClosingGoal.setMax((int) rangePriceDto.getRequiredGiftAmountTotal());
        progressClosingGoal.setProgress((int) rangePriceDto.getCurrentGiftAmountTotal());
        // The congratulations block uses the same test as getGoalPendient, so it appears exactly
        // when the pending amount shows zero.
        linearContentCongrats.setVisibility(rangePriceDto.getCurrentGiftAmountTotal() >= rangePriceDto.getRequiredGiftAmountTotal() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands the inflated view to TabStacker so it can keep it while the tab is stacked.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Returns how much is still missing to reach the goal, never a negative value; reaching or
     * passing the goal gives 0.
     */
    private double getGoalPendient(double actual, double total) {

        if (actual >= total)
            return 0.00;
        else
            return total - actual;

    }
}
