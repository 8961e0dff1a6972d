/*
 * Runs the first step of creating a gift registry event. It reads an event descriptor from the
 * fragment arguments and builds celebrant forms inside a scrollable container, choosing between
 * two layouts by category and id. On tapping next, it validates both forms and stores the
 * celebrant models in the shared EventCreateModel singleton, which onCreate resets. If the second
 * celebrant has an email, it asks the controller to validate it, and the onDataLoadFinished
 * callback then advances. Otherwise it goes straight to opening the step 2 fragment with the
 * descriptor and the model.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller.GiftRegistryStep1Controller;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.Form2Celebrated;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.FormCelebrated;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.FormEvent;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.CelebrityInfoModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel;

/**
 * Acts as listener for dynamic-key refreshes and controller results, and as a TabStacker tab
 * fragment that hands back its cached root view.
 */
public class GiftRegistryStep1Fragment extends BaseFragment implements DynamicKeyController.DynamicKeyListener,
        GiftRegistryStep1Controller.DataLoadListener, TabStacker.TabStackInterface {


    private TextView title;
    private TextView txtNStep;
    private Button btnNextStep;
    private LinearLayout lnContent;
    private GiftRegistryStep1Controller controller;
    /**
     * Read from the "EVENT" argument; its category, id, titles and headers decide which forms are
     * built, and it is forwarded unchanged to step 2.
     */
    private EventPrincipalData eventPrincipalData;
    /**
     * form1 is built on both layout paths; form2 only on the celebration path and form3 only on
     * the event path, so one of those two stays null.
     */
    private FormCelebrated form1;
    private Form2Celebrated form2;
    private FormEvent form3;
    /**
     * Cached so onCreateView inflates and fills the layout only once; also returned by
     * onSaveTabFragmentInstance.
     */
    private View rootView;
    /**
     * Shared false value passed for most header flags.
     */
    private static final Boolean DEFAULT_VALUE = false;
    private TextView txtMessage;


    private ScrollView scrollView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before this flow fills the model, so the shared instance starts fresh for each new
        // step-1 screen.
        EventCreateModel.resetInstance();
        if (getArguments() != null) {
            eventPrincipalData = getArguments().getParcelable("EVENT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is requested again, the cached root is returned as is, so forms are not
        // added to lnContent a second time.
        if (rootView == null) {
            this.interactionListener.initCustomHeader(
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    true,
                    "Mesa de regalos",
                    DEFAULT_VALUE);

            this.interactionListener.enableMegaMenu(false);
            rootView = inflater.inflate(R.layout.fragment_gift_registry_step1, container, false);
            // The controller is kept across view recreations; it reports back through
            // onDataLoadFinished.
            if (controller == null) {
                controller = new GiftRegistryStep1Controller(this);
            }
            // Order matters: findViews needs rootView, listeners needs btnNextStep, and callForm
            // adds forms into lnContent found by findViews.
            findViews();
            listeners();
            callForm();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and overrides the header set in onCreateView, using a different
        // title and false for the fifth flag.
        this.interactionListener.initCustomHeader(
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                "Ingresa los datos de los festejados",
                DEFAULT_VALUE);
    }

    public void findViews() {
        btnNextStep = rootView.findViewById(R.id.btnNextStep);
        lnContent = rootView.findViewById(R.id.lnContent);
        title = rootView.findViewById(R.id.txt_title_celebrated_title);
        txtNStep = rootView.findViewById(R.id.txtNStep);
        txtMessage = rootView.findViewById(R.id.txt_message_label);
        scrollView = rootView.findViewById(R.id.mainScroll);

        // The format string receives the user's first name as its argument.
        title.setText(String.format(Utilities.getString(R.string.gift_registry_step_1_title), AppContext.getInstance().getUserFirstName()));
        Spannable wordToSpan = new SpannableString(txtNStep.getText().toString());
        // Only the first character (span 0 to 1) of the step-number text is recolored.
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.moradoZaltavan)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txtNStep.setText(wordToSpan);

        // Initial text; showDynamicKeys sets it again once updated keys arrive.
        txtMessage.setText(
                DynamicKeyController.getInstance(getContext())
                        .getString("gift_table_createEventStep1", "createEventStep1.title1.message"));
    }


    public void listeners() {
        btnNextStep.setOnClickListener(nextStep);
    }


    /**
     * Validates, collects the celebrant models, then either navigates or waits for the co-owner
     * email check.
     */
    private View.OnClickListener nextStep = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Paired with onClick_exit in the finally block, so the exit call also runs on the
            // early returns below.
            Callback.onClick_enter(v);
            try {
                hideKeyboard();
                // Both forms are validated before either result is checked, so the second form is
                // validated even when the first fails.
                boolean form1Valid = form1.validateForm();
                boolean form2Valid = false;
                // Same test as callForm, so the form validated here is the one that was actually
                // built.
                if (eventPrincipalData.getEventcategory().equals("Para el Gran D\u00eda") ||
                        eventPrincipalData.getId().equals("Anniversary")) {
                    form2Valid = form2.validateForm();
                } else {
                    form2Valid = form3.validateForm();
                }

                // The first failure wins: the view scrolls to the given child index and nothing is
                // saved.
                if (!form1Valid) {
                    scrollPositionError(4);
                    return;
                }

                if (!form2Valid) {
                    scrollPositionError(5);
                    return;
                }


                final CelebrityInfoModel firstCelebrated = form1.getCelebrityModel();
                CelebrityInfoModel secondCelebrated;
                if (eventPrincipalData.getEventcategory().equals("Para el Gran D\u00eda") ||
                        eventPrincipalData.getId().equals("Anniversary")) {
                    secondCelebrated = form2.getCelebrityModel();
                } else {
                    secondCelebrated = form3.getCelebrityModel();
                }
                // A new list on every tap replaces earlier entries, so repeated taps don't
                // duplicate celebrants; null models are skipped, leaving zero to two entries.
                EventCreateModel.getInstance().setCelebrityInfoModel(new ArrayList<CelebrityInfoModel>());
                if (firstCelebrated != null) {
                    EventCreateModel.getInstance().getCelebrityInfoModel().add(firstCelebrated);
                }
                if (secondCelebrated != null) {
                    EventCreateModel.getInstance().getCelebrityInfoModel().add(secondCelebrated);
                    // The co-owner's email is validated before moving on to the next step
                    if (!TextUtils.isEmpty(secondCelebrated.getEmail())) {
                        // Navigation is deferred: goToNextStep runs only when the controller
                        // returns a non-null response to onDataLoadFinished.
                        controller.validateCoownerEmail(secondCelebrated.getEmail(), eventPrincipalData.getName(), "");
                    } else {
                        goToNextStep();
                    }
                } else {
                    goToNextStep();
                }
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for the key group used by this screen; showDynamicKeys is called back with this
        // fragment as listener.
        DynamicKeyController.getInstance(getContext())
                .validateVersionAndKeys("gift_table_createEventStep1", this);
    }

    private void callForm() {
        // The celebration layout is used when the category matches or the id is "Anniversary"; any
        // other event gets the event layout.
        if (eventPrincipalData.getEventcategory().equals("Para el Gran D\u00eda") ||
                eventPrincipalData.getId().equals("Anniversary")) {
            showFormForCelebration();
        } else {
            showFormForEvent();
        }

    }

    private void showFormForCelebration() {
        // With an empty id no forms are added and the next button is hidden, so nextStep cannot
        // run with null forms.
        if (TextUtils.isEmpty(eventPrincipalData.getId())){
            showErrorAlertNotification(getString(R.string.generic_error));
            btnNextStep.setVisibility(View.GONE);
            return;
        }
        // Header index 0 goes to the first celebrant and index 1 to the second, so at least two
        // headers are required.
        form1 = new FormCelebrated(AppContext.getInstance().getContext(),
                eventPrincipalData.getCelebratedtitles(),
                eventPrincipalData.getCelebratedformheaders().get(0));
        form2 = new Form2Celebrated(AppContext.getInstance().getContext(),
                eventPrincipalData.getCelebratedtitles(),
                eventPrincipalData.getCelebratedformheaders().get(1));


        // Baby and Sweet_Fifteen pass their own id, just as default does; only Anniversary is
        // mapped to a different key, "Wedding". The boolean marks the first form.
        switch (eventPrincipalData.getId()) {
            case "Baby":
                form1.updateView("Baby", true, eventPrincipalData.getCelebratedformheaders().get(0));
                form2.updateView("Baby", false, eventPrincipalData.getCelebratedformheaders().get(1));
                break;
            case "Wedding":
            case "Anniversary":
                form1.updateView("Wedding", true, eventPrincipalData.getCelebratedformheaders().get(0));
                form2.updateView("Wedding", false, eventPrincipalData.getCelebratedformheaders().get(1));
                break;
            case "Sweet_Fifteen":
                form1.updateView("Sweet_Fifteen", true, eventPrincipalData.getCelebratedformheaders().get(0));
                form2.updateView("Sweet_Fifteen", false, eventPrincipalData.getCelebratedformheaders().get(1));
                break;
            default:
                form1.updateView(eventPrincipalData.getId(), true, eventPrincipalData.getCelebratedformheaders().get(0));
                form2.updateView(eventPrincipalData.getId(), false, eventPrincipalData.getCelebratedformheaders().get(1));
        }

        lnContent.addView(form1);
        lnContent.addView(form2);
        lnContent.requestLayout();

    }

    private void showFormForEvent() {
        // Unlike the celebration path, form3 receives the whole header list rather than a single
        // header.
        form1 = new FormCelebrated(AppContext.getInstance().getContext(),
                eventPrincipalData.getCelebratedtitles(),
                eventPrincipalData.getCelebratedformheaders().get(0));
        form1.updateView(eventPrincipalData.getId(), true, eventPrincipalData.getCelebratedformheaders().get(0));
        // For "Children's_Party", form1's default title is the first celebrated title.
        if (eventPrincipalData.getId().equals("Children's_Party")
                ) {
            form1.setTitleDefault(eventPrincipalData.getCelebratedtitles().get(0));
        }
        form3 = new FormEvent(AppContext.getInstance().getContext(),
                eventPrincipalData.getCelebratedtitles(),
                eventPrincipalData.getCelebratedformheaders());

        // form3 is registered as form1's data-change listener, linking the two forms.
        form1.setDataChangeListener(form3);
        form3.updateView(eventPrincipalData.getId());

        lnContent.addView(form1);
        lnContent.addView(form3);
        lnContent.requestLayout();
    }

    /**
     * The index is a child position in lnContent.
     */
    private void scrollPositionError(int index) {
        try {
            final View v = lnContent.getChildAt(index);
            // Posted so the scroll happens after pending layout, when the child's top offset is
            // known.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, v.getTop());


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDynamicKeys() {
        // Refreshes the message text and the forms built for this screen; the null checks cover
        // the path that leaves form2 unset.
        txtMessage.setText(
                DynamicKeyController.getInstance(getContext())
                        .getString("gift_table_createEventStep1", "createEventStep1.title1.message"));
        if (form1 != null)
            form1.updateDynamicKeys();
        if (form2 != null)
            form2.updateDynamicKeys();



    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        // A null response keeps the user on this screen. Any non-null response advances, whatever
        // the operation.
        if (response != null) {
            goToNextStep();
        }
    }

    private void goToNextStep() {
        GiftRegistryStep2Fragment nextFragment = new GiftRegistryStep2Fragment();
        Bundle bundle = new Bundle();
        // Same "EVENT" key that onCreate reads, so step 2 can read the descriptor the same way.
        bundle.putParcelable("EVENT", eventPrincipalData);
        // Passes the shared model instance that was just filled with the celebrant list.
        bundle.putParcelable("EVENT_CREATE", EventCreateModel.getInstance());
        ScreenManager.getInstance().showFragmentAnimationWithArguments(nextFragment, "GiftRegistryStep2Fragment", bundle);

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Lets TabStacker keep the cached view; onCreateView's null check then reuses it instead
        // of rebuilding.
        return this.rootView;
    }

    /**
     * The restore and tab presentation callbacks need no work here, since the view and forms live
     * in rootView.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
