package cn.belvanor.android.tikiwhere.ui;

/**
 * Each listener receives at most one call: the joined digits, or a cancel.
 */
public interface PinDialogCallback {
    void onCancel();
    void onComplete(String pinCode);
}
