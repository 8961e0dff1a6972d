/*
 * Fetches configuration in the background and dispatches named events to analytics providers. init
 * runs ConsumeApi, whose result is only written to SharedPreferences under "analytics". publish
 * fills ConfigurationCache from that saved JSON when the cache is empty, then hands the event to
 * ProviderAnalytics. A fetched configuration therefore takes effect on the first publish after the
 * cache is empty, including after ProviderAnalytics clears an expired one.
 */
package com.talmetec.liverpoolanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.talmetec.liverpoolanalytics.tos.ConfigurationTo;
import com.talmetec.liverpoolanalytics.utils.ConfigurationCache;
import com.fasterxml.jackson.databind.ObjectMapper;

public class LiverpoolAnalytics {
    public static void init(Context ctx, String application_key, String host){
        Log.e(LiverpoolAnalytics.class.getName(),"Starting new version of module...");
        new ConsumeApi(ctx, application_key, host).execute();
    }

    public static void publish(String eventName, Bundle values, Context ctx){
        // The cache is only reloaded when empty. When nothing has been saved yet, the exception
        // below is logged and ProviderAnalytics still runs, logging its own null-configuration
        // error.
        if(ConfigurationCache.getInstance().getConfigurationTo() == null) {
            try{
                SharedPreferences preferences = ctx.getSharedPreferences("LiverpoolAnalyticsPrefs",Context.MODE_PRIVATE);
                String configs = preferences.getString("analytics","");
                if(configs != null && !configs.equals("")){
                    ObjectMapper mapper = new ObjectMapper();
                    ConfigurationTo configurationTo = mapper.readValue(configs, ConfigurationTo.class);

                    ConfigurationCache.getInstance().setConfigurationTo(configurationTo);
                }else{
                    throw new Exception("Could not perform the operation cause the configurationTo is null ");
                }
            }catch (Exception e){
                Log.e("Error(Parser)::: ",e.getMessage());
            }
        }
        ProviderAnalytics.init(eventName,values,ctx);
    }

    private static class ConsumeApi extends AsyncTask<Void, Void, String> {
        String application_key;
        String host;
        Context ctx;
        public ConsumeApi(Context ctx ,String application_key, String host) {
            this.application_key = application_key;
            this.host = host;
            this.ctx = ctx;
        }
        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread. Error strings from HttpRequest fail to parse in
            // onPostExecute, so they are never saved.
            return new ConfigurationAnalytics().HttpRequest(application_key, host);
        }
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try{
                SharedPreferences preferences = ctx.getSharedPreferences("LiverpoolAnalyticsPrefs",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Saves the result only when it parses as a configuration, so a failed fetch keeps
                // the previously saved one.
                if(response != null){
                    new ObjectMapper().readValue(response, ConfigurationTo.class);
                    editor.putString("analytics",response);
                    editor.apply();
                }

            }catch (Exception e){
                Log.e("Error(LA35)::: ",e.getMessage());
            }
        }
    }
}
