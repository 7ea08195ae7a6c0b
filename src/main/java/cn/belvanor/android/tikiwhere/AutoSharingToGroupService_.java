package cn.belvanor.android.tikiwhere;

public final class AutoSharingToGroupService_
    extends AutoSharingToGroupService
{


    private void getLastLocation() {
        locationStore = new ApplicationPreferences(this);
    }

    @Override
    public void onCreate() {
        // Assigns locationStore before super.onCreate() so the parent's onCreate can already use
        // it.
        getLastLocation();
        super.onCreate();
    }

}
