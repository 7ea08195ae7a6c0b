/*
 * Adds view binding to TextInputDialog: onCreate registers this fragment with a private notifier,
 * onCreateView inflates text_input_fragment when no view is supplied, and onViewCreated triggers
 * onViewChanged, which finds the input, wires the cancel and confirm buttons to TextInputDialog's
 * handlers, then calls setupWindow. findViewById returns null until onCreateView has run.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

import cn.belvanor.android.tikiwhere.R;

public final class TextInputDialogFragment
        extends TextInputDialog
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swapping the shared notifier makes registerOnViewChangedListener register this fragment
        // with viewBinder; the previous notifier is put back before returning.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewBinder =
                org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(
                previousViewBinder);
    }

    @Override
    public android.view.View findViewById(int id) {
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null, so this inflation normally provides the
        // layout, unattached because the dialog hosts it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.text_input_fragment, container, false);
        }
        return rootView;
    }

    private void injectBindings(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged() can find the input and the buttons.
        viewBinder.notifyViewChanged(this);
    }

    public static TextInputDialogBuilder newBuilder() {
        return new TextInputDialogBuilder();
    }

    // binds the input and the two buttons once the layout exists
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // onConfirmClick reads input, so text_input_fragment must contain nameEditView.
        input = (android.widget.EditText) finder.findViewById(R.id.nameEditView);
        View cancelButton = finder.findViewById(R.id.cancelBtn);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new TextInputCancelClickListener(this));
        }




        View confirmButton = finder.findViewById(R.id.confirmBtn);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new TextInputConfirmClickListener(this));
        }

        // Called here, during onViewCreated, because requestFeature works only before the dialog's
        // content view is set.
        setupWindow();
    }
}
