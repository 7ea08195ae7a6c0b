/*
 * Builds a PinCreateDialog whose arguments carry an optional title under "title", which
 * readArguments copies into titleText for setupDialog.
 */
package cn.belvanor.android.tikiwhere.ui;

public class PinCreateDialogBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<PinCreateDialogBuilder, PinDialog> {
    public PinDialog build() {
        PinCreateDialog pinCreateDialog = new PinCreateDialog();
        pinCreateDialog.setArguments(args);
        return pinCreateDialog;
    }
    public PinCreateDialogBuilder setTitle(java.lang.String title) {
        args.putString("title", title);
        return this;
    }
}
