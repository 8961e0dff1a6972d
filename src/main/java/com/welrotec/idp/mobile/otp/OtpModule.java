/*
 * Constructs the OTP module in one sequence. It reads a ModuleConfig from ConfigManager and runs
 * an IntegrityGuard check whose failures are ignored. It then registers a ServiceFactory under the
 * config's mode. When EnvironmentCheck reports active, ByteScanner scans a fixed list of
 * provisioning classes into a 128-byte buffer, and results that pass range checks are forwarded to
 * the configured listener. The ModuleState session is created only after all of these steps
 * finish. Lookup keys and messages come from decryptString, which also updates the static
 * counters.
 */
package com.welrotec.idp.mobile.otp;

import java.util.ArrayList;
import java.util.List;

import util.sdk.internal.module.ModuleState;
import util.sdk.internal.module.ModuleConfig;
import util.sdk.internal.provisioning.ProvisioningProtocolV1;
import util.sdk.internal.provisioning.ProvisioningProtocolV2;
import util.provisioning.ProvisioningProtocolV3;
import util.sdk.internal.provisioning.ProvisioningProtocolV4;
import util.provisioning.ProvisioningProtocolV5;
import util.provisioning.ProvisioningSessionFactory;
import util.sdk.internal.provisioning.ProvisioningStep;
import util.provisioning.CredentialResult;
import util.provisioning.ProvisioningV5Client;
import util.sdk.internal.provisioning.ProvisioningHelper;
import util.sdk.internal.service.ServiceRegistry;
import util.sdk.internal.service.ServiceFactory;
import util.sdk.internal.runtime.ByteScanner;
import util.sdk.internal.runtime.EnvironmentCheck;
import util.sdk.internal.runtime.ConfigManager;
import util.sdk.internal.integrity.IntegrityProbe;
import util.sdk.internal.integrity.IntegrityGuard;
import util.secure.ResultHandler;

public class OtpModule {

	private static byte[] stubBytes = null;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * decryptString adds mask to each character and then subtracts this value. With mask 212 the
     * net shift is +77, and with 227 it is +92.
     */
    private static int fixedKey = 135;
    private ModuleState session;

    /**
     * Create <code>OtpModule</code>.
     *
     * @return <code>OtpModule</code>.
     */
    public static OtpModule create() {
       
        OtpModule result = new OtpModule();
        counterA = (counterB + 113) % 128;
        return result;
    }

    private OtpModule() {
        // This yields a 10-character key. A missing config throws before any registration or
        // scanning happens.
        ModuleConfig config = (ModuleConfig) ConfigManager.instance().get(decryptString(10, 5, 212, true, "").intern());
        if (config == null) {
            throw new IllegalArgumentException(decryptString(29, 18, 227, false, "").intern());
        }
        try {
			// Any Throwable is swallowed, including Errors, so construction goes on.
			IntegrityGuard.instance.verify();
		} catch (Throwable exception) {
			// failures of this check are ignored
		}
        // The registry key is the enum ordinal of the config's mode, so reordering that enum's
        // constants changes the key.
        ServiceRegistry.instance.register(config.getMode().ordinal(), new ServiceFactory());
        if (EnvironmentCheck.isActive()) {
            List<Object> list = new ArrayList<Object>();
            list.add(ProvisioningProtocolV1.class);
            list.add(ProvisioningProtocolV2.class);
            list.add(ProvisioningProtocolV4.class);
            list.add(ProvisioningSessionFactory.class);
            list.add(ProvisioningV5Client.class);
            list.add(CredentialResult.class);
            list.add(ProvisioningHelper.class);
            list.add(ProvisioningStep.class);
            list.add(ProvisioningProtocolV3.class);
            list.add(ProvisioningProtocolV5.class);
            list.add(IntegrityProbe.class);
            // ByteScanner fills this zero-initialized 128-entry buffer, and results holds three
            // indexes into it.
            byte[] stub = new byte[128];
            byte[] results = ByteScanner.instance.scan(true, stub, list);
            // The condition reduces to: results is non-null, has length 3, and is not all zeros.
            if ((results == null || results.length != 3 || results[0] != 0 || results[1] != 0 || results[2] != 0)
                    && results != null && results.length == 3) {
                byte first = results[0];
                // After the >= 0 checks each index lies in 0..127, so it is always inside stub's
                // 128 entries.
                if (first >= 0) {
                    byte second = results[1];
                    if (second >= 0) {
                        byte third = results[2];
                        if (third >= 0 && first != second && second != third && first != third) {
                            byte b1 = stub[first];
                            byte b2 = stub[second];
                            byte b3 = stub[third];
                            // The values must lie in 0..100 with b3 < b1 < b2. For example,
                            // results {4, 9, 2} with stub[4]=10, stub[9]=20 and stub[2]=5 passes.
                            // The listener must be a ResultHandler, or the cast fails.
                            if (b1 < b2 && b1 >= 0 && b1 <= 100 && b2 >= 0 && b2 <= 100 && b3 >= 0 && b3 <= 100
                                    && b3 < b1 && !EnvironmentCheck.isDebuggerActive()) {
                                ((ResultHandler) ConfigManager.instance().getListener()).handle(results, stub);
                            }
                        }
                    }
                }
            }
        }
        this.session = new ModuleState();
    }

    private static String decryptString(int length, int index, int mask, boolean aba, String source) {
		char[] data = (source == null) ? (null) : source.toCharArray();
		char[] obrit = new char[(length)];
		char[] aah = obrit;

		int index2 = 0;

		while (index2 < (length)) {
			counterB = (counterA + 71) % 128;
			// Char arithmetic wraps modulo 65536 when cast back.
			aah[index2] = (char) (data[index2] + (mask));
			aah[index2] =(char) (aah[index2] - (fixedKey));
			counterA = (counterB + 99) % 128;
			index2++; 
		}

		// Rotates left by index: "abcde" with index 2 becomes "cdeab". An index of 0 leaves the
		// order unchanged.
		if (index > 0) {
			counterB = (counterA + 119) % 128;
			char[] cccc = new char[(length)];
			System.arraycopy(aah, 0, cccc, 0, (length));
			System.arraycopy(cccc, 0, aah, (length) - (index), (index));
			System.arraycopy(cccc, (index), aah, 0, (length) - (index));
			counterB = (counterA + 85) % 128;
		}

		if (aba) {
			// Position i takes aah[length - 1 - i]. When start is 1, aah[0] is never copied.
			int sum = counterB + 111;
			counterA = sum % 128;
			char[] reversed;
			int start = 0;
			// an odd counter leaves the first character unset
			if (sum % 2 != 0) {
				reversed = new char[(length)];
				start = 1;
			} else {
				reversed = new char[(length)];
			}
			counterB = (counterA + 9) % 128;
			for (int index3 = start; index3 < (length); index3++) {
				reversed[index3] =  aah[(length) - index3 - 1];
			}

			aah = reversed;
		}

		return new String(aah);
	}

    private static void initStatics() {
		// This runs from the static block after the field initializers, so it overrides the null
		// assigned to stubBytes.
		OtpModule.stubBytes = new byte[] {  };
		OtpModule.stubSeed = 118;
	}

    private static int stubSeed;
    static {
		initStatics();
	}
}
