/*
 * Extends the AndroidAnnotations FragmentBuilder so that build returns the InjectedMapFragment
 * subclass. The fragment carries the builder's accumulated args bundle, while callers see only the
 * MapFragment type.
 */
package cn.belvanor.android.tikiwhere.ui;

public class MapFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<MapFragmentBuilder, MapFragment> {
    /**
     * Creates InjectedMapFragment and passes the inherited args to setArguments.
     */
    public MapFragment build() {
        InjectedMapFragment injectedMapFragment = new InjectedMapFragment();
        injectedMapFragment.setArguments(args);
        return injectedMapFragment;
    }
}
