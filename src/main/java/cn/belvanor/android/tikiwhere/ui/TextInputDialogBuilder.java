/*
 * Builds the text input dialog as its binding subclass, so callers get the wired input and buttons
 * while holding only the TextInputDialog type.
 */
package cn.belvanor.android.tikiwhere.ui;

public class TextInputDialogBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<TextInputDialogBuilder, TextInputDialog> {
    /**
     * Creates TextInputDialogFragment and passes the inherited args to setArguments.
     */
    public TextInputDialog build() {
        TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
        textInputDialogFragment.setArguments(args);
        return textInputDialogFragment;
    }
}
