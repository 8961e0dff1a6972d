package mx.com.zaltavan.shoppingapp.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpBannerItems;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.VariantColor;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ProductDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicCatalogElement;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.DynamicKeysModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.AddGiftToBagModel;
import mx.com.zaltavan.shoppingapp.groupid.model.ProductsInfoCustom;
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.ColorInfo;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceListElementModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;
import mx.com.zaltavan.shoppingapp.searchbar.model.IndexWrapper;

/**
 * Shared helpers: resources, sizes, price and date formats, validations, tracking items and the
 * picker dialog (the only instance part).
 */
public class Utilities {

    public static final int MONTH = 1;
    public static final int YEAR = 2;

    public static final String[] COUNTRIES = {"México", "Guatemala"};

    /** In the order of their two-digit state ids: index 0 is "01". */
    public static final String[] STATES_MEXICO = {"Aguascalientes", "Baja California", "Baja California Sur", "Campeche",
            "Coahuila", "Colima", "Chiapas", "Chihuahua", "Ciudad de México", "Durango", "Guanajuato", "Guerrero", "Hidalgo",
            "Jalisco", "Estado de México", "Michoacán", "Morelos", "Nayarit", "Nuevo León", "Oaxaca", "Puebla", "Querétaro",
            "Quintana Roo", "San Luis Potosí", "Sinaloa", "Sonora", "Tabasco", "Tamaulipas", "Tlaxcala", "Veracruz", "Yucatán",
            "Zacatecas"};

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static String rucAndroidDeviceID = getRucAndroidDeviceID();

    private static final Locale MEXICO = new Locale("es", "MX");

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onLoadFinished(String value, int filterType);
    }

    public enum Flags {
        AVAILABILITYSHOP, DIGITAL, ELECTRONICPURSE, EXCLUSIVDISCOUNT, EXCLUSIVEPACKAGE, EXCLUSIVEPRICE, EXCLUSIVEPRODUCT,
        EXCLUSIVEPROMOTION, EXPRESSDELIVERY, GIFTWITHPURCHASE, LIMITEDPIECES, PRESALE, SHIPPLEASANT, NONE;

        /** Flag ids match case-insensitively, ignoring '_' and '-'; unknown ids give NONE. */
        public static Flags fromString(String flagId) {
            if (flagId != null) {
                String key = flagId.replace("_", "").replace("-", "");
                for (Flags flag : values()) {
                    if (flag.name().equalsIgnoreCase(key)) {
                        return flag;
                    }
                }
            }
            return NONE;
        }
    }

    private static Context context() {
        return AppContext.getInstance().getContext();
    }

    // ---- picker dialog

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** A one-column picker; OK reports the chosen value with filterType. */
    public void makeDialogPicker(Context context, String selected, int filterType, String[] values, String title) {
        int index = java.util.Arrays.asList(values).indexOf(selected);
        showPicker(context, filterType, values, title, Math.max(index, 0));
    }

    public void makeDialogPickerMonth(Context context, String selected, int filterType, String[] months, String title, int currentMonth) {
        int index = java.util.Arrays.asList(months).indexOf(selected);
        showPicker(context, filterType, months, title, index >= 0 ? index : currentMonth);
    }

    public void makeDialogPickerYear(Context context, String selected, int filterType, String[] years, String title) {
        int index = java.util.Arrays.asList(years).indexOf(selected);
        showPicker(context, filterType, years, title, index >= 0 ? index : years.length - 1);
    }

    private void showPicker(Context context, int filterType, String[] values, String title, int index) {
        if (values == null || values.length == 0) {
            return;
        }
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.min(index, values.length - 1));
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onClickListener != null) {
                        onClickListener.onLoadFinished(values[picker.getValue()], filterType);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ---- resources and sizes

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String getQuantityString(int resId, int quantity) {
        return context().getResources().getQuantityString(resId, quantity);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static Drawable getDrawableTinted(int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(getDrawable(resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static float getDimention(int resId) {
        return context().getResources().getDimension(resId);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int convertDpToPixel(float dp) {
        return Math.round(convertDpToPixel2(dp));
    }

    public static float convertDpToPixel2(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int convertPixelsToDp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setDividerItem(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
    }

    // ---- views and text

    /** Shows the view with the text, or hides it when the text is empty. */
    public static void showViewAndContent(TextView view, String content) {
        view.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        view.setText(content);
    }

    /** Shows the image loaded from the url, or hides the view when there is none. */
    public static void showViewAndContent(ImageView view, String url) {
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    public static void showViewAndSpannable(TextView view, Spannable content) {
        view.setVisibility(content == null ? View.GONE : View.VISIBLE);
        view.setText(content);
    }

    /** label + value, each in its colour; null when the value is empty. */
    public static Spannable getSpannable(String label, String value, int labelColor, int valueColor) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        SpannableString text = new SpannableString(label + value);
        text.setSpan(new ForegroundColorSpan(labelColor), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(valueColor), label.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** As getSpannable, with the value in bold. */
    public static Spannable getSpannableBold(String label, String value, int labelColor, int valueColor) {
        Spannable text = getSpannable(label, value, labelColor, valueColor);
        if (text != null) {
            text.setSpan(new StyleSpan(Typeface.BOLD), label.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static List<IndexWrapper> findIndexesForKeyword(String keyword, String text) {
        List<IndexWrapper> indexes = new ArrayList<>();
        if (TextUtils.isEmpty(keyword) || text == null) {
            return indexes;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            indexes.add(new IndexWrapper(start, start + keyword.length()));
            start = text.indexOf(keyword, start + keyword.length());
        }
        return indexes;
    }

    /** "CIUDAD de mexico" gives "Ciudad De Mexico". */
    public static String capitalizePhrase(String phrase) {
        if (TextUtils.isEmpty(phrase)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (String word : phrase.trim().toLowerCase(MEXICO).split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return result.toString();
    }

    /** Replaces the first occurrence, ignoring case. */
    public static String remplaceText(String text, String search, String replacement) {
        if (text == null) {
            return "";
        }
        return text.replaceFirst("(?i)" + java.util.regex.Pattern.quote(search), java.util.regex.Matcher.quoteReplacement(replacement));
    }

    /** Replaces every occurrence, ignoring case. */
    public static String remplaceTextAll(String text, String search, String replacement) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(search), java.util.regex.Matcher.quoteReplacement(replacement));
    }

    public static void removeBlankSpace(StringBuilder text) {
        for (int i = text.length() - 1; i >= 0; i--) {
            if (Character.isWhitespace(text.charAt(i))) {
                text.deleteCharAt(i);
            }
        }
    }

    public static List<String> jsonArrayToStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    // ---- validations

    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrZero(Double value) {
        return value == null || value == 0;
    }

    public static boolean isNumeric(String value) {
        return !TextUtils.isEmpty(value) && value.matches("\\d+");
    }

    /** A Mexican postal code: five digits. */
    public static boolean isValidPostalCode(String postalCode) {
        return postalCode != null && postalCode.matches("\\d{5}");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int convertToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean checkCustomCategories(String categoryId) {
        return categoryId != null && FirebaseManager.getInstance().getCustomCatIds().contains(categoryId);
    }

    /** True when the response is the no-connection error; the no-connection screen is then shown. */
    public static boolean checkToShowNoInternetConnectionAlert(AtgAdapterDto response) {
        if (response != null && response.getStatus() != null
                && response.getStatus().getStatusCode() == AtgAdapterDto.SupportedStatus.NoConnection.getStatusCode()) {
            ScreenManager.getInstance().showScreen(ScreenManager.Screens.NO_CONNECTION);
            return true;
        }
        return false;
    }

    public static boolean isProductionEnvironment() {
        return AppContext.getInstance().getEnvironment() == AppContext.ApplicationEnvironment.PRODUCTION;
    }

    public static boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- prices

    /** A price given as a number or as text ("$1,234.50"); null when absent or not a price. */
    private static Double toPrice(Object price) {
        if (price instanceof Number) {
            return ((Number) price).doubleValue();
        }
        if (price instanceof String && !TextUtils.isEmpty((String) price)) {
            try {
                return Double.parseDouble(((String) price).replace("$", "").replace(",", "").trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The lowest price above zero, 0 when there is none. */
    public static Double getLowestPrice(Object... prices) {
        Double lowest = null;
        for (Object value : prices) {
            Double price = toPrice(value);
            if (price != null && price > 0 && (lowest == null || price < lowest)) {
                lowest = price;
            }
        }
        return lowest == null ? 0.0 : lowest;
    }

    /** The highest price above zero, 0 when there is none. */
    public static Double getHighestPrice(Object... prices) {
        Double highest = null;
        for (Object value : prices) {
            Double price = toPrice(value);
            if (price != null && price > 0 && (highest == null || price > highest)) {
                highest = price;
            }
        }
        return highest == null ? 0.0 : highest;
    }

    /** The price paid: promo, else sale, else list, the first that is valid. */
    private static Double validated(Object promo, Object sale, Object list) {
        for (Object value : new Object[]{promo, sale, list}) {
            Double price = toPrice(value);
            if (Toolbox.isPriceValid(price)) {
                return price;
            }
        }
        return 0.0;
    }

    public static Double priceValidated(PlpRecord record) {
        return validated(record.getPromoPrice(), null, record.getListPrice());
    }

    public static Double priceValidated(RecommendedItem item) {
        return validated(item.getPromoPrice(), item.getSalePrice(), item.getListPrice());
    }

    public static Double priceValidated(ProductInfo info) {
        return validated(info.getPromoPrice(), info.getSalePrice(), info.getListPrice());
    }

    public static double priceValidatedAsDouble(ProductInfo info) {
        return priceValidated(info);
    }

    public static String validatePrice(ProductInfo info) {
        return String.valueOf(priceValidated(info));
    }

    /** The price before discounts: list, else sale. */
    public static Double originalPriceValidated(PlpRecord record) {
        return Toolbox.isPriceValid(record.getListPrice()) ? record.getListPrice() : priceValidated(record);
    }

    public static Double originalPriceValidated(RecommendedItem item) {
        return Toolbox.isPriceValid(item.getListPrice()) ? item.getListPrice() : priceValidated(item);
    }

    /** "$1,234.50" or "1234.5" gives 1234.5; anything else 0. */
    public static double priceStringToDouble(String price) {
        Double value = toPrice(price);
        return value == null ? 0 : value;
    }

    /** "1234.5" gives "$1,234.50". */
    public static String beautifyPrice(String price) {
        return Toolbox.formatToCurrency(priceStringToDouble(price));
    }

    // ---- dates

    private static Date parse(String date, String... patterns) {
        if (date == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, MEXICO);
                format.setLenient(false);
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd", "dd-M-yyyy hh:mm:ss", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy"};

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, MEXICO).format(date);
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm:ss", the form DBManager stores and reads back (stringToDate, Datetime()). */
    public static String convertLongToTime(long time) {
        return convertDateToString(new Date(time));
    }

    /** The form SQLite's Datetime() reads: "yyyy-MM-dd HH:mm:ss". */
    public static String convertDateToString(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** Whole days from start to end, negative when end is earlier. */
    public static long daysBetweenDates(Date start, Date end) {
        return TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /** "15 de marzo de 2024" */
    public static String getDateWithMexicanFormat(String date) {
        return format(parse(date, DATE_PATTERNS), "d 'de' MMMM 'de' yyyy");
    }

    /** "15/03/2024 a las 10:30" */
    public static String getDateWithMexicanFormat2(String date) {
        return format(parse(date, DATE_PATTERNS), "dd/MM/yyyy 'a las' HH:mm");
    }

    /** "15/mar/2024" */
    public static String getDateWithMexicanFormat3(String date) {
        return format(parse(date, DATE_PATTERNS), "dd/MMM/yyyy");
    }

    /** "15 mar 2024" */
    public static String getDateForCoupons(String date) {
        return format(parse(date, DATE_PATTERNS), "dd MMM yyyy");
    }

    /** Card expiry "MM/YY" from its month and year ("2027" or "27"). */
    public static String composeDate(String month, String year) {
        String mm = month.length() == 1 ? "0" + month : month;
        String yy = year.length() > 2 ? year.substring(year.length() - 2) : year;
        return mm + "/" + yy;
    }

    /** True when a card expiry "MM/YY" is the current month or later. */
    public static boolean isAfterCurrentDate(String expiration) {
        if (expiration == null || !expiration.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiration.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiration.substring(3));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        return year > currentYear || (year == currentYear && month >= now.get(Calendar.MONTH) + 1);
    }

    public static List<InvoiceListElementModel> orderByDate(List<InvoiceListElementModel> list, boolean newestFirst) {
        List<InvoiceListElementModel> ordered = new ArrayList<>(list);
        Collections.sort(ordered, (a, b) -> {
            Date da = parse(a.getDate(), DATE_PATTERNS);
            Date db = parse(b.getDate(), DATE_PATTERNS);
            long ta = da == null ? 0 : da.getTime();
            long tb = db == null ? 0 : db.getTime();
            return newestFirst ? Long.compare(tb, ta) : Long.compare(ta, tb);
        });
        return ordered;
    }

    public static List<InvoiceListElementModel> orderByAmount(List<InvoiceListElementModel> list, boolean highestFirst) {
        List<InvoiceListElementModel> ordered = new ArrayList<>(list);
        Collections.sort(ordered, (a, b) -> {
            double va = priceStringToDouble(a.getAmount());
            double vb = priceStringToDouble(b.getAmount());
            return highestFirst ? Double.compare(vb, va) : Double.compare(va, vb);
        });
        return ordered;
    }

    // ---- user, device and environment

    public static String getUserProfileId() {
        return PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
    }

    public static String getUserEmail() {
        return PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidDeviceID() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device id sent to the RUC services: the ANDROID_ID, upper case. */
    public static String getRucAndroidDeviceID() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = getAndroidDeviceID();
        return id == null ? "" : id.toUpperCase(Locale.ROOT);
    }

    /** SHA-256 of the text, Base64 without line breaks. */
    public static String encryptString(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTermsAndConditionUrl() {
        return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.URL_WEB_TERMS_AND_CONDITIONS);
    }

    public static ArrayList<TopicCatalogElement> getTopics() {
        return FirebaseManager.getInstance().getTopics();
    }

    public static String getFlag(String flagId) {
        Map<String, String> flags = FirebaseManager.getInstance().getMapFlags();
        return flags == null || flagId == null ? null : flags.get(flagId);
    }

    /** The page the user is on, for the search metadata headers. */
    public static String getPage() {
        return AppContext.getInstance().getCurrentFragment() != null
                ? AppContext.getInstance().getCurrentFragment().getClass().getSimpleName() : "home";
    }

    public static HashMap<String, String> getClientMetadataHeaders(String page, String component, String action) {
        HashMap<String, String> metadata = new HashMap<>();
        metadata.put("page", page);
        if (component != null) {
            metadata.put("component", component);
        }
        metadata.put("action", action);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-client-metadata", new Gson().toJson(metadata));
        return headers;
    }

    // ---- product urls: ".../pdp/<name>/<productId>?skuId=<sku>"

    public static String getProductIdPDPFromURL(String url) {
        String path = url.split("\\?")[0];
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getSkuIdPDPFromURL(String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            if (name.equalsIgnoreCase("skuId")) {
                return uri.getQueryParameter(name);
            }
        }
        return getProductIdPDPFromURL(url);
    }

    // ---- files

    public static void createFileIfNotExist(File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception ignored) {
        }
    }

    /** Content of a file in the app's files dir, "" when missing. */
    public static String getInternalFileContent(String fileName) {
        try (InputStream in = new FileInputStream(new File(context().getFilesDir(), fileName))) {
            return stringFromStream(in);
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeOnInternalFile(File file, String content) {
        try {
            writeToFile(file, content);
        } catch (IOException ignored) {
        }
    }

    public static void writeToFile(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String stringFromStream(InputStream in) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (Exception ignored) {
        }
        return text.toString();
    }

    public static String getStringFromJsonAsset(String fileName) {
        try {
            return stringFromStream(context().getAssets().open(fileName));
        } catch (Exception e) {
            return null;
        }
    }

    /** The keys of a module, from the asset "<name>.json"; null when there is none. */
    public static DynamicKeysModel dynamicKeyFromName(Context context, String name) {
        try {
            return new Gson().fromJson(stringFromStream(context.getAssets().open(name + ".json")), DynamicKeysModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- images

    public static Bitmap createBarcode(String data, BarcodeFormat format) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(data, format, 600, 200);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap retriveVideoFrameFromVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // ---- model conversions

    public static ProductDetailModel convertProductDtoToProductDetail(ProductDto dto) {
        ProductDetailModel model = new ProductDetailModel();
        model.setName(dto.getDisplayName());
        model.setProductId(dto.getProductId());
        model.setSku(dto.getSku());
        model.setQuantity(dto.getQuantity());
        model.setImageUrl(dto.getImage());
        model.setColor(dto.getProductColor());
        model.setSize(dto.getProductSize());
        return model;
    }

    public static List<VariantColor> convertFrom(List<ColorInfo> colors, String productId) {
        List<VariantColor> variants = new ArrayList<>();
        for (ColorInfo color : colors) {
            VariantColor variant = new VariantColor();
            variant.setColorName(color.getColorName());
            variant.setColorHex(color.getColorHex());
            variant.setColorImageURL(color.getColorImg());
            variant.setSkuId(productId);
            variants.add(variant);
        }
        return variants;
    }

    // ---- analytics items (GA4 item bundles)

    private static Bundle item(String id, String name, String brand, String category, Double price, long quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        if (brand != null) {
            bundle.putString("item_brand", brand);
        }
        if (category != null) {
            bundle.putString("item_category", category);
        }
        bundle.putDouble("price", price == null ? 0 : price);
        bundle.putLong("quantity", quantity);
        return bundle;
    }

    private static Bundle promotion(String id, String name, String creative, int slot) {
        Bundle bundle = new Bundle();
        bundle.putString("promotion_id", id);
        bundle.putString("promotion_name", name);
        bundle.putString("creative_name", creative);
        bundle.putString("creative_slot", String.valueOf(slot));
        return bundle;
    }

    public static Parcelable[] convertFrom(CancelOrderItemModel... items) {
        Parcelable[] result = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            CancelOrderItemModel it = items[i];
            result[i] = item(it.getItemProductId(), it.getItemName(), null, null, it.getItemPrice(), it.getItemQuantity());
        }
        return result;
    }

    public static Parcelable[] convertFrom(ProductDetailModel[] items) {
        Parcelable[] result = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            ProductDetailModel it = items[i];
            result[i] = item(it.getProductId(), it.getName(), null, null, priceStringToDouble(it.getAmount()),
                    it.getQuantity() == null ? 1 : it.getQuantity());
        }
        return result;
    }

    public static Parcelable[] convertFrom(PlpRecord[] records) {
        Parcelable[] result = new Parcelable[records.length];
        for (int i = 0; i < records.length; i++) {
            result[i] = convertFrom(null, null, records[i])[0];
        }
        return result;
    }

    public static Parcelable[] convertFrom(String categoryId, String list, PlpRecord record) {
        Bundle bundle = item(record.getProductId(), record.getProductDisplayName(), record.getBrand(),
                categoryId != null ? categoryId : record.getCategory(), priceValidated(record), 1);
        if (list != null) {
            bundle.putString("item_list_name", list);
        }
        return new Parcelable[]{bundle};
    }

    public static Parcelable[] convertFrom(String list, RecommendedItem... items) {
        Parcelable[] result = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            RecommendedItem it = items[i];
            Bundle bundle = item(it.getProductId(), it.getDisplayName(), it.getBrand(), it.getCategory(), priceValidated(it), 1);
            bundle.putString("item_list_name", list);
            bundle.putLong("index", i + 1);
            result[i] = bundle;
        }
        return result;
    }

    public static Parcelable[] convertFrom(String categoryId, String list, int quantity, boolean departmentSell, boolean state,
                                           String eventId, ProductInfo info) {
        Bundle bundle = item(info.getProductId(), info.getDisplayName(), info.getBrand(),
                categoryId != null ? categoryId : info.getCategoryName(), priceValidated(info), Math.max(quantity, 1));
        if (list != null) {
            bundle.putString("item_list_name", list);
        }
        if (!TextUtils.isEmpty(eventId)) {
            bundle.putString("event_id", eventId);
        }
        return new Parcelable[]{bundle};
    }

    public static Parcelable[] convertFrom(BannerItem[] banners) {
        Parcelable[] result = new Parcelable[banners.length];
        for (int i = 0; i < banners.length; i++) {
            BannerItem it = banners[i];
            result[i] = promotion(it.getRedirectsTo(), it.getTitle(), it.getType(), i + 1);
        }
        return result;
    }

    public static Parcelable[] convertFromBannerItem(BannerItem[] banners) {
        return convertFrom(banners);
    }

    public static Parcelable[] convertFrom(BlpBannerItems[] banners) {
        Parcelable[] result = new Parcelable[banners.length];
        for (int i = 0; i < banners.length; i++) {
            BlpBannerItems it = banners[i];
            result[i] = promotion(String.valueOf(it.getPosition()), it.getTitle(), "blp", i + 1);
        }
        return result;
    }

    public static Parcelable[] convertFrom(AddGiftToBagModel[] items) {
        Parcelable[] result = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            AddGiftToBagModel it = items[i];
            result[i] = item(it.getCatalogrefids(), it.getGiftregistryitemname(), null, null,
                    priceStringToDouble(String.valueOf(it.getSaleprice())), convertToInt(String.valueOf(it.getQuantity()), 1));
        }
        return result;
    }

    public static Parcelable[] convertFrom(int quantity, BagProduct product) {
        Double price = product.getBasicInformation() != null ? product.getBasicInformation().getSalePrice() : null;
        String name = product.getBasicInformation() != null ? product.getBasicInformation().getItemDisplayName() : null;
        return new Parcelable[]{item(product.getProductId(), name, product.getBrand(), product.getCategoryName(), price, quantity)};
    }

    public static Parcelable[] convertFrom(ProductsInfoCustom[] items) {
        Parcelable[] result = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            ProductsInfoCustom it = items[i];
            result[i] = item(it.getProductId(), it.getDisplayName(), null, null,
                    validated(it.getPromoPrice(), it.getSalePrice(), it.getListPrice()), Math.max(it.getQuantity(), 1));
        }
        return result;
    }

    public static Parcelable[] convertFrom(ModelItemOnePage[] items) {
        Parcelable[] result = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            ModelItemOnePage it = items[i];
            result[i] = item(it.getSku(), it.getDisplayItemName(), null, null, it.getSalePrice(),
                    it.getQuantity() == null ? 1 : it.getQuantity());
        }
        return result;
    }
}
