package cn.belvanor.android.tikiwhere.ui;

public class GroupFragmentBuilder extends org.b.a.a.c<GroupFragmentBuilder, MapFragment> {
    /**
     * Creates InjectedMapFragment and passes the inherited a to setArguments.
     */
    public MapFragment a() {
        InjectedMapFragment injectedMapFragment = new InjectedMapFragment();
        injectedMapFragment.setArguments(a);
        return injectedMapFragment;
    }
}
