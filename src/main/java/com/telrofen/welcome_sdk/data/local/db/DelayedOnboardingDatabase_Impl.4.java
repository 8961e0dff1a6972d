package com.telrofen.welcome_sdk.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FaceMatchDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FaceMatchResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowConfigDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowConfigDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowModulesDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowModulesDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FormDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FormDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.ModuleTypesDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ModuleTypesDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.OnboardingDataDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.OnboardingDataDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.ProcessIdResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ProcessIdResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SelfieScanResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SessionConfigDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SessionConfigDaoImpl;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {
  private static byte[] decodeBytes = null;

  private static int decodeOffset = 0;

  private static int decodeIndex;

  private static char[] decodeChars;

  private static long decodeKey;

  private volatile DelayedOnboardingDao delayedOnboardingDao;

  private volatile FlowConfigDao flowConfigDao;

  private volatile SessionConfigDao sessionConfigDao;

  private volatile ModuleTypesDao moduleTypesDao;

  private volatile OnboardingDataDao onboardingDataDao;

  private volatile FlowModulesDao flowModulesDao;

  private volatile CombinedConsentDao combinedConsentDao;

  private volatile CombinedConsentResultDao combinedConsentResultDao;

  private volatile IdScanDao idScanDao;

  private volatile IdScanResultDao idScanResultDao;

  private volatile FormDao formDao;

  private volatile ProcessIdResultDao processIdResultDao;

  private volatile DocumentScanDao documentScanDao;

  private volatile DocumentScanResultDao documentScanResultDao;

  private volatile SelfieScanResultDao selfieScanResultDao;

  private volatile FaceMatchDao faceMatchDao;

  private volatile FaceMatchResultDao faceMatchResultDao;

  @Override
  public final DelayedOnboardingDao getDelayedOnboardingDao() {
    if (delayedOnboardingDao != null) {
      return delayedOnboardingDao;
    }
    synchronized(this) {
      if(delayedOnboardingDao == null) {
        delayedOnboardingDao = new DelayedOnboardingDaoImpl(this);
      }
      return delayedOnboardingDao;
    }
  }

  @Override
  public final FlowConfigDao getFlowConfigDao() {
    if (flowConfigDao != null) {
      return flowConfigDao;
    }
    synchronized(this) {
      if(flowConfigDao == null) {
        flowConfigDao = new FlowConfigDaoImpl(this);
      }
      return flowConfigDao;
    }
  }

  @Override
  public final SessionConfigDao getSessionConfigDao() {
    if (sessionConfigDao != null) {
      return sessionConfigDao;
    }
    synchronized(this) {
      if(sessionConfigDao == null) {
        sessionConfigDao = new SessionConfigDaoImpl(this);
      }
      return sessionConfigDao;
    }
  }

  @Override
  public final ModuleTypesDao getModuleTypesDao() {
    if (moduleTypesDao != null) {
      return moduleTypesDao;
    }
    synchronized(this) {
      if(moduleTypesDao == null) {
        moduleTypesDao = new ModuleTypesDaoImpl(this);
      }
      return moduleTypesDao;
    }
  }

  @Override
  public final FlowModulesDao getFlowModulesDao() {
    if (flowModulesDao != null) {
      return flowModulesDao;
    }
    synchronized(this) {
      if(flowModulesDao == null) {
        flowModulesDao = new FlowModulesDaoImpl(this);
      }
      return flowModulesDao;
    }
  }

  @Override
  public final IdScanDao getIdScanDao() {
    if (idScanDao != null) {
      return idScanDao;
    }
    synchronized(this) {
      if(idScanDao == null) {
        idScanDao = new IdScanDaoImpl(this);
      }
      return idScanDao;
    }
  }

  @Override
  public final IdScanResultDao getIdScanResultDao() {
    if (idScanResultDao != null) {
      return idScanResultDao;
    }
    synchronized(this) {
      if(idScanResultDao == null) {
        idScanResultDao = new IdScanResultDaoImpl(this);
      }
      return idScanResultDao;
    }
  }

  @Override
  public final FormDao getSelfieLivenessDao() {
    if (formDao != null) {
      return formDao;
    }
    synchronized(this) {
      if(formDao == null) {
        formDao = new FormDaoImpl(this);
      }
      return formDao;
    }
  }

  @Override
  public final ProcessIdResultDao getProcessIdResultDao() {
    if (processIdResultDao != null) {
      return processIdResultDao;
    }
    synchronized(this) {
      if(processIdResultDao == null) {
        processIdResultDao = new ProcessIdResultDaoImpl(this);
      }
      return processIdResultDao;
    }
  }

  @Override
  public final DocumentScanDao getDocumentScanDao() {
    if (documentScanDao != null) {
      return documentScanDao;
    }
    synchronized(this) {
      if(documentScanDao == null) {
        documentScanDao = new DocumentScanDaoImpl(this);
      }
      return documentScanDao;
    }
  }

  @Override
  public final DocumentScanResultDao getDocumentScanResultDao() {
    if (documentScanResultDao != null) {
      return documentScanResultDao;
    }
    synchronized(this) {
      if(documentScanResultDao == null) {
        documentScanResultDao = new DocumentScanResultDaoImpl(this);
      }
      return documentScanResultDao;
    }
  }

  // Lazily creates the onboarding data DAO for the instance passed as the first argument.
  private static Object obtainOnboardingDataDao(Object[] args) {
    DelayedOnboardingDatabase_Impl impl = (DelayedOnboardingDatabase_Impl) args[0];
    if (impl.onboardingDataDao != null) {
      return impl.onboardingDataDao;
    }
    synchronized(impl) {
      if(impl.onboardingDataDao == null) {
        impl.onboardingDataDao = new OnboardingDataDaoImpl(impl);
      }
      return impl.onboardingDataDao;
    }
  }

  @Override
  public final SelfieScanResultDao getSelfieScanResultDao() {
    if (selfieScanResultDao != null) {
      return selfieScanResultDao;
    }
    synchronized(this) {
      if(selfieScanResultDao == null) {
        selfieScanResultDao = new SelfieScanResultDaoImpl(this);
      }
      return selfieScanResultDao;
    }
  }

  @Override
  public final FaceMatchDao getFaceMatchDao() {
    if (faceMatchDao != null) {
      return faceMatchDao;
    }
    synchronized(this) {
      if(faceMatchDao == null) {
        faceMatchDao = new FaceMatchDaoImpl(this);
      }
      return faceMatchDao;
    }
  }

  @Override
  public final FaceMatchResultDao getFaceMatchResultDao() {
    if (faceMatchResultDao != null) {
      return faceMatchResultDao;
    }
    synchronized(this) {
      if(faceMatchResultDao == null) {
        faceMatchResultDao = new FaceMatchResultDaoImpl(this);
      }
      return faceMatchResultDao;
    }
  }

  @Override
  public final CombinedConsentDao getCombinedConsentDao() {
    if (combinedConsentDao != null) {
      return combinedConsentDao;
    }
    synchronized(this) {
      if(combinedConsentDao == null) {
        combinedConsentDao = new CombinedConsentDaoImpl(this);
      }
      return combinedConsentDao;
    }
  }

  @Override
  public final CombinedConsentResultDao getCombinedConsentResultDao() {
    if (combinedConsentResultDao != null) {
      return combinedConsentResultDao;
    }
    synchronized(this) {
      if(combinedConsentResultDao == null) {
        combinedConsentResultDao = new CombinedConsentResultDaoImpl(this);
      }
      return combinedConsentResultDao;
    }
  }

  // The following members are resolved through the class's keyed dispatcher.
  static List access$23500(DelayedOnboardingDatabase_Impl impl) {
    return (List) dispatch(new Object[]{impl}, 882787719, -882787714, (int) System.currentTimeMillis());
  }

  static List access$24500(DelayedOnboardingDatabase_Impl impl) {
    return (List) dispatch(new Object[]{impl}, -451744280, 451744284, (int) System.currentTimeMillis());
  }

  static List access$25900(DelayedOnboardingDatabase_Impl impl) {
    return (List) dispatch(new Object[]{impl}, -1799863397, 1799863400, (int) System.currentTimeMillis());
  }

  static List access$27700(DelayedOnboardingDatabase_Impl impl) {
    return (List) dispatch(new Object[]{impl}, 1618358003, -1618358001, (int) System.currentTimeMillis());
  }

  @Override
  public final OnboardingDataDao getOnboardingDataDao() {
    return (OnboardingDataDao) dispatch(new Object[]{this}, -897358447, 897358447, System.identityHashCode(this));
  }

  @Override
  public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    return (List) dispatch(new Object[]{this, map}, 2116432950, -2116432949, System.identityHashCode(this));
  }

  // Rebuilds a string from the running differences stored in decodeBytes.
  private static String decodeString(short start, int base, int length) {
    int doubled = length * 2;
    byte[] source = decodeBytes;
    int index = 3 - start * 2;
    int value = 122 - base;
    byte[] out = new byte[1 - doubled];
    int last = 0 - doubled;
    int pos;
    if (source == null) {
      pos = 0;
      value = index + -value;
    } else {
      pos = 0;
    }
    while (true) {
      index++;
      out[pos] = (byte) value;
      if (pos == last) {
        return new String(out, 0);
      }
      byte delta = source[index];
      pos++;
      value += -delta;
    }
  }

  static void initDecodeTable() {
    decodeBytes = new byte[]{};
    decodeOffset = 254;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
