/*
 * Shows received location sharings and groups, and switches to one group's members when a group
 * row is tapped. Its state is two key-sorted maps of row views plus selectedGroupKey, where null
 * means the ungrouped list. refreshViews syncs the rows with SharingRegistry and GroupRepository
 * by removing rows whose keys are gone and adding rows for new keys. EventBus events and row
 * clicks both lead to refreshViews. The containers are assigned, and the first refresh is run, by
 * InflatedSharingListView. Rows are bound with whatever map is set at that time.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.belvanor.android.tikiwhere.GroupRepository;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.event.GroupEvent;
import cn.belvanor.android.tikiwhere.event.PollTickEvent;
import cn.belvanor.android.tikiwhere.event.SharingEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.model.UserModel;
import cn.belvanor.android.tikiwhere.map.SharingOverlay;

import com.amap.api.maps.MapView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharingListView
        extends LinearLayout
        implements View.OnClickListener {

    private static Logger logger = LoggerFactory.getLogger(SharingListView.class);

    ViewGroup sharingContainer;
    View emptyHintView;
    ViewGroup groupContainer;

    /**
     * Keyed by sharing token in the ungrouped list and by user key inside a group; the TreeMap
     * makes new rows get added in ascending key order.
     */
    private Map<String, MemberListItemView> sharingItems = new TreeMap<String, MemberListItemView>();
    /**
     * Keyed by groupId, and filled only while no group is open.
     */
    private Map<String, GroupItemView> groupItems = new TreeMap<String, GroupItemView>();
    /**
     * Null shows the ungrouped list. Otherwise it holds the open group's id, which reset clears,
     * as does updateGroupItems when the repository no longer returns that group.
     */
    private String selectedGroupKey = null;
    private MapView mapView = null;
    /**
     * The "all" row is bound to the latest sharing. It stays null until the first refresh, so
     * every method that reads it needs refresh to have run.
     */
    private MemberListItemView allSharingItem = null;

    public SharingListView(Context context) {
        super(context);
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    void refresh() {
        refreshViews();
    }

    /**
     * updateAllSharingItem runs first because it creates allSharingItem, which updateGroupItems
     * then uses. updateGroupItems runs before updateSharingItems, so a vanished group resets
     * selectedGroupKey to null before the member rows are rebuilt.
     */
    private void refreshViews() {
        updateAllSharingItem();
        updateGroupItems();
        updateSharingItems();
    }

    public SharingModel getSelectedSharing() {
        // Returns the all row's model when that row is checked. Otherwise it returns the first
        // checked row's model in key order, or null when no row is checked.
        if (!allSharingItem.isChecked()) {
            for (MemberListItemView itemView : sharingItems.values()) {
                if (itemView.isChecked()) return itemView.getSharingModel();
            }
        } else {
            return allSharingItem.getSharingModel();
        }
        return null;
    }

    public List<SharingModel> getSharingModels() {
        List<SharingModel> result = new ArrayList<SharingModel>();
        for (MemberListItemView itemView : sharingItems.values()) {
            SharingModel model = itemView.getSharingModel();
            // Rows whose model is null are left out, so the result can be shorter than the row
            // count.
            if (model != null) result.add(model);
        }
        return result;
    }

    private void updateSharingItems() {
        // A selected key whose group the repository no longer returns takes the ungrouped branch,
        // the same as having no selection.
        GroupModel group = selectedGroupKey == null ? null : GroupRepository.getGroup(selectedGroupKey);
        if (group == null) {
            emptyHintView.setVisibility(GONE);

            // Keyed by token, so two received sharings with the same token produce one row,
            // holding the later one.
            Map<String, SharingModel> models = new TreeMap<String, SharingModel>();
            for (SharingModel model : SharingRegistry.getReceivedSharings()) {
                models.put(model.token, model);
            }

            // Iterates a snapshot of the keys, because removing from the map while iterating its
            // live key set would throw ConcurrentModificationException.
            for (Object key : sharingItems.keySet().toArray()) {
                if (!models.containsKey(key)) {
                    sharingContainer.removeView(sharingItems.get(key));
                    sharingItems.remove(key);
                }
            }

            // Rows already present are kept as they are, so a new model under an existing token is
            // not rebound here.
            for (String modelKey : models.keySet()) {
                if (!sharingItems.containsKey(modelKey)) {
                    MemberListItemView itemView = InflatedMemberListItemView.create(getContext());
                    itemView.bind(new SharingOverlay(null, models.get(modelKey), false), mapView);
                    itemView.setOnClickListener(this);
                    sharingContainer.addView(itemView);
                    sharingItems.put(modelKey, itemView);
                }
            }
        } else {
            emptyHintView.setVisibility(VISIBLE);

            // Each member gets a row keyed by userKey and bound to whatever findSharingByUserKey
            // returns for that key.
            Map<String, UserModel> userMap = new TreeMap<String, UserModel>();
            for (UserModel userModel : group.users()) {
                userMap.put(userModel.userKey, userModel);
            }

            for (Object key : sharingItems.keySet().toArray()) {
                if (!userMap.containsKey(key)) {
                    sharingContainer.removeView(sharingItems.get(key));
                    sharingItems.remove(key);
                }
            }

            // When the list was empty, the first added member becomes checked
            boolean needFillChecked = sharingItems.size() == 0;
            // Example: opening a group whose members are keyed "b" and "a" with no rows yet checks
            // the "a" row, since keys iterate in ascending order.
            for (String modelKey : userMap.keySet()) {
                if (!sharingItems.containsKey(modelKey)) {
                    MemberListItemView itemView = InflatedMemberListItemView.create(getContext());
                    itemView.bind(new SharingOverlay(userMap.get(modelKey), group.findSharingByUserKey(modelKey), false), mapView);
                    itemView.setOnClickListener(this);
                    if (needFillChecked) {
                        itemView.setChecked(true);
                        needFillChecked = false;
                    }
                    sharingContainer.addView(itemView);
                    sharingItems.put(modelKey, itemView);
                }
            }
        }
    }

    /**
     * In ungrouped mode this syncs group rows with GroupRepository by groupId and shows the all
     * row. With a group open, it drops every group row and hides the all row.
     */
    private void updateGroupItems() {
        GroupModel group = selectedGroupKey == null ? null : GroupRepository.getGroup(selectedGroupKey);
        if (group == null) {
            Map<String, GroupModel> modelMap = new TreeMap<String, GroupModel>();
            for (GroupModel model : GroupRepository.getGroups()) {
                modelMap.put(model.groupId, model);
            }

            for (Object key : groupItems.keySet().toArray()) {
                if (!modelMap.containsKey(key)) {
                    groupContainer.removeView(groupItems.get(key));
                    groupItems.remove(key);
                }
            }

            for (String modelKey : modelMap.keySet()) {
                if (!groupItems.containsKey(modelKey)) {
                    GroupItemView itemView = InflatedGroupItemView.create(getContext());
                    itemView.bindGroup(modelMap.get(modelKey));
                    itemView.setOnClickListener(this);
                    groupContainer.addView(itemView);
                    groupItems.put(modelKey, itemView);
                }
            }
            // Also reached when selectedGroupKey named a group that no longer exists, which sends
            // the view back to the ungrouped list.
            selectedGroupKey = null;
            allSharingItem.setVisibility(VISIBLE);
        } else {
            // Cleared fully, so returning to the ungrouped list recreates the group rows from the
            // repository.
            for (View view : groupItems.values()) {
                groupContainer.removeView(view);
            }
            groupItems.clear();
            allSharingItem.setVisibility(GONE);
        }
    }

    /**
     * Created lazily on the first refresh. The identity check below rebinds only when the registry
     * returns a different object. It is checked by default while the ungrouped list has no other items.
     */
    private void updateAllSharingItem() {
        SharingModel sharingModel = SharingRegistry.getLatestSharing();
        if (allSharingItem == null) {
            allSharingItem = InflatedMemberListItemView.create(getContext());
            allSharingItem.bind(new SharingOverlay(null, sharingModel, true), mapView);
            allSharingItem.setOnClickListener(this);
            sharingContainer.addView(allSharingItem);
        }
        if (sharingModel != allSharingItem.getSharingModel()) {
            allSharingItem.bind(new SharingOverlay(null, sharingModel, true), mapView);
        }
        // In refreshViews this runs before updateSharingItems, so on the first refresh and after
        // reset the row map is still empty and the all row becomes checked.
        if (sharingItems.size() == 0 && selectedGroupKey == null) {
            allSharingItem.setChecked(true);
        }
    }

    public void onEvent(SharingEvent event) {
        // Any sharing change rebuilds all three parts, not only the sharing rows.
        refreshViews();
    }

    public void onEvent(GroupEvent event) {
        // A group change may also close the open group, if the repository no longer returns it.
        refreshViews();
    }

    public void onEvent(PollTickEvent event) {
        // Reattaches every row, and the all row, to the current map and then redraws it. This
        // needs setMapView and a prior refresh, since both mapView and allSharingItem are
        // dereferenced.
        for (MemberListItemView itemView : sharingItems.values()) {
            itemView.attachMap(mapView);
        }
        allSharingItem.attachMap(mapView);
        mapView.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps a view that is detached and attached again from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a removed view from receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Checks only the clicked row, so at most one of the all row and the sharing rows stays
        // checked. Each row is reattached to the map afterwards so it reflects the new check
        // state.
        allSharingItem.setChecked(allSharingItem == view);
        for (MemberListItemView itemView : sharingItems.values()) {
            itemView.setChecked(itemView == view);
            itemView.attachMap(mapView);
        }

        for (GroupItemView groupItemView : groupItems.values()) {
            groupItemView.setChecked(groupItemView == view);
            // A tap on a group row opens that group. selectedGroupKey is set and the current
            // sharing rows are removed, so the member rows are built afresh.
            if (groupItemView == view) {
                selectedGroupKey = groupItemView.getModel().groupId;
                for (View sharingItemView : sharingItems.values()) {
                    sharingContainer.removeView(sharingItemView);
                }
                sharingItems.clear();
            }
        }
        // Refreshes only while a group is open. Example: tapping group g1 sets selectedGroupKey to
        // g1, then refreshViews removes the group rows, hides the all row and adds g1's members
        // with the first one checked.
        if (selectedGroupKey != null) {
            refreshViews();
        }
    }

    void reset() {
        // Returns to the ungrouped list. Because the sharing rows are cleared first,
        // updateAllSharingItem finds none and checks the all row before the received sharings are
        // added back.
        selectedGroupKey = null;
        for (View sharingItemView : sharingItems.values()) {
            sharingContainer.removeView(sharingItemView);
        }
        sharingItems.clear();
        refreshViews();
    }
}
