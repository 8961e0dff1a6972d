package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DelayedOnboardingDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FaceMatchDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FaceMatchResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowConfigDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowConfigDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowModulesDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowModulesDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FormDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FormDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.ModuleTypesDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ModuleTypesDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.ProcessIdResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ProcessIdResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SelfieScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SelfieScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SessionConfigDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SessionConfigDao_Impl;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {
   private static int stateIndexA;
   private static int scratchInt;
   private static char[] scratchChars;
   private static long cachedLong;
   private volatile FormDao configDao;
   private volatile IdScanDao cacheDao;
   private volatile DocumentScanDao documentDao2;
   private volatile DocumentScanResultDao accountDao;
   private volatile DelayedOnboardingDao messageDao;
   private volatile FaceMatchResultDao eventDao;

   @Override
   public final void clearAllTables() {
      stateIndexA = (scratchInt + 71) % 128;
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         // SQL statements are stored encoded and decoded right before use
         int key = TextUtils.lastIndexOf("", '0') + 7040;
         Object[] result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = View.MeasureSpec.getMode(0) + 127;
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 127 - Gravity.getAbsoluteGravity(0, 0);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         long time;
         key = 128 - ((time = SystemClock.elapsedRealtime()) < 0L ? -1 : (time == 0L ? 0 : 1));
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 16572 - (byte) KeyEvent.getModifierMetaStateMask();
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 78 - MotionEvent.axisFromString("");
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 64109 - (ViewConfiguration.getTapTimeout() >> 16);
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 18014 - ((time = android.os.Process.getElapsedCpuTime()) < 0L ? -1 : (time == 0L ? 0 : 1));
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         key = 23993 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1));
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 63318 + TextUtils.indexOf("", '0');
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 33808 + ((time = SystemClock.uptimeMillis()) < 0L ? -1 : (time == 0L ? 0 : 1));
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 12511 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 127 + (ViewConfiguration.getScrollBarSize() >> 8);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 128 + TextUtils.lastIndexOf("", '0', 0);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 126 - ImageFormat.getBitsPerPixel(0);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 127 - (android.os.Process.myPid() >> 22);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 58537 + ExpandableListView.getPackedPositionType(0L);
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         this.setTransactionSuccessful();
      } catch (Throwable error) {
         this.endTransaction();
         int key = 63463 - Drawable.resolveOpacity(0, 0);
         Object[] result = new Object[1];
         decode("", key, result);
         database.query(((String) result[0]).intern()).close();
         if (!database.inTransaction()) {
            key = 53230 - ExpandableListView.getPackedPositionChild(0L);
            result = new Object[1];
            decode("", key, result);
            database.execSQL(((String) result[0]).intern());
         }
         throw error;
      }

      this.endTransaction();
      int key = 63463 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
      Object[] result = new Object[1];
      decode("", key, result);
      database.query(((String) result[0]).intern()).close();
      if (database.inTransaction()) {
         return;
      }
      scratchInt = (stateIndexA + 17) % 128;
      key = 53231 + TextUtils.getOffsetAfter("", 0);
      result = new Object[1];
      decode("", key, result);
      database.execSQL(((String) result[0]).intern());
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> map = new HashMap<>();
      map.put(CombinedConsentDao.class, CombinedConsentDao_Impl.getRequiredConverters());
      map.put(FaceMatchDao.class, FaceMatchDao_Impl.getRequiredConverters());
      map.put(FlowConfigDao.class, FlowConfigDao_Impl.getRequiredConverters());
      map.put(SessionConfigDao.class, SessionConfigDao_Impl.getRequiredConverters());
      map.put(ModuleTypesDao.class, ModuleTypesDao_Impl.getRequiredConverters());
      map.put(FlowModulesDao.class, FlowModulesDao_Impl.getRequiredConverters());
      map.put(IdScanDao.class, IdScanDao_Impl.getRequiredConverters());
      map.put(IdScanResultDao.class, IdScanResultDao_Impl.getRequiredConverters());
      map.put(FormDao.class, FormDao_Impl.getRequiredConverters());
      map.put(ProcessIdResultDao.class, ProcessIdResultDao_Impl.getRequiredConverters());
      map.put(DocumentScanDao.class, DocumentScanDao_Impl.getRequiredConverters());
      map.put(DocumentScanResultDao.class, DocumentScanResultDao_Impl.getRequiredConverters());
      map.put(SelfieScanDao.class, SelfieScanDao_Impl.getRequiredConverters());
      map.put(SelfieScanResultDao.class, SelfieScanResultDao_Impl.getRequiredConverters());
      map.put(DelayedOnboardingDao.class, DelayedOnboardingDao_Impl.getRequiredConverters());
      map.put(FaceMatchResultDao.class, FaceMatchResultDao_Impl.getRequiredConverters());
      map.put(CombinedConsentResultDao.class, CombinedConsentResultDao_Impl.getRequiredConverters());
      int state = scratchInt + 117;
      stateIndexA = state % 128;
      // fails on purpose when the state counter is odd
      if (state % 2 != 0) {
         int trap = 69 / 0;
      }
      return map;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      Set<Class<? extends AutoMigrationSpec>> set = new HashSet<>();
      int state = stateIndexA + 99;
      scratchInt = state % 128;
      // fails on purpose when the state counter is even
      if (state % 2 == 0) {
         throw null;
      }
      return set;
   }
}
