package util.secure;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;

import util.sdk.core.cipher.StringKeyMixer;
import util.sdk.core.crypto.CryptoParams;
import util.sdk.core.encoding.TextCodec;
import util.sdk.core.keystore.KeyHandle;
import util.sdk.core.config.ProvisioningNetworkException;
import util.securebytes.SecureBytes;
import util.securebytes.SecureText;

/**
 * Container that holds secure data values and provides a mechanism to read/write
 * that data.
 */
public final class SecureDataEntry {
  
  //Persists the plain text value and the service flag under the entry name
  private final PreferenceStore converter;
  //Used to persist data in a secure container
  private final KeyManager       keyManager;
  private final String name;
  //plain text to be persisted
  private String value;
  //service flag that signifies whether the entry was created with caller supplied protection data
  private boolean hasData;
  //instance of the handle used to store/retrieve data in secure container
  private KeyHandle handle;
  //number of store() calls that have not been released yet
  private int refCount;
 
  
  /**
   * Used to initialize data from the persistence
   * @param converter object that persists the plain text value and service flag
   * @param keyManager manager of persistence for secure data objects
   * @param name used to lookup values in persistence
   * @throws PasswordManagerException thrown in any errors related to the initial access to the key manager
   */
  SecureDataEntry(PreferenceStore converter, KeyManager keyManager, String name) throws PasswordManagerException {
    refCount = 0;
    this.converter = converter;
    this.keyManager = keyManager;
    this.name = name;
    value = converter.getValue(name);
    hasData = converter.hasData(name);
    handle = keyManager.getHandle(name);
  }
  
  /**
   * Initialize value and secure protected data
   * @param converter object that persists the plain text value and service flag
   * @param keyManager manager of persistence for secure data objects
   * @param value plain text that would be persisted
   * @param protectedData password protecting the entry, or null to use the built-in default password
   * @param keepProtectedPw when false, the password is deleted again once the data has been written
   * @throws PasswordManagerException is thrown in any errors related to the initial usage of the key manage
   */
  SecureDataEntry(PreferenceStore converter, KeyManager keyManager, String value,
      SecureString protectedData, boolean keepProtectedPw) throws PasswordManagerException,
      ProvisioningNetworkException {
    refCount = 0;
    this.converter = converter;
    this.keyManager = keyManager;
    name = converter.generateName(); //generate name for this secure value
    this.value = value;
    handle = keyManager.getHandle(name);
    hasData = protectedData != null;
    
    boolean createdDefault = false;
    if (protectedData == null) { //password protection is not enabled
      //fall back to the built-in default password
      protectedData = new SecureText(TextCodec.decode(decodeString("",
          '\0', "", 0, "").intern()), true);
      createdDefault = true;
    }
    
    try {
      keyManager.setPassword(handle, protectedData);
      
      //Generate random data and write it under the handle.
      SecureBytes secureBytes = null; 
      try {
        CryptoParams params = new CryptoParams();
        secureBytes = new SecureBytes(params.randomBytes(128), true);
        keyManager.writeData(handle, keyBytes, secureBytes);
      } finally {
        if (secureBytes != null) {
          secureBytes.wipe();
        }
      }
    } finally {
      //only the default password created here is wiped; the caller owns its own data
      if (createdDefault) {
        protectedData.wipe();
      }
    }
    if (!keepProtectedPw) {
      keyManager.delete(handle);
    }
    //Once we've gone through all the steps required for this container, persist the name and value
    persist();
  }

  /**
   * @return the name associated with this entry
   */
  String getName() {
    scratch = (state + 63) % 128;
    String result = name;
    int counter = scratch + 65;
    state = counter % 128;
    if (counter % 2 == 0) {
      int fault = 42 / 0;
    }
    return result;
  }

  /**
   * @return the plain text value if supplied
   */
  String getValue() {
    int counter = scratch + 101;
    state = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
    return value;
  }
  
  /**
   * @return the service flag of this entry
   */
  boolean hasData() {
    boolean result = hasData;
    int counter = scratch + 99;
    state = counter % 128;
    if (counter % 2 == 0) {
      int fault = 67 / 0;
    }
    return result;
  }

  /**
   * @return true if data is persisted
   * @throws PasswordManagerException in case if the key manager fails
   */
  synchronized boolean exists() throws PasswordManagerException {
    int counter = state + 55;
    scratch = counter % 128;
    boolean exists = keyManager.exists(handle);
    if (counter % 2 != 0) {
      int fault = 79 / 0;
    }
    state = (scratch + 45) % 128;
    return exists;
  }

  /**
   * Write data to the underlying storage changing initial value of the data
   * @param protectedData password protecting the entry, or null to use the built-in default password
   * @throws PasswordManagerException in case if the key manager fails
   */
  synchronized void store(SecureByteArray protectedData) throws PasswordManagerException {
    if(exists()) {
      //already stored: just count another reference
      refCount++;
    } else {
      int counter = scratch + 59;
      state = counter % 128;
      if (counter % 2 == 0) {
        int fault = 5 / 0;
      }
      
      boolean createdDefault = false;
      if (protectedData == null) { //password protection is not enabled
        protectedData = new SecureText(TextCodec.decode(decodeString("",
            '\0', "", 0, "").intern()), true);
        createdDefault = true;
      }
      
      try {
        keyManager.setPassword(handle, protectedData);
        refCount = 1; //will be decremented on release
      } catch (Throwable e) {
        if (createdDefault) {
          protectedData.wipe(); //clean up the created secure byte array
        }
        throw e;
      }
      if (createdDefault) {
        int wipeCounter = scratch + 3;
        state = wipeCounter % 128;
        protectedData.wipe(); //clean up the created secure byte array
        if (wipeCounter % 2 == 0) {
          throw null;
        }
      }
    }
  }
  
  /**
   * Deletes supplied entry handle only when nobody is using it.
   * @throws PasswordManagerException if underlying manager fails to delete value
   */
  synchronized void release() throws PasswordManagerException {
    int count = refCount;
    if (count == 1) {
      int counter = scratch + 3;
      state = counter % 128;
      boolean exists = exists();
      if (counter % 2 == 0) {
        int fault = 93 / 0;
      }
      if (exists) {
        keyManager.delete(handle);
        state = (scratch + 29) % 128;
      }
      refCount--;
    } else if (count > 1) {
      refCount = count - 1;
    }
  }
  
  /**
   * Used to read previously stored value
   * @return read data in the secure container
   * @throws PasswordManagerException if the underlying manager cannot retrieve data
   */
  SecureBytes read() throws PasswordManagerException {
    state = (scratch + 55) % 128;
    SecureBytes data = keyManager.readData(handle, keyBytes);
    int counter = scratch + 79;
    state = counter % 128;
    if (counter % 2 == 0) {
      int fault = 1 / 0;
    }
    return data;
  }
  
  /**
   * Persist plain text value and service flag
   */
  private void persist() {
    state = (scratch + 125) % 128;
    converter.save(name, value, hasData);
    scratch = (state + 11) % 128;
  }
  
  private static long xorKey;
  private static int xorMask;
  //state and scratch are running counters; an unexpected parity aborts the call
  private static int scratch;
  private static char xorChar;
  private static final byte[] keyBytes;
  private static int state;

  static {
    state = 1;
    initConstants();
    keyBytes = decodeString("",
        '\0', "", 1086912257, "").intern().getBytes();
    int counter = scratch + 27;
    state = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
  }
  
  static void initConstants()
  {
    xorChar = '\0';
    xorMask = 0;
    xorKey = 2002545128606686770L;
  }

  private static String decodeString(String encoded, char keyMask, String seed, int seedOffset, String key) {
    char[] keyChars = null;
    if (key != null) {
      int counter = state + 85;
      scratch = counter % 128;
      if (counter % 2 != 0) {
        key.toCharArray();
        throw null;
      }
      keyChars = key.toCharArray();
    }
    char[] seedChars = seed != null ? seed.toCharArray() : null;
    char[] encodedChars = null;
    if (encoded != null) {
      state = (scratch + 99) % 128;
      encodedChars = encoded.toCharArray();
    }
    char[] cArray = keyChars.clone();
    char[] cArray1 = seedChars.clone();
    cArray[0] = (char) (keyMask ^ cArray[0]);
    cArray1[2] += (char) seedOffset;
    int length = encodedChars.length;
    char[] cArray3 = new char[length];
    for (int iLoop = 0; iLoop < length; iLoop++) {
      StringKeyMixer.mix(cArray, cArray1, iLoop);
      cArray3[iLoop] = (char) (encodedChars[iLoop] ^ cArray[(iLoop + 3) % 4] ^ xorKey ^ xorMask ^ xorChar);
      scratch = (state + 101) % 128;
    }
    return new String(cArray3);
  }
  
}
