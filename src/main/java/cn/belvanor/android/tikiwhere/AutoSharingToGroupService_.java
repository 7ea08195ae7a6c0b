/*
 * Subclass of AutoSharingToGroupService that creates its ApplicationPreferences-backed
 * locationStore before the parent service's onCreate runs.
 */
package cn.belvanor.android.tikiwhere;

public final class AutoSharingToGroupService_
    extends AutoSharingToGroupService
{


    private void initInjection() {
        locationStore = new ApplicationPreferences(this);
    }

    @Override
    public void onCreate() {
        initInjection();
        super.onCreate();
    }

}
