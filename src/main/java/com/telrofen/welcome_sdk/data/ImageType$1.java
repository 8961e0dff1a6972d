/*
 * Maps each ImageType constant's ordinal to a fixed case number, with croppedFace through
 * croppedBackID mapped to 1 to 5, for switch statements over ImageType. The table is sized by
 * values().length, so any constant not listed keeps 0. Each store sits in its own try, so a
 * constant absent at run time leaves its slot at 0 without stopping the others.
 */
package com.telrofen.welcome_sdk.data;

class ImageType$1 {
    private static int seed;
    static final int[] $SwitchMap$com$incode$welcome_sdk$data$ImageType;
    private static int branchState;

    static {
        branchState = 1;
        $SwitchMap$com$incode$welcome_sdk$data$ImageType = new int[ImageType.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedFace.ordinal()] = 1;
            branchState = (seed + 81) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedIDFace.ordinal()] = 2;
            branchState = (seed + 5) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedSecondIDFace.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedFrontID.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedBackID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
