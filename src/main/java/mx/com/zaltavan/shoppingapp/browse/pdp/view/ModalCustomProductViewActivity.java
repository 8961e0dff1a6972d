/*
 * Lets a shopper personalize a product with a text, a font, a size and a color, shows a live
 * preview in tvName, and hands the result back through the static dataCustomProduct. onCreate
 * reads the sku extra and binds views and listeners in init. It then builds both spinners and
 * restores any earlier customization stored in AppContext for the same sku. Text edits, the size
 * spinner and the color buttons update the preview and the shared fields, while validateSizeText,
 * validateBadWords and showErrorName together enforce the per-size length limit and the
 * improper-word list and switch the error state on or off. Tooltip and terms texts arrive later
 * through the DynamicKeyListener callback.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.AppPicasso;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.utils.customviews.BackgroundCircle;
import mx.com.zaltavan.uicomponents.ViewTooltip;

/**
 * Also serves as the click listener for every button and tooltip icon, and as the listener that
 * receives dynamic texts from DynamicKeyController.
 */
public class ModalCustomProductViewActivity extends AppCompatActivity implements View.OnClickListener, DynamicKeyController.DynamicKeyListener {

    private LinearLayout btnClose;
    private TextView info,tooltipET;

    private ImageView imgProduct;
    private EditText etName;
    private Spinner spFont, spSize;
    private TextView tvTerms;
    private TextView tvCountText;
    private TextView tvName;
    private TextView tvNameError;
    private View llParent;
    private String[] listTypeface;
    private ViewTooltip.TooltipView tooltip;
    private TextView btnGray, btnRed, btnBlack, btnGreen, btnGolden, btnBlue, btnPink;
    /**
     * Receives the finished CustomProductObj on accept; being public and static, it has to be
     * assigned before the user taps accept, and it is shared by every instance of this screen.
     */
    public static DataCustomProduct dataCustomProduct;
    /**
     * Current selection: font and size hold the spinners' displayed labels, color holds the
     * Spanish name passed to setColorBtnAndText, name holds the trimmed text, and sku comes from
     * the launching intent.
     */
    private String font, size, color, name, sku;
    private Button btnAcept, btnCancel;
    /**
     * True only when setCustomProduct found an earlier customization for this sku; it marks the
     * result as an update.
     */
    private boolean isUpdate;
    private ScrollView scrollView;

    /**
     * Both tooltip texts stay null until showDynamicKeys runs.
     */
    private String tooltipInfo;
    private String tooltipEditText;


    /**
     * The seven color buttons, rebuilt by setColorBtns so that setColorBtnAndText can find the
     * chosen one by id.
     */
    private ArrayList<View> listBtns;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_custom_product_view);
        // A missing extras bundle leaves sku null; a bundle without the key gives an empty string.
        if (getIntent().getExtras() != null) {
            sku = getIntent().getExtras().getString("sku", "");
        }
        // Order matters: init loads listTypeface, which initSpinnerFont needs, and both spinners
        // must have adapters before setCustomProduct calls setSelection on them.
        this.init();
        this.initSpinnerFont();
        this.initSpinnerSize();
        this.setCustomProduct();
    }


    private void init() {
        scrollView = findViewById(R.id.scrollView);
        llParent = findViewById(R.id.ll_parent);
        btnClose = findViewById(R.id.btnClose);

        etName = findViewById(R.id.etName);
        info = findViewById(R.id.infoTooltip);
        tooltipET = findViewById(R.id.infoTooltip2);
        tvCountText = findViewById(R.id.tvCountText);
        tvTerms = findViewById(R.id.tvTerms);
        spFont = findViewById(R.id.spFont);
        spSize = findViewById(R.id.spSize);
        btnGray = findViewById(R.id.btnGray);
        btnRed = findViewById(R.id.btnRed);
        btnBlack = findViewById(R.id.btnBlack);
        btnGreen = findViewById(R.id.btnGreen);
        btnGolden = findViewById(R.id.btnGolden);
        btnBlue = findViewById(R.id.btnBlue);
        btnPink = findViewById(R.id.btnPink);
        tvName = findViewById(R.id.tvName);
        imgProduct = findViewById(R.id.img_product);
        btnAcept = findViewById(R.id.btnAcept);
        btnCancel = findViewById(R.id.btnCancel);
        tvNameError = findViewById(R.id.tvNameError);

        // Every listener routes to onClick, which switches on the view id.
        info.setOnClickListener(this);
        tooltipET.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnGray.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnBlack.setOnClickListener(this);
        btnGreen.setOnClickListener(this);
        btnGolden.setOnClickListener(this);
        btnBlue.setOnClickListener(this);
        btnPink.setOnClickListener(this);
        btnAcept.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setColorBtns();
        // Any touch on the container closes an open tooltip; returning false leaves the touch for
        // the views beneath to handle.
        llParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(tooltip!=null)tooltip.close();
                return false;
            }
        });

        // Any editor action, such as pressing done, only hides the keyboard; returning true
        // consumes the action.
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                return true;
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text drives the preview and validation; the raw EditText text is
                // read only by the length checks in validateSizeText.
                name = editable.toString().trim();
                tvName.setText(name + "      ");

                // An empty name skips validation and only resets the counter's prefix, so "5/8"
                // becomes "0/8" and the limit after the slash stays; the setText("") in
                // showErrorName re-enters this watcher and takes this branch.
                if (!name.isEmpty()) {
                    validateSizeText();
                } else {
                    tvCountText.setText(tvCountText.getText().toString().replaceFirst("^\\d+/", "0/"));
                }
            }
        });

        // Preselects black, so color is already "Negro" when the screen opens.
        setColorBtnAndText(btnBlack, this.getResources().getColor(R.color.bota_black), "Negro");
        this.listTypeface = this.getResources().getStringArray(R.array.spinner_font);

        // Requests the texts of the custom_product group with this activity as listener, whose
        // showDynamicKeys fills the tooltips and terms.
        DynamicKeyController.getInstance(this).validateVersionAndKeys("custom_product", this);

        getImage();
    }

    /**
     * Draws every button as a circle in its own color with the flag true; setColorBtnAndText calls
     * this first to clear the previous choice before redrawing the chosen button with the flag
     * false.
     */
    private void setColorBtns() {
        this.listBtns = new ArrayList<>();
        this.listBtns.add(btnGray);
        this.listBtns.add(btnRed);
        this.listBtns.add(btnBlack);
        this.listBtns.add(btnGreen);
        this.listBtns.add(btnGolden);
        this.listBtns.add(btnBlue);
        this.listBtns.add(btnPink);

        btnGray.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_gray), true));
        btnRed.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_red), true));
        btnBlack.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_black), true));
        btnGreen.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_green), true));
        btnGolden.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_golden), true));
        btnBlue.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_blue), true));
        btnPink.setBackground(new BackgroundCircle().getBackgroundCircle(this, this.getResources().getColor(R.color.bota_pink), true));
    }

    /**
     * Inflates a text row into a new FrameLayout as the tooltip's content and closes the tooltip
     * already held, so the tooltip field refers to one tooltip at a time.
     */
    private void showTooltip(View textView,String  info) {

        FrameLayout myView = new FrameLayout(this);
        myView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(myView.getContext()).inflate(R.layout.item_blp_dropdown_child, myView, true);
        final TextView childText = myView.findViewById(R.id.item_dropdown_child_textview);
        childText.setTextColor(this.getResources().getColor(R.color.black));
        childText.setText(info);
        if(tooltip!=null)tooltip.close();
        // Anchored centered below the tapped view; it hides after a duration of 6000 or on click,
        // and llParent's touch listener can close it earlier.
        tooltip = ViewTooltip
                .on(textView)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .withShadow(true)
                .corner(5)
                .border(R.color.gray6, 0.5f)
                .shadowColor(ContextCompat.getColor(this, R.color.gray1))
                .textTypeFace(Typeface.DEFAULT_BOLD).color(ContextCompat.getColor(this, R.color.white))
                .duration(6000)
                .clickToHide(true)
                .customView(myView, null)
                .show();
    }

    /**
     * Color cases pass the tapped view so setColorBtnAndText can mark it, along with the Spanish
     * name stored as color; close and cancel both finish without saving.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;

            case R.id.btnGray:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_gray), "Gris");

                break;
            case R.id.btnRed:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_red), "Rojo");
                break;
            case R.id.btnBlack:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_black), "Negro");
                break;
            case R.id.btnGreen:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_green), "Verde");
                break;
            case R.id.btnGolden:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_golden), "Dorado");
                break;
            case R.id.btnBlue:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_blue), "Azul");
                break;
            case R.id.btnPink:
                setColorBtnAndText(view, this.getResources().getColor(R.color.bota_pink), "Rosa");
                break;
            case R.id.btnAcept:
                aceptCustomProduct();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.infoTooltip:
                showTooltip(view,this.tooltipInfo);
                break;
            case R.id.infoTooltip2:
                showTooltip(view,this.tooltipEditText);
            default:
                break;
        }
    }

    /**
     * Validation may instead clear the text and show an error; on success the selection is sent to
     * dataCustomProduct and the screen closes.
     */
    private void aceptCustomProduct() {
        if (this.validateForm()) {
            CustomProductObj customProductObj = new CustomProductObj();
            customProductObj.setSku(sku);
            customProductObj.setColor(color);
            customProductObj.setFont(font);
            customProductObj.setSize(size);
            customProductObj.setText(name);
            // setUpdate is called only for a restored customization; otherwise the object keeps
            // its own default.
            if (isUpdate) customProductObj.setUpdate(true);
            dataCustomProduct.updateDataCustomProduct(customProductObj);
            finish();
        }
    }

    /**
     * Sets the preview color, resets every button through setColorBtns, then redraws only the
     * button with the matching id using the chosen color and the flag false. For example, tapping
     * btnRed stores "Rojo" and paints tvName red.
     */
    private void setColorBtnAndText(View view, int color, String value) {
        this.color = value;
        tvName.setTextColor(color);
        this.setColorBtns();
        for (View btn : this.listBtns) {
            if (view.getId() == btn.getId()) {
                btn.setBackground(new BackgroundCircle().getBackgroundCircle(this, color, false));
                break;
            }
        }
    }

    private void initSpinnerSize() {
        // Dropdown rows are built with super.getView, so they use R.layout.item_spinner plus extra
        // padding rather than the dropdown resource set below.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, this.getResources().getStringArray(R.array.spinner_size)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                return setPadding(view);
            }
        };
        spinnerArrayAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spSize.setAdapter(spinnerArrayAdapter);

        spSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // size is the displayed label, which has to equal one of the cases in
                // validateSizeText and setSize, such as "3.0 cm".
                size = ((AppCompatTextView) view).getText().toString();
                // Changing size checks the current name again against the new limit.
                validateSizeText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Runs the improper-word check first and applies the length limit for the chosen size only if
     * that check passes. It returns false for an improper word or an over-long text, and shows the
     * matching error through showErrorName.
     */
    private boolean validateSizeText() {
        boolean success = true;

        success = validateBadWords(name);
        if (success) {
            // Each size sets the counter and a LengthFilter. The filter limits only later edits,
            // so the 3.0 and 4.0 cases catch text that is already too long: switching from 2.5 cm
            // to 3.0 cm with a 7-letter text shows "7/6", then "0/6" with success false, and
            // showErrorName clears the field.
            switch (size) {
                case "2.5 cm":
                    tvCountText.setText(name != null ? name.length() + "/8" : "0/8");
                    etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    break;
                case "3.0 cm":

                    tvCountText.setText(name != null ? name.length() + "/6" : "0/6");
                    etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    // Uses the raw text, so surrounding spaces count here but not in the counter.
                    if (etName.getText().toString().length() > 6) {
                        tvCountText.setText("0/6");
                        success = false;
                    }
                    break;
                case "4.0 cm":
                    tvCountText.setText(name != null ? name.length() + "/4" : "0/4");
                    etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    if (etName.getText().toString().length() > 4) {
                        tvCountText.setText("0/4");
                        success = false;
                    }
                    break;
            }
            // Passing here also removes a red error left by an earlier failure.
            showErrorName(success, R.string.alert_pdp_custom_text_error_exced);
        }

        return success;
    }

    /**
     * Both the closed spinner and its dropdown rows render each entry in its own font, chosen by
     * position.
     */
    private void initSpinnerFont() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, this.listTypeface) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                return setTypeface(view, position);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view = setPadding(view);
                view = setTypeface(view, position);
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spFont.setAdapter(spinnerArrayAdapter);
        spFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // font is the displayed entry; setFont maps the same labels back to positions when
                // restoring.
                font = ((AppCompatTextView) view).getText().toString();
                // The preview takes the font of the selected position.
                setTypeface(tvName, position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Pads dropdown rows (left, top, right, bottom) with the results of
     * Utilities.convertPixelsToDp for 100, 50, 10 and 80.
     */
    private TextView setPadding(TextView view) {
        view.setPadding(Utilities.convertPixelsToDp(100), Utilities.convertPixelsToDp(50), Utilities.convertPixelsToDp(10), Utilities.convertPixelsToDp(80));
        return view;
    }

    /**
     * Loads the asset font for positions 0 to 5, creating a new Typeface on every call; any other
     * position leaves the view's typeface unchanged. Returns the same view so calls can be
     * chained.
     */
    private TextView setTypeface(TextView view, int position) {
        switch (position) {
            case 0:
                view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/typewriter.ttf"));
                break;
            case 1:
                view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/ballantines.ttf"));
                break;
            case 2:
                view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/helvetica.ttf"));
                break;
            case 3:
                view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/garamond.ttf"));
                break;
            case 4:
                view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/times.ttf"));
                break;
            case 5:
                view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/kids.ttf"));
                break;
        }

        return view;
    }


    /**
     * Three outcomes. On success with the red error border present, it restores the gray border,
     * hides the message and refreshes the preview. On failure, it shows the red border and
     * message, clears the text and preview, and scrolls to the form's top. On success without a
     * current error, it does nothing. It returns success unchanged so callers can return it
     * directly.
     */
    private boolean showErrorName(boolean success, int msg) {

        // Backgrounds are compared through their ConstantState because getDrawable returns a new
        // Drawable, so an identity check against it would not match.
        if (success
                && etName.getBackground().getConstantState().equals(getDrawable(R.drawable.border_red_error).getConstantState()))
        {
            etName.setBackground(getDrawable(R.drawable.line_around_gray));
            tvNameError.setVisibility(View.GONE);
            tvName.setText(name + "       ");
        } else if (!success) {
            etName.setBackground(getDrawable(R.drawable.border_red_error));
            tvNameError.setText(getString(msg));
            tvNameError.setVisibility(View.VISIBLE);
            // Clearing the field re-enters the text watcher, which sets name to empty and resets
            // the counter to 0.
            etName.setText("");
            tvName.setText("");
            scrollView.scrollTo(0, llParent.getTop());
        }

        return success;
    }


    /**
     * The empty check runs after validateSizeText so that its message replaces any earlier one;
     * the form is valid only if both checks pass.
     */
    private boolean validateForm() {
        boolean isValid = this.validateSizeText();

        if (etName.getText().toString().trim().isEmpty()) {
            isValid = this.showErrorName(false, R.string.alert_pdp_custom_text_error_empty);
        }

        return isValid;
    }

    /**
     * Looks up the sku in the MinPieces map and loads its trimmed image URL with Picasso, scaled
     * to fit imgProduct; no entry or an empty URL leaves the view as it is.
     */
    private void getImage() {
        MinPieces minPieces = MinPieces.getInstance();
        if (minPieces.getMinimous() != null && minPieces.getMinimous().containsKey(this.sku)) {
            MinPiecesObject object = (MinPiecesObject) minPieces.getMinimous().get(this.sku);
            if (!TextUtils.isEmpty(object.getImage())) {
                AppPicasso.getInstance().getPicasso().load(object.getImage().trim())
                        .fit().into(this.imgProduct);
            }
        }


    }

    /**
     * Matches the whole name against each word, ignoring case and accents, so "José" and "JOSE"
     * compare equal, while a listed word inside a longer name does not match.
     */
    private boolean validateBadWords(String name) {
        // An empty or missing name counts as valid here
        boolean success = true;
        if (name != null && !name.isEmpty()) {
            ArrayList<String> arrBadWords = FirebaseManager.getInstance().getArrImproperWords();//arrList to check bad words
            for (String badword : arrBadWords) {
                if (unAccent(name).equalsIgnoreCase(unAccent(badword))) {
                    success = false;
                    break;
                }
            }
        }


        // Always passes through showErrorName, so a passing name, including an empty one, also
        // clears a previous red error.
        return this.showErrorName(success, R.string.alert_pdp_custom_text_error_bad_words);
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the regex
     * removes: "Helvética" becomes "Helvetica".
     */
    public static String unAccent(String s) {
        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("");
    }

    /**
     * Restores the first stored customization with the same sku, if there is one.
     */
    private void setCustomProduct() {
        ArrayList<CustomProductObj> customProducts = AppContext.getInstance().getCustomProducts();
        if (customProducts != null && customProducts.size() > 0) {
            for (CustomProductObj customProductObj : customProducts) {
                if (customProductObj.getSku().equals(sku)) {
                    isUpdate = true;
                    // size is assigned before etName.setText because that call fires the text
                    // watcher, which runs validateSizeText and switches on size.
                    size = customProductObj.getSize();
                    font = customProductObj.getFont();
                    name = customProductObj.getText();
                    etName.setText(customProductObj.getText());
                    // The spinner selections later fire onItemSelected, which sets font and size
                    // again from the displayed labels.
                    setFont(customProductObj.getFont());
                    setColor(customProductObj.getColor());
                    setSize(customProductObj.getSize());
                    break;
                }
            }
        }

    }

    /**
     * Maps stored font names to spinner positions 0 to 5, in the same order setTypeface uses; an
     * unknown name leaves the selection as it was.
     */
    private void setFont(String font) {
        switch (font) {
            case "American Typewritter":
                spFont.setSelection(0);
                break;
            case "Ballantines":
                spFont.setSelection(1);
                break;
            case "Helvética":
                spFont.setSelection(2);
                break;
            case "Garammond":
                spFont.setSelection(3);
                break;
            case "Times New Roman":
                spFont.setSelection(4);
                break;
            case "Kids":
                spFont.setSelection(5);
                break;
        }
    }

    /**
     * Maps the stored size label to its spinner position; an unknown label changes nothing.
     */
    private void setSize(String size) {
        switch (size) {
            case "2.5 cm":
                spSize.setSelection(0);
                break;
            case "3.0 cm":
                spSize.setSelection(1);
                break;
            case "4.0 cm":
                spSize.setSelection(2);
                break;
        }
    }

    /**
     * Replays a stored color name through setColorBtnAndText with its button; an unknown name
     * keeps the current color.
     */
    public void setColor(String color) {
        switch (color) {
            case "Gris":
                setColorBtnAndText(btnGray, this.getResources().getColor(R.color.bota_gray), "Gris");
                break;
            case "Rojo":
                setColorBtnAndText(btnRed, this.getResources().getColor(R.color.bota_red), "Rojo");
                break;
            case "Negro":
                setColorBtnAndText(btnBlack, this.getResources().getColor(R.color.bota_black), "Negro");
                break;
            case "Verde":
                setColorBtnAndText(btnGreen, this.getResources().getColor(R.color.bota_green), "Verde");
                break;
            case "Dorado":
                setColorBtnAndText(btnGolden, this.getResources().getColor(R.color.bota_golden), "Dorado");
                break;
            case "Azul":
                setColorBtnAndText(btnBlue, this.getResources().getColor(R.color.bota_blue), "Azul");
                break;
            case "Rosa":
                setColorBtnAndText(btnPink, this.getResources().getColor(R.color.bota_pink), "Rosa");
                break;
        }

    }

    /**
     * Callback from DynamicKeyController: txt1 becomes the text field's tooltip (infoTooltip2),
     * txt2 becomes the info icon's tooltip, and txt3 becomes the terms text.
     */
    @Override
    public void showDynamicKeys() {
        tooltipEditText = DynamicKeyController.keyController.getString("custom_product", "product.disclaimer.txt1.message");
        tooltipInfo = DynamicKeyController.keyController.getString("custom_product", "product.disclaimer.txt2.message");
        String terms = DynamicKeyController.keyController.getString("custom_product","product.disclaimer.txt3.message");
        tvTerms.setText(terms);
    }
}
