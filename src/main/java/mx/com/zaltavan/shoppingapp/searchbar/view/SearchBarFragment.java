/*
 * Builds and drives the app's header bar: it inflates the layout, wires click handlers for back,
 * logo, search, bag, scanner and shopping-assistant buttons, and lets screens reconfigure which
 * pieces show through the initCustomHeader overloads. Typed text flows through the text watcher
 * into a one-second timer that, on the UI thread, hands the current text to the host activity
 * through changeTextSearch. IME actions and the lens button instead call goSearch, which wraps the
 * text in a type-ahead suggestion parsed with Gson and passes it to the controller. The host must
 * implement OnSearchBarFragmentListener, which onAttach checks, and onCreateView must run before
 * the show, hide and initCustomHeader methods, since they use the views it looks up. The timer
 * field is shared by the watcher, initTimer and onDestroy, and each text change cancels the
 * pending one.
 */
package mx.com.zaltavan.shoppingapp.searchbar.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Timer;
import java.util.TimerTask;

import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics;
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpNullSearchFragment;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutPresenter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ClickEventDto;
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftMenuDialog;
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.PersonalShopperFragment;
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment;
import mx.com.zaltavan.shoppingapp.searchbar.controller.SearchBarController;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent;

/**
 * Header fragment with the search bar; reports text changes and type-ahead requests to the host activity.
 */
public class SearchBarFragment extends BaseFragment implements TabStacker.TabStackInterface, ScanBarcodeFragment.OnReadListener {

    /**
     * Tracking tag for this screen, handed to setTAG in the constructor.
     */
    private static String TagTracking = Constants.TagsTracking.SEARCH.tag();

    /**
     * Callbacks implemented by the host activity.
     */
    public interface OnSearchBarFragmentListener {
        /**
         * Receives the field text after the one-second debounce, or at once when the fragment is
         * not attached to an activity.
         */
        void changeTextSearch(String text);
        void selectedScanner();
        /**
         * Called with true when the search button or either search field is tapped, and with false
         * after a search is submitted or the logo is tapped.
         */
        void showTypeAHead(boolean isVisible);
        void focusEditTextAndShowKeyboard();
    }

    public ImageButton imgButtonBack = null;
    private ImageButton imgButtonSearch = null;
    private ImageButton imgButtonBag = null;
    private ImageButton imgHeaderLogo = null;
    private ImageButton imgWishlist = null;
    private ConstraintLayout flsearchBar = null;
    public TextView badge = null;
    private TextView txtHeaderTitle,txtNumberRecTitle;
    public Toolbar toolbar = null;;
    /**
     * The current search field; it carries the text watcher, the editor-action handler and the
     * clear button logic.
     */
    public EditText edtHeaderSerchBar = null;
    /**
     * Second search field kept in step with the first by updateSearchBar and clearSearchBar; the
     * initCustomHeader overloads adjust its end padding.
     */
    public EditText edtHeaderSerchBarOld = null;
    public View view = null;
    private RelativeLayout rlText = null;
    private RelativeLayout rlTextFake = null;
    private ConstraintLayout clBagBadge;
    private View headerGiftRegistry;
    /**
     * Created by initUpdateAnimation each time bagAnimationSet runs, so it is null until the first
     * badge update.
     */
    private Animation mShow;
    private ImageView imgRefreshNewSearch = null;
    private ImageView backNewSearch = null;
    private ConstraintLayout linearBagSearch;
    public LinearLayout linearNavigation;
    public LinearLayout linearNewNavigation;
    /**
     * End padding of the older search field as inflated, captured once in onCreateView so the
     * padding can be restored after an overload sets it to 50.
     */
    private int paddingEnd;
    private View btnScanItem;
    private ImageView btnPersonalShopper;
    private ImageView lensSearch;

    /**
     * Set in onAttach; every handler that calls it relies on the fragment having been attached
     * first.
     */
    private OnSearchBarFragmentListener mCallback;
    /**
     * Holds at most one pending debounce; initTimer replaces it, and onTextChanged and onDestroy
     * cancel it.
     */
    private Timer timer;

    /**
     * Created in onCreateView; receives both typed searches and scanned codes.
     */
    private SearchBarController controller;
    /**
     * Restarts the search timer on every change and toggles the clear button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancelling here means only the last change inside the one-second window reaches the
            // host; typing "a" then "ab" quickly drops the timer started for "a".
            if (timer != null) {
                timer.cancel();
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            // A new timer starts after every edit, including the setText("") from clearSearchBar,
            // so clearing the field also reports an empty string a second later.
            initTimer();
            // The clear button shows only while the field holds text and keeps its space when
            // hidden, because INVISIBLE is used rather than GONE.
            if (edtHeaderSerchBar.getText().toString().length() != 0) {
                imgRefreshNewSearch.setVisibility(View.VISIBLE);
            } else {
                imgRefreshNewSearch.setVisibility(View.INVISIBLE);
            }
        }
    };

    private View.OnClickListener onClickListenerBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Prefers the recorded current activity's back handling and falls back to the
            // fragment's own goBack when no activity is recorded.
            Activity currentActivity = AppContext.getInstance().getCurrentActivity();
            if (currentActivity != null){
                currentActivity.onBackPressed();
            }else{
                goBack();
            }
        }
    };
    private View.OnClickListener onClickListenerLogo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The type-ahead panel is hidden first, so it closes even when the current activity is
            // not MainActivity and nothing else happens.
            mCallback.showTypeAHead(false);

            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                // Marks in the shared global parameters that navigation came from the home button
                // before the stack is cleared.
                AppContext.getInstance().getGlobalParams().put("botonHome", true);
                final MainActivity main = (MainActivity) AppContext.getInstance().getCurrentActivity();

                // In one-page checkout, the express checkout must be cleaned first; the cart
                // header refresh and stack clear run only inside its completion callback.
                if(AppContext.getInstance().getCurrentFragment() instanceof OnePageCheckoutFragment) {
                    final OnePageCheckoutFragment c = (OnePageCheckoutFragment) AppContext.getInstance().getCurrentFragment();
                    c.cleanExpressCheckout(new OnePageCheckoutPresenter.CleanExpressCallback() {
                        @Override
                        public void onCleanExpressComplete() {
                            main.cartHeaderDetail();
                            main.clearStack();
                        }
                    });
                } else {
                    main.clearStack();
                }
            }
        }
    };

    private View.OnClickListener onClickListenerSearch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Swaps the logo and title for the search bar, hides the gift registry header and
            // opens the type-ahead panel.
            showHeaderLogo(false);
            showTitleHeader(View.GONE);
            flsearchBar.setVisibility(View.VISIBLE);
            headerGiftRegistry.setVisibility(View.GONE);
            mCallback.showTypeAHead(true);

            // Each time search is opened, every entry in the "WaysToPDP" preferences file is
            // removed.
            getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE).edit().clear().apply();

        }
    };

    private View.OnClickListener onClickListenerBag = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Opens the bag only when the summary screen is not already current, so repeated
                // taps do not stack copies; any exception in this path, such as a null current
                // fragment, is caught and printed.
                if (ScreenManager.getInstance().getCurrentFragment().getClass() != SummaryProductsFragment.class) {
                    ScreenManager.getInstance().deleteGiftRegistryNavigation();
                    SummaryProductsFragment summaryFragment = new SummaryProductsFragment();
                    ScreenManager.getInstance().showFragmentAnimation(summaryFragment, "SummaryProductsFragment");

                    final String sessionId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);
                    final String correlation = !TextUtils.isEmpty(sessionId) ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId) : "";
                    // Sends a header analytics event for the bag tap after the summary screen is
                    // shown.
                    TaggingComponent.INSTANCE.eventHeader(new HeaderAnalytics("Ecommerce", "Header", "Mi bolsa"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private View.OnClickListener onClickListenerLensButton = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Runs the same search as the keyboard actions, using the current search field.
            goSearch(edtHeaderSerchBar);
        }
    };

    private View.OnClickListener onClickListenerScanItem = new View.OnClickListener() {
        @Override public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The scanner is opened in search mode, and this fragment registers as its read
            // listener so scanned codes come back through onReadFinish.
            bundle.putInt("keyType", CreateInvoiceFragment.TYPE_SEARCH);
            ScanBarcodeFragment scanBarcodeFragment = ScanBarcodeFragment.newInstance(bundle);
            scanBarcodeFragment.onReadListener = SearchBarFragment.this;
            ScreenManager.getInstance().showFragmentAnimation(scanBarcodeFragment, "ScanBarcodeFragment");
        }
    };

    private View.OnClickListener onClickListenerPersonalShopper = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // Records the click with phase, sub-phase and selection before opening the assistant
            // screen with an empty argument.
            ClickEventDto.Builder builder = new ClickEventDto.Builder();
            ClickEventDto event = builder.setPhase("Asistente de compras").setSubPhase("Header")
                .setSelection("Abrir chat").build();

            TrackingManager.getInstance().trackingClick(event);
            PersonalShopperFragment fragment = PersonalShopperFragment.newInstance("");
            ScreenManager.getInstance().showFragmentAnimation(fragment, PersonalShopperFragment.TAG);
        }
    };


    private SearchBarModel searchModel = null;

    /**
     * The tag is set at construction so it is present before the fragment is attached.
     */
    public SearchBarFragment() {
        super();
        setTAG(TagTracking);
    }

    /**
     * <p>Implementation method <b>setCenterTitle</b> </p>
     * set Title Center
     *
     * @param translationX .
     */
    public void setCenterTitle(float translationX) {
        txtHeaderTitle.setTranslationX(translationX);
    }



    /**
     * Scanned codes go straight to the controller; the header itself does not change.
     */
    @Override public void onReadFinish(String sessionCode, String serialCode) {
        controller.onReadCodeFinish(sessionCode,serialCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OnSearchBarFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in a field because bagAnimationSet and the initCustomHeader
        // overloads look up views in it later.
        view = inflater.inflate(R.layout.fragment_search_bar, container, false);

        // The model is a shared singleton, whereas a new controller is created each time the view
        // is built.
        searchModel = SearchBarModel.getInstance();
        controller = new SearchBarController();

        imgButtonBack = view.findViewById(R.id.btn_header_back);
        imgButtonSearch = view.findViewById(R.id.btn_header_search);
        imgButtonBag = view.findViewById(R.id.btn_header_bag);
        imgHeaderLogo = view.findViewById(R.id.img_header_logo);
        txtHeaderTitle = view.findViewById(R.id.txt_header_title);
        txtNumberRecTitle = view.findViewById(R.id.tv_number_recs);

        flsearchBar = view.findViewById(R.id.ll_header_searchbar);
        headerGiftRegistry = view.findViewById(R.id.layout_header_gift_registry);

        linearBagSearch = view.findViewById(R.id.cl_bag_search);
        clBagBadge = view.findViewById(R.id.view_center_badge);
        linearNavigation = view.findViewById(R.id.navigationnBar);
        linearNewNavigation = view.findViewById(R.id.new_search_bar);
        rlText = view.findViewById(R.id.rlText);
        rlTextFake = view.findViewById(R.id.rlTextFake);
        edtHeaderSerchBarOld = view.findViewById(R.id.edt_header_searchbar_old);
        // Read before any initCustomHeader overload changes the padding, so the inflated value is
        // what gets restored.
        paddingEnd = edtHeaderSerchBarOld.getPaddingEnd();
        edtHeaderSerchBar = view.findViewById(R.id.edt_header_searchbar);
        badge = view.findViewById(R.id.badge);
        btnScanItem = view.findViewById(R.id.btn_scan_item);
        btnPersonalShopper = view.findViewById(R.id.btn_personal_shopper_item);


        imgRefreshNewSearch = view.findViewById(R.id.refreshNewSearch);
        backNewSearch = view.findViewById(R.id.backNewSearch);
        lensSearch = view.findViewById(R.id.lens_search);

        // The two back buttons share one handler, as do the bag button and its badge container.
        imgButtonBack.setOnClickListener(onClickListenerBack);
        backNewSearch.setOnClickListener(onClickListenerBack);
        imgHeaderLogo.setOnClickListener(onClickListenerLogo);
        imgButtonSearch.setOnClickListener(onClickListenerSearch);
        imgButtonBag.setOnClickListener(onClickListenerBag);
        clBagBadge.setOnClickListener(onClickListenerBag);
        lensSearch.setOnClickListener(onClickListenerLensButton);
        btnScanItem.setOnClickListener(onClickListenerScanItem);
        btnPersonalShopper.setOnClickListener(onClickListenerPersonalShopper);


        toolbar = view.findViewById(R.id.toolbar);
        // This bar covers the header's toolbar and eats its touches: a long press on it is the header's (MainActivity's log viewer).
        toolbar.setOnLongClickListener(v -> requireActivity().findViewById(R.id.toolbar).performLongClick());
        // Puts initial focus on the logo rather than on a search field.
        imgHeaderLogo.requestFocus();

        // The host is cast to MainActivity, so a host of another class fails here with
        // ClassCastException; the null check only covers a detached fragment.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
        }

        // Must come after the lookups above, because it attaches listeners to the search field and
        // the clear button.
        configSearchBar();

        return view;
    }

    /**
    * <p><b>bagAnimationSet<b/></p>
     * Update quantity {@link TextView} Showed display
     * @param size
    */
    public void bagAnimationSet(final int size) {
        // Does nothing when the fragment is not added. Worked cases: size 12 shows "9+", size 0
        // hides the badge container, and size 3 shows "3".
        if (this.isAdded()) {
            badge = view.findViewById(R.id.badge);
            if(size > 9) {
                badge.setText("9+");
                clBagBadge.setVisibility(View.VISIBLE);
            } else if (size == 0) {
                clBagBadge.setVisibility(View.GONE);
            } else {
                badge.setText(String.valueOf(size));
                clBagBadge.setVisibility(View.VISIBLE);
            }

            // initUpdateAnimation has to run first because it is what creates mShow; the bag then
            // grows from nothing to full size in 250 ms.
            initUpdateAnimation();
            imgButtonBag.startAnimation(mShow);
        }
    }


    /**
     * Sets both fields; the change on the current field goes through the text watcher, so a
     * debounced changeTextSearch follows.
     */
    public void updateSearchBar(String textSearch) {
        if (edtHeaderSerchBar != null) {
            edtHeaderSerchBar.setText(textSearch);
        }

        if (edtHeaderSerchBarOld != null) {
            edtHeaderSerchBarOld.setText(textSearch);
        }
    }

    /** Clears the typed search (the main screen calls it when the drawer opens or closes). */
    public void cleanForm() {
        clearSearchBar();
    }

    /**
     * The null checks let this run safely before onCreateView has looked up the fields.
     */
    private void clearSearchBar(){
        if (edtHeaderSerchBar != null) {
            edtHeaderSerchBar.setText("");
        }

        if (edtHeaderSerchBarOld != null) {
            edtHeaderSerchBarOld.setText("");
        }
    }

    /**
     * <p><b>configSearchBar<b/></p>
     * Configure Search Fragment
     */
    public void configSearchBar() {
        edtHeaderSerchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text returns false, leaving the action to the default keyboard handling.
                if (!v.getText().toString().isEmpty()) {
                    // Gift registry navigation is removed for any action on non-empty text,
                    // including actions that are not handled below.
                    ScreenManager.getInstance().deleteGiftRegistryNavigation();
                    boolean handled = false;
                    // DONE, SEARCH, GO, SEND and NEXT are treated alike: search, then close the
                    // type-ahead. Any other action returns false. These actions still count as
                    // handled when goSearch ignores a one-character query.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        goSearch(v);
                        mCallback.showTypeAHead(false);
                        handled = true;
                    } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        goSearch(v);
                        mCallback.showTypeAHead(false);
                        handled = true;
                    } else if (actionId == EditorInfo.IME_ACTION_GO) {
                        goSearch(v);
                        mCallback.showTypeAHead(false);
                        handled = true;
                    } else if (actionId == EditorInfo.IME_ACTION_SEND) {
                        goSearch(v);
                        mCallback.showTypeAHead(false);
                        handled = true;
                    } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        goSearch(v);
                        mCallback.showTypeAHead(false);
                        handled = true;
                    }
                    return handled;
                }
                return false;
            }
        });
        edtHeaderSerchBar.addTextChangedListener(textWatcher);

        edtHeaderSerchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // The clear button empties both fields, which in turn restarts the debounce with empty
        // text.
        imgRefreshNewSearch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                clearSearchBar();
            }
        });

        // Tapping either field asks the host to show the type-ahead panel.
        edtHeaderSerchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.showTypeAHead(true);
            }
        });

        edtHeaderSerchBarOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.showTypeAHead(true);
            }
        });

    }

    /**
     * When attached, schedules a one-shot task 1000 ms later on the Timer's background thread;
     * when the activity is gone or the fragment is not added, it reports the text immediately
     * without waiting.
     */
    private void initTimer() {
        final Activity activity = getActivity();
        if (activity != null && this.isAdded()) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The field read and the callback are posted to the UI thread, because views
                    // must not be touched from the Timer thread.
                    activity.runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            mCallback.changeTextSearch(edtHeaderSerchBar.getText().toString());
                        }
                    });
                }
            }, 1000);
        } else {
            mCallback.changeTextSearch(edtHeaderSerchBar.getText().toString());
        }
    }

    /**
    * <p><b>showMenuGiftTable<b/></p>
    * Show or hide the gift registry menu button
    */
    public void showMenuGiftTable(boolean isVisible) {

        // If the view is not created, getView() returns null and the resulting exception is caught
        // and printed. Hiding also removes the click listener; showing does not restore it,
        // because the nine-argument initCustomHeader sets it.
        try {
            View imgMore = getView().findViewById(R.id.header_gift_registry_image_more_menu);
            if (isVisible == true) {
                    imgMore.setVisibility(View.VISIBLE);
            } else {

                    imgMore.setVisibility(View.INVISIBLE);
                    imgMore.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * <p><b>showBackButton<b/></p>
    * Show Button Back Header
    */
    public void showBackButton(Boolean showBackButton) {
        // Visibility comes from MainActivity's tab stack: a tab holding one fragment hides the
        // back button, and any deeper stack shows it. Nothing changes when the current activity is
        // not MainActivity.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            if (((MainActivity) AppContext.getInstance().getCurrentActivity()).mTabStacker.getCurrentTabSize() == 1) {
                imgButtonBack.setVisibility(View.GONE);
            } else {
                imgButtonBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
    * <p><b>hideBackButton<b/></p>
    * Hide Button Back Header
    */
    public void hideBackButton() {
        if (imgButtonBack != null) {
            imgButtonBack.setVisibility(View.GONE);
        }
    }

    public void showHeaderLogo(Boolean showHeaderLogo) {
        imgHeaderLogo.setVisibility(showHeaderLogo ? View.VISIBLE : View.GONE);
    }

    /**
     * <p><b>showSearchButton<b/></p>
     * Show button search.
     */
    public void showSearchButton(Boolean showSearchButton) {
        imgButtonSearch.setVisibility(showSearchButton ? View.VISIBLE : View.GONE);
    }

    /**
     * <p><b>showBagButton<b/></p>
     * Show button bag.
     */
    public void showBagButton(Boolean showBagButton) {
        // The count badge follows the bag button's visibility.
        imgButtonBag.setVisibility(showBagButton ? View.VISIBLE : View.GONE);
        badge.setVisibility(showBagButton ? View.VISIBLE : View.GONE);
    }

    public void setTitleHeader(String title) {
        // The title is stored in the model even when the title view has not been created yet.
        searchModel.setTxtHeaderTitle(title);
        if (txtHeaderTitle != null) {
            txtHeaderTitle.setVisibility(View.VISIBLE);
            // A null or empty title is shown as an empty string, but the view is made visible
            // either way.
            txtHeaderTitle.setText((TextUtils.isEmpty(title)) ? "" : title);
        }
    }

    public void showTitleHeader(int visible) {
        // The real and placeholder title containers are always shown or hidden together.
        rlText.setVisibility(visible);
        rlTextFake.setVisibility(visible);
    }

    public void showSearchBar(Boolean showSearchBar) {
        // INVISIBLE keeps the bar's space in the layout when it is hidden.
        flsearchBar.setVisibility(showSearchBar ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Base configuration; the nine-argument overload builds on it. It always hides the scan and
     * assistant buttons and clears the recommendation count.
     */
    public void initCustomHeader(Boolean showBackButton, Boolean showSearchBagButtons, Boolean showLogo, Boolean showSearchButton, Boolean showBagButton, String title,
            Boolean showSearchBar) {
        showBackButton(showBackButton);
        showHeaderLogo(showLogo);
        // When the logo is shown, the title text is cleared.
        setTitleHeader(showLogo ? "" : title);
        showSearchBar(showSearchBar);

        // Any one of the three flags shows the button container, and each button then follows its
        // own flag; showSearchBagButtons true with both other flags false shows an empty
        // container.
        if ((showSearchBagButtons) || (showSearchButton) || (showBagButton)) {
            showSearchButton(showSearchButton);
            showBagButton(showBagButton);
            linearBagSearch.setVisibility(View.VISIBLE);
        } else {
            // Without a title no header buttons are shown
            if (TextUtils.isEmpty(title)) {
                imgButtonBag.setVisibility(View.GONE);
                imgButtonSearch.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);
                linearBagSearch.setVisibility(View.GONE);
            } else {
                linearBagSearch.setVisibility(View.GONE);
            }
        }
        // Finds the same layout held in headerGiftRegistry and hides it; the nine-argument
        // overload shows it again when needed.
        View headerGiftTable = view.findViewById(R.id.layout_header_gift_registry);
        headerGiftTable.setVisibility(View.GONE);

            btnScanItem.setVisibility(View.GONE);
            btnPersonalShopper.setVisibility(View.GONE);

        // The ternary applies to the whole condition, so the title row is hidden only when the
        // logo is off and the title is exactly empty. A null title or a shown logo leaves it
        // visible.
        showTitleHeader(!showLogo && title != null && title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

        //set empty NumberRecs
            txtNumberRecTitle.setText("");
            txtNumberRecTitle.setVisibility(View.GONE);
    }

    /**
     * <p><b>initCustomHeader<b/></p>
     * Initialize Custom search header with scan button.
     */
    public void initCustomHeader(Boolean showBackButton, Boolean showSearchBagButtons, Boolean showLogo, Boolean showSearchButton, Boolean showBagButton,
            Boolean showScanItem,String title, Boolean showSearchBar, String numberRecs) {
        // The other three paddings are saved so that only the end padding changes below.
        int s = edtHeaderSerchBarOld.getPaddingStart();
        int t = edtHeaderSerchBarOld.getPaddingTop();
        int b = edtHeaderSerchBarOld.getPaddingBottom();
        boolean isLogged = AppContext.getInstance().isLoggedIn();
        boolean isPdp = AppContext.getInstance().getCurrentFragment() instanceof PdpFragment;
        boolean isPlp = AppContext.getInstance().getCurrentFragment() instanceof PlpFragment;
        boolean isPlpNullSearch = AppContext.getInstance().getCurrentFragment() instanceof PlpNullSearchFragment;
        boolean isActivePersonalShopper = FirebaseManager.getInstance().isEnabledPersonalShopper();

        // Three cases. A guest with a search bar and showScanItem gets the scan button only. A
        // logged-in user with a search bar outside PDP, PLP and null-search PLP screens gets
        // exactly one of scan or assistant, chosen by the remote flag, whatever showScanItem says.
        // Anything else hides both buttons and sets the end padding to 50.
        if(isLogged == false && showSearchBar == true && showScanItem) {
            btnPersonalShopper.setVisibility(View.GONE);
            btnScanItem.setVisibility(View.VISIBLE);
            int end = paddingEnd;
            edtHeaderSerchBarOld.setPaddingRelative(s, t, end, b);
        }else if(showSearchBar == true && isPdp == false && isLogged == true && (!isPlp) && (!isPlpNullSearch)){
            btnScanItem.setVisibility(!isActivePersonalShopper ? View.VISIBLE : View.GONE);
            btnPersonalShopper.setVisibility(isActivePersonalShopper ? View.VISIBLE : View.GONE);
            int end = paddingEnd;
            edtHeaderSerchBarOld.setPaddingRelative(s, t, end, b);
        }else {
            btnScanItem.setVisibility(View.GONE);
            btnPersonalShopper.setVisibility(View.GONE);
            edtHeaderSerchBarOld.setPaddingRelative(s, t, 50, b);

        }
        showBackButton(showBackButton);
        showHeaderLogo(showLogo);
        setTitleHeader(showLogo ? "" : title);
        showSearchBar(showSearchBar);

        if ((showSearchBagButtons) || (showSearchButton) || (showBagButton)) {
            showSearchButton(showSearchButton);
            showBagButton(showBagButton);
            linearBagSearch.setVisibility(View.VISIBLE);
        } else {
            // Without a title no header buttons are shown
            if (TextUtils.isEmpty(title)) {
                imgButtonBag.setVisibility(View.GONE);
                imgButtonSearch.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);
                linearBagSearch.setVisibility(View.GONE);
            } else {
                linearBagSearch.setVisibility(View.GONE);
            }
        }

        View headerGiftTable = view.findViewById(R.id.layout_header_gift_registry);
        headerGiftTable.setVisibility(View.GONE);

        showTitleHeader(!showLogo && title != null && title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

        //set text NumberRecs
        if(!numberRecs.isEmpty()) {
            txtNumberRecTitle.setVisibility(View.VISIBLE);
            txtNumberRecTitle.setText(numberRecs);
        }else{
            txtNumberRecTitle.setText("");
            txtNumberRecTitle.setVisibility(View.GONE);
        }
    }

    /**
     * <p><b>initCustomHeader<b/></p>
     * Initialize Custom search header.
     */
    public void initCustomHeader(Boolean showBackButton, Boolean showSearchBagButtons, Boolean showLogo, Boolean showSearchButton, Boolean showBagButton, String title,
            Boolean showSearchBar, Boolean showTitle) {
        // Same as the seven-argument overload, except that the extra flag changes the title-row
        // rule.
        showBackButton(showBackButton);
        showHeaderLogo(showLogo);
        setTitleHeader(showLogo ? "" : title);
        showSearchBar(showSearchBar);

        if ((showSearchBagButtons) || (showSearchButton) || (showBagButton)) {
            showSearchButton(showSearchButton);
            showBagButton(showBagButton);
            linearBagSearch.setVisibility(View.VISIBLE);
        } else {
            // Without a title no header buttons are shown
            if (TextUtils.isEmpty(title)) {
                imgButtonBag.setVisibility(View.GONE);
                imgButtonSearch.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);
                linearBagSearch.setVisibility(View.GONE);
            } else {
                linearBagSearch.setVisibility(View.GONE);
            }
        }

        View headerGiftTable = view.findViewById(R.id.layout_header_gift_registry);
        headerGiftTable.setVisibility(View.GONE);

            btnScanItem.setVisibility(View.GONE);
            btnPersonalShopper.setVisibility(View.GONE);

        // With showTitle true the title row stays visible even for an empty title: showLogo false,
        // title "" and showTitle true gives VISIBLE.
        showTitleHeader(!showLogo && title != null && title.equalsIgnoreCase("") && !showTitle ? View.GONE : View.VISIBLE);

        //set empty NumberRecs
            txtNumberRecTitle.setText("");
            txtNumberRecTitle.setVisibility(View.GONE);

    }

    /**
     * <p><b>initCustomHeader<b/></p>
     * Initialize Custom search header.
     */
    public void initCustomHeader(Boolean showBackButton, Boolean showSearchBagButtons, Boolean showLogo, Boolean showSearchButton, Boolean showBagButton, String title,
            Boolean showSearchBar, Boolean giftTable, String titleGiftTable) {
        // The delegate always hides the gift registry header, so it is shown again below only when
        // giftTable is true.
        initCustomHeader(showBackButton, showSearchBagButtons, showLogo, showSearchButton, showBagButton, title, showSearchBar);
        if (giftTable) {

            headerGiftRegistry.setVisibility(View.VISIBLE);
            TextView titleTxt = headerGiftRegistry.findViewById(R.id.header_gift_registry_textview_title);
            titleTxt.setVisibility(View.VISIBLE);
            ImageView imgMore = headerGiftRegistry.findViewById(R.id.header_gift_registry_image_more_menu);
            imgMore.setVisibility(View.VISIBLE);

            // An empty gift title leaves the text that is already in the layout.
            if (!TextUtils.isEmpty(titleGiftTable))
                titleTxt.setText(titleGiftTable);

            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a progress dialog is showing. Otherwise the menu
                    // toggles: it is added on fragment_container under the back-stack name
                    // "GiftMenuDialog", or popped by that same name if already present, so the two
                    // names must match.
                    if (!ScreenManager.getInstance().isProgressDialogVisible()) {
                        if (!ScreenManager.getInstance().isContentFragment(GiftMenuDialog.class)) {
                            GiftMenuDialog giftMenuDialog = new GiftMenuDialog();
                            AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_pop_in, R.anim.slide_pop_out)
                                    .add(R.id.fragment_container, giftMenuDialog).addToBackStack("GiftMenuDialog").commit();

                        } else {
                            ScreenManager.getInstance().popFragment("GiftMenuDialog");
                        }

                    }
                }
            });

        } else {
            headerGiftRegistry.setVisibility(View.GONE);
        }

    }

    /**
    * <p><b>goSearch<b/></p>
     * Action Search make validable Text Search in {@link EditText}
    * @param v
    */
    public void goSearch(TextView v) {
        // Needs at least two characters: "a" is ignored and "tv" searches. The keyboard is hidden
        // only when a search proceeds, and getActivity() must be non-null at that point.
        String searchParam = v.getText().toString();

        if (!searchParam.isEmpty() && searchParam.length() > 1) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtHeaderSerchBar.getWindowToken(), 0);

            if (v.getText() != null) {
                // The trimmed text is used only for the label; the controller gets the untrimmed
                // text, so " tv " gives label "tv" and search text " tv ".
                String label = (TextUtils.isEmpty(searchParam)) ? "" : searchParam.trim();
                // Quotes are dropped and backslashes escaped so the label cannot break the JSON literal
                label = label.replaceAll("\"", "").replace("\\", "\\\\");

                // The keys are unquoted, which Gson accepts because it parses leniently. The
                // result is a category suggestion with an empty category id and the CLP view,
                // shown under the all-departments breadcrumb, that does not redirect to the web.
                String jsonText = "{label: \"" + label + "\",\n" + "type: \"category\",\n" + "categoryId: \"\",\n" + "showView: \"CLP\",\n"
                        + "breadCrumb: \"Todos los departamentos\",\n" + "redirectsToWeb: false}";

                TypeAheadSuggestions terms = new Gson().fromJson(jsonText, TypeAheadSuggestions.class);
                // The search action is recorded in the PDP-route preferences before the controller
                // runs the search.
                WaysPdpPreferences.Companion.setSearchAction();
                controller.search(terms,searchParam);
            }
        }
    }

    /** Searches the text typed in the header search bar. */
    public void search() {
        // Public entry point for other screens, searching what is in the current field under the
        // same two-character rule.
        goSearch(edtHeaderSerchBar);
    }

    /**
     * Every call builds new scale animations centred on the view, using 0.5 relative to itself on
     * both axes.
     */
    private void initUpdateAnimation() {
        // Grows to 1.2 times size over 250 ms, then REVERSE with one repeat brings it back, for
        // 500 ms in all.
        Animation mUpdate = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mUpdate.setDuration(250);
        mUpdate.setRepeatMode(Animation.REVERSE);
        mUpdate.setRepeatCount(1);
        mUpdate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        // Stored in the field so bagAnimationSet can start it; the bag is made visible as the
        // animation starts so the growth can be seen.
        mShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mShow.setDuration(250);
        mShow.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                imgButtonBag.setVisibility(View.VISIBLE);
            }
        });
        // Shrinks to nothing over 250 ms and sets the bag to GONE when it ends.
        Animation mHide = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mHide.setDuration(250);
        mHide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                imgButtonBag.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Returns the inflated root so TabStacker can keep the view; nothing is written to the bundle
     * and restoring does nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {

        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    @Override public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }

    /**
     * Cancels any pending debounce so changeTextSearch is not called after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Does not focus the field itself; it only asks the host to show the type-ahead panel.
     */
    public void focusEditTextAndShowKeyboard() {
        mCallback.showTypeAHead(true);
    }


}
