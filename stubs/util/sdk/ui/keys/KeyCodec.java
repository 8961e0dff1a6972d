// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): the keys the pad can show, and the digits pressed as bytes.
package util.sdk.ui.keys;

import java.util.List;

public final class KeyCodec {
    private KeyCodec() {
    }

    public static boolean isSupported(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            if (keys.charAt(i) > 0x7f || Character.isISOControl(keys.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static byte[] toByteArray(List<Integer> keyCodes) {
        if (keyCodes == null) {
            return null;
        }
        byte[] bytes = new byte[keyCodes.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = keyCodes.get(i).byteValue();
        }
        return bytes;
    }
}
