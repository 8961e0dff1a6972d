/*
 * Packs four arguments into an Object array and returns the List produced by
 * ImageAnalysis$$ExternalSyntheticBackport3.m for that array.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import androidx.camera.core.ImageAnalysis$$ExternalSyntheticBackport3;

import java.util.List;

public final class LogicViewsManager$$ExternalSyntheticBackport0 {
    public static List m(Object first, Object second, Object third, Object fourth) {
        return ImageAnalysis$$ExternalSyntheticBackport3.m(new Object[]{first, second, third, fourth});
    }
}
