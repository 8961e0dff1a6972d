package mx.com.zaltavan.shoppingapp.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;

/**
 * Abstracts the way in which this application stores simple pieces and sets of data.
 */
public class PropertiesManager {
    private static PropertiesManager instance = null;
    private final SharedPreferences sharedPreferences;
    /**
     * This is null when the keystore could not be loaded. In that case secure values are never
     * written and secure reads return null.
     */
    private KeyStore keyStore;
    /**
     * Each write replaces this with a fresh editor. commit() writes synchronously and blocks until
     * the file is saved.
     */
    private SharedPreferences.Editor editor;

    /**
     * Constructor of the class, uses the application context
     */
    private PropertiesManager() {
        // This must use the same file name as the Context constructor, so that both kinds of
        // instance see the same data.
        sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("mx.com.zaltavan.shoppingapp.PREFERENCES_FILE_KEY", Context.MODE_PRIVATE);
        try {
            keyStore = KeyStore.getInstance("AndroidKeystore");
            // The Android keystore must be loaded, with a null parameter, before its entries can
            // be queried.
            keyStore.load(null);
        } catch (Exception ex) {
            Log.e("PropertiesManager", "Error while initializing the keystore", ex);
            keyStore = null;
        }
    }

    /**
     * Constructor of the class where injects the context
     * @param context Activity context
     */
    public PropertiesManager(Context context) {
        sharedPreferences = context.getSharedPreferences("mx.com.zaltavan.shoppingapp.PREFERENCES_FILE_KEY", Context.MODE_PRIVATE);
        try {
            keyStore = KeyStore.getInstance("AndroidKeystore");
            keyStore.load(null);
        } catch (Exception ex) {
            Log.e("PropertiesManager", "Error while initializing the keystore", ex);
            keyStore = null;
        }
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static PropertiesManager getInstance() {
        // Created on first use. AppContext must already hold a context by then.
        if (instance == null) {
            instance = new PropertiesManager();
        }
        return instance;
    }

    /**
     * Returns if a property exists on the local storage.
     *
     * @param property The property to check.
     * @return True if exists, False otherwise or if the property is null.
     */
    public boolean hasProperty(StoredProperty property) {
        if (property == null) {
            return false;
        }
        return sharedPreferences.contains(property.getPropertyKey());
    }

    /**
     * Removes a property on the local storage.
     *
     * @param property The property to remove.
     */
    public void removeProperty(@NonNull StoredProperty property) {
        // Null is still checked here even though the parameter is annotated @NonNull.
        if (property == null) {
            return;
        }
        // An editor is opened only when the key exists, so removing an absent key writes nothing.
        if (sharedPreferences.contains(property.getPropertyKey())) {
            editor = sharedPreferences.edit();
            editor.remove(property.getPropertyKey());
            editor.commit();
        }
    }

    /**
     * Removes a property on the local storage.
     *
     * @param property The property to remove.
     */
    public void removeProperty(@NonNull String property) {
        if (property.isEmpty()) {
            return;
        }
        if (sharedPreferences.contains(property)) {
            editor = sharedPreferences.edit();
            editor.remove(property);
            editor.commit();
        }
    }

    /**
     * Writes a property to the local storage.
     *
     * @param property The property to write (key).
     * @param value    The value to write.
     */
    public void writeProperty(@NonNull String property, @NonNull String value) {

        // The value is stored exactly as given and never encrypted, even if the key matches a
        // secure StoredProperty key.
        editor = sharedPreferences.edit();
        editor.putString(property, value);
        editor.commit();

    }

    /**
     * Writes a property to the local storage.
     *
     * @param property The property to write (key).
     * @param value    The value to write.
     */
    public void writeProperty(@NonNull StoredProperty property, @NonNull String value) {
        if (property == null) {
            return;
        }
        // Values that Toolbox.isNullOrEmpty rejects are not written, so any earlier stored value
        // stays in place.
        if (Toolbox.isNullOrEmpty(value)) {
            return;
        }

        if (property.isSecure()) {
            // For secure properties the stored value is Base64 RSA ciphertext. encrypt returns
            // null on any failure.
            value = encrypt(value);
        }

        // When encryption fails nothing is written and the previous value remains. No error
        // reaches the caller.
        if (value != null) {
            editor = sharedPreferences.edit();
            editor.putString(property.getPropertyKey(), value);
            editor.commit();
        }
    }

    /**
     * Writes a property to the local storage.
     *
     * @param property The property to write (key).
     * @param value    The value to write.
     */
    public void writeProperty(@NonNull StoredProperty property, @NonNull Boolean value) {
        if (property == null) {
            return;
        }
        if (value == null) {
            return;
        }

        editor = sharedPreferences.edit();

        // This is stored as a boolean. Reading the same key through a getString-based method
        // throws ClassCastException.
        editor.putBoolean(property.getPropertyKey(), value);
        editor.commit();

    }

    /**
     * Reads a property from the local storage.
     *
     * @param propertyKey The property to read.
     * @return the value read.
     */
    public String readProperty(String propertyKey) {
        // Returns the raw stored string with no decryption, so secure keys come back as Base64
        // ciphertext. Returns null when the key is absent.
        String strValue = sharedPreferences.getString(propertyKey, null);

        return strValue;

    }

    /**
     * Reads a property from the local storage.
     *
     * @param propertyKey The property to read.
     * @return the value read.
     */
    public String readProperty(@NonNull StoredProperty propertyKey) {
        String strValue = null;
        if (propertyKey == null) {
            Log.e("PropertiesManager", "The property to read needs to be specified.");
            return strValue;
        }
        // An absent key returns null without touching the cipher.
        if (!sharedPreferences.contains(propertyKey.getPropertyKey())) {
            return strValue;
        }
        strValue = sharedPreferences.getString(propertyKey.getPropertyKey(), null);

        // decrypt yields null on failure, so a null result can mean either a missing value or an
        // unreadable one.
        if (propertyKey.isSecure() && strValue != null) {
            return decrypt(strValue);
        }

        return strValue;

    }
    /**
     * Reads a property from the local storage.
     *
     * @param propertyKey The property to read.
     * @return the value read.
     */
    public Boolean readPropertyBoolean(String propertyKey,Boolean defaultValue) {
        // defaultValue is returned only when the key is absent. A key stored as a string throws
        // ClassCastException.
        Boolean value = sharedPreferences.getBoolean(propertyKey, defaultValue);

        return value;

    }
    /**
     * Generates a new encryption key pair to encrypt and decrypt the values.
     */
    private void createNewKeys() {
        if (keyStore == null) {
            return;
        }

        // The same alias is used in encrypt and decrypt. Changing it in one place leaves stored
        // ciphertext unreadable.
        final String alias = "ShappLiverpool";

        try {

            // The key pair is generated only once and then reused, so earlier ciphertext stays
            // decryptable.
            if (keyStore.containsAlias(alias)) {
                return;
            }

            // Create new key if needed
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            // The generated certificate is valid from now until one year later.
            end.add(Calendar.YEAR, 1);
            // The private key stays inside the keystore and is reached only through the alias.
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(AppContext.getInstance().getContext())
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=ShappKeystore, O=ExampleCorp, C=MX"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);
            generator.generateKeyPair();
        } catch (Exception e) {
            // Errors are only logged. encrypt then finds no certificate, throws inside its own
            // try, and returns null.
            Log.e("PropertiesManager", e.getMessage(), e);
        }
    }

    /**
     * Encrypts a value using the generated RSA public key.
     *
     * @param value The plain-text value to encrypt.
     * @return The cypher-text of the givens plain-text input.
     */
    private String encrypt(@NonNull String value) {
        if (keyStore == null) {
            return null;
        }

        String encryptedtext = null;

        if (Toolbox.isNullOrEmpty(value)) {
            return null;
        }

        final String alias = "ShappLiverpool";
        try {

            // The first secure write creates the key pair.
            if (!keyStore.containsAlias(alias)) {
                createNewKeys();
            }

            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            // Encrypt the text
            Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            input.init(Cipher.ENCRYPT_MODE, publicKey);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, input);
            // The bytes are UTF-8, which decrypt mirrors when it rebuilds the string.
            cipherOutputStream.write(value.getBytes(StandardCharsets.UTF_8));
            // close() finishes the cipher, so the output bytes are complete only after this call
            // and before toByteArray.
            cipherOutputStream.close();

            byte[] vals = outputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks. decrypt decodes with the same flag, and the two
            // must stay matched.
            encryptedtext = Base64.encodeToString(vals, Base64.DEFAULT);

        } catch (Exception e) {
            Log.e("PropertiesManager", e.getMessage(), e);
            // Any failure yields null, which writeProperty treats as "do not store".
            encryptedtext = null;
        }

        return encryptedtext;
    }

    /**
     * Decrypts a value using the RSA private key.
     *
     * @param value The cypher-text value to decrypt.
     * @return The plain-text of the given cypher-text.
     */
    private String decrypt(@NonNull String value) {
        if (keyStore == null) {
            return null;
        }

        String decryptedText = null;
        if (Toolbox.isNullOrEmpty(value)) {
            return null;
        }
        final String alias = "ShappLiverpool";

        try {
            // Keystore entries take no password here, hence the null.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);

            Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            output.init(Cipher.DECRYPT_MODE, privateKey);

            // This must use the same flags as the encoding in encrypt.
            byte[] encryptedBytes = Base64.decode(value, Base64.DEFAULT);

            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(encryptedBytes), output);
            ArrayList<Byte> values = new ArrayList<Byte>();
            int nextByte;
            // Reads until end of stream to collect the whole decrypted payload before building the
            // string.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }
            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i).byteValue();
            }
            // UTF-8 here must match encrypt.
            decryptedText = new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);

        } catch (Exception e) {
            Log.e("PropertiesManager", e.getMessage(), e);
            decryptedText = null;
        }

        return decryptedText;
    }
    /**
     * All the storable properties through-out the application.
     * Every property is marked as securable or not.
     */
    public enum StoredProperty {
        /**
         * User email Account.
         */
        UserEmail("user_email", true),
        /**
         * User password.
         */
        UserPassword("user_pwd", true),
        /**
         * User first name.
         */
        UserFirstName("user_firstname", false),
        /**
         * User second name.
         */
        UserSecondName("user_secondname", false),
        /**
         * Authentication Token.
         */
        Token("user_token", false),
        /**
         * User social media id.
         */
        SocialMediaId("user_socialMediaId", false),
        /**
         * User social media name.
         */
        SocialMediaName("user_socialMediaName", false),
        /**
         * User Profile id.
         */
        ProfileId("user_pro", false),
        /**
         * User Monedero id.
         */
        MonederoAccNumber("MonederoAccNumber", true),
        /**
         * Current atg session id.
         */
        SessionId("session_id", true),
        /**
         * User last name.
         */
        UserLastName("user_lastname", false),
        /**
         * User mother last name.
         */
        UserMotherLastName("user_motherLastName", false),
        /**
         * Email id.
         */
        EmailId("user_email_id", false),
        /**
         * User Gender.
         */
        Gender("user_gender", false),
        /**
         * User Birthday.
         */
        Birthday("user_birthday", false),
        /**
         * User Data Credit.
         */
        DataCredit("data_credit", false),
        /**
         * Labels Credito Cache.
         */
        LabelsCreditCache("labels_credit_cache", false),
        /**
         * Labels Credito Cache HP.
         */
        LabelsCreditCacheHP("labels_credit_cache_hp", false),
        /**
         * Labels Cards On Cache.
         */
        LabelsCardOnCache("labels_card_on_cache", false),
        /**
         * Labels Credito.
         */
        LabelsCredit("labels_credit", false),
        /**
         * Labels Credito HP.
         */
        LabelsCreditHP("labels_credit_hp", false),
        /**
         * Labels Cards On.
         */
        LabelsCardOn("labels_card_on", false),
        /**
         * Labels Cards Lock Category.
         */
        LabelsCardLockCat("labels_card_lock_cat", false),
        /**
         * Labels Card Apply v2 FMS Enable.
         */
        LabelsCardApplyV2FMSEnable("labels_card_apply_v2_fms_enable", false),
        /**
         * Labels Otp Enable.
         */
        LabelsOtpEnable("labels_top_enable", false),
        /**
         * Labels Card Apply Passport Enable.
         */
        LabelsCardApplyV2PassportEnable("labels_card_apply_v2_passport_enable", false),
        /**
         * Labels Customer message error 500.
         */
        LabelsCustomerMsgError500("labels_customer_msg_error_500", false),
        /**
         * Labels NIP button admin.
         */
        LabelsNipButtonAdmin("labels_nip_button_admin", false),
        /**
         * Labels Card Apply Seguros.
         */
        LabelsCardApplySeguros("labels_card_apply_seguros", false),
        /**
         * Labels Add Credit Card Strings.
         */
        LabelsAddCreditCard("labels_add_credit_card", false),
        /**
         * Labels Card Apply v2 .
         */
        LabelsCardApplyV2("card_apply_v2", false),
        /**
         * Labels Card Apply v2 .
         */
        LabelsCardApplyTdcAprovedV2("card_apply_v2_modal_tdc_aproved", false),
        /**
         * Labels Helper Page.
         */
        LabelsHelperSolicitudLinea("helper_solicitud_linea", false),
        /**
         * Labels Card Validator Enable.
         */
        LabelCardsValidator("labels_cards_validator_enable_module", false),
        /**
         * Labels Card Validator.
         */
        LabelValidatorCard("labels_validator_card", false),
        /**
         * Labels Increase Line Card.
         */
        LabelsIncreaseLine("labels_increase_line", false),
        /**
         * Labels Enable Ruc.
         */
        LabelsEnableRuc("labels_enable_ruc", false),
        /**
         * Labels Cards Msg Error Payments:
         */
        LabelsCardsMsgErrorPayments("labels_cards_msg_error_payments", false),
        /**
         * Labels Landing Otp frad.
         */
        LabelsLandingOtpFraud("labels_landing_otp_fraud", false),
        /**
         * Labels Landing Section frad.
         */
        LabelsLandingSectionFraud("labels_landing_section_fraud", false),
        /**
         * Labels Landing From Don't Share Points.
         */
        LabelsLandingModalDontSharePoints("labels_landing_modal_dontshare_points", false),
        /**
         * Label Landing Modal for Don't Share Point Show
         */
        LabelLandingModalDontShareShow("label_landing_modal_dontshare_show", false),
        /**
         * Labels Increase Credit Panel.
         */
        LabelIncreaseCreditOnline("label_increase_credit_online", false),
        /**
         * Html Faqs Credit.
         */
        HtmlFaqsCredit("html_faqs_credit", false),
        /**
         * Html Faqs Credit Emp.
         */
        HtmlFaqsCreditEmp("html_faqs_credit_emp", false),
        /**
         * Html terminos y condiciones credit.
         */
        HtmlTermsHubCredit("html_terms_hub_credit", false),
        /**
         * Html Televia Hub Credit.
         */
        HtmlTeleviaHubCredit("html_televia_hub_credit", false),
        /**
         * Html More Info Hub Credit.
         */
        HtmlMoreInfoHubCredit("html_more_info_hub_credit", false),
        /**
         * Is Facebook Register.
         */
        IsFacebook("is_facebook", false),

        /**
         * Enable request credit card.
         */
        EnableRequestCreditCard("enable_requestCreditCard", false),
        /**
         * Credit Consult Payment Hub Alias.
         */
        CardAliasPaymentHub("card_alias_payment_hub", false),
        /**
         * Credit Consult Payment Hub Number.
         */
        CardNumberPaymentHub("card_number_payment_hub", false),
        /**
         * Credit Consult Payment Hub id.
         */
        CardIdPaymentHub("card_id_payment_hub", false),
        /**
         * Credit Consult Payment Hub No Present.
         */
        CardEMAILVPLHub("card_email_vpl_payment_hub", false),
        /**
         * Credit Consult Payment Hub No Present.
         */
        CardPHONEVPLHub("card_phone_vpl_payment_hub", false),
        /**
         * Credit Consult Payment Hub type.
         */
        CardTypePaymentHub("card_type_payment_hub", false),
        /**
         * Enable gift table.
         */
        EnableGiftTable("enable_gift_table", false),
        /**
         * Switch RUC.
         */
        SwitchRUC("SwitchRUC", false),
        /**
         * Notifications center params.
         */
        NotificationCenterParams("notification_center_params", false),
        /**
         * Check to enable push notifications.
         */
        NotificationsEnabled("notifications_enabled", false),
        /**
         * Credit 2 balance
         */
        Credit2MedBalance("credit2_med_balance", false),
        /**
         * Image for header in credit2 menu
         */
        Credit2HeaderImage("credit2_header_imeage", false),
        /**
         * Image for header details in credit2 menu
         */
        Credit2DetailHeaderImage("credit2_detail_header_imeage", false),
        /**
         * Propertie to save sessionID from Conversational search plataform
         */
        ConversationalSearchSessionId("ConversationalSearchSessionId", false),
        /**
         * Propertie to get ConversationalSearchWhiteList in string format
         */
        ConversationalSearchWhiteList("ConversationalSearchWhiteList", false),
        /**
         * Propertie to get ConversationalSearchSendListTrack in string format
         */
        ConversationalSearchTracking("ConversationalSearchSendListTrack", false),
        /**
         * Actinver account info
         * (not secure)
         */
        ActinverAccount("actinver_account", false),
        /**
         * Actinver user info
         * (not secure)
         */
        UserActinver("actinver_acces", false),
        /**
         * Auth0: expiration access token time
         */
        Auth0ExpirationToken("auth0_expiration_token", false),
        /**
         * Auth0: refresh access token
         */
        Auth0RefreshAccessToken("auth0_refresh_token",false),
        /**
         * Auth0: user access token
         */
        Auth0AccessToken("auth0_access_token", false),
        /**
         * Properties Conversational Assistant
         * (not secure)
         */
        ConversationalSearchConnectionInfo("ConversationalSearchConnectionInfo", false);


        /**
         * This is the SharedPreferences key. Renaming it orphans any value already stored under
         * the old key.
         */
        private final String propertyKey;
        /**
         * Decides encryption on write and decryption on read. Flipping it for an existing key
         * makes stored values unreadable, or returns ciphertext as plain text.
         */
        private final boolean secure;

        public String getPropertyKey() {
            return propertyKey;
        }

        public boolean isSecure() {
            return this.secure;
        }

        StoredProperty(String key, boolean secure) {
            this.propertyKey = key;
            this.secure = secure;
        }
    }
}
