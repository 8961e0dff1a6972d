package mx.com.zaltavan.shoppingapp.common;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.notifications.FirebaseMessagingServiceManager;

public class Constants {

    public static final String _ACTION_NAME_ = "ACTION_NAME";
    public static final int GIFT_TABLE_USER_NAME_LENGTH = 30;
    public static final int GIFT_TABLE_SHORT_NAME_LENGTH = 20;
    public static final String GIFT_TABLE_HOME_CELEBRATION = "celebration";
    public static final String GIFT_TABLE_HOME_ALL = "all";
    public static final String regexPhone = "^[0-9]{10}$";
    public static final Long MEDALLIA_BUTTON_TIME = 3000L;
    public static final int RNR_DIMENSION_RANGE_TYPE = 1;
    public static final Integer DEFAULT_MINUTES_TIME_TO_SYNC_BAG = 5;

    public static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static final SimpleDateFormat sdfSearch = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    // Kaltura upload session: filled from configuration, empty here.
    public static final String endpointKaltura = "https://www.kaltura.com/";
    public static final String secret = "";
    public static final String userId = "";
    public static final int partnerId = 0;

    public static final String[] cards = {CreditCard.PremiumCard.commerceDisplayName, CreditCard.Dilisa.commerceDisplayName,
            CreditCard.Fabricas.commerceDisplayName, CreditCard.Visa.commerceDisplayName, CreditCard.MasterCard.commerceDisplayName,
            CreditCard.Amex.commerceDisplayName};
    public static final String[] cards_filter = {CreditCard.Visa.commerceDisplayName, CreditCard.MasterCard.commerceDisplayName,
            CreditCard.Amex.commerceDisplayName};
    public static final String[] debit_cards = {CreditCard.Visa.commerceDisplayName, CreditCard.MasterCard.commerceDisplayName};

    public static boolean fromSplashScreen = false;
    public static Bundle extrasFromSplash;

    public static final List<NotificationChannel> listChannels = new ArrayList<>();
    public static final List<NotificationChannelGroup> listGroups = new ArrayList<>();
    public static final List<FirebaseMessagingServiceManager.NotificationCreated> listNotifications = new ArrayList<>();

    /** AES key for card numbers; it comes from the remote configuration. */
    public static String getKeyAsc256() {
        return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.AesKeyCheckout);
    }

    public enum CHANNEL {
        GENERAL("general_channel", "general_group", 1000, "General"),
        PROMOTIONS("promotions_channel", "promotions_group", 1001, "Promociones"),
        TRACKING("tracking_channel", "tracking_group", 1002, "Seguimiento");

        public final String CHANNEL_ID;
        public final String GROUP_ID;
        public final int NOTIFICATION_ID;
        public final String TYPE;

        CHANNEL(String channelId, String groupId, int notificationId, String type) {
            CHANNEL_ID = channelId;
            GROUP_ID = groupId;
            NOTIFICATION_ID = notificationId;
            TYPE = type;
        }

        /** The channel named by a push "type", GENERAL when none matches. */
        public static CHANNEL getCHANNEL(String type) {
            for (CHANNEL channel : values()) {
                if (channel.name().equalsIgnoreCase(type) || channel.TYPE.equalsIgnoreCase(type)) {
                    return channel;
                }
            }
            return GENERAL;
        }
    }

    public enum PersonType {
        FISICA("Persona Física"),
        MORAL("Persona Moral"),
        DEFAULT("");

        private final String label;

        PersonType(String label) {
            this.label = label;
        }

        /** By name ("FISICA") or label ("Persona Física"), DEFAULT otherwise. */
        public static PersonType getPersonType(String value) {
            for (PersonType type : new PersonType[]{FISICA, MORAL}) {
                if (type.name().equalsIgnoreCase(value) || type.label.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return DEFAULT;
        }

        public static String[] getPersonTypeStringArray() {
            return new String[]{FISICA.label, MORAL.label};
        }
    }

    public enum GiftMode {
        PHISIC(R.string.gift_registry_mode_phisic),
        ELECTRONIC(R.string.gift_registry_mode_electronic);

        private final int label;

        GiftMode(int label) {
            this.label = label;
        }

        public static String[] getGiftModeStringArray() {
            return new String[]{Utilities.getString(PHISIC.label), Utilities.getString(ELECTRONIC.label)};
        }
    }

    public enum CreditCard {
        PremiumCard("Premium Card"),
        Dilisa("Dilisa"),
        Fabricas("Fábricas"),
        Visa("Visa"),
        MasterCard("MasterCard"),
        Amex("American Express");

        public final String commerceDisplayName;

        CreditCard(String commerceDisplayName) {
            this.commerceDisplayName = commerceDisplayName;
        }

        public static CreditCard getCardByCommerceDisplayName(String name) {
            for (CreditCard card : values()) {
                if (card.commerceDisplayName.equalsIgnoreCase(name)) {
                    return card;
                }
            }
            return null;
        }
    }

    public enum TagsTracking {
        BLP, CLP, COLLECTION, DELIVERY_TRACKING, DESCRIPTION_PDP, GALLERY_PDP, GIFT_TABLE_DETAIL, GIFT_TABLE_EVENTS,
        GIFT_TABLE_SEARCH_EVENT, GIFT_WRAPPING, GWP, HELP_CVV, HOME, ITR, MANAGE_CARDS, MENU_LEVEL, MOVILE_NUMBER, ORDERS,
        PDP, PHONE_NUMBER, PLP, PLP_FILTERS, PREFERENCES, RESET_PASSWORD, RESET_PASSWORD_SUCCESSFULL, SEARCH, STEP_0, STEP_4,
        STORE_LOCATOR, STORE_LOCATOR_DETAIL, STORE_LOCATOR_FILTER, UPDATE_PROFILE;

        public String tag() {
            return name();
        }
    }
}
