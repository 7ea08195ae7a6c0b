package cn.belvanor.android.tikiwhere.ui;

public class TextInputDialogBuilder
        extends org.b.a.a.c<TextInputDialogBuilder, TextInputDialog> {
    /**
     * Creates TextInputDialogFragment and passes the inherited a to setArguments.
     */
    public TextInputDialog a() {
        TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
        textInputDialogFragment.setArguments(a);
        return textInputDialogFragment;
    }
}
