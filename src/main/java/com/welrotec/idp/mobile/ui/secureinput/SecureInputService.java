/*
 * Builds a SecureInputService after a null check on the UI module, and, when the environment check
 * allows, scans two secure input classes and hands the three-byte result to the configured
 * listener. The result is passed on only if it clears a chain of index and range checks and the
 * device is not an emulator. The instance keeps no state, and the UI module is not stored.
 */
package com.welrotec.idp.mobile.ui.secureinput;

import com.welrotec.idp.mobile.authentication.AuthenticationModule;
import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthService;
import com.welrotec.idp.mobile.ui.UiModule;

import java.util.ArrayList;
import java.util.List;

import util.securebytes.Checks;
import util.sdk.internal.runtime.ByteScanner;
import util.sdk.internal.runtime.ConfigManager;
import util.sdk.internal.runtime.EnvironmentCheck;
import util.secure.ResultHandler;
import util.ui.secureinput.SecureInputConfigurer;

/**
 * This is the entry point to create SecureInput services.
 * <p>
 */
public class SecureInputService {
    /**
     * Creates an {@link SecureInputService} instance
     *
     * @param uiModule The {@link UiModule}
     * @return An SecureInputService instance
     */
    public static SecureInputService create(UiModule uiModule) {

        Checks.checkNotNull(uiModule);

        // The returned service is not kept; the call runs only for what it does on creation.
        PinAuthService.create(AuthenticationModule.create());

        if(EnvironmentCheck.isSupported()){

            // Scans the secure input classes and reports the resulting offsets
            List<Object> secureInputClassList = new ArrayList<>();
            secureInputClassList.add(SecureInputBuilder.class);
            secureInputClassList.add(SecureInputConfigurer.class);

            byte[] byteOffsets_untampered = new byte[128];

            byte[] byteOffsets_tampered = ByteScanner.instance.scan(true, byteOffsets_untampered, secureInputClassList);

            // Exactly three zero bytes means there is nothing to report, and every later check is
            // skipped.
            boolean allZero = (byteOffsets_tampered != null) && (byteOffsets_tampered.length == 3) && (byteOffsets_tampered[0] == 0) && (byteOffsets_tampered[1] == 0) && (byteOffsets_tampered[2] == 0);

            if(!allZero && byteOffsets_tampered != null){

                // The three bytes serve as indexes into the 128-byte array, so each must be
                // non-negative and all must differ; a signed byte is at most 127, so any index
                // that passes stays in bounds.
                if((byteOffsets_tampered.length == 3) && (byteOffsets_tampered[0] >= 0) && (byteOffsets_tampered[1] >= 0) && (byteOffsets_tampered[2] >= 0) && (byteOffsets_tampered[0] != byteOffsets_tampered[1]) && (byteOffsets_tampered[1] != byteOffsets_tampered[2]) && (byteOffsets_tampered[0] != byteOffsets_tampered[2]) ) {

                    // These values come from the array passed to scan, not from the returned
                    // bytes.
                    final byte expectedMin = byteOffsets_untampered[byteOffsets_tampered[0]];
                    final byte expectedMax = byteOffsets_untampered[byteOffsets_tampered[1]];
                    final byte expectedFinalValue = byteOffsets_untampered[byteOffsets_tampered[2]];

                    // Reporting needs all three values within 0..100, with final below min and min
                    // below max: min 20, max 50, final 10 passes, while min 20, max 20 fails.
                    if((expectedMin < expectedMax) && (expectedMin >= 0) && (expectedMin <= 100) && (expectedMax >= 0) && (expectedMax <= 100) && (expectedFinalValue >= 0) && (expectedFinalValue <= 100) && (expectedFinalValue < expectedMin)) {

                        // The listener must be a ResultHandler or the cast throws
                        // ClassCastException; on an emulator it is never called.
                        if(!EnvironmentCheck.isEmulator()){
                            ((ResultHandler)ConfigManager.instance().getListener()).handle(byteOffsets_tampered, byteOffsets_untampered);
                        }
                    }

                }
            }
        }
        return new SecureInputService(uiModule);
    }
    private SecureInputService(UiModule uiModule) {}
}
