/*
 * Decides whether an OtpConfig response can be served from stored data, and if so hands it to the
 * caller's listener. processLocalFunctionality first rejects keys on a fixed exclusion list. It
 * then reads a timestamp saved under "<service context>_<key>_time" through the shared
 * PropertiesManager and accepts it only within five minutes. On acceptance it parses the JSON
 * saved under "<service context>_<key>" into an OtpConfigRootDto, marks it local and passes it to
 * onSuccessResponse.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.otp.OtpConfigRootDto;

/**
 * Class that will be managing funcionalidades cache
 */
public class LabelCacheManager {

    /**
     * Keys that are never answered from the cache; matching is exact whole-string equality, not
     * prefix or suffix matching.
     */
    private static final List<String> cachePrefixExceptionList = Arrays.asList("CARD_APPLY_ENABLE_MODULE", "PAYMENTS_HUB_ENABLE_MODULE", "HISTORY_PAYM_DETAIL_OPTION_ENABLED","CARDS_OFF_ON_MODULE",
            "AUTH0_ENABLED", "FLG_OLD_TYPE_AHEAD", "FLG_OLD_MEGA_MENU", "CARD_APPLY_V2_INCODE_ALLOW_WARNING_RESULT", "CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_ENABLE",
            "CARD_APPLY_ENABLE_SAME_PHONE_RULE","LINK_AUTH0_ENABLED", "CARD_APPLY_V2_SEGUROS_ENABLE", "CONF_ENABLE_EMAIL_FLOW_WEAK_HARD", "CONF_ENABLE_PHONE_FLOW_WEAK_HARD",
            "CARD_REQUEST_ENABLE_MODULE", "DEFERRAL_ENABLE_MODULE","PANICBLOCKED_MODULE", "ADD_CARD_ENABLE_NICKNAME", "ADD_TDD_CARD_ENABLE_NICKNAME", "CONF_ENABLE_USE_RUC",
            "CARD_APPLY_V2_FM2_ENABLE", "CARD_APPLY_V2_PASSPORT_ENABLE", "PANICBLOCKED_MODULE_BUTTON", "SWITCH_BY_FUNCTIONALITIES", "TIME_REFRESH_SWITCHSERV", "PAYMENTS_HUB_LBL_ENABLE_SCHEDULED",
            "PAYMENTS_HUB_MSG_ENABLE_SCHEDULED", "CARD_APPLY_LBL_PERSONAL_PHONE_ENABLE", "OTP_ENABLE_MODULE", "CARDS_VALIDATOR_ENABLE_MODULE","CARD_APPLY_V2_INCODE_MODULES","OTP_BYPASS",
            "OTP_CHANGE_INFO_CHOOSE_VERIFICATION_SHOW","OTP_CHANGE_INFO_EMAIL_SHOW","OTP_CHANGE_INFO_PHONE_NUMBER_SHOW","OTP_EMAIL_CHANGE_INFO_SHOW","OTP_EMAIL_MASKED",
            "OTP_EMAIL_SHOW", "OTP_MASKED", "OTP_PHONE_NUMBER_CHANGE_INFO_SHOW","OTP_PHONE_NUMBER_MASKED","OTP_PHONE_NUMBER_SHOW","OTP_SERVICE_PROVIDER");

    /**
     * Captured once when the class loads; both the timestamp and the cached JSON are read through
     * this instance.
     */
    private static final PropertiesManager manager = PropertiesManager.getInstance();

    /**
     * Checks whether the given key is excluded from the local cache.
     *
     * @param property cache key
     */
    private static boolean isSuffixKeyInCacheExceptionList(String property) {
        boolean isException = false;
        for (String cacheException: cachePrefixExceptionList) {
            if (TextUtils.equals(property, cacheException)) {
                isException = true;
                break;
            }
        }
        return isException;
    }

    private static boolean isValidCacheTimeFunctionality(String propertyKey) {
        boolean isContained = false;
        try {
            // A missing key makes readProperty return null, so parseLong throws and the catch
            // treats the cache as expired; a non-numeric value ends the same way.
            long lastFetchedDate = Long.parseLong(manager.readProperty(AtgAdapterClient.Operation.OtpConfig.getServiceContext() + "_" + propertyKey + "_time"));
            // Lifetime in minutes; getFinalTime turns 5 into 300,000 ms.
            int cacheTime = 5;
            long expirationDate = getFinalTime(cacheTime, lastFetchedDate);
            long currentTime = getCurrentTime();
            // The boundary is inclusive: if the data was fetched at 1,000,000 ms, expiry is
            // 1,300,000, and a current time of exactly 1,300,000 still counts as valid.
            if (currentTime <= expirationDate) {
                isContained = true;
            }
        }catch (Exception e) {
            isContained = false;
        }
        return isContained;
    }

    public static boolean processLocalFunctionality(final String property, AtgAdapterClientController.AtgAdapterClientListener atgAdapterClientListener) {
        boolean isFunctionalityStored = false;
        // The exclusion check runs first, so excluded keys never read the stored timestamp.
        if (!isSuffixKeyInCacheExceptionList(property) && isValidCacheTimeFunctionality(property)) {
            Gson gson = new Gson();
            // Expects the JSON to have been stored with its timestamp under the same prefixed key.
            OtpConfigRootDto responsel = gson.fromJson(manager.readProperty(AtgAdapterClient.Operation.OtpConfig.getServiceContext() + "_" + property), OtpConfigRootDto.class);
            responsel.isLocal = Boolean.TRUE;
            // The listener runs synchronously, before true is returned.
            atgAdapterClientListener.onSuccessResponse(AtgAdapterClient.Operation.OtpConfig,  responsel);
            isFunctionalityStored = true;
        }
        return isFunctionalityStored;
    }
    private static long getFinalTime(int cacheTime, long startTime) {
        // Multiplying by 60L widens to long before the conversion to milliseconds.
        return startTime + TimeUnit.SECONDS.toMillis(cacheTime * 60L);
    }

    private static long getCurrentTime() {
        // Uses wall-clock time, so changing the device clock moves entries in or out of their
        // window.
        return System.currentTimeMillis();
    }
}
