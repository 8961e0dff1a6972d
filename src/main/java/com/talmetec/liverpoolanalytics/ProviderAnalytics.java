/*
 * Routes a published event to each enabled provider in the cached configuration, then expires that
 * cache. init looks up the event's provider-specific names and builds each provider's parameters
 * with a prepare method that maps bundle keys through the configured attributes. It then calls the
 * matching Logic class. Events and attributes hold their provider names in a list whose indexes 0,
 * 1 and 2 are Google, Adobe and AppsFlyer. After dispatch, init compares the current time with the
 * first application's updatedAt and clears ConfigurationCache once that time has passed.
 */
package com.talmetec.liverpoolanalytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.talmetec.liverpoolanalytics.models.Application;
import com.talmetec.liverpoolanalytics.models.Attribute;
import com.talmetec.liverpoolanalytics.models.Event;
import com.talmetec.liverpoolanalytics.models.Provider;
import com.talmetec.liverpoolanalytics.tos.ConfigurationTo;
import com.talmetec.liverpoolanalytics.utils.ConfigurationCache;
import com.talmetec.liverpoolanalytics.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ProviderAnalytics {
    /**
     * Any exception, including the null-configuration case, is only logged. An exception part way
     * through stops the remaining providers and skips the expiry check.
     */
    public static void init(String eventName, Bundle values, Context ctx){
        try{
            ConfigurationTo configurationTo = ConfigurationCache.getInstance().getConfigurationTo();
            if (configurationTo != null) {
                // The event lookup is repeated for every enabled provider of every application, so
                // an event is sent once per application that enables that provider.
                for(Application application: configurationTo.getApplications()){
                    for(Provider provider: application.getProviders()){
                        String providerName = provider.getName();
                        Boolean enable = provider.getEnabled();
                        // A null enabled flag throws on unboxing and ends the call in the catch
                        // below.
                        if(enable){
                            String eventGoogle = "";
                            String eventAdobe = "";
                            String eventAppsFlyer = "";
                            Integer eventId = 0;
                            String typeTrigger = "";
                            // When several events match the name case-insensitively, the last one
                            // wins. Each matched event must list at least three providers, or
                            // get(2) throws.
                            for(Event event: configurationTo.getEvents()){
                                if(event.getEvent().equalsIgnoreCase(eventName)){
                                    eventGoogle = event.getProviders().get(0).getGoogle();
                                    eventAdobe = event.getProviders().get(1).getAdobe();
                                    eventAppsFlyer = event.getProviders().get(2).getAppsFlyer();
                                    eventId = event.getId();
                                    // A null or empty type defaults to "state", which
                                    // LogicAdobeAnalytics sends through trackState.
                                    typeTrigger = !TextUtils.isEmpty(event.getType())?event.getType():"state";
                                }
                            }
                            // Names match exactly, including case, and any other provider name
                            // sends nothing. An empty provider-specific event name also skips the
                            // provider. So does an event name with no match, which leaves all
                            // three names empty.
                            switch (providerName){
                                case "Google":
                                    if(!TextUtils.isEmpty(eventGoogle)){
                                        Bundle bundleGoogle = prepareToGoogle(values,configurationTo,eventId);
                                        LogicGoogleAnalytics logicGoogleAnalytics = new LogicGoogleAnalytics(eventGoogle,bundleGoogle,ctx);
                                        logicGoogleAnalytics.init();
                                    }
                                    break;
                                case "Adobe":
                                    if(!TextUtils.isEmpty(eventAdobe)){
                                        Map<String,String> mapAdobe = prepareToAdobe(values,configurationTo,eventId);
                                        LogicAdobeAnalytics logicAdobeAnalytics = new LogicAdobeAnalytics(eventAdobe,mapAdobe,ctx,typeTrigger);
                                        logicAdobeAnalytics.init();
                                    }
                                    break;
                                case "AppsFlyer":
                                    if(!TextUtils.isEmpty(eventAppsFlyer)){
                                        Map<String,String> mapAppsFlyer = prepareToAppsFlyer(values,configurationTo,eventId);
                                        LogicAppsFlyerAnalytics logicAppsFlyerAnalytics = new LogicAppsFlyerAnalytics(eventAppsFlyer,mapAppsFlyer,ctx,typeTrigger);
                                        logicAppsFlyerAnalytics.init();
                                    }
                                    break;
                            }
                        }
                    }
                }
            } else {
                throw new Exception("Could not perform the operation cause the configurationTo is null ");
            }

            // The deadline is the first application's updatedAt. When that is empty, it is
            // computed from now and getTimeToGetConfig and stored on the cached object, so later
            // calls compare against the same deadline until the cache is cleared.
            String timeConf = configurationTo.getApplications().get(0).getUpdatedAt();
            String timeConfCreated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if(timeConf == null || timeConf.equals("")){
                timeConf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Utils.addMillisecondsToDate(new Date(),configurationTo.getApplications().get(0).getTimeToGetConfig().intValue()));
                configurationTo.getApplications().get(0).setUpdatedAt(timeConf);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both sides are cut to whole seconds by the format, and after is strict. If now and
            // the deadline both read 10:00:05, the cache survives; at 10:00:06 it is cleared.
            Boolean comparison = sdf.parse(timeConfCreated).after(sdf.parse(timeConf));

            // Clearing takes effect on the next LiverpoolAnalytics.publish, which reloads from
            // SharedPreferences; the event just sent used the old configuration.
            if(comparison)
                ConfigurationCache.getInstance().setConfigurationTo(null);

        }catch (Exception e){
            Log.e("Error(Providers)::: ",e.getMessage());
        }
    }

    /**
     * For every bundle key, scans all attributes for one with the same event id whose name equals
     * the key without "item_". It copies the value under that attribute's Google key at index 0.
     * For example, key item_price matched to attribute price with Google key value is stored as
     * value. A non-numeric attribute eventId throws, and the bundle built so far is returned.
     */
    private static Bundle prepareToGoogle(Bundle values, ConfigurationTo configurationTo, Integer eventId){
        Bundle bundle = new Bundle();
        try {
            Set<String> keys = values.keySet();
            for (String key : keys) {
                for (Attribute attribute : configurationTo.getAttributes()) {
                    int eventIdparse = Integer.parseInt(attribute.getEventId());
                    // replace removes every "item_" in the key, not only a leading one; eventId is
                    // unboxed for the comparison.
                    if (eventIdparse == eventId && attribute.getAttribute().equals(key.replace("item_",""))) {
                        String keyGoogle = attribute.getProviders().get(0).getGoogle();
                        if (!TextUtils.isEmpty(keyGoogle)) {
                            Object value = values.get(key);
                            // Strings, doubles and ints are copied with their own type; any other
                            // value falls through to the parcelable-array branch.
                            if(value instanceof String)
                                bundle.putString(keyGoogle, values.getString(key));
                            else if (value instanceof Double)
                                bundle.putDouble(keyGoogle,values.getDouble(key));
                            else if (value instanceof Integer)
                                bundle.putInt(keyGoogle,values.getInt(key));
                            else{
                                // Values of other types are copied only when the key holds a
                                // Parcelable array; anything else is left out.
                                try{
                                    Parcelable[] parcelables = values.getParcelableArray(key);
                                    if(parcelables != null)
                                        bundle.putParcelableArray(keyGoogle,parcelables);
                                }catch (ClassCastException e){
                                    Log.e("Exception",e.getMessage());
                                }
                            }

                        }
                    }
                }
            }

            for (String Key : bundle.keySet()) { Objects.toString(bundle.get(Key)); }

        }catch (Exception e){
            Log.e("Error(prepareAdobe)::: ",e.getMessage());
        }
        return bundle;
    }

    /**
     * Uses the same matching as prepareToGoogle but takes the Adobe key at index 1 and turns each
     * value into a string. Values that are not String, Double or Integer are dropped. For example,
     * the int 3 becomes "3" and the double 2.5 becomes "2.5".
     */
    private static Map<String, String> prepareToAdobe(Bundle values, ConfigurationTo configurationTo, Integer eventId){
        Map<String, String> data = new HashMap<>();
        try {
            Set<String> keys = values.keySet();
            for (String key : keys) {
                for (Attribute attribute : configurationTo.getAttributes()) {
                    int eventIdparse = Integer.parseInt(attribute.getEventId());
                    if (eventIdparse == eventId && attribute.getAttribute().equals(key.replace("item_",""))) {
                        String keyAdobe = attribute.getProviders().get(1).getAdobe();
                        if (!TextUtils.isEmpty(keyAdobe)) {
                            Object value = values.get(key);
                            if(value instanceof String)
                                data.put(keyAdobe, values.getString(key));
                            else if (value instanceof Double)
                                data.put(keyAdobe, String.valueOf(values.getDouble(key)));
                            else if (value instanceof Integer)
                                data.put(keyAdobe, String.valueOf(values.getInt(key)));
                        }
                    }
                }
            }

            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key1 = entry.getKey();
                String value = entry.getValue();
            }

        }catch (Exception e){
            Log.e("Error(prepareAdobe)::: ",e.getMessage());
        }
        return data;
    }

    /**
     * Works like prepareToAdobe but uses the AppsFlyer key at index 2. An exception ends the scan
     * and returns the entries gathered so far.
     */
    private static Map<String, String> prepareToAppsFlyer(Bundle values, ConfigurationTo configurationTo, Integer eventId){
        Map<String, String> data = new HashMap<>();
        try {
            Set<String> keys = values.keySet();
            for (String key : keys) {
                for (Attribute attribute : configurationTo.getAttributes()) {
                    int eventIdparse = Integer.parseInt(attribute.getEventId());
                    if (eventIdparse == eventId && attribute.getAttribute().equals(key.replace("item_",""))) {
                        String keyAppsFlyer = attribute.getProviders().get(2).getAppsFlyer();
                        if (!TextUtils.isEmpty(keyAppsFlyer)) {
                            Object value = values.get(key);
                            if(value instanceof String)
                                data.put(keyAppsFlyer, values.getString(key));
                            else if (value instanceof Double)
                                data.put(keyAppsFlyer, String.valueOf(values.getDouble(key)));
                            else if (value instanceof Integer)
                                data.put(keyAppsFlyer, String.valueOf(values.getInt(key)));
                        }
                    }
                }
            }

            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key1 = entry.getKey();
                String value = entry.getValue();
            }

        }catch (Exception e){
            Log.e("Error(prepareAppsFlyer)",e.getMessage());
        }
        return data;
    }
}
