/*
 * Builds and caches one shared client per backend: ATG for default and credit, TurnTo, and Apigee
 * for default, invoice and personal shopper. Each public getter builds its client on first use
 * inside a synchronized block and returns the same object afterward. Each builder's environment
 * comes from the application environment, read once at class load and mapped by one of three
 * private mappers. For each mapper, a key string picks a variant under QUALITY and PRODUCTION. ATG
 * clients also receive cookie settings taken from Firebase remote configuration at class load.
 */
package mx.com.zaltavan.shoppingapp.common.managers.webservice;

import com.mitedor.apigeeshoppings.ApigeeAdapterClientController;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.TurnToAdapterClientController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class ClientFactory {

    /**
     * Cached clients, null until the matching getter first runs.
     */
    private static AtgAdapterClientController atgClient = null;
    private static AtgAdapterClientController atgCreditClient = null;
    private static TurnToAdapterClientController turnToClient = null;
    /**
     * Public, unlike the others. Assigning null makes the next getter call build a new client.
     */
    public static ApigeeAdapterClientController apigeeClient = null;
    public static ApigeeAdapterClientController apigeeInvoice = null;
    public static ApigeeAdapterClientController apigeeClientPersonalShopper = null;
    /**
     * Captured once during static initialization. If it is null at that point, all three mappers
     * fall back to production.
     */
    private static final AppContext.ApplicationEnvironment ENVIRONMENT = AppContext.getInstance().getEnvironment();
    /**
     * The cookie keys and the restore flag are also captured once at class load and passed to both
     * ATG clients. Later remote-configuration changes therefore do not reach any client, whether
     * it was built before or after the change.
     */
    private static List<String> cokies = FirebaseManager.getInstance().getCookiesToSaveRemoteConfiguration();
    private static boolean isCookiesRestore = FirebaseManager.getInstance().isCookiesRestoreEnabled();

    /**
     *
     * @return atgClient
     */
    public static AtgAdapterClientController getAtgClient() {
        // Locks on the ATG controller class, the same lock that the credit and personal-shopper
        // getters use. The null check and the build therefore run once per field, even under
        // concurrent calls.
        synchronized (AtgAdapterClientController.class) {
            if (atgClient == null) {
                // The "default" key selects the QUALITY or PRODUCTION target. DEBUG, DEVELOPMENT
                // and SIT ignore the key.
                atgClient = buildAtgClient(ClientFactory.getClienAtgtEnvironment("default"));
            }
            return atgClient;
        }
    }

    /**
     *
     * @return turnToClient
     */
    public static TurnToAdapterClientController getTurnToClient() {
        // Uses its own class lock. TurnTo has a single variant, so no key is passed.
        synchronized (TurnToAdapterClientController.class) {
            if (turnToClient == null) {
                turnToClient = ClientFactory.buildTurnToClient();
            }
            return turnToClient;
        }
    }

    /**
     *
     * @return apigeeClient
     */
    public static ApigeeAdapterClientController getApigeeClient() {
        synchronized (ApigeeAdapterClientController.class) {
            if (apigeeClient == null) {
                // Apigee clients get the app context and the same 240000 timeout as every client
                // built here, but no cookie settings, unlike the ATG builder.
                apigeeClient = new ApigeeAdapterClientController.Builder()
                        .setContext(AppContext.getInstance().getContext())
                        .setTimeout(240000)
                        .setEnvironment(ClientFactory.getApigeeEnvironment("default"))
                        .build();
            }
            return apigeeClient;
        }
    }

    /**
     *
     * @return apigeeInvoice
     */
    public static ApigeeAdapterClientController getApigeeInvoice() {
        synchronized (ApigeeAdapterClientController.class) {
            if (apigeeInvoice == null) {
                apigeeInvoice = new ApigeeAdapterClientController.Builder()
                        .setContext(AppContext.getInstance().getContext())
                        .setTimeout(240000)
                        .setEnvironment(ClientFactory.getApigeeEnvironment("invoice"))
                        .build();
            }
            return apigeeInvoice;
        }
    }

    /**
     * Gets the Apigee client for the personal shopper module
     * @return apigeeClientPersonalShopper  client
     */
    public static ApigeeAdapterClientController getApigeePersonalShopperClient() {
        synchronized (AtgAdapterClientController.class) {
            if (apigeeClientPersonalShopper == null) {
                // Under QUALITY or PRODUCTION, the "personalShopper" key maps to
                // EnvironmentPersonalShopper. The other tiers use their shared Apigee environment.
                apigeeClientPersonalShopper = new ApigeeAdapterClientController.Builder()
                        .setContext(AppContext.getInstance().getContext())
                        .setTimeout(240000)
                        .setEnvironment(ClientFactory.getApigeeEnvironment("personalShopper"))
                        .build();
            }
            return apigeeClientPersonalShopper;
        }
    }

    /**
     * Gets the ATG client for the credit module
     * @return atgCreditClient  client
     */
    public static AtgAdapterClientController getAtgCreditClient() {
        synchronized (AtgAdapterClientController.class) {
            if (atgCreditClient == null) {
                // Example: with ENVIRONMENT set to QUALITY, "creditV2" skips both "default" checks
                // and returns ENVIRONMENT_FOR_CREDIT_2, the same target that PRODUCTION gets.
                atgCreditClient = buildAtgClient(ClientFactory.getClienAtgtEnvironment("creditV2"));
            }
            return atgCreditClient;
        }
    }

    /**
     * Method that build TurnTo Client
     */
    private static TurnToAdapterClientController buildTurnToClient(){
         return new TurnToAdapterClientController.Builder()
                .setContext(AppContext.getInstance().getContext())
                .setTimeout(240000)
                .setEnvironment(ClientFactory.getTurnToEnvironment())
                .build();
    }

    /**
     * New Instance of the client for ATG
     * @return Instance availabel to use
     */
    private static AtgAdapterClientController buildAtgClient(AtgAdapterClientController.Environment environment){
        // Shared by the default and credit ATG getters, which differ only in the environment
        // passed in.
        return new AtgAdapterClientController.Builder()
                .setContext(AppContext.getInstance().getContext())
                .setTimeout(240000)
                .setEnvironment(environment)
                .setCookieKeyList(cokies)
                .setRestoreCookies(isCookiesRestore)
                .build();
    }

    /**
     *
     * @return el ambiente del cliente
     */
    public static AtgAdapterClientController.Environment getClienAtgtEnvironment(String parameter) {
        // Checks run in order and the first match wins. A null ENVIRONMENT means production, and
        // DEBUG and DEVELOPMENT each map to one target whatever the parameter is.
        if (ENVIRONMENT == null) {
            return AtgAdapterClientController.Environment.PRODUCTION_ENVIRONMENT;
        }

        if (AppContext.ApplicationEnvironment.DEBUG == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.DEBUG_ENVIRONMENT;
        }

        if (AppContext.ApplicationEnvironment.DEVELOPMENT == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.DEVELOPMENT_ENVIRONMENT;
        }

        // From here on, parameter.equals is called, so a null parameter throws
        // NullPointerException under QUALITY, PRODUCTION and SIT.
        if (parameter.equals("default") && AppContext.ApplicationEnvironment.QUALITY == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.QUALITY_ENVIRONMENT;
        }

        if (parameter.equals("default") && AppContext.ApplicationEnvironment.PRODUCTION == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.PRODUCTION_ENVIRONMENT;
        }
        if (parameter.equals("creditV2") && AppContext.ApplicationEnvironment.QUALITY == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.ENVIRONMENT_FOR_CREDIT_2;
        }

        if (parameter.equals("creditV2") && AppContext.ApplicationEnvironment.PRODUCTION == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.ENVIRONMENT_FOR_CREDIT_2;
        }

        if (parameter.equals("personalShopper") && AppContext.ApplicationEnvironment.QUALITY == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.ENVIRONMENT_FOR_PS;
        }

        if (parameter.equals("personalShopper") && AppContext.ApplicationEnvironment.PRODUCTION == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.ENVIRONMENT_FOR_PS;
        }
        // SIT is tested only after the keyed pairs. Those pairs need QUALITY or PRODUCTION, so any
        // key reaches this line under SIT.
        if (AppContext.ApplicationEnvironment.SIT == ENVIRONMENT) {
            return AtgAdapterClientController.Environment.SIT_ENVIRONMENT;
        }

        // Reached when QUALITY or PRODUCTION is paired with an unrecognized key, such as
        // "invoice", or when an environment value matches none of the branches.
        throw new IllegalArgumentException("Unknown ENVIRONMENT.");
    }

    /**
     *
     * @return el ambiente del cliente de turnTo
     */
    private static TurnToAdapterClientController.Environment getTurnToEnvironment() {
        // Follows the same order as the ATG mapper but takes no key. Each known tier maps straight
        // to its TurnTo counterpart, and null means production.
        if (ENVIRONMENT == null) {
            return TurnToAdapterClientController.Environment.ProductionEnvironment;
        }

        if (AppContext.ApplicationEnvironment.DEBUG == ENVIRONMENT) {
            return TurnToAdapterClientController.Environment.DebugEnvironment;
        }

        if (AppContext.ApplicationEnvironment.DEVELOPMENT == ENVIRONMENT) {
            return TurnToAdapterClientController.Environment.DevelopmentEnvironment;
        }

        if (AppContext.ApplicationEnvironment.QUALITY == ENVIRONMENT) {
            return TurnToAdapterClientController.Environment.QualityEnvironment;
        }

        if (AppContext.ApplicationEnvironment.PRODUCTION == ENVIRONMENT) {
            return TurnToAdapterClientController.Environment.ProductionEnvironment;
        }
        if (AppContext.ApplicationEnvironment.SIT == ENVIRONMENT) {
            return TurnToAdapterClientController.Environment.STEnvironment;
        }

        throw new IllegalArgumentException("Unknown ENVIRONMENT.");
    }

    /**
     *
     * @return el ambiente del cliente
     */
    private static ApigeeAdapterClientController.Environment getApigeeEnvironment(String parameter) {
        // As in the ATG mapper, the first match wins, and a null ENVIRONMENT maps to production
        // for any key.
        if (ENVIRONMENT == null) {
            return ApigeeAdapterClientController.Environment.ProductionEnvironment;
        }

        if (AppContext.ApplicationEnvironment.DEBUG == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.DebugEnvironment;
        }

        if (AppContext.ApplicationEnvironment.DEVELOPMENT == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.DevelopmentEnvironment;
        }

        if (parameter.equals("default") && AppContext.ApplicationEnvironment.QUALITY == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.QualityEnvironment;
        }

        if (parameter.equals("default") && AppContext.ApplicationEnvironment.PRODUCTION == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.ProductionEnvironment;
        }
        if (parameter.equals("personalShopper") && AppContext.ApplicationEnvironment.QUALITY == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.EnvironmentPersonalShopper;
        }
        if (parameter.equals("personalShopper") && AppContext.ApplicationEnvironment.PRODUCTION == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.EnvironmentPersonalShopper;
        }
        // SIT is checked before "invoice", so the invoice client under SIT gets STEnvironment
        // rather than EnvironmentInvoice.
        if (AppContext.ApplicationEnvironment.SIT == ENVIRONMENT) {
            return ApigeeAdapterClientController.Environment.STEnvironment;
        }
        // Reached only under QUALITY or PRODUCTION, since every other named tier has already
        // returned. "invoice" gets EnvironmentInvoice in both.
        if (parameter.equals("invoice")) {
            return ApigeeAdapterClientController.Environment.EnvironmentInvoice;
        }

        // Thrown under QUALITY or PRODUCTION with an unrecognized key, such as "creditV2", or for
        // an environment value that no branch names.
        throw new IllegalArgumentException("Unknown ENVIRONMENT.");
    }
}
