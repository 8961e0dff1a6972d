/*
 * Sends one event with its string data to Adobe through MobileCore, as either a state or an
 * action.
 */
package com.talmetec.liverpoolanalytics;

import android.content.Context;
import android.util.Log;

import com.adobe.marketing.mobile.MobileCore;

import java.util.Map;

public class LogicAdobeAnalytics {

    String event;
    Map<String, String> map;
    Context ctx;
    String typeTrigger;

    public LogicAdobeAnalytics(String event, Map<String, String> map, Context ctx, String typeTrigger) {
        this.event = event;
        this.map = map;
        this.ctx = ctx;
        this.typeTrigger = typeTrigger;

    }

    public void init(){
        try{

            // Only "state", in any letter case, becomes trackState; every other value, including
            // an empty one, becomes trackAction.
            if(typeTrigger.equalsIgnoreCase("state")){
                MobileCore.trackState(event, map);
            }else{
                MobileCore.trackAction(event, map);
            }

        }catch (Exception e){
            Log.e("Error(LAA25)::: ",e.getMessage());
        }
    }
}
