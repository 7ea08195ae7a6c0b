package cn.belvanor.android.tikiwhere.ui;

public class PinCreateDialogBuilder
        extends org.b.a.a.c<PinCreateDialogBuilder, PinDialog> {
    public PinDialog a() {
        PinCreateDialog pinCreateDialog = new PinCreateDialog();
        pinCreateDialog.setArguments(a);
        return pinCreateDialog;
    }
    public PinCreateDialogBuilder setTitle(java.lang.String title) {
        // Stored under "title", the key that readArguments looks up.
        a.putString("title", title);
        return this;
    }
}
