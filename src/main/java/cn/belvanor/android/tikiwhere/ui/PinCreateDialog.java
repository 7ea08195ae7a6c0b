package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

import cn.belvanor.android.tikiwhere.R;

/**
 * Binds the pin_fragment layout and the "title" and "pinCode" arguments onto PinDialog.
 */
public final class PinCreateDialog
        extends PinDialog
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this viewBinder only around super.onCreate, then restores the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewBinder =
                org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Reads title and pinCode before super.onCreate runs.
        injectBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(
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
        // Inflates pin_fragment only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pin_fragment, container, false);
        }
        return rootView;
    }

    private void injectBindings(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged() can find the child views.
        viewBinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static PinCreateDialogBuilder newBuilder() {
        return new PinCreateDialogBuilder();
    }

    // binds the views and their click listeners once the layout exists
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        confirmButton = (android.widget.Button) finder.findViewById(2131427464);
        deleteButton = (android.widget.Button) finder.findViewById(2131427401);
        pinBox4 = (android.widget.EditText) finder.findViewById(2131427453);
        pinBox1 = (android.widget.EditText) finder.findViewById(2131427450);
        pinBox2 = (android.widget.EditText) finder.findViewById(2131427451);
        pinBox3 = (android.widget.EditText) finder.findViewById(2131427452);
        titleView = (android.widget.TextView) finder.findViewById(2131427449);
        // Each digit listener is set only when its view exists in the layout.
        android.view.View view2131427463 = finder.findViewById(2131427463);
        if (view2131427463 != null) {
            view2131427463.setOnClickListener(new PinDigit0ClickListener(this));
        }


        android.view.View view2131427454 = finder.findViewById(2131427454);
        if (view2131427454 != null) {
            view2131427454.setOnClickListener(new PinDigit1ClickListener(this));
        }


        android.view.View view2131427455 = finder.findViewById(2131427455);
        if (view2131427455 != null) {
            view2131427455.setOnClickListener(new PinDigit2ClickListener(this));
        }


        android.view.View view2131427456 = finder.findViewById(2131427456);
        if (view2131427456 != null) {
            view2131427456.setOnClickListener(new PinDigit3ClickListener(this));
        }


        android.view.View view2131427457 = finder.findViewById(2131427457);
        if (view2131427457 != null) {
            view2131427457.setOnClickListener(new PinDigit4ClickListener(this));
        }


        android.view.View view2131427458 = finder.findViewById(2131427458);
        if (view2131427458 != null) {
            view2131427458.setOnClickListener(new PinDigit5ClickListener(this));
        }


        android.view.View view2131427459 = finder.findViewById(2131427459);
        if (view2131427459 != null) {
            view2131427459.setOnClickListener(new PinDigit6ClickListener(this));
        }


        android.view.View view2131427460 = finder.findViewById(2131427460);
        if (view2131427460 != null) {
            view2131427460.setOnClickListener(new PinDigit7ClickListener(this));
        }


        android.view.View view2131427461 = finder.findViewById(2131427461);
        if (view2131427461 != null) {
            view2131427461.setOnClickListener(new PinDigit8ClickListener(this));
        }


        android.view.View view2131427462 = finder.findViewById(2131427462);
        if (view2131427462 != null) {
            view2131427462.setOnClickListener(new PinDigit9ClickListener(this));
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(new PinConfirmClickListener(this));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new PinBackClickListener(this));
        }
        // Runs last, because it uses the boxes, buttons and title that were just bound.
        setupDialog();
    }

    /**
     * Leaves titleText and pinCode unchanged when the arguments or keys are absent.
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
