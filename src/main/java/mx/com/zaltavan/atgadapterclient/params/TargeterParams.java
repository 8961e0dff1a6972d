/*
 * Carries one targeter name and supplies it as a dynamic URL parameter, not a request parameter.
 * getDynamicUrlParams stores it under the "{{targeter}}" key in the inherited dynamicUrlParams map
 * and returns the superclass result.
 */
package mx.com.zaltavan.atgadapterclient.params;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TargeterParams extends BaseParams {

    public static final String GIFT_REGISTRY_HOME_TARGETER_DYNAMIC = "GR_HOME";
    public static final String MAIN_MENU_TARGETER_DYNAMIC = "DynamicMainMenuV3";
    public static final String MAIN_MENU_TARGETER_KEY = "MainMenu";
    public static final String CLP_CATEGORY_TARGETER_KEY = "ClpCategorySelection";

    private String requiredTargeter;

    public String getRequiredTargeter() {
        return requiredTargeter;
    }

    public void setRequiredTargeter(String requiredTargeter) {
        this.requiredTargeter = requiredTargeter;
    }

    public TargeterParams(String requiredTargeter) {
        this.requiredTargeter = requiredTargeter;
    }

    /**
     * Reading the map also writes to it. Each call puts the current requiredTargeter again, so a
     * value changed through the setter replaces the earlier one. A null value puts nothing.
     */
    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        if (requiredTargeter != null) {
            dynamicUrlParams.put("{{targeter}}", requiredTargeter);
        }
        return super.getDynamicUrlParams();
    }

    @Override
    public String toString() {
        return "TargeterParams{" +
                "requiredTargeter='" + requiredTargeter + '\'' +
                '}';
    }
}
