/*
 * Lazily created singleton whose print logs at Log.wtf level only when the environment looked up
 * for "PRO" is DEBUG, DEVELOPMENT, QUALITY or SIT.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.util.Log;

import mx.com.zaltavan.shoppingapp.common.AppContext;

public class LogUtil {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LogUtil instance;

    private LogUtil(){
        //Constructor
    }

    public static LogUtil getInstance(){
        if (instance == null){
            synchronized (LogUtil.class){
                if(instance == null){
                    instance = new LogUtil();
                }
            }
        }
        return instance;
    }

    public void print(String tag, String message){
        if(AppContext.ApplicationEnvironment.getByIdentifier("PRO") == AppContext.ApplicationEnvironment.DEBUG
                || AppContext.ApplicationEnvironment.getByIdentifier("PRO") == AppContext.ApplicationEnvironment.DEVELOPMENT
                || AppContext.ApplicationEnvironment.getByIdentifier("PRO") == AppContext.ApplicationEnvironment.QUALITY
                || AppContext.ApplicationEnvironment.getByIdentifier("PRO") == AppContext.ApplicationEnvironment.SIT){
            Log.wtf(tag, message);
        }

    }
}
