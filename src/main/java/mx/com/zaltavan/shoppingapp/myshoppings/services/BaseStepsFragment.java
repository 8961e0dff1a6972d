/*
 * Base fragment for each screen of a multi-step service request on a purchase. onCreate reads the
 * purchase model, the step index, the ticket params and, optionally, the init-service data from
 * the arguments Bundle. onResume sets up the header and draws the step indicator, which reads
 * rootView, so subclasses must assign rootView before then. goToStep opens the fragment that
 * matches the kind of step at an index, and showNextStep uses it to move to the next step or to
 * the resume screen. The ticket params are held in a static field, so every step fragment shares
 * one instance.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myshoppings.services.Resume.StepResumeFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData.StepContactDataFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.StepCalendarDayFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.StepSelectNumberPiecesFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace.StepSelectPlaceFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo.StepShowInfoBeforeFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.ProcessShoppingModel;
import mx.com.zaltavan.shoppingapp.orders.view.ProgressBarAnimation;

public class BaseStepsFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Keys for the arguments Bundle; onCreate reads the model, step, create-ticket, init-service,
     * resume and edit keys.
     */
    public static String ARG_SHOPPING_MODEL = "ARG_SHOPPING_MODEL";
    public static String ARG_SHOPPING_STEP = "ARG_SHOPPING_STEP";
    public static String ARG_TICKETS = "ARG_TICKETS";
    public static String ARG_GO_TO_RESUME = "ARG_GO_TO_RESUME";
    public static String ARG_INIT_SERVICE = "ARG_INIT_SERVICE";
    public static String ARG_GO_TO_EDIT = "ARG_GO_TO_EDIT";
    public static String ARG_CREATE_TICKETS = "ARG_CREATE_TICKETS";

    /**
     * Static, so one object is shared by all step fragments; each onCreate replaces it with the
     * params from its own arguments, and showNextStep passes that shared value forward.
     */
    protected static CreateTicketParams ticketParams = new CreateTicketParams();

    /**
     * onCreate dereferences this model without a check, so the arguments must always contain
     * ARG_SHOPPING_MODEL.
     */
    protected MyShoppingModel model = null;
    /**
     * Entry at index step in the process's step list; it stays null when the model has no process.
     */
    protected ProcessShoppingModel stepModel = null;
    /**
     * Zero-based index into the step list; it is 0 when the argument is absent.
     */
    protected int           step = 0;
    /**
     * When true, onResume hides the progress header, and showNextStep returns to the resume screen
     * instead of opening the next step.
     */
    protected boolean       goToResume = false;
    protected boolean       goToEdit = false;

    protected InitServiceDTO initServiceDTO;
    /**
     * Layout root that holds the progress header and the step circles; it is looked up in
     * onResume.
     */
    protected View          rootView;

    // Fragment Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = getArguments().getParcelable(ARG_SHOPPING_MODEL);
        step = getArguments().getInt(ARG_SHOPPING_STEP);
        // Overwrites the shared static params, so the most recently created step fragment decides
        // what is passed forward.
        ticketParams = getArguments().getParcelable(ARG_CREATE_TICKETS);

        // Without a process there is no step list, so stepModel is left null.
        if (model.getProceesShopping() != null) {
            stepModel = model.getProceesShopping().getSteps().get(step);
        }

        // The resume flag, the edit flag and the DTO are read only when the init-service DTO was
        // passed; otherwise they keep false, false and null.
        if (getArguments().containsKey(ARG_INIT_SERVICE)){
            goToResume = getArguments().getBoolean(ARG_GO_TO_RESUME);
            goToEdit = getArguments().getBoolean(ARG_GO_TO_EDIT);
            initServiceDTO = getArguments().getParcelable(ARG_INIT_SERVICE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, so returning to this step through the back stack restores its
        // title and navigation.
        interactionListener.initCustomHeader(true, false, false, false, false, getTitleHeader(), false);
        interactionListener.showTitleHeader(0);
        interactionListener.showNavigation(true);
        //Validate step progress
        if(goToResume){
            // In resume mode the step header is removed instead of drawn.
            rootView.findViewById(R.id.request_service_header).setVisibility(View.GONE);
        }
        else {
            validateStepProgress();
        }
    }

    //Validate Steps
    private void validateStepProgress(){
        // Hides all five circles and turns them grey, shows one circle per step (counts outside 1
        // to 5 show none), turns pink every circle up to and including the current step, and
        // animates the bar between the previous and the current step.
        Drawable drawableInactive = getActivity().getDrawable(R.drawable.bg_circle_gray_2);
        Drawable drawableActive  = getActivity().getDrawable(R.drawable.bg_circle_pink);
        //ViewResources
        ProgressBar progress = rootView.findViewById(R.id.request_service_progress);
        ImageView circle1 = rootView.findViewById(R.id.step_indicator_1);
        ImageView circle2 = rootView.findViewById(R.id.step_indicator_2);
        ImageView circle3 = rootView.findViewById(R.id.step_indicator_3);
        ImageView circle4 = rootView.findViewById(R.id.step_indicator_4);
        ImageView circle5 = rootView.findViewById(R.id.step_indicator_5);
        //Hide all indicators
        final int stepsNumber = model.getProceesShopping().getStepsNumber();

        circle1.setVisibility(View.GONE);
        circle2.setVisibility(View.GONE);
        circle3.setVisibility(View.GONE);
        circle4.setVisibility(View.GONE);
        circle5.setVisibility(View.GONE);
        //Set all to inactive
        circle1.setImageDrawable(drawableInactive);
        circle2.setImageDrawable(drawableInactive);
        circle3.setImageDrawable(drawableInactive);
        circle4.setImageDrawable(drawableInactive);
        circle5.setImageDrawable(drawableInactive);
        //Show one indicator per step
        if(stepsNumber == 1){
            circle1.setVisibility(View.VISIBLE);
        }
        else if (stepsNumber == 2){
            circle1.setVisibility(View.VISIBLE);
            circle2.setVisibility(View.VISIBLE);
        }
        else if (stepsNumber == 3){
            circle1.setVisibility(View.VISIBLE);
            circle2.setVisibility(View.VISIBLE);
            circle3.setVisibility(View.VISIBLE);
        }
        else if (stepsNumber == 4){
            circle1.setVisibility(View.VISIBLE);
            circle2.setVisibility(View.VISIBLE);
            circle3.setVisibility(View.VISIBLE);
            circle4.setVisibility(View.VISIBLE);
        }
        else if (stepsNumber == 5){
            circle1.setVisibility(View.VISIBLE);
            circle2.setVisibility(View.VISIBLE);
            circle3.setVisibility(View.VISIBLE);
            circle4.setVisibility(View.VISIBLE);
            circle5.setVisibility(View.VISIBLE);
        }

        // Step positions as percentages of the bar: each step adds 100/(steps-1), and step is
        // promoted to float, so the division is not truncated. For example, with 4 steps at step
        // 2, from = 1/3*100 ≈ 33.3 and to = 2/3*100 ≈ 66.7, and step 3 reaches 100.
        float max = stepsNumber;
        float from = (step - 1)/(max - 1);
        from *= 100;
        float to = step/(max - 1);
        to *= 100 ;
        // At step 0 the formula gives a negative start (−33.3 with 4 steps), so the start is
        // clamped to 0.
        if(step == 0) {
            from = 0;
        }
        //Active Point
        switch (step){
            case 0:
                circle1.setImageDrawable(drawableActive);
                break;
            case 1:
                circle1.setImageDrawable(drawableActive);
                circle2.setImageDrawable(drawableActive);
                break;
            case 2:
                circle1.setImageDrawable(drawableActive);
                circle2.setImageDrawable(drawableActive);
                circle3.setImageDrawable(drawableActive);
                break;
            case 3:
                circle1.setImageDrawable(drawableActive);
                circle2.setImageDrawable(drawableActive);
                circle3.setImageDrawable(drawableActive);
                circle4.setImageDrawable(drawableActive);
                break;
            case 4:
                circle1.setImageDrawable(drawableActive);
                circle2.setImageDrawable(drawableActive);
                circle3.setImageDrawable(drawableActive);
                circle4.setImageDrawable(drawableActive);
                circle5.setImageDrawable(drawableActive);
                break;
        }
        // Attaches a 300 ms animation of the bar from the previous percentage to the current one.
        Animation anim = new ProgressBarAnimation(progress, from, to);
        anim.setDuration(300);
        progress.setAnimation(anim);
    }

    /**
     * Picks the title from the process type, so a non-null model must have a process; it returns
     * an empty string when the model is null or the type has no case here.
     */
    private String getTitleHeader(){
        if(model != null){
            switch (model.getProceesShopping().getType()){
                case RequestServiceInstall:
                    return getString(R.string.my_shoppings_process_title_install);
                case RequestServiceArmed:
                    return getString(R.string.my_shoppings_process_title_armed);
                case RequestServiceConnection:
                    return getString(R.string.my_shoppings_process_title_conection);
                case ReportDefect:
                    return getString(R.string.my_shoppings_process_title_report);
            }
        }
        return "";
    }

    // TabStackInterface

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }

    /**
     * The kind of the step at the given index selects which fragment class is built, and each one
     * receives the same model, params, DTO and index. Info and Pieces share one tag, while the
     * others use their class name, and a kind with no case opens nothing.
     */
    static public void goToStep(MyShoppingModel model, CreateTicketParams params, InitServiceDTO dto, int step){
        switch (model.getProceesShopping().getSteps().get(step).getStep()){
            case Info:
                ScreenManager.getInstance().showFragmentAnimation(
                        StepShowInfoBeforeFragment.newInstance(model, params, dto, step),
                        "RequestInstallServiceSt");
                break;
            case Pieces:
                ScreenManager.getInstance().showFragmentAnimation(
                        StepSelectNumberPiecesFragment.newInstance(model, params, dto, step),
                        "RequestInstallServiceSt");
                break;
            case Address:
                ScreenManager.getInstance().showFragmentAnimation(
                        StepSelectPlaceFragment.newInstance(model, params, dto, step),
                        StepSelectPlaceFragment.class.getSimpleName());
                break;
            case Calendar:
                ScreenManager.getInstance().showFragmentAnimation(
                        StepCalendarDayFragment.newInstance(model, params, dto, step),
                        StepCalendarDayFragment.class.getSimpleName());
                break;
            case ContactData:
                ScreenManager.getInstance().showFragmentAnimation(
                        StepContactDataFragment.newInstance(model, params, dto, step),
                        StepContactDataFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is saved for tab restoration, and the matching restore callback below does nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * In resume mode it calls popFragment(2) and then shows the resume screen. Otherwise it opens
     * the step after the current one, or, past the last step, calls popFragment(5) and shows the
     * resume screen. For example, with 4 steps at step 3, nextStep 4 is not below 4, so the resume
     * screen is shown.
     */
    protected void showNextStep(MyShoppingModel model){
        if(goToResume){
            ScreenManager.getInstance().popFragment(2);
            ScreenManager.getInstance().showFragmentAnimation(
                    StepResumeFragment.newInstance(model, ticketParams, initServiceDTO),
                    StepResumeFragment.class.getSimpleName());
        }
        else {
            int nextStep = step + 1;
            // The bound is the size of the step list, not getStepsNumber, which sets how many
            // indicator circles are shown.
            if (nextStep < model.getProceesShopping().getSteps().size()) {
                goToStep(model, ticketParams, initServiceDTO, nextStep);
            } else {
                ScreenManager.getInstance().popFragment(5);
                ScreenManager.getInstance().showFragmentAnimation(
                        StepResumeFragment.newInstance(model, ticketParams, initServiceDTO),
                        StepResumeFragment.class.getSimpleName());
            }
        }
    }
}
