/*
 * Adds view binding to PinDialog through the AndroidAnnotations notifier API. onCreate registers
 * this fragment with its own notifier and copies the title and pinCode arguments; onCreateView
 * inflates pin_fragment when the superclass supplies no view; onViewCreated fires the notifier,
 * and onViewChanged then finds the PIN boxes, title and buttons, wires each button present to a
 * listener that calls back into PinDialog, and finishes with setupDialog. findViewById searches
 * only the inflated root, so lookups before onCreateView yield null.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

import cn.belvanor.android.tikiwhere.R;

public final class PinCreateDialog
        extends PinDialog
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    private View rootView;

    /**
     * Per-instance notifier that this fragment registers itself with during onCreate and that
     * onViewCreated fires.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this swap makes
        // injectBindings land in viewBinder; restoring the previous notifier afterwards leaves the
        // shared slot as it was found.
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
        // Fragment's default onCreateView returns null, so this fallback normally supplies the
        // layout; attachToRoot is false because the dialog, not container, hosts the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pin_fragment, container, false);
        }
        return rootView;
    }

    private void injectBindings(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged() can find the child views.
        viewBinder.notifyViewChanged(this);
    }

    public static PinCreateDialogBuilder newBuilder() {
        return new PinCreateDialogBuilder();
    }

    // binds the views and their click listeners once the layout exists
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // An id missing from the layout leaves its field null, and the casts assume pin_fragment
        // uses these widget types.
        backButton = (android.widget.Button) finder.findViewById(R.id.cancelBtn);
        confirmButton = (android.widget.Button) finder.findViewById(R.id.confirmBtn);
        pinBox4 = (android.widget.EditText) finder.findViewById(R.id.pinCode4);
        pinBox1 = (android.widget.EditText) finder.findViewById(R.id.pinCode1);
        pinBox2 = (android.widget.EditText) finder.findViewById(R.id.pinCode2);
        pinBox3 = (android.widget.EditText) finder.findViewById(R.id.pinCode3);
        titleView = (android.widget.TextView) finder.findViewById(R.id.pinCodeTitle);
        // Each digit key gets its own listener class, but all of them call onKeyClick, which reads
        // the button's label, so the label and not the id decides the digit entered.
        View number0Button = finder.findViewById(R.id.number0Btn);
        if (number0Button != null) {
            number0Button.setOnClickListener(new PinDigit0ClickListener(this));
        }


        View number1Button = finder.findViewById(R.id.number1Btn);
        if (number1Button != null) {
            number1Button.setOnClickListener(new PinDigit1ClickListener(this));
        }


        View number2Button = finder.findViewById(R.id.number2Btn);
        if (number2Button != null) {
            number2Button.setOnClickListener(new PinDigit2ClickListener(this));
        }


        View number3Button = finder.findViewById(R.id.number3Btn);
        if (number3Button != null) {
            number3Button.setOnClickListener(new PinDigit3ClickListener(this));
        }


        View number4Button = finder.findViewById(R.id.number4Btn);
        if (number4Button != null) {
            number4Button.setOnClickListener(new PinDigit4ClickListener(this));
        }


        View number5Button = finder.findViewById(R.id.number5Btn);
        if (number5Button != null) {
            number5Button.setOnClickListener(new PinDigit5ClickListener(this));
        }


        View number6Button = finder.findViewById(R.id.number6Btn);
        if (number6Button != null) {
            number6Button.setOnClickListener(new PinDigit6ClickListener(this));
        }


        View number7Button = finder.findViewById(R.id.number7Btn);
        if (number7Button != null) {
            number7Button.setOnClickListener(new PinDigit7ClickListener(this));
        }


        View number8Button = finder.findViewById(R.id.number8Btn);
        if (number8Button != null) {
            number8Button.setOnClickListener(new PinDigit8ClickListener(this));
        }


        View number9Button = finder.findViewById(R.id.number9Btn);
        if (number9Button != null) {
            number9Button.setOnClickListener(new PinDigit9ClickListener(this));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new PinConfirmClickListener(this));
        }

        if (backButton != null) {
            backButton.setOnClickListener(new PinBackClickListener(this));
        }
        // Runs last because setupDialog writes into titleView, the four boxes and both buttons
        // assigned above.
        setupDialog();
    }

    /**
     * Absent keys leave the fields null; the builder sets only title, so a dialog built that way
     * starts with empty boxes and confirm hidden.
     */
    private void readArguments() {
        android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("title")) {
                titleText = args.getString("title");
            }
            if (args.containsKey("pinCode")) {
                pinCode = args.getString("pinCode");
            }
        }
    }
}
