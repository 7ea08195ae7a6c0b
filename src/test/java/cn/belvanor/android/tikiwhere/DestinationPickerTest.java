/*
 * Tests picking a sharing destination through the address search and map picker screens.
 * openSearch places the user through locate, opens the create screen, turns the destination toggle
 * on and builds the search screen from the started intent. pickAndSend confirms on the map picker
 * and passes each result intent back down the chain, from search to create. It then saves and
 * returns the one sharing whose token is new. One test picks a search tip and checks that the
 * camera frames both points; the other picks a spot by map click, renames its marker and checks
 * that destroying the picker unregisters it from EventBus.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressPickerActivity_;
import cn.belvanor.android.tikiwhere.address.DesMapPickerActivity_;
import cn.belvanor.android.tikiwhere.model.SharingModel;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DestinationPickerTest extends AppTestCase {

    /**
     * The fix as stored by locate, used to check camera targets.
     */
    Location here;
    CreateShareActivity_ create;
    Intent toSearch;
    AddressPickerActivity_ search;

    /** A user at 天安门 on the create screen turns the destination toggle on. */
    @Before
    public void openSearch() {
        becomeUser(UUID.randomUUID().toString());
        // Bound before MainActivity_ is built, so locate's wait can be satisfied by the main
        // screen.
        bindableService();
        Robolectric.buildActivity(MainActivity_.class).setup();
        here = locate(39.9, 116.4);
        create = Robolectric.buildActivity(CreateShareActivity_.class).setup().get();
        create.findViewById(R.id.destination_toggle).performClick();
        toSearch = shadowOf(create).getNextStartedActivity();
        // These activities are built separately, so their results are wired by hand later in
        // pickAndSend.
        search = Robolectric.buildActivity(AddressPickerActivity_.class, toSearch).setup().get();
    }

    /** Hands the map picker's result back through the search screen to the create screen, then sends. */
    SharingModel pickAndSend(DesMapPickerActivity_ map, Intent toMap) {
        map.findViewById(R.id.confirmBtn).performClick();
        // The map result is handed to the search screen under the intent that started the map
        // picker; the search screen's own result then goes on to the create screen.
        shadowOf(search).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        shadowOf(create).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Tokens present before saving, so the new sharing can be told apart from sharings left by
        // other tests.
        Set<String> before = new HashSet<>();
        for (SharingModel s : SharingRegistry.getSharings()) {
            before.add(s.token);
        }
        create.findViewById(R.id.btn_share_save).performClick();
        waitFor("the sharing", () -> create.isFinishing());
        for (SharingModel s : SharingRegistry.getSharings()) {
            if (!before.contains(s.token)) {
                return s;
            }
        }
        // Null if no new token appeared; callers then fail when they read its fields.
        return null;
    }

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.pickerMapView)).getMap();
    }

    /** Clicks the marker and confirms the name dialog with the text. */
    static void rename(DesMapPickerActivity_ map, String name) {
        // Always the first marker; both tests expect exactly one.
        map(map).performMarkerClick(map(map).getMarkers().get(0));
        // Runs the pending fragment transaction, so the dialog can be found by tag at once.
        map.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) map.getFragmentManager().findFragmentByTag("dialog");
        // The name dialog must open with FLAG_FULLSCREEN set on its window.
        assertTrue((dialog.getDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ((EditText) dialog.getDialog().findViewById(R.id.nameEditView)).setText(name);
        dialog.getDialog().findViewById(R.id.confirmBtn).performClick();
        // Applies the dialog's dismissal before the caller inspects the markers.
        map.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void destinationPickedBySearchReachesTheSharing() {
        ((EditText) search.findViewById(R.id.searchAddressText)).setText("北京南");
        ListView list = search.findViewById(R.id.listView);
        // Waits for both the adapter count and the rendered child count, so the click below has a
        // row to hit.
        waitFor("the tips", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent[] toMap = new Intent[1];
        // The assignment inside the lambda keeps the started intent; an array holds it because a
        // lambda can only capture effectively final locals.
        waitFor("the geocoded map picker", () -> (toMap[0] = shadowOf(search).getNextStartedActivity()) != null);
        DesMapPickerActivity_ map = Robolectric.buildActivity(DesMapPickerActivity_.class, toMap[0]).setup().get();
        AMap amap = map(map);
        assertEquals(1, amap.getMarkers().size());
        // Expects the camera at the midpoint of here and the picked place; had here stayed at
        // 39.9, the expected latitude would be (39.9 + 39.865208) / 2 = 39.882604.
        waitFor("the camera fitting here and there", () -> Math.abs(amap.getCameraPosition().target.latitude
                - (here.getLatitude() + 39.865208) / 2) < 1e-6);

        SharingModel sharing = pickAndSend(map, toMap[0]);
        // Both the label and the sharing carry the name from the search result, not the query
        // text.
        assertEquals("北京南站", ((TextView) create.findViewById(R.id.destination_label)).getText().toString());
        assertEquals("北京南站", sharing.destinationAddress.name);
        assertEquals(39.865208, sharing.destinationAddress.position.lat, 1e-6);
    }

    @Test
    public void destinationPickedOnTheMapReachesTheSharing() {
        search.findViewById(R.id.mapPicker).performClick();
        Intent toMap = shadowOf(search).getNextStartedActivity();
        ActivityController<DesMapPickerActivity_> picker = Robolectric.buildActivity(DesMapPickerActivity_.class, toMap).setup();
        DesMapPickerActivity_ map = picker.get();
        AMap amap = map(map);
        // The confirm button stays hidden until a point has been chosen.
        assertEquals(View.GONE, map.findViewById(R.id.confirmBtn).getVisibility());
        amap.performMapClick(new LatLng(31.2401, 121.4904));
        // The place name arrives asynchronously, so the test waits for the text before checking
        // the confirm button.
        waitFor("the place's name", () -> "上海市黄浦区外滩".equals(
                ((TextView) map.findViewById(R.id.textView)).getText().toString()));
        assertEquals(View.VISIBLE, map.findViewById(R.id.confirmBtn).getVisibility());

        rename(map, "码头");
        // Renaming relabels the existing marker instead of adding one.
        assertEquals(1, amap.getMarkers().size());
        // The new name is read from the marker icon's own view.
        assertEquals("码头", ((TextView) amap.getMarkers().get(0).getIcon().view.findViewById(R.id.addressName)).getText().toString());

        // Moving the camera to the user's position must not change the picked point that
        // pickAndSend later sends.
        map.findViewById(R.id.toMyLocationBtn).performClick();
        // A 1e-9 tolerance, so the camera must land exactly on the stored fix.
        assertEquals(here.getLatitude(), amap.getCameraPosition().target.latitude, 1e-9);

        SharingModel sharing = pickAndSend(map, toMap);
        assertEquals("码头", ((TextView) create.findViewById(R.id.destination_label)).getText().toString());
        assertEquals("码头", sharing.destinationAddress.name);
        assertEquals(31.2401, sharing.destinationAddress.position.lat, 1e-9);
        // Walking the picker through pause, stop and destroy must unregister it from EventBus.
        picker.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(map));
    }
}
