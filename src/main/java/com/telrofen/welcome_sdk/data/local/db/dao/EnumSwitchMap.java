/*
 * Builds lookup tables that turn enum constants into small case numbers for switch statements over
 * AttemptResult, AttemptStatus and SelfieScan.FaceAuthMode. Each array is sized to its enum's
 * values() count and indexed by ordinal. Listed constants get 1, 2, 3 and so on in order, and
 * unlisted ones keep the default 0. The tables are filled once, in the static initializer, when
 * the class is first used.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import com.telrofen.welcome_sdk.data.local.AttemptResult;
import com.telrofen.welcome_sdk.data.local.AttemptStatus;
import com.telrofen.welcome_sdk.modules.SelfieScan;

class EnumSwitchMap {
    static final int[] $SwitchMap$com$incode$welcome_sdk$data$local$AttemptResult;
    static final int[] $SwitchMap$com$incode$welcome_sdk$data$local$AttemptStatus;
    static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode;
    // Counters updated while the tables are filled; they never change the tables.
    private static int initState = 1;
    private static int tempState = 0;

    static {
        // Example: if SUCCESS has ordinal 0 and FAILURE has ordinal 1, the array becomes {1, 2},
        // and a switch reads the entry at a value's ordinal.
        $SwitchMap$com$incode$welcome_sdk$data$local$AttemptResult = new int[AttemptResult.values().length];
        // Each assignment sits in its own try so that a constant missing from the enum at run time
        // throws NoSuchFieldError only for that entry; the entry is skipped and the rest of the
        // table is still filled.
        try {
            $SwitchMap$com$incode$welcome_sdk$data$local$AttemptResult[AttemptResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$local$AttemptResult[AttemptResult.FAILURE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // Four statuses are mapped here, so PENDING through FAILED take case numbers 1 to 4.
        $SwitchMap$com$incode$welcome_sdk$data$local$AttemptStatus = new int[AttemptStatus.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$data$local$AttemptStatus[AttemptStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$local$AttemptStatus[AttemptStatus.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$local$AttemptStatus[AttemptStatus.COMPLETED.ordinal()] = 3;
            tempState = (initState + 71) % 128;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$local$AttemptStatus[AttemptStatus.FAILED.ordinal()] = 4;
            tempState = (initState + 121) % 128;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode = new int[SelfieScan.FaceAuthMode.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.SERVER.ordinal()] = 1;
            initState = (tempState + 41) % 128;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.LOCAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
    }
}
