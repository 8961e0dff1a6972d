/*
 * Builds a scrollable form from a list of sections: each bound section adds a title row and one
 * row per field, chosen by the field's type string, and records one FormsBO entry per field in
 * formsBOs. That list is the shared state everything else works on. Pickers, switches, dialogs and
 * focus changes write values into it by field id. validatesValues later reads it back against the
 * field definitions in sectionList. Address fields call out to listeners the host registers
 * (neighbourhood loading, address search, cleanup), so the host must set those before the matching
 * rows are used.
 */
package mx.com.zaltavan.shoppingapp.forms.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.mitedor.shoppingapp.myaccount.deliveryaddresses.AddressType;
import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.Section;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.CardsListArrayAdapter;
import mx.com.zaltavan.shoppingapp.adapters.GenericListArrayAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.DatePickerFragment;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.GeneralBottomSheetDialogFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment;

/**
 * RecyclerView adapter with one item per Section; its rows are plain views added into the holder's
 * layout, not separate RecyclerView items.
 */
public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.MyViewHolder>{

    /**
     * Told the checked state of a CheckboxRow every time it changes, in both directions.
     */
    public  interface ZipCodeSelectionListener {
        void onZipCodeUnknownSelected(boolean checked);
    }

    /**
     * Called after a state picked from the ESTADO sheet has been stored and shown, just before the
     * address search starts.
     */
    public  interface StateSelectionListener{
        void onStateSelected();
    }

    /**
     * Called after a municipality choice has been stored under "txtDelegacion", before the field's
     * text is updated.
     */
    public  interface MunicipalitySelectionListener{
        void onMunicipalitySelected();
    }

    /**
     * Called after a neighbourhood choice has been stored, before the view text and the
     * other-neighbourhood handling run.
     */
    public  interface NeighborhoodSelectionListener{
        void onNeighborhoodSelected();
    }

    /**
     * Each bind of the COLONIA field sets this to a lambda that sets the visibility of
     * otraColonialayout. The adapter itself only stores and returns it, so only the host calls it.
     */
    public interface HideOtherNeighborhoodListener{
        void hideOtherNeighborhood(int visibility);
    }

    /**
     * One entry per bound field, in bind order. A rebind of a section replaces its entries at the
     * same place, so the positional reads at indexes 7 and 8 keep each field once, in form order.
     */
    public List<FormsBO> formsBOs  = new ArrayList<>();
    /**
     * Not copied. Adapter positions index it, and validatesValues searches it for the Field behind
     * each entry.
     */
    private List<Section> sectionList;
    /**
     * Row of the most recently bound OTRA_COLONIA field, hidden when bound. It stays null until
     * that field binds, and both picker listeners check for null before showing it.
     */
    public LinearLayout otraColonialayout;
    /**
     * Holds the key listener the COLONIA field had when bound; the adapter only stores it here.
     */
    public KeyListener keyListenerNeighbourhood = null;
    /**
     * When true and no debit card is being added, the card picker offers Constants.cards_filter
     * instead of Constants.cards.
     */
    private boolean filterCards = false;
    /**
     * While false, loadAddressAndPCSearch does nothing, so the state, municipality and
     * neighbourhood pickers update values without starting a search.
     */
    private boolean isPCCalculated = false;
    /**
     * Selects the debit card list in the card picker and hides the swtTarjetaPredert switch.
     * Picker clicks read it at click time, and switches read it when they bind.
     */
    private boolean isAddADebitCard;

    /**
     * Field ids that get special handling; every comparison against them ignores case.
     */
    public static String COLONIA = "txtColonia";
    public static String OTRA_COLONIA = "txtColoniaOtra";
    public static String CP = "txtCP";
    public static String PAIS = "txtPais";
    public static String CPRC = "postalCode";
    public static String NUMERO_TARJETA = "txtNumeroTarjeta";
    public static String ESTADO = "txtEstado";
    /**
     * One selection shared by all pickers. It holds the value (not the label) of the last choice,
     * and each sheet first seeds it with its first item when it is null or empty.
     */
    private String seletedValuePicker;
    /**
     * Current list for the credit-card and state pickers; each picker click replaces it before it
     * is read.
     */
    private String[] valuesPicker;
    /**
     * Set by the host. When null or empty, a click on the municipality field shows the keyboard
     * instead of a sheet.
     */
    private String[] municipalities;
    /**
     * Set by the host, and read both by the neighbourhood picker and by the COLONIA click
     * listener. When null or empty, the COLONIA click shows the keyboard.
     */
    private String[] neighbourhoods;
    /**
     * A single scratch string that every text watcher of every bound field writes to, so it holds
     * whatever the last watcher call left.
     */
    private String text;

    /**
     * Date handed to the date picker. It is parsed from the row's current text on each click and
     * is null when that text does not parse.
     */
    private Calendar dateBirthday;
    /**
     * The checkbox of the last CheckboxRow bound.
     */
    private CheckBox checkBox;

    private HideOtherNeighborhoodListener hideOtherNeighborhoodListener;

    /**
     * Two-character phone prefixes that get parentheses as soon as two digits are typed; any other
     * prefix gets them at three digits.
     */
    private static String CDMX = "55";
    private static String Monterrey = "81";
    private static String Guadalajara = "33";

    private ZipCodeSelectionListener zipCodeSelectionListener;
    private StateSelectionListener stateSelectionListener;
    private MunicipalitySelectionListener municipalitySelectionListener;
    private NeighborhoodSelectionListener neighborhoodSelectionListener;

    public static String FIRST_NAME = "txtNombre";
    public static String LAST_NAME = "txtApPaterno";
    public static String LAST_MOTHER_NAME = "txtApMaterno";
    
    /**
     * When true, name fields and the swtDirecPredert switch bind hidden; names are still filled
     * from stored properties.
     */
    private boolean giftRegistry;

    /**
     * Keeps the section list as given; sections bind lazily, so formsBOs fills only as positions
     * are bound.
     */
    public SectionsAdapter(List<Section> sectionList, boolean isGiftRegistry, boolean isAddADebitCard) {
        this.sectionList = sectionList;
        this.giftRegistry = isGiftRegistry;
        this.isAddADebitCard = isAddADebitCard;
    }

    /**
     * Only later binds and later card-picker clicks see the new value; rows already bound keep
     * their visibility.
     */
    public void setAddADebitCard(boolean addADebitCard) {
        isAddADebitCard = addADebitCard;
    }

    /**
     * Marks the window's soft input as hidden, then hides the input method for the current
     * window.
     */
    private void hiddenKeyboard()
    {
        // Changes the window mode first so the keyboard does not come back on its own, then hides
        // it.
        AppContext.getInstance().getCurrentActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Both calls go through whatever activity AppContext reports as current, so they act on
        // that window, not necessarily the one holding the form.
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(AppContext.getInstance().getCurrentActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(AppContext.getInstance().getCurrentActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
    //Holds the layout that receives the rows of a section
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Container that onBindViewHolder empties and refills on every bind.
         */
        private LinearLayout sectionLayout;
        public MyViewHolder(View view) {
            super(view);
            sectionLayout=view.findViewById(R.id.section_layout);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_forms_list, parent, false);

        return new MyViewHolder(itemView);
    }


    //adds the title and the rows of a section to the holder
    @Override
    public void onBindViewHolder(SectionsAdapter.MyViewHolder holder, final int position) {
        // Each bind adds views to the holder's layout and entries to formsBOs. It first takes away
        // the rows the holder showed and the entries an earlier bind of this section added; the new
        // entries go back where those were.
        final Section section = sectionList.get(position);
        holder.sectionLayout.removeAllViews();
        // Example: with 10 entries where this section's three fields sit at indexes 3 to 5, place
        // becomes 3 and those three are removed. On a first bind no entry matches, so place stays
        // at the old size and new entries go at the end.
        int place = formsBOs.size();
        for (Field field : section.getFields()) {
            // Looks up by id; if two fields share an id, each pass of the loop removes one more
            // matching entry.
            FormsBO earlier = findFormsBO(field.getId());
            if (earlier != null) {
                place = Math.min(place, formsBOs.indexOf(earlier));
                formsBOs.remove(earlier);
            }
        }
        // Entries added from here on belong to this bind; in the example, 7 entries remain and the
        // new ones are appended from index 7.
        int added = formsBOs.size();
        LinearLayout linearLayout;
        // Title row for the section; the subtitle is always shown in red.
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_titulo,null);

        TextView title = (TextView) linearLayout.findViewById(R.id.titulo_form);
        title.setText(section.getTitulo());
        TextView subtitle = (TextView) linearLayout.findViewById(R.id.sub_titulo_Form);
        subtitle.setText(section.getSubtitulo());
        subtitle.setTextColor(ContextCompat.getColor(holder.sectionLayout.getContext(), R.color.red));

        // The delivery-address section gets fixed top and bottom margins around its title; the
        // others use the layout defaults.
        if(section.getId().equalsIgnoreCase("direccionEntrega")){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = 60;
            layoutParams.bottomMargin = 40;
            holder.sectionLayout.addView(linearLayout, layoutParams);
        }else{
            holder.sectionLayout.addView(linearLayout);
        }

        //The list of fields
        final List<Field> fieldList = section.getFields();
        for (Field field : fieldList) {


            // A switch on a null type string throws, so every field needs a type. An unknown type
            // adds no view and no entry.
            switch (field.getTipoCampo()){
                /**
                 * This field is to create Labels
                 **/
                case "labelRow":
                    addLabelRow(holder, field);
                    break;
                /**
                 * This field is to create TextField
                 **/
                case "TextFloatLabelRow":
                    addTextFloatLabelRow(holder,field);
                    break;
                /**
                 * This field is to create buttons
                 **/
                case "Button":
                    addButton(holder, field);
                    break;
                /**
                 * This field is to create CustomButton
                 **/
                case "CustomButton":
                    addCustomButton(holder, field);
                    break;
                /**
                 * This field is to create Picker
                 **/
                case "PickerCreditCards":
                // These four picker types share one builder; the type decides the list each one
                // shows when tapped.
                case "PickerCountries":
                case "PickerStates":
                case "PickerNeighborhoods":
                    addPicker(holder, field);
                    break;
                /**
                 * This field is to create DateInlineRow
                 **/
                case "DateInlineRow":
                    addDateInlineRow(holder, field);
                    break;
                /**
                 * This field is to create SwitchRows
                 **/
                case "switches":
                    addSwitches(holder, field);
                    break;
                /**
                 * This field is to create Checkboxes
                 **/
                case "CheckboxRow":
                    addCheckboxes(holder, field);
                    break;
                /**
                 * This field is to create segmentedRow
                 **/
                case "SegmentedRow":
                    addSegmentedRow(holder, field);
                    break;
                default:
                    break;
            }
        }
        // Moves this bind's entries from the end back to place. In the example, entries 7 to 9 are
        // copied out, removed, and reinserted at 3, which restores the form order.
        List<FormsBO> bound = formsBOs.subList(added, formsBOs.size());
        List<FormsBO> rows = new ArrayList<>(bound);
        bound.clear();
        formsBOs.addAll(place, rows);

        if (sectionsAdapterListener!=null) {
            // Fires only on the bind of the last position, and again each time that position is
            // rebound.
            if ((sectionList.size() > 0) && (sectionList.size()-1 == position)) {
                sectionsAdapterListener.afterBindViewHolder();
            }
        }
    }

    /**
     * Adds a static text row. Its entry is never required, and because its view is a LinearLayout,
     * validatesValues skips it.
     */
    private void addLabelRow(SectionsAdapter.MyViewHolder holder, final Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_label,null);

        TextView title = (TextView) linearLayout.findViewById(R.id.formsLabel);
        title.setText(field.getTitulo());
        // Records the label in formsBOs so that entries keep one slot per field and the positional
        // reads line up.
        formsBOs.add(new FormsBO("", field.getId(), false, linearLayout, ""));
        holder.sectionLayout.addView(linearLayout);
    }
    /**
     * Adds a tappable row that opens a CustomDialog list. The chosen label, not the value, is
     * stored in the field's entry.
     */
    private void addPicker(SectionsAdapter.MyViewHolder holder, final Field field) {

        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_picker,null);

        final TextInputLayout txtFormlayout = (TextInputLayout) linearLayout.findViewById(R.id.form_input_picker_layout);
        // A row starts with no error; a selection clears the error again.
        txtFormlayout.setErrorEnabled(false);
        txtFormlayout.setError(null);
        TextView title = (TextView) linearLayout.findViewById(R.id.picker_title_form);
        title.setText(field.getTitulo());
        final TextView pickerText = (TextView) linearLayout.findViewById(R.id.picker_form);
        // Starting value of the entry. It is the default country for country pickers and empty for
        // the rest, so other pickers stay empty until a choice is made.
        String value = "";
        if( field.getTipoCampo().equalsIgnoreCase("PickerCountries") ){
            pickerText.setText(Utilities.getString(R.string.default_country));
            // On a bind this runs before the entry is added below, so it only reaches an entry
            // with the same id that is already in the list.
            setValueformsBOs(Utilities.getString(R.string.default_country), field.getId());
            value = Utilities.getString(R.string.default_country);
        }else{
            pickerText.setText(Utilities.getString(R.string.txt_option_card));
        }
        // The list is built on every tap, so changes to isAddADebitCard, filterCards,
        // neighbourhoods or the available locales show up without a rebind.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> valPicker = new ArrayList<>();
                String title;

                switch (field.getTipoCampo()){
                    case "PickerCreditCards":
                        title = Utilities.getString(R.string.title_cards);
                        // A debit card being added takes priority over filterCards; if neither is
                        // set, the full card list is used.
                        if (isAddADebitCard) {
                            setValuesPicker(Constants.debit_cards);
                        } else if (filterCards) {
                            setValuesPicker(Constants.cards_filter);
                        } else {
                            setValuesPicker(Constants.cards);
                        }
                        valPicker = new ArrayList<>();
                        // Arrays.asList gives a fixed-size list that is backed by the array.
                        valPicker = Arrays.asList(valuesPicker);
                        break;
                    case "PickerNeighborhoods":
                        title = Utilities.getString(R.string.title_neighborhood);
                        setValuesPicker(Constants.cards); //TODO revisar
                        valPicker = new ArrayList<>();
                        // The list comes from neighbourhoods, not valuesPicker; a null array gives
                        // an empty list.
                        if (neighbourhoods != null) { valPicker = Arrays.asList(neighbourhoods); }
                        break;
                    case "PickerStates":
                        title = Utilities.getString(R.string.title_states);
                        setValuesPicker(Utilities.STATES_MEXICO); //TODO revisar
                        valPicker = new ArrayList<>();
                        valPicker = Arrays.asList(valuesPicker);
                        break;
                    case "PickerCountries":
                        title = Utilities.getString(R.string.country);
                        // Country names are the distinct, non-blank display names of every
                        // available locale, in the device's display language.
                        Locale[] locales = Locale.getAvailableLocales();
                        ArrayList<String> countries = new ArrayList<String>();
                        for (Locale locale : locales) {
                            String country = locale.getDisplayCountry();
                            if (country.trim().length()>0 && !countries.contains(country)) {
                                countries.add(country);
                            }
                        }
                        Log.e("TOTAL PAISES", "PAISES: "+countries.size());
                        // Sorted in plain String order, so accented or lower-case names sort by
                        // character code.
                        Collections.sort(countries);
                        String[] countriesNames = (String[]) countries.toArray(new String[countries.size()]);
                        int month = Utilities.MONTH;

                        List<String> countriesOb = Arrays.asList(countriesNames);
                        valPicker = new ArrayList<>();
                        valPicker = countriesOb;
                        break;
                    default:
                        break;
                }

                ArrayAdapter aAdapter;
                // Card pickers use the card item layout; every other type uses the generic one.
                if( field.getTipoCampo().equalsIgnoreCase("PickerCreditCards") ){
                    aAdapter = new CardsListArrayAdapter(pickerText.getContext(),R.layout.card_list_item, valPicker);
                }else {
                     aAdapter = new GenericListArrayAdapter(pickerText.getContext(),R.layout.generic_list_item, valPicker);
                }

                CustomDialog.OnItemClickListener listener = new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(CustomDialog.GenericModel card, int index) {

                        // A choice with a null label changes nothing, not even the shared
                        // selection.
                        if(card.getLabel()!=null){
                            card.getLabel();
                            card.getValue();
                            field.getTipoCampo();
                            seletedValuePicker=card.getValue();
                            // Stores the visible label in the entry, and setValueformsBOs also
                            // clears that entry's error message.
                            setValueformsBOs(card.getLabel(), field.getId());
                            pickerText.setText(card.getLabel());

                            if(field.getTipoCampo().equals("PickerCreditCards")){
                            }

                            // Compares the chosen label with the other-neighbourhood text. The
                            // extra field is shown only when that label matches and the layout
                            // has already been bound.
                            if(card.getLabel().equalsIgnoreCase(Utilities.getString(R.string.delivery_other_neighborhood))) {
                                if (otraColonialayout != null) {
                                    otraColonialayout.setVisibility(View.VISIBLE);
                                    setValueRequerido(true, OTRA_COLONIA);
                                }
                            }
                            if( field.getTipoCampo().equalsIgnoreCase("PickerCountries") ){
                            }
                            txtFormlayout.setError(null);
                        }
                    }
                };

                // A new dialog is built per tap and receives the adapter and listener before
                // create().
                CustomDialog customDialog = new CustomDialog();
                customDialog.setContext(pickerText.getContext());
                customDialog.setListener(listener);
                customDialog.setAdapter(aAdapter);
                customDialog.create();
            }
        });

        holder.sectionLayout.addView(linearLayout);
        // The view stored is the outer LinearLayout, not txtFormlayout, so validatesValues does
        // not check pickers, even required ones.
        formsBOs.add(new FormsBO(value, field.getId(), field.getValidation().getRequerido(), linearLayout, field.getValidation().getErrorMessage()));

    }
    /**
     * Adds a fixed delivery-address layout; the field only supplies the id for its entry.
     */
    private void addButton(SectionsAdapter.MyViewHolder holder, Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_use_delivery_address,null);

        formsBOs.add(new FormsBO("", field.getId(), false, linearLayout,""));
        holder.sectionLayout.addView(linearLayout);
    }
    /**
     * Adds a two-option radio row. It reads valores at indexes 0 and 1, so a field with fewer than
     * two options throws here.
     */
    private void addSegmentedRow(SectionsAdapter.MyViewHolder holder, final Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_segmented,null);

        //TextView
        TextView title = (TextView) linearLayout.findViewById(R.id.title_segmented);
        title.setText(field.getTitulo());

        // The row is in the layout before its listener is set; nothing is checked at bind, so the
        // entry starts empty.
        holder.sectionLayout.addView(linearLayout);
        //RadioGrup
        final RadioGroup radioGroup = (RadioGroup) linearLayout.findViewById(R.id.radio_segmented);
        final RadioButton radioButtonOne = (RadioButton) linearLayout.findViewById(R.id.radio_one);
        radioButtonOne.setText(field.getValores().get(0).getLabel());
        final RadioButton radioButtonTwo = (RadioButton) linearLayout.findViewById(R.id.radio_two);
        radioButtonTwo.setText(field.getValores().get(1).getLabel());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked option gets white text and the other the purple colour; the stored
                // value is the option's contenido, not its label.
                if (checkedId == R.id.radio_one) {
                    setValueformsBOs(field.getValores().get(0).getContenido(), field.getId());
                    radioButtonTwo.setTextColor(ContextCompat.getColor(holder.sectionLayout.getContext(), R.color.moradoZaltavan));
                    radioButtonOne.setTextColor(ContextCompat.getColor(holder.sectionLayout.getContext(),R.color.white));
                } else if (checkedId == R.id.radio_two) {
                    setValueformsBOs(field.getValores().get(1).getContenido(), field.getId());
                    radioButtonOne.setTextColor(ContextCompat.getColor(holder.sectionLayout.getContext(), R.color.moradoZaltavan));
                    radioButtonTwo.setTextColor(ContextCompat.getColor(holder.sectionLayout.getContext(),R.color.white)
                    );
                }
            }
        });

        // The entry's view is the RadioGroup, which validatesValues skips because it is not a
        // TextInputLayout.
        formsBOs.add(new FormsBO("", field.getId(), field.getValidation().getRequerido(), radioGroup, field.getValidation().getErrorMessage()));
    }
    /**
     * Adds a titled button row; its entry is never required.
     */
    private void addCustomButton(SectionsAdapter.MyViewHolder holder, final Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_custom_button,null);
        TextView customButton = (TextView) linearLayout.findViewById(R.id.titulo_form);
        customButton.setText(field.getTitulo());

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        formsBOs.add(new FormsBO("", field.getId(), false, linearLayout, ""));
        holder.sectionLayout.addView(linearLayout);
    }
    /**
     * Adds a switch row whose entry always holds one of two strings, string_true or string_false,
     * and starts as false.
     */
    private void addSwitches(SectionsAdapter.MyViewHolder holder, Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_switches,null);

        final Switch switchForm = (Switch) linearLayout.findViewById(R.id.switch_form);
        field.toString();
        switchForm.setText(field.getTitulo());
        // Every toggle overwrites the entry by id, so the stored value tracks the switch without a
        // focus change.
        switchForm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setValueformsBOs(Utilities.getString(R.string.string_true), field.getId());
            } else {
                setValueformsBOs(Utilities.getString(R.string.string_false), field.getId());
            }
        });

        formsBOs.add(new FormsBO(Utilities.getString(R.string.string_false), field.getId(),
                field.getValidation().getRequerido(), linearLayout, field.getValidation().getErrorMessage()));

        // Both flags call setVisibility and the debit-card call runs last, so it wins. For
        // example, swtDirecPredert with both flags set is hidden and then made visible again,
        // because the debit rule returns 0.
        if(giftRegistry){
            linearLayout.setVisibility(excludeSwitchGiftRegistry(field.getId(),switchForm));
        }
        if(isAddADebitCard){
            linearLayout.setVisibility(excludeSwitchAddDebitCard(field.getId()));
        }

        holder.sectionLayout.addView(linearLayout);
    }
    /**
     * Adds a checkbox row. Its entry keeps the false string it starts with, because toggling only
     * notifies zipCodeSelectionListener.
     */
    private void addCheckboxes(SectionsAdapter.MyViewHolder holder, Field field) {
        ConstraintLayout constraintLayout;
        constraintLayout = (ConstraintLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.form_checkbox,null);
        // Overwrites the shared checkBox field on every bind.
        checkBox = (CheckBox) constraintLayout.findViewById(R.id.checbox_form);
        field.toString();
        checkBox.setText(field.getTitulo());
        // Both branches forward isChecked unchanged, so the listener sees true and false alike.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if(zipCodeSelectionListener!=null){
                    zipCodeSelectionListener.onZipCodeUnknownSelected(isChecked);
                }
            } else {
                if(zipCodeSelectionListener!=null){
                    zipCodeSelectionListener.onZipCodeUnknownSelected(isChecked);
                }
            }
        });

        formsBOs.add(new FormsBO(Utilities.getString(R.string.string_false), field.getId(),
                field.getValidation().getRequerido(), constraintLayout, field.getValidation().getErrorMessage()));
        holder.sectionLayout.addView(constraintLayout);
    }
    /**
     * matches() needs the whole input to fit the pattern, not just part of it.
     */
    private boolean isValid(Pattern pattern, CharSequence s)
    {
        return pattern.matcher(s).matches();
    }

    /**
     * Returns the first entry whose name equals the id, ignoring case, or null when none does.
     */
    private FormsBO findFormsBO(String nameField) {
        for (FormsBO item : formsBOs) {
            if (item.getNameField().equalsIgnoreCase(nameField)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds a floating-label text row. Depending on the id, the same row can act as a typed
     * field, a state picker, a neighbourhood picker or a country field, and its text reaches the
     * entry only at certain moments.
     */
    public void addTextFloatLabelRow(SectionsAdapter.MyViewHolder holder, final Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_text_float,null);

        //TextInputLayout
        final TextInputLayout txtFormlayout = (TextInputLayout) linearLayout.findViewById(R.id.form_input_layout);
        txtFormlayout.setErrorEnabled(false);
        txtFormlayout.setError(null);
        // Helper Text
        if(!field.getValidation().getRequerido()){
            txtFormlayout.setHelperText(Utilities.getString(R.string.txt_helper_optional));
        }

        //TextInputEditText
        final TextInputEditText txtForm = (TextInputEditText) linearLayout.findViewById(R.id.form_input);

        // The COLONIA field opens the neighbourhood sheet on click instead of taking typed input.
        if (field.getId().equalsIgnoreCase(COLONIA)) {
        	
            field.getId();
            keyListenerNeighbourhood = txtForm.getKeyListener();

            // The tag tells clickListenerNeighbourhood which entry to update when a neighbourhood
            // is chosen.
            txtForm.setTag(field.getId());

            txtForm.setOnClickListener(clickListenerNeighbourhood);
            // The lambda reads otraColonialayout when it is called, not now, so it works only
            // after OTRA_COLONIA has bound; before that it would act on null.
            setHideOtherNeighborhoodListener(visibility -> otraColonialayout.setVisibility(visibility));
        }


        // Tapping the ESTADO field hides the keyboard and opens a sheet built from STATES_MEXICO.
        if(field.getId().equalsIgnoreCase(ESTADO)){
            txtForm.setOnClickListener(v -> {
                hiddenKeyboard();
                String [] statesMexico = Utilities.STATES_MEXICO;

                // Seeds the shared selection with the first state only when nothing was chosen
                // before.
                if(seletedValuePicker==null || seletedValuePicker==""){
                    seletedValuePicker=statesMexico[0];
                }

                List<String> valPicker = new ArrayList<>();
                valPicker = Arrays.asList(statesMexico);
                GeneralBottomSheetDialogFragment generalBottomSheetDialogFragment =
                        GeneralBottomSheetDialogFragment.Companion.newInstance(
                                AddressType.ESTADO,
                                new ArrayList<>(valPicker)
                        );
                generalBottomSheetDialogFragment.setListener((item, index) -> {
                    item.getLabel();
                    item.getValue();
                    field.getId();

                    // Only a non-null label is stored, shown and searched; the listener fires
                    // before the search.
                    if(item.getLabel()!=null){

                        seletedValuePicker = item.getValue();
                        // The label goes into the entry now, without waiting for the field to lose
                        // focus.
                        setValueformsBOs(item.getLabel(), field.getId());
                        txtForm.setText(item.getLabel());
                        if(stateSelectionListener!=null){
                            stateSelectionListener.onStateSelected();
                        }

                        /** calling service to get address and PC **/
                        loadAddressAndPCSearch("munipos", item.getLabel(), null, null);

                    }
                });
                // Uses the fragment manager of the activity AppContext reports as current.
                generalBottomSheetDialogFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(),GeneralBottomSheetDialogFragment.class.getName());
            });
        }else{
            field.getId().toString();
        }

        // Disabled fields get a relaxed alphanumeric pattern
        if(!field.getEnabled()){
            // This writes to the Field object itself, so validatesValues, which compiles getRegex
            // again, and any later bind of the same Field use the new pattern too.
            field.getValidation().setRegex("^[A-Z0a-zÁÉÍÓÚÜáéíóúüñÑ0-9 /]+$");
            field.getValidation().setRegexOnChange("^[A-Z0a-zÁÉÍÓÚÜáéíóúüñÑ0-9 /]+$");
        }

        // The card-number field gets neither keystroke filtering nor focus validation from this
        // method.
        if(field.getId().equalsIgnoreCase(NUMERO_TARJETA)){
            txtForm.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
        } else if(!field.getId().equalsIgnoreCase(PAIS)){

            // Full-value pattern, checked on focus loss; the field's regex must be non-null, since
            // Pattern.compile throws on null.
            final Pattern sPattern =  Pattern.compile(field.getValidation().getRegex());
            // Per-keystroke pattern falls back to the full pattern
            String regexOnChange = field.getValidation().getRegexOnChange() != null
                    ? field.getValidation().getRegexOnChange() : field.getValidation().getRegex();
            // Per-keystroke pattern, tested against one character at a time.
            final Pattern sPatternOnChange = Pattern.compile(regexOnChange);

            // This watcher filters each new last character, formats the phone ids, and triggers
            // neighbourhood loading for CP and CPRC.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Sets the IME action before every change so the keyboard keeps offering Next.
                    txtForm.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    text = charSequence.toString();
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try{
                        // Example: with a digits-only on-change pattern, typing "12a" fails on
                        // "a", so the text goes back to "12" and the cursor moves to the end. Only
                        // the last character is checked, so a pasted string is judged by its final
                        // character.
                        if(charSequence.length()> 0 && !isValid(sPatternOnChange, String.valueOf(charSequence.charAt(charSequence.length() - 1))) &&
                                !charSequence.toString().equalsIgnoreCase("")){
                            text = txtForm.getText().toString();
                            if(text.length()>1){
                                text = text.substring(0, text.length() - 1);
                            }else{
                                text = "";
                            }
                            // setText runs this same watcher again on the shortened text, and
                            // return stops the older call from formatting.
                            txtForm.setText(text);
                            txtForm.setSelection(txtForm.getText().length());
                            return;
                        }
                        String s = txtForm.getText().toString();
                        
                        // Deleting the closing parenthesis removes the whole prefix formatting.
                        // For example, backspace on "(55)" leaves "(55", which becomes "55" and
                        // then "5".
                        if((s.length() == 4 || s.length() == 3) && s.contains("(") && !s.contains(")") && i1 == 1 && i2 == 0 && (field.getId().equalsIgnoreCase("txtTelefonoParticular") || field.getId().equalsIgnoreCase("txtTelefonoOficina") || field.getId().equalsIgnoreCase("particularPhoneNumber") || field.getId().equalsIgnoreCase("bussinessPhoneNumber")) ){
                            String number = s.replace("(", "").replace(")", "");
                            text = number;
                            text = text.substring(0, text.length() - 1);
                            txtForm.setText(text);
                            txtForm.setSelection(txtForm.getText().length());
                            return;
                        }
                        
                        // Example: typing "5" then "5" gives "55", a listed prefix, so it becomes
                        // "(55)". "123" is not listed and is wrapped only once three digits are
                        // there, becoming "(123)".
                        if((field.getId().equalsIgnoreCase("txtTelefonoParticular") || field.getId().equalsIgnoreCase("txtTelefonoOficina") || field.getId().equalsIgnoreCase("particularPhoneNumber") || field.getId().equalsIgnoreCase("bussinessPhoneNumber")) && (charSequence.toString().length() == 2 || charSequence.toString().length() == 3) ){
                            text = charSequence.toString();

                            if(text.equalsIgnoreCase(CDMX) || text.equalsIgnoreCase(Monterrey) || text.equalsIgnoreCase(Guadalajara)){
                                txtForm.setText("(" + text + ")" );
                                txtForm.setSelection(txtForm.getText().length());
                            }else if(charSequence.toString().length() == 3){
                                txtForm.setText("(" + text + ")" );
                                txtForm.setSelection(txtForm.getText().length());
                            }
                        }
                       
                        // Eight characters, such as "(55)1234", get a trailing space, giving
                        // "(55)1234 ".
                        if((field.getId().equalsIgnoreCase("txtTelefonoParticular") || field.getId().equalsIgnoreCase("txtTelefonoOficina") || field.getId().equalsIgnoreCase("particularPhoneNumber") || field.getId().equalsIgnoreCase("bussinessPhoneNumber")) && charSequence.toString().length() == 8){
                            text = charSequence.toString();
                            txtForm.setText(text + " " );
                            txtForm.setSelection(txtForm.getText().length());
                        }
                        
                        // Runs after the space is added. When a deletion leaves eight characters,
                        // its shortened text replaces the spaced one. For example, backspace on
                        // "(55)1234 " ends as "(55)123".
                        if(charSequence.toString().length() == 8 && s.contains("(") && i1 == 1 && i2 == 0 && (field.getId().equalsIgnoreCase("txtTelefonoParticular") || field.getId().equalsIgnoreCase("txtTelefonoOficina") || field.getId().equalsIgnoreCase("particularPhoneNumber") || field.getId().equalsIgnoreCase("bussinessPhoneNumber"))){
                            text = charSequence.toString();
                            text = text.substring(0, text.length() - 1);
                            txtForm.setText(text);
                            txtForm.setSelection(txtForm.getText().length());
                        }
                    }catch(Exception e){
                        // Any exception from formatting is printed and the text is left as it is.
                        e.printStackTrace();
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    text = txtForm.getText().toString();

                    // Postal code fields look up neighbourhoods once five characters are present.
                    // "00000" is cleared and flagged instead. A code equal to this field's stored
                    // value is not looked up again.
                    if(field.getId().equalsIgnoreCase(CP) || field.getId().equalsIgnoreCase(CPRC)){
                        // Without an onChangeNeighborhoods listener, postal-code typing triggers
                        // nothing here.
                        if(onChangeNeighborhoods!=null) {
                            try {
                                // Reads the country entry and this field's entry by id. The
                                // country is compared with the first country and this field's
                                // stored value with the typed code. Any exception is logged below
                                // and no neighbourhoods are loaded.
                                FormsBO countryBO = findFormsBO(PAIS);
                                FormsBO cpBO = findFormsBO(field.getId());
                                // Example: the country entry holds COUNTRIES[0] and "12345" is
                                // typed. If the entry for this field is missing, empty, or holds
                                // another code, the neighbourhoods for "12345" are requested.
                                if (countryBO != null && Utilities.COUNTRIES[0].equals(countryBO.getValue()) && text.length() == 5) {
                                    if (text.equalsIgnoreCase("00000")) {
                                        txtForm.setText("");
                                        txtFormlayout.setErrorEnabled(true);
                                        txtFormlayout.setError(Utilities.getString(R.string.manage_cards_error_cp));
                                        return;
                                    } else if (cpBO == null || cpBO.getValue() == null || !cpBO.getValue().equals(text)) {
                                        onChangeNeighborhoods.onLoadNeighborhoods(text);
                                    }

                                } else if ((!addressRequiredCountry() && text.length() == 5)) {
                                    if (text.equalsIgnoreCase("00000")) {
                                        txtForm.setText("");
                                        txtFormlayout.setErrorEnabled(true);
                                        txtFormlayout.setError(Utilities.getString(R.string.manage_cards_error_cp));
                                    }

                                    if (cpBO == null || cpBO.getValue() == null || !cpBO.getValue().equals(text)) {
                                        onChangeNeighborhoods.onLoadNeighborhoods(text);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            };
            // One watcher per bind; a rebind inflates a new view, so watchers do not pile up on
            // one view.
            txtForm.addTextChangedListener(textWatcher);

            // For most typed fields this focus-loss path, and validatesValues, are the only places
            // the typed text is copied into the field's entry.
            txtForm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(!hasFocus){
                        // An empty required field gets its own error message, and nothing is
                        // stored.
                        if(field.getValidation().getRequerido() && txtForm.getText().toString().equalsIgnoreCase("")){
                            txtFormlayout.setErrorEnabled(true);
                            txtFormlayout.setError(field.getValidation().getErrorMessage());
                        }else if(field.getId().equalsIgnoreCase(CP) && txtForm.getText().toString().length()!=5){
                            txtFormlayout.setErrorEnabled(true);
                            txtFormlayout.setError(Utilities.getString(R.string.lenght_cp_delivery));
                        }else if((isValid(sPattern, txtForm.getText().toString())) || (!field.getValidation().getRequerido()))
                        {
                            // Text is stored when it matches the pattern, or whenever the field is
                            // optional, even if it does not match.
                            setValueformsBOs(txtForm.getText().toString(), field.getId());
                            txtFormlayout.setErrorEnabled(false);
                            txtFormlayout.setError(null);
                        }else{
                            // Phone and postal ids keep text that fails the pattern, storing it
                            // and clearing the error with no message.
                            if(field.getId().equalsIgnoreCase("bussinessPhoneNumber") || field.getId().equalsIgnoreCase("particularPhoneNumber")|| field.getId().equalsIgnoreCase("txtTelefonoOficina")|| field.getId().equalsIgnoreCase("txtTelefonoParticular")|| field.getId().equalsIgnoreCase("txtCelular")|| field.getId().equalsIgnoreCase(CP)
                                     || field.getId().equalsIgnoreCase(CPRC)){
                                setValueformsBOs(txtForm.getText().toString(), field.getId());
                                txtFormlayout.setErrorEnabled(false);
                                txtFormlayout.setError(null);
                                return;
                            }
                            txtFormlayout.setErrorEnabled(true);
                            txtFormlayout.setError(Utilities.getString(R.string.format_incorrect) + " " +field.getTitulo());
                            // A failed postal code also calls cleanFiles, which must be set by
                            // then or this line throws.
                            if(field.getId().equalsIgnoreCase(CP) || field.getId().equalsIgnoreCase(CPRC)){
                                cleanFiles.cleanFiles();
                            }
                        }
                    }else{
                        // On gaining focus, ESTADO toggles the soft keyboard, and the return ends
                        // the handler.
                        if(field.getId().equalsIgnoreCase(ESTADO) || field.getId().equalsIgnoreCase(PAIS)){
                            InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(AppContext.getInstance().getCurrentActivity().INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            return;
                        }
                    }
                }
            });

        } else {

            // The country field opens a COUNTRIES dialog only when isSaleGuatemala is true;
            // otherwise it just shows the default country.
            if( FirebaseManager.getInstance().isSaleGuatemala() ){
                txtForm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<String> valPicker = new ArrayList<>();
                        String   title = Utilities.getString(R.string.countries);
                        // Seeds the shared selection with COUNTRIES[0] when nothing was chosen.
                        if(seletedValuePicker==null || seletedValuePicker==""){
                            seletedValuePicker=Utilities.COUNTRIES[0];
                        }
                        valPicker = new ArrayList<>();
                        valPicker = Arrays.asList(Utilities.COUNTRIES);
                        GenericListArrayAdapter aAdapter;
                        aAdapter = new GenericListArrayAdapter(txtForm.getContext(),R.layout.generic_list_item, valPicker);

                        CustomDialog.OnItemClickListener listener = new CustomDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(CustomDialog.GenericModel card, int index) {

                                card.getLabel();
                                card.getValue();
                                field.getId();

                                if(card.getLabel()!=null){

                                    // After storing the country, both cleanFiles and cleanCP are
                                    // called, so both must be set before a country can be picked.
                                    seletedValuePicker = card.getValue();
                                    setValueformsBOs(card.getLabel(), field.getId());
                                    txtForm.setText(card.getLabel());
                                    cleanFiles.cleanFiles();
                                    cleanCP.cleanCP();
                                }
                            }
                        };
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.setContext(txtForm.getContext());
                        customDialog.setListener(listener);
                        customDialog.setAdapter(aAdapter);
                        customDialog.create();
                    }
                });
            }
            else{
                // Sets the view; the formsBOs entry for the country starts with this text.
                txtForm.setText(Utilities.getString(R.string.default_country));
            }
        }

        // The title becomes the floating hint, set on the layout rather than the edit text.
        String hint = field.getTitulo();

        String keyboardType = field.getTipoTeclado();
        // A null keyboard type throws here; unknown types leave the layout's input type unchanged.
        switch (keyboardType){
            case "numeric":
                txtForm.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "text":
                txtForm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case "email":
                txtForm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "letters":
                txtForm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            case "numericDecimal":
                txtForm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            // Both phone pad types get the same plain number class as numeric.
            case "phonePad":
                txtForm.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "phonePadCelular":
                txtForm.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "password":
                txtForm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case "default":
                txtForm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            default:break;
        }

        txtFormlayout.setHint(hint);

        // A null length means no cap; otherwise it replaces any input filters the layout set.
        if (field.getLongCharacters() != null) {
            setEditTextMaxLength(txtForm, field.getLongCharacters());
        }

        // COLONIA keeps its layout state; every other field follows the field's enabled flag.
        if(!field.getId().equalsIgnoreCase(COLONIA)){
            txtForm.setEnabled(field.getEnabled());
        }

        // The view kept is the TextInputLayout, which validatesValues uses to find form_input
        // again.
        FormsBO formsBO = new FormsBO(field.getId().equalsIgnoreCase(PAIS) ? txtForm.getText().toString() : "", field.getId(), field.getValidation().getRequerido(), txtFormlayout, field.getValidation().getErrorMessage());
        formsBOs.add(formsBO);

        // Notifies the static listener once the CP entry exists, so the host can rely on it being
        // in formsBOs.
        if( field.getId().equals(CP) && AddNewDeliveryAddressFragment.addressFormLoadedListener != null ){
            AddNewDeliveryAddressFragment.addressFormLoadedListener.onFormLoaded();
        }

        // May both hide the row and prefill name fields from stored properties.
        if(giftRegistry) {
            linearLayout.setVisibility(excludeFieldGiftRegistry(field.getId(), txtForm));
        }

        // Runs after the gift-registry visibility, so the other-neighbourhood row always starts
        // hidden, and this row becomes otraColonialayout.
        if(field.getId().equalsIgnoreCase(OTRA_COLONIA)) {
            linearLayout.setVisibility(View.GONE);
            otraColonialayout = linearLayout;
        }

        // Prefills run after the watcher was added, so the watcher filters this text, but the
        // entry stays empty until focus loss or validatesValues.
        if(field.getId().equalsIgnoreCase(FIRST_NAME)) {
            txtForm.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName));
        }
        if(field.getId().equalsIgnoreCase(LAST_NAME)) {
            txtForm.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName));
        }
        if(field.getId().equalsIgnoreCase(LAST_MOTHER_NAME)) {
            txtForm.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserMotherLastName));
        }

        holder.sectionLayout.addView(linearLayout);
    }

    /**
     * Returns a visibility for the row; 0 equals View.VISIBLE. The listed name ids are hidden and
     * filled from stored properties, and any exception leaves the row visible.
     */
    private int excludeFieldGiftRegistry(String idField, EditText txt){
        int response = 0;

        try {
            switch (idField) {
                case "txtNombre":
                    txt.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName));
                    response = View.GONE;
                    break;
                case  "txtSegundoNombre":
                    response = View.GONE;
                    break;
                case  "txtApPaterno":
                    txt.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName));
                    response = View.GONE;
                    break;
                case  "txtApMaterno":
                    txt.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserMotherLastName));
                    response = View.GONE;
                    break;
                case  "swtDirecPredert":
                    response = View.GONE;
                    break;
                default:
                    response = 0;
            }
        }catch (Exception e){
            response = 0;
        }

        return response;
    }

    /**
     * Only swtDirecPredert is hidden; the switch argument is not read.
     */
    private int excludeSwitchGiftRegistry(String idField, Switch swt){
        int response = 0;

        try {
            switch (idField) {
                case  "swtDirecPredert":
                    response = View.GONE;
                    break;
                default:
                    response = 0;
            }
        }catch (Exception e){
            response = 0;
        }

        return response;
    }

    /**
     * Only swtTarjetaPredert is hidden when a debit card is being added; every other id gets 0,
     * meaning visible.
     */
    private int excludeSwitchAddDebitCard(String idField){
        int response;

        try {
            switch (idField) {
                case "swtTarjetaPredert":
                    response = View.GONE;
                    break;
                default:
                    response = 0;
            }
        }catch (Exception e){
            response = 0;
        }

        return response;
    }

    /**
     * True as soon as any entry is named txtPais, ignoring case; an empty list gives false.
     */
    private boolean addressRequiredCountry(){

        boolean countryRequired = false;
        if ( formsBOs != null && !formsBOs.isEmpty() ) {
            for (FormsBO form : formsBOs) {
                if ("txtPais".equalsIgnoreCase(form.getNameField())) {
                    countryRequired = true;
                    break;
                }
            }
        }
        return  countryRequired;
    }

    /**
     * Adds a date row that opens a picker; the chosen date is stored in the entry right away.
     */
    private void addDateInlineRow(MyViewHolder holder, final Field field) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(holder.sectionLayout.getContext()).inflate(R.layout.forms_date,null);

        final TextView title = (TextView) linearLayout.findViewById(R.id.date_title_form);
        final TextInputLayout txtFormlayout = (TextInputLayout) linearLayout.findViewById(R.id.form_input_layout);
        final TextView date = (TextView) linearLayout.findViewById(R.id.date_form);
        final LinearLayout datePickerLayout = (LinearLayout) linearLayout.findViewById(R.id.date_form_linear_layout);
        title.setText(field.getTitulo());
        datePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                try {
                    // A new Calendar is made on each click, so an earlier parse does not carry
                    // over.
                    dateBirthday = Calendar.getInstance();
                    Date dateToSet = Constants.sdf.parse(date.getText().toString());
                    dateBirthday.setTime(dateToSet);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure, such as empty text on the first click, the picker gets
                    // null.
                    dateBirthday = null;
                }
                datePickerFragment.setDateBirthday(dateBirthday);

                datePickerFragment.setDateListener(new DatePickerFragment.DateListener() {
                        @Override
                        public void onDateSet(int year, int month, int day) {
                            // Stored as day/month/year with no zero padding and the month plus
                            // one; day 5 with month 2 gives "5/3/" followed by the year.
                            date.setText(day + "/" + (month + 1) + "/" + year);
                            setValueformsBOs(date.getText().toString(), field.getId());
                        }
                });
                datePickerFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "datePicker");
            }
        });
        // The entry holds the row's TextInputLayout, so validatesValues includes date rows.
        formsBOs.add(new FormsBO("", field.getId(), field.getValidation().getRequerido(), txtFormlayout, field.getValidation().getErrorMessage()));
        holder.sectionLayout.addView(linearLayout);
    }
    //counts the number of sections
    @Override
    public int getItemCount() {
        // One item per section, read from the list given to the constructor.
        return sectionList.size();
    }
    /**
     * Replaces every input filter on the field with one length limit.
     */
    public void setEditTextMaxLength(TextInputEditText editText, int length) {
        editText.toString();
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    /**
     * Two passes: the first marks every failing text field and stores its text, and the second
     * runs only on failure and focuses the first failing field in list order. Entries whose view
     * is not a TextInputLayout are only affected through the required-value checks.
     */
    public Boolean validatesValues(){
        Boolean result = true;
        for(FormsBO form:formsBOs){

            if(form.getView() instanceof TextInputLayout){
                TextInputEditText txtForm = ((TextInputLayout) form.getView()).findViewById(R.id.form_input);
                if(txtForm!=null){
                    // Scans all sections. The inner break ends only the current section, so if
                    // several sections hold the same id, the last one supplies the Field.
                    Field field = new Field();
                    for(Section section:sectionList ){
                        List<Field> fieldList = section.getFields();
                        for (Field candidate : fieldList) {
                            if(candidate.getId().equals(form.getNameField())){
                                field = candidate;
                                break;
                            }
                        }
                    }

                    // Compiles the Field's current regex, which includes any pattern set for
                    // disabled fields.
                    Pattern pattern =  Pattern.compile(field.getValidation().getRegex());
                    Matcher matcher = pattern.matcher(txtForm.getText().toString());
                    // An optional field passes the pattern check whatever it holds, but still gets
                    // the length check below.
                    if (matcher.matches() || !form.getRequerido())
                    {
                        if(field.getLongCharacters()!=null && txtForm.getText().toString().length()>field.getLongCharacters()){
                            result = false;
                            // Over-long text is still stored in the entry, and the message names
                            // the field's title.
                            form.setValue(txtForm.getText().toString());
                            ((TextInputLayout) form.getView()).setErrorEnabled(false);
                            ((TextInputLayout) form.getView()).setError(field.getTitulo() + " " +  Utilities.getString(R.string.error_limit_caracteres));
                        }
                        else{
                            form.setValue(txtForm.getText().toString());
                            ((TextInputLayout) form.getView()).setErrorEnabled(false);
                            ((TextInputLayout) form.getView()).setError(null);
                        }
                    }else{
                        // A required field that fails the pattern keeps its old stored value.
                        result = false;
                        ((TextInputLayout) form.getView()).setErrorEnabled(true);
                        ((TextInputLayout) form.getView()).setError(form.getErrorMensaje());
                    }

                }
            }
            // The placeholder string selecciona is removed before testing for empty, so a value
            // made only of it counts as missing. A null value skips this check.
            if(form.getRequerido() && form.getValue() != null && TextUtils.isEmpty(form.getValue().trim().replace(Utilities.getString(R.string.selecciona),"")) && form.getView() instanceof TextInputLayout){
                result = false;
                ((TextInputLayout) form.getView()).setErrorEnabled(true);
                ((TextInputLayout) form.getView()).setError(form.getErrorMensaje());
            }
        }

        // Re-runs the checks in order to move focus to the first problem, stopping at the first
        // one found.
        if(!result){
            for(FormsBO form:formsBOs){
                if(form.getView() instanceof TextInputLayout){
                    TextInputEditText txtForm = ((TextInputLayout) form.getView()).findViewById(R.id.form_input);
                    if(txtForm!=null){
                        Field field = new Field();
                        for(Section section:sectionList ){
                            List<Field> fieldList = section.getFields();
                            for (Field candidate : fieldList) {
                                if(candidate.getId().equals(form.getNameField())){
                                    field = candidate;
                                    break;
                                }
                            }
                        }

                        Pattern pattern =  Pattern.compile(field.getValidation().getRegex());
                        Matcher matcher = pattern.matcher(txtForm.getText().toString());
                        // Here only required fields that fail the pattern count; optional fields
                        // fall through to the length test.
                        if (!matcher.matches() && form.getRequerido())
                        {
                            result = false;
                            ((TextInputLayout) form.getView()).findViewById(R.id.form_input).requestFocus();
                            ((TextInputLayout) form.getView()).setErrorEnabled(true);
                            ((TextInputLayout) form.getView()).setError(form.getErrorMensaje());
                            break;
                        }else if(field.getLongCharacters()!=null && txtForm.getText().toString().length()>field.getLongCharacters()){
                            result = false;
                            ((TextInputLayout) form.getView()).findViewById(R.id.form_input).requestFocus();
                            ((TextInputLayout) form.getView()).setErrorEnabled(false);
                            ((TextInputLayout) form.getView()).setError(field.getTitulo() + " " + Utilities.getString(R.string.error_limit_caracteres));
                            break;
                        }
                    }
                }
                // This check tests the trimmed value without removing the placeholder.
                if(form.getRequerido() && form.getValue() != null && TextUtils.isEmpty(form.getValue().trim()) && form.getView() instanceof TextInputLayout){
                    result = false;
                    ((TextInputLayout) form.getView()).setErrorEnabled(true);
                    ((TextInputLayout) form.getView()).setError(form.getErrorMensaje());
                    ((TextInputLayout) form.getView()).findViewById(R.id.form_input).requestFocus();
                    break;
                }
            }
        }

        // True only when every checked entry passed.
        return result;
    }

    /**
     * Updates only the first entry whose name matches, ignoring case, and also clears its error
     * message; an id with no entry changes nothing.
     */
    public void setValueformsBOs(String value, String field){
        int counter=0;
        for (FormsBO item:formsBOs) {
            if(item.getNameField().equalsIgnoreCase(field)){
                formsBOs.get(counter).setValue(value);
                formsBOs.get(counter).setErrorMensaje(null);
                break;
            }
            counter++;
        }
    }

    /**
     * Also clears the value, so the field must be filled again whenever its required state
     * changes.
     */
    public void setValueRequerido(Boolean requerido, String field){
        int counter=0;
        for (FormsBO item:formsBOs) {
            if(item.getNameField().equalsIgnoreCase(field)){
                item.setRequerido(requerido);
                item.setValue("");
                formsBOs.set(counter, item);
                break;
            }
            counter++;
        }
    }

    /**
     * Must be set before a country is picked from the Guatemala country dialog.
     */
    public void setCleanCP(cleanCP cleanCP) {
        this.cleanCP = cleanCP;
    }
    /**
     * Must be set before a postal code fails focus validation or a country is picked.
     */
    public void setCleanFiles(cleanFiles cleanFiles) {
        this.cleanFiles = cleanFiles;
    }
    public cleanFiles cleanFiles;
    public cleanCP cleanCP;
    public  interface cleanFiles{
        void cleanFiles();
    }
    public  interface cleanCP{
        void cleanCP();
    }
    /**
     * Receives the five-character code typed into a CP or CPRC field.
     */
    public  interface OnChangeNeighborhoods{
        void onLoadNeighborhoods(String CP);
    }
    /**
     * Called at the end of binding the last section position.
     */
    public  interface SectionsAdapterListener{
        void afterBindViewHolder();
    }
    /**
     * Receives the search type, the two-digit state code, and the optional municipality and option
     * index built by loadAddressAndPCSearch.
     */
    public  interface AddressAndPCSearch{
        void onLoadAddressAndPCSearch(String whoCalls, String newSelection, @Nullable String optionalValue, @Nullable String isAnotherNeighbourdHood);
    }

    public OnChangeNeighborhoods onChangeNeighborhoods;
    public void setOnChangeNeighborhoods(OnChangeNeighborhoods onChangeNeighborhoods) {
        this.onChangeNeighborhoods = onChangeNeighborhoods;
    }
    public SectionsAdapterListener sectionsAdapterListener;
    public void setSectionsAdapterListener(SectionsAdapterListener sectionsAdapterListener) {
        this.sectionsAdapterListener = sectionsAdapterListener;
    }
    /**
     * Sheet for municipalities. The first choice stores the label under "txtDelegacion", then
     * searches with the value at formsBOs index 7 as the state, so that entry must hold a state
     * label.
     */
    public View.OnClickListener clickListenerMuncipality = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hiddenKeyboard();
            EditText txtForm = (EditText) v;
            // With no municipalities loaded, the field acts as a typed field and the keyboard is
            // forced open.
            if(municipalities!=null && municipalities.length > 0) {
                if (seletedValuePicker == null || seletedValuePicker == "") {
                    seletedValuePicker = municipalities[0];
                }
                List<String> valPicker = new ArrayList<>();
                valPicker = Arrays.asList(municipalities);
                GeneralBottomSheetDialogFragment generalBottomSheetDialogFragment =
                        GeneralBottomSheetDialogFragment.Companion.newInstance(
                                AddressType.MUNICIPIO,
                                new ArrayList<>(valPicker)
                        );
                generalBottomSheetDialogFragment.setListener((item, index) -> {
                    item.getLabel();
                    item.getValue();
                    if(item.getLabel()!=null) {
                        seletedValuePicker=item.getValue();
                        setValueformsBOs(item.getLabel(), "txtDelegacion");

                        if(municipalitySelectionListener!=null) {
                            municipalitySelectionListener.onMunicipalitySelected();
                        }

                        // Shows the label after the listener has run, then starts a neighbourhood
                        // search for this municipality.
                        txtForm.setText(item.getLabel());
                        /** calling service to get address and PC **/
                        loadAddressAndPCSearch("neighbourHoodData", formsBOs.get(7).getValue(), item.getLabel(), null);
                    }
                });
                generalBottomSheetDialogFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(),GeneralBottomSheetDialogFragment.class.getName());
            }
            else{
                AppContext.getInstance().getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager)AppContext.getInstance().getCurrentActivity().getSystemService(AppContext.getInstance().getCurrentActivity().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    };
    /**
     * Sheet for neighbourhoods, attached to the COLONIA field at bind. Its searches read formsBOs
     * indexes 7 and 8 as state and municipality.
     */
    public View.OnClickListener clickListenerNeighbourhood = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            hiddenKeyboard();
            TextInputEditText txtForm = (TextInputEditText) v;
            // With no neighbourhoods loaded, the keyboard is forced open instead of a sheet.
            if (neighbourhoods!=null && neighbourhoods.length > 0) {

                if (seletedValuePicker == null || seletedValuePicker == "") {
                    seletedValuePicker = neighbourhoods[0];
                }
                List<String> valPicker = new ArrayList<>();
                valPicker = Arrays.asList(neighbourhoods);

                GeneralBottomSheetDialogFragment generalBottomSheetDialogFragment =
                        GeneralBottomSheetDialogFragment.Companion.newInstance(AddressType.COLONIA,
                                new ArrayList<>(valPicker));

                generalBottomSheetDialogFragment.setListener((item, index) -> {
                    item.getLabel();
                    item.getValue();
                    if(item.getLabel()!=null) {
                        seletedValuePicker=item.getValue();

                        // Without a tag, the label is stored under the id "-2".
                        if(txtForm.getTag()!=null){
                            txtForm.getTag().toString();
                            setValueformsBOs(item.getLabel(), txtForm.getTag().toString());
                        }else{
                            setValueformsBOs(item.getLabel(), "-2");
                        }
                        if(neighborhoodSelectionListener!=null)
                            neighborhoodSelectionListener.onNeighborhoodSelected();

                        txtForm.setText(item.getLabel());
                        // Choosing the other-neighbourhood entry shows the extra row, makes it
                        // required, and searches with no option index.
                        if(item.getLabel().equalsIgnoreCase(Utilities.getString(R.string.delivery_other_neighborhood))) {

                            // The early return happens only when the row has been bound; otherwise
                            // the code falls through to the hide path below.
                            if (otraColonialayout != null) {
                                otraColonialayout.setVisibility(View.VISIBLE);
                                setValueRequerido(true, OTRA_COLONIA);
                                /** calling service to getting address and PC of the other neighborhood **/
                                loadAddressAndPCSearch("anotherCPCode", formsBOs.get(7).getValue(), formsBOs.get(8).getValue(), null);
                                return;
                            }
                        }

                        if (otraColonialayout != null) {
                            otraColonialayout.setVisibility(View.GONE);
                        }
                        // Any other choice makes the extra field optional and clears it, even when
                        // its row is missing.
                        setValueRequerido(false, OTRA_COLONIA);

                        /** calling service to getting address and PC **/
                        loadAddressAndPCSearch("cpCodes", formsBOs.get(7).getValue(), formsBOs.get(8).getValue(), String.valueOf(index));
                    }
                });
                generalBottomSheetDialogFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(),GeneralBottomSheetDialogFragment.class.getName());
            }
            else{

                AppContext.getInstance().getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager)AppContext.getInstance().getCurrentActivity().getSystemService(AppContext.getInstance().getCurrentActivity().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    };

    /**
     * Turns a state label into a two-digit code, its position in STATES_MEXICO plus one, and
     * passes it on; it does nothing without a listener or while isPCCalculated is false.
     */
    private void loadAddressAndPCSearch(String typeSearch, String state, String municipality, String isOtherNeighbourhood){

        if(addressAndPCSearch!=null && isPCCalculated) {
            String optionalValue="";

            // Example: index 4 gives "5", which is padded to "05", while index 11 gives "12". A
            // label that is not in the array has index -1, so it gives "00".
            if(String.valueOf(Arrays.asList(Utilities.STATES_MEXICO).indexOf(state)+1).length()==1){
                optionalValue = "0" + String.valueOf(Arrays.asList(Utilities.STATES_MEXICO).indexOf(state) + 1);
            }
            else{
                optionalValue = String.valueOf(Arrays.asList(Utilities.STATES_MEXICO).indexOf(state) + 1);
            }
            // The state label itself is not passed on, only the padded code.
            addressAndPCSearch.onLoadAddressAndPCSearch(typeSearch, optionalValue, municipality, isOtherNeighbourhood);
        }
    }

    /**
     * Replaced by the card and state pickers on each tap.
     */
    public void setValuesPicker(String[] valuesPicker) {
        this.valuesPicker = valuesPicker;
    }

    public void setZipCodeSelectionListener(ZipCodeSelectionListener zipCodeSelectionListener) {
        this.zipCodeSelectionListener = zipCodeSelectionListener;
    }
    public void setStateSelectionListener(StateSelectionListener stateSelectionListener) {
        this.stateSelectionListener = stateSelectionListener;
    }
    public void setMunicipalitySelectionListener(MunicipalitySelectionListener municipalitySelectionListener) {
        this.municipalitySelectionListener = municipalitySelectionListener;
    }
    public void setNeighborhoodSelectionListener(NeighborhoodSelectionListener neighborhoodSelectionListener) {
        this.neighborhoodSelectionListener = neighborhoodSelectionListener;
    }


    public void setHideOtherNeighborhoodListener(HideOtherNeighborhoodListener hideOtherNeighborhoodListener) {
        this.hideOtherNeighborhoodListener = hideOtherNeighborhoodListener;
    }
    public HideOtherNeighborhoodListener getHideOtherNeighborhoodListener() {
        return hideOtherNeighborhoodListener;
    }

    public AddressAndPCSearch addressAndPCSearch;
    public void setAddressAndPCSearch(AddressAndPCSearch addressAndPCSearch) {
        this.addressAndPCSearch = addressAndPCSearch;
    }

    public void setGiftRegistry(boolean giftRegistry) {
        this.giftRegistry = giftRegistry;
    }
    
    public void setPCCalculated(boolean PCCalculated) {
        isPCCalculated = PCCalculated;
    }

    /**
     * Replaces the array the municipality sheet reads on its next click.
     */
    public void setMunicipalities(String[] municipalities) {
        this.municipalities = municipalities;
    }

    /**
     * Replaces the array used by the neighbourhood sheet and the neighbourhood picker on their
     * next click.
     */
    public void setNeighbourhoods(String[] neighbourhoods) {
        this.neighbourhoods = neighbourhoods;
    }

    /**
     * After this, both sheets open the keyboard instead, until new arrays are set.
     */
    public void cleanListPC(){
        municipalities = null;
        neighbourhoods = null;
    }

}
