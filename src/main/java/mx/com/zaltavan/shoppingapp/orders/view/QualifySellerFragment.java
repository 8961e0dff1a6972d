/*
 * Collects a star rating and a comment for a seller and passes them to QualifySellerController,
 * together with the tracking number taken from the fragment arguments. onCreateView inflates and
 * wires the view only once. Each call then runs showInfo, which reads the "SELLER" and
 * "TRACKING_NUMBER" arguments and sets the click listeners. The comment field is capped at 300
 * chars and filtered through EMOJI_FILTER. A watcher updates the counter, drops leading newlines
 * once the field passes 20 lines, and enables sending only while the text is not empty. The
 * controller answers through onSuccess, which goes back, or onError, which clears the progress
 * dialog and shows the message.
 */
package mx.com.zaltavan.shoppingapp.orders.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fr.arnaudguyon.tabstacker.TabStacker;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DetailSellerFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.orders.controller.QualifySellerController;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.SellerModel;

/**
 * Lets the user rate a seller with stars and a comment, and open the seller's detail.
 */
public class QualifySellerFragment extends BaseFragment implements QualifySellerController.DataLoad,
        TabStacker.TabStackInterface {

    private TextView qualifySellerTextviewSellerName;
    private TextView qualifySellerTextviewDetailLabel;
    private MaterialRatingBar libraryTintedNormalRatingbar;
    private EditText qualifySellerEdittextComment;
    private TextView qualifySellerTextviewCommentCount;
    private Button qualifySellerButtonSendQualify;

    /**
     * Kept across onCreateView calls and returned to TabStacker, so the same widgets and listeners
     * are reused when the tab comes back.
     */
    private View view;

    /**
     * Receives this fragment as its DataLoad callback, so its results arrive in onSuccess or
     * onError.
     */
    private QualifySellerController controller;

    private SellerModel sellerModel;
    private String trackingNumber;

    /**
     * Removes every UTF-16 surrogate unit and every OTHER_SYMBOL char. This removes both halves of
     * supplementary characters, most emoji among them, plus symbols such as ©. Spans are copied
     * back only when the source is Spanned and no char was removed.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sized for the worst case, in which no char is removed.
            StringBuilder res = new StringBuilder(end - start);
            int type;
            for (int i = start; i < end; i++) {
                type = Character.getType(source.charAt(i));

                // Each UTF-16 unit is checked alone, so both halves of a surrogate pair fail this
                // test.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    res.append(source.charAt(i));
                }
            }
            // For "ok😀" (4 units) the two surrogates are dropped, res is "ok" with length 2, not
            // 4, and the plain StringBuilder is returned.
            if (source instanceof Spanned && res.length() == end - start) {
                SpannableString sp = new SpannableString(res);
                TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                return sp;
            } else {
                return res;
            }
        }
    };

    /**
     * Sets up the header, inflates the view the first time and shows the seller info.
     * @param inflater inflater of the layout
     * @param container container of the view
     * @param savedInstanceState instance state
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.interactionListener.initCustomHeader(false, false, false, false, true,
                getContext().getResources().getString(R.string.qualify_seller_toolbar_title), false);
        this.interactionListener.enableMegaMenu(false);
        // The inflated view is cached and handed back to TabStacker in onSaveTabFragmentInstance,
        // so it is inflated, bound and given its comment filters and watcher only once. showInfo
        // still runs on every call, re-reading the arguments and resetting click listeners.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_qualify_seller, container, false);
            // Created together with the view, so it lives as long as the cached view.
            controller = new QualifySellerController(this);
            initView(view);
            setUpEditText();
        }
        showInfo();
        return view;
    }

    private void initView(View v){
        qualifySellerTextviewSellerName = v.findViewById(R.id.qualify_seller_textview_seller_name);
        qualifySellerTextviewDetailLabel = v.findViewById(R.id.qualify_seller_textview_detail_label);
        libraryTintedNormalRatingbar = v.findViewById(R.id.library_tinted_normal_ratingbar);
        qualifySellerEdittextComment = v.findViewById(R.id.qualify_seller_edittext_comment);
        qualifySellerTextviewCommentCount = v.findViewById(R.id.qualify_seller_textview_comment_count);
        qualifySellerButtonSendQualify = v.findViewById(R.id.qualify_seller_button_send_qualify);
    }

    private void showInfo(){
        // Without arguments no labels are filled and no click listeners are set.
        if(getArguments() != null){
            sellerModel = getArguments().getParcelable("SELLER");
            trackingNumber = getArguments().getString("TRACKING_NUMBER");
            // TextUtils.isEmpty turns a null name into "".
            qualifySellerTextviewSellerName.setText(TextUtils.isEmpty(sellerModel.getName())?"": sellerModel.getName());
            qualifySellerButtonSendQualify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rating of 0 means no star was chosen; the user is alerted and nothing is
                    // sent.
                    if (libraryTintedNormalRatingbar.getRating() == 0) {
                        AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.rating_seller), getString(R.string.aceptar));
                    } else {
                        // Math.round on the float rating gives an int, for example 3.5 becomes 4
                        // and 2.4 becomes 2.
                        controller.sendQualifySeller(trackingNumber, qualifySellerEdittextComment.getText().toString(), Math.round(libraryTintedNormalRatingbar.getRating()));
                    }
                }
            });

            qualifySellerTextviewDetailLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation to the detail happens only when both the model and its id are
                    // present.
                    if(sellerModel != null){
                        if(sellerModel.getId() != null){
                            DetailSellerFragment detailSellerFragment = new DetailSellerFragment();
                            detailSellerFragment.setSellerId(sellerModel.getId());
                            ScreenManager.getInstance().showFragmentAnimation(detailSellerFragment, "DetailSellerFragment");
                        }
                    }
                }
            });
        }
    }

    /**
     * Set the filters and the TextWatcher of the EditText to control the size of the lines and the char count
     */
    private void setUpEditText() {
        // setFilters replaces any filters already on the field. The filters run in array order, so
        // the 300 limit counts UTF-16 units before EMOJI_FILTER removes any.
        qualifySellerEdittextComment.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(300),
                EMOJI_FILTER
        });
        // Starts the counter at 0 of the 300 maximum, formatted with the seller_message_count
        // string.
        qualifySellerTextviewCommentCount.setText(String.format(getContext().getString(R.string.seller_message_count), 0, 300));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getLineCount counts displayed lines, wrapped lines included, so long wrapping
                // text also triggers this check.
                if (qualifySellerEdittextComment.getLineCount() > 20) {
                    // Only the first inserted char is checked: an insertion that starts with a
                    // newline loses that newline, while a paste that starts with other text is
                    // kept whole.
                    if (count > 0 && s.subSequence(start, start + 1).toString().equalsIgnoreCase("\n")) {
                        qualifySellerEdittextComment.getText().delete(start, start + 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts the text after both filters have run.
                qualifySellerTextviewCommentCount.setText(String.format(getContext().getString(R.string.seller_message_count), s.length(), 300));
                // An empty comment disables sending, so the click handler only has to check the
                // star rating.
                if(s.length() == 0){
                    qualifySellerButtonSendQualify.setBackground(Utilities.getDrawable(R.drawable.background_message_accept_pink));
                    qualifySellerButtonSendQualify.setEnabled(false);
                }else{
                    qualifySellerButtonSendQualify.setBackground(Utilities.getDrawable(R.drawable.button_complete_pink));
                    qualifySellerButtonSendQualify.setEnabled(true);
                }
            }
        };
        qualifySellerEdittextComment.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSuccess() {
        // Goes back through AppContext's current activity rather than through this fragment's
        // host.
        AppContext.getInstance().getCurrentActivity().onBackPressed();
    }

    @Override
    public void onError(String message) {
        ScreenManager.getInstance().deleteProgressDialog();
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", message);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Handing back the cached view lets the next onCreateView skip inflation and setup.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

}
