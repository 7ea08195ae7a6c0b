package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

import cn.belvanor.android.tikiwhere.R;

/**
 * Binds the text_input_fragment layout onto TextInputDialog; it reads no arguments.
 */
public final class TextInputDialogFragment
        extends TextInputDialog
        implements org.b.a.c.a_2, org.b.a.c.b {


    private View rootView;

    private final org.b.a.c.c viewBinder = new org.b.a.c.c();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this viewBinder only around super.onCreate, then restores the previous one.
        org.b.a.c.c previousViewBinder =
                org.b.a.c.c.a(viewBinder);
        injectBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.b.a.c.c.a(
                previousViewBinder);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null until onCreateView has run.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        // Inflates text_input_fragment only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.text_input_fragment, container, false);
        }
        return rootView;
    }

    private void injectBindings(android.os.Bundle savedInstanceState) {
        org.b.a.c.c.a((org.b.a.c.b) this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so a() can find the input and the buttons.
        viewBinder.a((org.b.a.c.a_2) this);
    }

    public static TextInputDialogBuilder newBuilder() {
        return new TextInputDialogBuilder();
    }

    // binds the input and the two buttons once the layout exists
    @Override
    public void a(org.b.a.c.a_2 finder) {
        input = (android.widget.EditText) finder.findViewById(2131427465);
        android.view.View view2131427464 = finder.findViewById(2131427464);
        if (view2131427464 != null) {
            view2131427464.setOnClickListener(new TextInputCancelClickListener(this));
        }




        android.view.View view2131427401 = finder.findViewById(2131427401);
        if (view2131427401 != null) {
            view2131427401.setOnClickListener(new TextInputConfirmClickListener(this));
        }

        // Runs last, after the input and the buttons are bound.
        setupWindow();
    }
}
