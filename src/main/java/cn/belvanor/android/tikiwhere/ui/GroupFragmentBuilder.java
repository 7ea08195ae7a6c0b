package cn.belvanor.android.tikiwhere.ui;

public class GroupFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<GroupFragmentBuilder, MapFragment> {
    /**
     * Creates InjectedMapFragment and passes the inherited args to setArguments.
     */
    public MapFragment build() {
        InjectedMapFragment injectedMapFragment = new InjectedMapFragment();
        injectedMapFragment.setArguments(args);
        return injectedMapFragment;
    }
}
