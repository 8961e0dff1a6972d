/*
 * Decides how a card registration is verified and routes the result to the view and handler. Every
 * construction runs initRuc, which loads the RUC switch from a time-limited preference cache or
 * from the web service, and fetches the OTP switch asynchronously. Both are kept in static flags
 * shared by all instances. cardValidation (physical card) and untrustedCardValidation (virtual
 * card) stamp the model with the device ID and source, then query the RUC type repository. A SOFT
 * result goes straight to the handler's post flow. A HARD result starts the OTP module when OTP is
 * on, and an ERROR result shows an alert. cardValidation and the OTP success callback call
 * rucHandler without a null check, so setHandler must run before either.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

import android.os.Bundle;
import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.common.base.Strings;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.v5.configuration.ConfigurationResponseDto;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType;
import mx.com.zaltavan.shoppingapp.clean.base.models.StatusSwitch;
import mx.com.zaltavan.shoppingapp.clean.base.models.ZeroFriction;
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise;
import mx.com.zaltavan.shoppingapp.clean.base.repository.RepositoryProvider;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.ListenerOtpComponent;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository.RepositorySwitchOTP;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif;
import mx.com.zaltavan.shoppingapp.storelocator.view.mainoption.MainOptionFragment;

import org.jetbrains.annotations.NotNull;

public class RucPresenter extends BasePresenter<RucView> {

    private RucHandler rucHandler;
    /**
     * Passed to the OTP module as the screen identifier. It is empty unless setScreenView is
     * called.
     */
    private String screenView = "";
    private boolean cardUntrusted;
    /**
     * Static, so a switch result loaded by one instance is seen by every later instance.
     * hasFinishedSwitchRuc becomes true once the RUC switch is known from cache, from the service,
     * or by defaulting on error.
     */
    private static boolean hasFinishedSwitchRuc;
    private static boolean hasFinishedSwitchOtp;
    /**
     * Stays false until the OTP switch request resolves with ON. Until then, HARD results skip
     * OTP.
     */
    private static boolean isOtpEnabled;
    private static boolean isRucEnabled;
    private static boolean isEnrollEnabled;

    /**
     * The last flow type reported by a validation or whitelist response. getRucType reads it, and
     * it stays null until one arrives.
     */
    private RucFlowType rucFlowType;
    /**
     * Freshness window of the cached RUC switch, in minutes. initRuc replaces it with the Firebase
     * value when one exists.
     */
    private static int checkIntervalTime = 60;//minutes

    public void setHandler(RucHandler rucHandler) {
        this.rucHandler = rucHandler;
    }

    /**
     * Created on the first startOtp and reused by later calls, each of which reconfigures it.
     */
    private OtpATCModule otpATCModule;

    public void setScreenView(String screenView){
        this.screenView= screenView;
    }

    private Promise<ZeroFriction> frictionFreePromise;

    /**
     * Asks the whitelist repository whether the encrypted card number qualifies for zero friction.
     * The answer goes to rucWhiteListHandler as a boolean.
     */
    public void isFrictionFreeCard(final RucWhiteListHandler rucWhiteListHandler, final String cardNumber) {
        // Requests cancellation of the lookup still held from an earlier call before a new one is
        // stored.
        if(frictionFreePromise!=null)
            frictionFreePromise.cancel(false);

        // Restores the email from stored properties when AppContext holds none.
        if(Strings.isNullOrEmpty(AppContext.getInstance().getEmail()))
            AppContext.getInstance().setEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));

        frictionFreePromise = RepositoryProvider.INSTANCE.getRepositoryWhiteListZeroFriction().isWhiteList(getEncryptedCardNumber(cardNumber)).then(zeroFriction -> {
            boolean isFrictionFreeCard = zeroFriction == ZeroFriction.Yes;
            // Records ZERO_FRICTION for whichever answer arrives, including No, so getRucType then
            // reports zero friction.
            rucFlowType = RucFlowType.ZERO_FRICTION;
            rucWhiteListHandler.handleFrictionFreeResponse(isFrictionFreeCard);
            return null;
        });
    }

    /**
     * Validates a physical card. The card number, type, CVV, expiry, source, nickname and device
     * ID are all sent, and the outcome is dispatched by the returned flow type.
     */
    public void cardValidation(RucCardModel rucCardModel) {

        rucCardModel.setEnrolled(Utilities.getRucAndroidDeviceID());
        rucCardModel.setSource(SourceLiverpool.Shapp.getSource());

        RepositoryProvider.INSTANCE.getRepositoryRucType()
                .getRucTypePhysical(rucCardModel.getCardNumber(), rucCardModel.getCardType(), rucCardModel.getCardCvv(),
                rucCardModel.getCardExpirationMonth(), rucCardModel.getCardExpirationYear(), rucCardModel.getSource(),
                rucCardModel.getCardNickName(), rucCardModel.getEnrolled()).then(it -> {

            // SOFT needs no extra check: the type is recorded and the post flow runs at once.
            if (RucFlowType.SOFT == it.getRucFlowType()) {
                RucFlowType type = RucFlowType.SOFT;
                ((RucView) view).setFlowType(type.getValue());
                rucFlowType = RucFlowType.SOFT;
                rucHandler.handleRucPostFlow();

            } else if (RucFlowType.HARD == it.getRucFlowType()) {
                RucFlowType type = RucFlowType.HARD;
                ((RucView) view).setFlowType(type.getValue());
                rucFlowType = type;
                ((RucView) view).hideProgressDialog();

                // Only isOtpEnabled is checked here. If the OTP switch has not resolved, it is
                // still false and the handler's post flow runs instead of OTP.
                if (isOtpEnabled) {
                    // The hashed card argument is the encrypted card number. It is "" if
                    // encryption failed.
                    startOtp(it.getPhone(),
                            it.getEmail(),
                            getEncryptedCardNumber(rucCardModel.getCardNumber()),
                            rucCardModel.getNameCard(),
                            type.getValue(),
                            rucCardModel.getCardId(),
                            getInstitutionalCardName(rucCardModel.getCardType()),
                            rucCardModel.getUrl(),
                            rucCardModel.getCardNumber(),
                            rucCardModel.getCardNickName());
                } else {
                    rucHandler.handleRucPostFlow();
                }
            } else if (RucFlowType.ERROR == it.getRucFlowType()) {
                ((RucView) view).hideProgressDialog();
                ((RucView) view).showErrorAlertNotification(it.getError());
            }
            // An ERROR result leaves rucFlowType unchanged, so getRucType still reports the
            // previous outcome.
            return null;
        }).catchUi(error -> {
            ((RucView) view).hideProgressDialog();
            ((RucView) view).showErrorAlertNotification(error.getMessage());
            return null;
        });
    }

    /**
     * Validates a virtual card. Unlike cardValidation, no card number is sent. rucHandler is
     * checked for null before every use, so a handler is optional on this path.
     */
    public void untrustedCardValidation(RucCardModel rucCardModel, boolean skipEmail) {
        cardUntrusted = true;

        rucCardModel.setEnrolled(Utilities.getRucAndroidDeviceID());
        rucCardModel.setSource(SourceLiverpool.Shapp.getSource());

        RepositoryProvider.INSTANCE.getRepositoryRucType()
                .getRucTypeVirtual(rucCardModel.getCardType(), rucCardModel.getSource(), rucCardModel.getCardNickName(),
                rucCardModel.getEnrolled(), rucCardModel.getCardCvv(), rucCardModel.getCardExpirationMonth(),
                rucCardModel.getCardExpirationYear()).then(it -> {

            if (RucFlowType.SOFT == it.getRucFlowType()) {
                RucFlowType type = RucFlowType.SOFT;
                ((RucView) view).hideProgressDialog();
                ((RucView) view).setFlowType(type.getValue());
                if (rucHandler != null) {
                    rucHandler.handleRucPostFlow();
                }

            } else if (RucFlowType.HARD == it.getRucFlowType()) {
                //Start modules ATC
                RucFlowType type = RucFlowType.HARD;
                ((RucView) view).setFlowType(type.getValue());
                ((RucView) view).hideProgressDialog();

                // OTP starts only when the OTP switch has both resolved and is ON. Otherwise the
                // post flow runs. The hashed card argument is always "".
                if (hasFinishedSwitchOtp && isOtpEnabled) {
                    // With skipEmail, an empty email is sent, so the OTP module receives only the
                    // phone number.
                    if(skipEmail)
                        startOtp(it.getPhone(), "", "", rucCardModel.getCardNickName(), type.getValue(), rucCardModel.getCardId(), getInstitutionalCardName(rucCardModel.getCardType()), rucCardModel.getUrl(), rucCardModel.getCardNumber(), rucCardModel.getCardNickName());
                    else
                        startOtp(it.getPhone(), it.getEmail(), "", rucCardModel.getCardNickName(), type.getValue(), rucCardModel.getCardId(), getInstitutionalCardName(rucCardModel.getCardType()), rucCardModel.getUrl(), rucCardModel.getCardNumber(), rucCardModel.getCardNickName());
                } else {
                    if(rucHandler!=null)
                        rucHandler.handleRucPostFlow();
                }
            } else if (RucFlowType.ERROR == it.getRucFlowType()) {
                ((RucView) view).hideProgressDialog();
                // The handler gets a null message, while the view shows the repository's error
                // text.
                if (rucHandler != null) {
                    rucHandler.showErrorMessage(null);
                }
                ((RucView) view).showErrorAlertNotification(it.getError());
            }

            return null;
        }).catchUi(error -> {
            ((RucView) view).hideProgressDialog();
            if (rucHandler != null) {
                rucHandler.showErrorMessage(null);
            }
            ((RucView) view).showErrorAlertNotification(error.getMessage());
            return null;
        });
    }

    /**
     * Configures the shared OTP module and starts it with a listener. Nothing starts when no view
     * is attached. The listener's back, error and bad-config events only hide the progress dialog.
     */
    private void startOtp(String cellphoneNumber, String email, String myhashedCardNorm, String cardName, String rucTypeHard, String cardId, String institutionalCardName, String url, String cardNumber, String cardAlias) {

        if(otpATCModule==null)
            otpATCModule = new OtpATCModule();

        // setConfigurationAT takes a different argument order: screenView goes sixth, and
        // institutionalCardName comes before cardId.
        otpATCModule.setConfigurationAT(cellphoneNumber,email,myhashedCardNorm,cardName,rucTypeHard,screenView, institutionalCardName, cardId, url,cardNumber, cardAlias);
        if (view != null) {
            ((RucView) view).setOtpModule(otpATCModule);
            otpATCModule.start(new ListenerOtpComponent() {

                @Override
                public void onBack(@NotNull OtpMode otpMode, @NotNull OtpScreen otpScreen) {
                    ((RucView) RucPresenter.this.view).hideProgressDialog();
                }

                @Override
                public void onError() {
                    ((RucView) RucPresenter.this.view).hideProgressDialog();
                }

                @Override
                public void onSuccess(boolean atcSuccess) {
                    // The post flow runs whatever value atcSuccess carries.
                    rucHandler.handleRucPostFlow();
                }

                @Override
                public void onBadConfig() {
                    ((RucView) RucPresenter.this.view).hideProgressDialog();
                }

                @Override
                public void onAction1(@NotNull OtpScreen otpScreen) {

                }

                @Override
                public void onAction2(@NotNull OtpScreen otpScreen) {

                }

                // Clears the progress dialogs, then navigates to the store locator fragment under
                // the tag "stores".
                @Override
                public void onSucursal() {
                    ((RucView) RucPresenter.this.view).hideProgressDialog();
                    ScreenManager.getInstance().deleteProgressDialog();
                    MainOptionFragment storesFragment = new MainOptionFragment();
                    ((RucView) RucPresenter.this.view).goToOtherFragment(storesFragment, null, "stores", true);
                }
            });
        }
    }

    /**
     * Returns a new presenter on every call. Each one reruns initRuc, and so requests the OTP
     * switch again. With a null view, setView must attach one before validation, since the result
     * callbacks cast and use view.
     */
    public static RucPresenter getInstance(RucView viewEnvolve) {
        if (viewEnvolve == null) {
            return new RucPresenter();
        } else {
            return new RucPresenter(viewEnvolve);
        }
    }

    private RucPresenter(RucView viewEnvolve) {
        super(viewEnvolve);
        initRuc();
    }

    private RucPresenter() {
        initRuc();
    }

    public void setView(RucView sbCardsView) {
        this.view = sbCardsView;
    }

    /**
     * Case-insensitive match against seven internal values. Null or empty input gives false, and
     * "premiumcard" is not among them.
     */
    public boolean isInstitutionalCard(String cardType) {
        return !TextUtils.isEmpty(cardType) &&
                (cardType.equalsIgnoreCase(InternalCardTypes.LPC_TYPE.getValue())
                        || cardType.equalsIgnoreCase(InternalCardTypes.MINIPAGOS.getValue())
                        || cardType.equalsIgnoreCase(InternalCardTypes.DILISA_TYPE.getValue())
                        || cardType.equalsIgnoreCase(InternalCardTypes.LIVERPOOL_TYPE.getValue())
                        || cardType.equalsIgnoreCase(InternalCardTypes.ZALTAVAN_TYPE.getValue())
                        || cardType.equalsIgnoreCase(InternalCardTypes.ZALTAVAN_VISA_TYPE.getValue())
                        || cardType.equalsIgnoreCase(InternalCardTypes.FABRICAS_DE_FRANCIA_TYPE.getValue()));
    }

    /**
     * Resolves the display name passed to the OTP module. After the earlier checks fail, the only
     * institutional value left is "dilisa", so "DILISA" returns "Liverpool". A non-institutional
     * type such as "premiumcard" returns "Tipo Desconocido".
     */
    public String getInstitutionalCardName(String cardType) {

        if (cardType != null && isInstitutionalCard(cardType)) {


            if (InternalCardTypes.LPC_TYPE.getValue().equalsIgnoreCase(cardType)) {
                return InternalCardTypes.LPC_TYPE.getName();
            }


            if (InternalCardTypes.LIVERPOOL_TYPE.getValue().equalsIgnoreCase(cardType)) {
                return InternalCardTypes.LIVERPOOL_TYPE.getName();
            }

            if (InternalCardTypes.ZALTAVAN_TYPE.getValue().equalsIgnoreCase(cardType)) {
                return InternalCardTypes.ZALTAVAN_TYPE.getName();
            }

            if (InternalCardTypes.ZALTAVAN_VISA_TYPE.getValue().equalsIgnoreCase(cardType)) {
                return InternalCardTypes.ZALTAVAN_VISA_TYPE.getName();
            }

            if (InternalCardTypes.FABRICAS_DE_FRANCIA_TYPE.getValue().equalsIgnoreCase(cardType)) {
                return InternalCardTypes.FABRICAS_DE_FRANCIA_TYPE.getName();
            }

            if (InternalCardTypes.MINIPAGOS.getValue().equalsIgnoreCase(cardType)) {
                return InternalCardTypes.MINIPAGOS.getName();
            }
            return InternalCardTypes.DILISA_TYPE.getName();

        } else {
            return "Tipo Desconocido";
        }
    }


    /**
     * Converts the recorded flow type into its RUC type string. It returns "Sin Proceso RUC" while
     * no validation or whitelist response has been recorded.
     */
    public String getRucType(){
        if(rucFlowType!=null) {
            switch (rucFlowType) {
                case HARD:
                    return RucFlowType.HARD.getRucType();
                case SOFT:
                    return RucFlowType.SOFT.getRucType();
                case ZERO_FRICTION:
                    return RucFlowType.ZERO_FRICTION.getRucType();
                case ERROR:
                default:
                    return RucFlowType.ERROR.getRucType();
            }
        }else{
            return "Sin Proceso RUC";
        }
    }


    /**
     * While the RUC switch is unresolved, the calling thread sleeps 100 ms per retry until
     * triesCounter reaches 15 (1.5 s on a fresh instance), then returns the current flag. The
     * counter is never reset, so a later unresolved call on the same instance sleeps once and
     * returns.
     */
    public boolean isRucEnabled() {
        if(!hasFinishedSwitchRuc){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {

            }
            triesCounter++;
            if(triesCounter<15){
                return isRucEnabled();
            }else{
                return isRucEnabled;
            }
        }else{
            return isRucEnabled;
        }
    }

    /**
     * initRuc sets this flag to true on every construction.
     */
    public boolean isEnrollEnabled() {
        return isEnrollEnabled;
    }

    private int triesCounter;

    private void initRuc() {
        // The value is static, so a Firebase interval changes the cache window for every instance.
        if (FirebaseManager.getInstance().getRucSwitchTimeInterval() != null) {
            checkIntervalTime = FirebaseManager.getInstance().getRucSwitchTimeInterval();
        }

        // The web service is called only when the cache is missing or stale. The answer arrives
        // through onSuccessResponse or onErrorResponse, with this presenter as listener.
        if (!isRucSwitchInPreferences()) {
            getWebServiceManager().getRucConfiguration(this);
        }

        // The OTP switch resolves asynchronously. Until then, isOtpEnabled keeps its previous
        // static value.
        RepositorySwitchOTP repositorySwitchOTP = (RepositorySwitchOTP) RepositorySwitchOTP.Companion.getInstance();
        repositorySwitchOTP.getStatusSwitch().then(status -> {
            isOtpEnabled = status == StatusSwitch.ON;
            hasFinishedSwitchOtp = true;
            return null;
        });
        isEnrollEnabled = true;
    }

    /**
     * Adds the section key to the caller's bundle itself, then publishes the "registro_tarjeta"
     * event.
     */
    public void sendAddCardEventAnalytics(Bundle params){
        params.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("registro_tarjeta", params, ShoppingAppApplication.getAppContext());
    }

    /**
     * Treats the cached switch as fresh when the stored timestamp is younger than the interval.
     * With 60 minutes the limit is 3,600,000 ms, so a value saved 30 minutes ago is used and marks
     * the switch resolved. Using 60000L keeps the multiplication in long arithmetic.
     */
    private boolean isRucSwitchInPreferences() {
        String isSwitchLastTime = getDataFromPreferences("LAST_RUC_SWITCH_LOADED_TIMESTAMP");
        if (isSwitchLastTime == null || isSwitchLastTime.isEmpty()) {
            return false;
        } else {
            Date switchLastTimeLoaded = new Date();
            switchLastTimeLoaded.setTime(Long.parseLong(isSwitchLastTime));
            boolean isRucTime = (new Date().getTime() - switchLastTimeLoaded.getTime()) < (checkIntervalTime * 60000L);
            if (isRucTime) {
                isRucEnabled = Boolean.parseBoolean(getDataFromPreferences("RUC_SWITCH_VALUE"));
                hasFinishedSwitchRuc = true;
            }
            return isRucTime;
        }
    }

    /**
     * Only a GetRucConfiguration response carrying a ConfigurationResponseDto is handled. If any
     * nested configuration level is null, isRucEnabled keeps its old value and nothing is cached,
     * but the switch is still marked resolved.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        if (operation == AtgAdapterClient.Operation.GetRucConfiguration && atgAdapterDto instanceof ConfigurationResponseDto) {
            ConfigurationResponseDto configurationResponseDto = (ConfigurationResponseDto) atgAdapterDto;
            if (configurationResponseDto.getConfiguration() != null
                    && configurationResponseDto.getConfiguration().getGenericConfiguration() != null
                    && configurationResponseDto.getConfiguration().getGenericConfiguration().getSiteConfiguration() != null
                    && configurationResponseDto.getConfiguration().getGenericConfiguration().getSiteConfiguration().getUniqueClientRegistryConfiguration() != null) {
                isRucEnabled = Boolean.parseBoolean(configurationResponseDto.getConfiguration().getGenericConfiguration().getSiteConfiguration().getUniqueClientRegistryConfiguration().getIsRUCEnabled());
                setDataInPreferences("RUC_SWITCH_VALUE", String.valueOf(isRucEnabled));
                setDataInPreferences("LAST_RUC_SWITCH_LOADED_TIMESTAMP", String.valueOf(new Date().getTime()));
            }
            if (AppContext.getInstance().getEmail() == null || AppContext.getInstance().getEmail().isEmpty()) {
                AppContext.getInstance().setEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));
            }
            hasFinishedSwitchRuc = true;
        }
    }

    /**
     * On failure the switch defaults to off and is cached with the current time. No new request is
     * made until the interval passes.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        if (operation == AtgAdapterClient.Operation.GetRucConfiguration) {
            isRucEnabled = false;//Switch OFF by default
            hasFinishedSwitchRuc = true;
            setDataInPreferences("RUC_SWITCH_VALUE", String.valueOf(isRucEnabled));
            setDataInPreferences("LAST_RUC_SWITCH_LOADED_TIMESTAMP", String.valueOf(new Date().getTime()));
        }
    }

    private void setDataInPreferences(String key, String value) {
        PropertiesManager.getInstance().writeProperty(key, value);
    }

    private String getDataFromPreferences(String key) {
        return PropertiesManager.getInstance().readProperty(key);
    }

    /**
     * Encrypts the UTF-8 bytes with the configured key, encodes them and strips newlines. Any
     * exception, including one from a null number, yields "".
     */
    private String getEncryptedCardNumber(String numTC) {
        try {
            return UtilsPif.encoderfun(UtilsPif.encrypt(numTC.getBytes(StandardCharsets.UTF_8), Constants.getKeyAsc256())).replace("\n", "");
        } catch (Exception e) {
            return "";
        }
    }

}
