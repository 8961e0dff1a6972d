// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): what the keypad reports.
package util.sdk.ui.keypad;

public interface KeypadListener {
    void onProgress(int keyCode, int fieldIndex, int extra);

    void onTextChanged(String s);

    void onReset();

    void onClear();

    void onSize(int width, int height);

    void onProgressUnused(int value);
}
