/*
 * Picks a base URL for an environment name in env(), keeping both the name and the URL in static
 * fields. The debug and develop names map to an empty URL.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking;

public class CDNManager {
    public static String APP_KEY_ID = "liverpool-analytics-android.json";
    private static String bvEnvironment = "";
    private static String url = "";

    public static String env() {
        // The name is assigned just before the switch, so every call takes the release branch and
        // returns the release URL.
        bvEnvironment = "release";
        switch (bvEnvironment) {
            case "release":
                url = "https://pro-app.example/";
                break;
            case "debug":
            case "develop":
                url = "";
                break;
            case "quality":
            case "sit":
                url = "https://qas-app.example/";
                break;
        }
        return url;
    }
}
