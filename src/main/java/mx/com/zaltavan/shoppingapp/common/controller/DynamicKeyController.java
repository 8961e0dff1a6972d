/*
 * Serves page-specific key/value sets and their versions from a small in-memory cache in front of
 * DynamicKeysDao. Reads go through getDynamicKeysModel, which checks the cache first and loads
 * through the DAO on a miss. The cache keeps at most five models, with the most recently used one
 * at index 0. validateVersionAndKeys compares the cached version with the one in
 * ShoppingAppApplication.versionKeys. When the remote version is newer, it fetches the module's
 * document from Firestore, writes it as a JSON file in the cache directory and calls updateCache
 * to reload the entry.
 */
package mx.com.zaltavan.shoppingapp.common.controller;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.data.DynamicKeysDao;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.DynamicKeysModel;

/**
 * Class like controller for get keys from FireStore or directly of cache. <br>
 *     Create a cache  for no download keys always directly
 */
public class DynamicKeyController {

    /**
     * Shared singleton; validateVersionAndKeys and its Firestore callback use this field directly,
     * so getInstance must have run before them.
     */
    public static DynamicKeyController keyController;
    private Context context;
    /**
     * Most-recently-used list of loaded models, newest at index 0, capped at five entries by
     * getKeysAndSaveCache.
     */
    private ArrayList<DynamicKeysModel> cache;

    /**
     * The argument is not read; every call reassigns the context from AppContext, so the
     * controller follows the current one.
     */
    public static DynamicKeyController getInstance(Context application) {
        if (keyController == null) {
            keyController = new DynamicKeyController(AppContext.getInstance().getContext());
        }
        keyController.context = AppContext.getInstance().getContext();
        return keyController;
    }

    private DynamicKeyController(Context context) {
        this.context = context;
        cache = new ArrayList<>();
    }

    private DynamicKeysModel getDynamicKeysModel(String metadata){
        DynamicKeysModel dynamicKeysModel;
        dynamicKeysModel = getKeysFromCache(metadata);
        if(dynamicKeysModel == null){
            dynamicKeysModel = getKeysAndSaveCache(metadata);
        }
        return dynamicKeysModel;
    }

    /**
     * Loads a model through the DAO, puts it at the front and drops the last entry once the list
     * exceeds five. Example: with five entries cached, a new load makes six, and the entry at
     * index 5 is removed. When the DAO yields no model or throws, the key and an error text are
     * published to analytics and null is returned, so callers fall back to their defaults.
     */
    private DynamicKeysModel getKeysAndSaveCache(String metada) {
        try {
            DynamicKeysDao dynamicKeysDao = new DynamicKeysDao(context, metada);
            if(dynamicKeysDao.getmModel() != null) {
                cache.add(0, dynamicKeysDao.getmModel());
            }
            if(cache.size() > 5){
                cache.remove(cache.size()-1);
            }
            if(dynamicKeysDao.getmModel() != null){
                return cache.get(0);
            } else{
                Bundle bundle = new Bundle();
                bundle.putString("key", metada);
                bundle.putString("error", "cache size = 0");
                if(context != null) {
                    LiverpoolAnalytics.publish("dynamicKey", bundle, context);
                }
                return null;
            }

        }catch (Exception e){
            Bundle bundle = new Bundle();
            bundle.putString("key", metada);
            bundle.putString("error", e.getLocalizedMessage());
            if(context != null) {
                LiverpoolAnalytics.publish("dynamicKey", bundle, context);
            }
            return null;
        }
    }

    /**
     * Linear search by page id. On a hit a new DynamicKeysModel is built from the cached entry and
     * returned. Example: a hit at index 3 removes that entry and inserts the new one at index 0,
     * while a hit at index 0 leaves the list unchanged.
     */
    private DynamicKeysModel getKeysFromCache(String metada) {
        DynamicKeysModel dynamicKeysModel = null;
        int i = 0;
        for (; i < cache.size(); i++) {
            if(cache.get(i).getPageId().equals(metada)){
                dynamicKeysModel = new DynamicKeysModel(cache.get(i));
                break;
            }
        }
        // Move a found entry to the front of the cache
        if(i > 0 && dynamicKeysModel != null){
            cache.remove(cache.get(i));
            cache.add(0, dynamicKeysModel);
        }
        return dynamicKeysModel;
    }

    public String getString(String metadata, String keyName){
        DynamicKeysModel dynamicKeysModel = getDynamicKeysModel(metadata);
        if(dynamicKeysModel != null){
            // Yields null when the key is absent, and the cast throws if the stored value is not a
            // String. A page that cannot be loaded gives the empty string.
            return (String) dynamicKeysModel.getKeys().get(keyName);
        }
        return "";
    }

    /**
     * When nothing can be loaded the version is 1000, so validateVersionAndKeys downloads only if
     * the remote version is above 1000.
     */
    public int getVersionModule(String metadata){
        DynamicKeysModel dynamicKeysModel = getDynamicKeysModel(metadata);
        if(dynamicKeysModel != null){
            return dynamicKeysModel.getVersion();
        }
        return 1000;
    }

    /**
     * getKeysFromCache moves a hit to index 0, which is why remove(0) drops exactly that page's
     * entry before the DAO reloads it. If the reload yields no model, the page stays out of the
     * cache until a later read loads it.
     */
    public void updateCache(String metadata){
        if(getKeysFromCache(metadata) != null){
            cache.remove(0);
            DynamicKeysDao dynamicKeysDao = new DynamicKeysDao(context, metadata);
            if (dynamicKeysDao.getmModel() != null) {
                cache.add(0, dynamicKeysDao.getmModel());
            }
        } else{
            getKeysAndSaveCache(metadata);
        }
    }

    /**
     * Example: a cached version of 3 and a remote version of 4 start a download under a progress
     * dialog. A remote version of 3 or lower, or a module absent from versionKeys, keeps the
     * cached keys. The listener is called at the end of this method whether or not a download
     * started. A started download calls it again from its callback, which also removes the
     * progress dialog.
     */
    public void validateVersionAndKeys(String moduleName, @NonNull DynamicKeyListener listener) {
        int currentVersionModule = keyController.getVersionModule(moduleName);
        /*
         * si la versión actual es mayor se descarga el documento
         * si la versión actual es la misma se toma del cache
         * */
        if (ShoppingAppApplication.versionKeys != null) {
                for (Map.Entry<String, Integer> entryData : ShoppingAppApplication.versionKeys.entrySet()) {
                    if (entryData.getKey().equals(moduleName)) {
                        if (entryData.getValue() > currentVersionModule) {
                            int newVersion = entryData.getValue();
                            ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
                            FirebaseManager.getInstance().saveKeysByModule(moduleName, entryData.getValue(), new OnCompleteListener<DocumentSnapshot>() {
                                Gson gson = new Gson();
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    if (task.isSuccessful()) {
                                        DocumentSnapshot document = task.getResult();
                                        if (document != null) {
                                            DynamicKeysModel model = new DynamicKeysModel();
                                            model.setKeys(document.getData());
                                            model.setVersion(newVersion);
                                            model.setPageId(moduleName);
                                            // Each module gets its own JSON file named after it;
                                            // updateCache then reloads the page through the DAO.
                                            File json = new File(AppContext.getInstance().getContext().getCacheDir(), moduleName + ".json");
                                            String serialized = gson.toJson(model);
                                            try {
                                                Utilities.writeToFile(json, serialized);
                                                DynamicKeyController.keyController.updateCache(moduleName);
                                                listener.showDynamicKeys();
                                                ScreenManager.getInstance().deleteProgressDialog();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                listener.showDynamicKeys();
                                                ScreenManager.getInstance().deleteProgressDialog();
                                            }
                                        }
                                    } else {
                                        listener.showDynamicKeys();
                                        ScreenManager.getInstance().deleteProgressDialog();
                                    }
                                }
                            });
                        }
                    }
                }
                listener.showDynamicKeys();
        }else{
            listener.showDynamicKeys();
        }
      }

    public interface DynamicKeyListener {
        void showDynamicKeys();
    }
}
