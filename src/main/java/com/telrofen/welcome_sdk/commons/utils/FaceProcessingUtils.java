package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.PointF;

public class FaceProcessingUtils {

    /** The eye landmarks of the face in the frame. */
    public static class FaceLandmarksState {
        public PointF rightEye;
        public PointF leftEye;

        public FaceLandmarksState(PointF rightEye, PointF leftEye) {
            this.rightEye = rightEye;
            this.leftEye = leftEye;
        }
    }

    /** What FaceCropper finds about the face's size in the frame. */
    public enum FaceProcessingState {
        FACE_DETECTED,
        INSUFFICIENT_FACE_SIZE,
        FACE_TOO_CLOSE
    }
}
