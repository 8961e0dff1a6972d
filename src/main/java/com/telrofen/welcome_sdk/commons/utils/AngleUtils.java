/*
 * Converts camera and view rotations in degrees: adjustAngle combines a view orientation with a
 * sensor orientation, and snapToRightAngle rounds a raw angle to 0, 90, 180 or 270. The snapping
 * has hysteresis, so the current angle is kept until the reading moves far enough away from it.
 */
package com.telrofen.welcome_sdk.commons.utils;

public class AngleUtils {
    private static int counter;
    private static int counterAlt = 1;

    /**
     * For cameraFacing 1 the sensor orientation is subtracted, otherwise it is added. With view 90
     * and sensor 270, facing 1 gives (90-270+360)%360 = 180 and any other facing gives
     * (90+270)%360 = 0. Adding 360 keeps the subtraction non-negative only while both inputs lie
     * in 0..359.
     */
    public static int adjustAngle(int viewOrientation, int cameraFacing, int sensorOrientation) {
        int counterNew = counter;
        counterAlt = (counterNew + 15) % 128;
        if (cameraFacing == 1) {

            int result = (viewOrientation - sensorOrientation + 360) % 360;
            counterNew += 61;
            counterAlt = counterNew % 128;
            if (counterNew % 2 != 0) {
                return result;
            } else {
                throw null;
            }

        } else {
            int result = (viewOrientation + sensorOrientation) % 360;
            counterNew += 61;
            counterAlt = counterNew % 128;
            if (counterNew % 2 != 0) {
                return result;
            } else {
                throw null;
            }
        }
    }

    /**
     * An angle of -1 means no current angle, so the result is always snapped; otherwise the
     * current angle is kept while the reading stays within 50 degrees of it.
     */
    public static int snapToRightAngle(int sensorAngle, int angle) {

        int counterNew = counter + 75;
        counterAlt = counterNew % 128;
        if (counterNew % 2 == 0) {
            throw null;
        }
        boolean shouldUpdateAngle = true;
        if (angle == -1) {
            counter = (counterAlt + 25) % 128;
        } else {
            int diff = Math.abs(sensorAngle - angle);
            // Takes the shorter way around the circle: sensor 350 against angle 0 gives diff 350
            // and newDiff 10, so 0 is kept.
            int newDiff = Math.min(diff, 360 - diff);
            int snapThreshold = 50;
            shouldUpdateAngle = newDiff >= snapThreshold;
        }

        if (shouldUpdateAngle) {
            // Adding 45 before the integer division rounds to the nearest quarter turn: 134 gives
            // 179/90=1, so 90; 135 gives 180/90=2, so 180; 350 gives 395/90=4, so 360%360 = 0.
            return (sensorAngle + 45) / 90 * 90 % 360;
        } else {
            return angle;
        }
    }
}
