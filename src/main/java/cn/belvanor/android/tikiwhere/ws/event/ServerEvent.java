/*
 * Turns one server message into local state changes. A ServerEvent holds the message envelope, and
 * toEventData converts its generic data map into the typed EventData subclass chosen by the event
 * name. That subclass's handle method updates the shared static stores (GroupRepository,
 * SharingRegistry, UserCache), posts itself or a derived event on the default EventBus for
 * listeners, and may send follow-up ClientEvent requests over WebSocketService. Several payload
 * classes also expose apply(SharingModel), so the group variants can reuse them on the copy of a
 * sharing that a group holds.
 */
package cn.belvanor.android.tikiwhere.ws.event;

import android.os.Handler;
import android.widget.Toast;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.GroupRepository;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.UserCache;
import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.model.UserModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerEvent {
    /**
     * Used only to record event names that toEventData does not recognise.
     */
    private static Logger logger = LoggerFactory.getLogger(ServerEvent.class);

    /**
     * Each field is bound to a one-letter JSON key, so Java names can change without changing the
     * wire format.
     */
    @SerializedName("s")
    public String serial;
    @SerializedName("t")
    public long timestamp;

    @SerializedName("e")
    public String event;
    /**
     * Gson calls the implicit no-arg constructor, so this initializer runs first; when the key is
     * missing the map stays empty, toJson yields {} and the typed class keeps its default field
     * values.
     */
    @SerializedName("d")
    public Map<String, Object> data = new HashMap<>();

    /**
     * Gson has already read the data object into a generic map, so the map is written back to JSON
     * and parsed again into the class chosen by the event name. The event name must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    public EventData toEventData() {
        EventData data;
        Gson gson = new Gson();
        switch (event) {
            case "subscription-accepted":
                data = gson.fromJson(gson.toJson(this.data), SubscriptionAccepted.class);
                break;

            case "un-subscription-accepted":
                data = gson.fromJson(gson.toJson(this.data), UnSubscriptionAccepted.class);
                break;

            case "sharing-access-denied":
                data = gson.fromJson(gson.toJson(this.data), SharingAccessDenied.class);
                break;

            case "position-updated":
                data = gson.fromJson(gson.toJson(this.data), PositionUpdated.class);
                break;

            case "positions-dumped":
                data = gson.fromJson(gson.toJson(this.data), PositionsDumped.class);
                break;

            case "sharing-created":
                data = gson.fromJson(gson.toJson(this.data), SharingCreated.class);
                break;

            case "sharing-updated":
                data = gson.fromJson(gson.toJson(this.data), SharingUpdated.class);
                break;

            case "sharing-stat-updated":
                data = gson.fromJson(gson.toJson(this.data), SharingStatUpdated.class);
                break;

            case "group-position-updated":
                data = gson.fromJson(gson.toJson(this.data), GroupPositionUpdated.class);
                break;

            case "group-positions-dumped":
                data = gson.fromJson(gson.toJson(this.data), GroupPositionsDumped.class);
                break;

            case "group-sharing-added":
                data = gson.fromJson(gson.toJson(this.data), GroupSharingAdded.class);
                break;

            case "group-sharing-removed":
                data = gson.fromJson(gson.toJson(this.data), GroupSharingRemoved.class);
                break;

            case "group-sharing-updated":
                data = gson.fromJson(gson.toJson(this.data), GroupSharingUpdated.class);
                break;

            case "group-sharing-stat-updated":
                data = gson.fromJson(gson.toJson(this.data), GroupSharingStatUpdated.class);
                break;

            case "group-joined":
                data = gson.fromJson(gson.toJson(this.data), GroupJoined.class);
                break;

            case "group-quit":
                data = gson.fromJson(gson.toJson(this.data), GroupQuit.class);
                break;

            case "group-member-joined":
                data = gson.fromJson(gson.toJson(this.data), GroupMemberJoined.class);
                break;

            case "group-member-quit":
                data = gson.fromJson(gson.toJson(this.data), GroupMemberQuit.class);
                break;

            case "group-access-denied":
                data = gson.fromJson(gson.toJson(this.data), GroupAccessDenied.class);
                break;

            case "group-info-updated":
                data = gson.fromJson(gson.toJson(this.data), GroupInfoUpdated.class);
                break;

            case "user-info-updated":
                data = gson.fromJson(gson.toJson(this.data), UserInfoUpdated.class);
                break;

            case "user-info":
                data = gson.fromJson(gson.toJson(this.data), UserInfoResult.class);
                break;

            case "interval-updated":
                data = gson.fromJson(gson.toJson(this.data), IntervalUpdated.class);
                break;

            case "heartbeat":
                data = gson.fromJson(gson.toJson(this.data), Heartbeat.class);
                break;

            case "invite-sharing-info":
                data = gson.fromJson(gson.toJson(this.data), InviteSharingInfo.class);
                break;

            case "invite-sharing-not-exist":
                data = gson.fromJson(gson.toJson(this.data), InviteSharingNotExist.class);
                break;

            // Unrecognised names get a do-nothing object instead of null, so a caller can always
            // call handle on the result.
            default:
                logger.info("Unknown Event Type:" + event);
                data = new UnknownEventData();
                break;
        }
        return data;
    }

    /**
     * Common type returned by toEventData; handle is the only operation every payload must
     * provide.
     */
    public abstract static class EventData {

        public abstract void handle();

    }

    public static class GroupAccessDenied extends EventData {

        public String groupId;

        @Override
        public void handle() {
            // The group is removed locally before the toast that names the missing group is shown.
            GroupRepository.removeGroup(this.groupId);
            Toast.makeText(TikiApplication.getInstance(), "群组 " + groupId + " 不存在。", Toast.LENGTH_SHORT).show();
        }
    }

    public static class GroupInfoUpdated extends EventData {

        public String groupId;
        public String groupName;
        public Map<String, String> ext;

        @Override
        public void handle() {
            // Only a group already in the repository is changed; name and extension map are
            // replaced outright with the received values.
            GroupModel group = GroupRepository.getGroup(groupId);
            if (group != null) {
                group.groupName = groupName;
                group.extension = ext;

                GroupRepository.putGroup(group);
            }
        }
    }

    public static class GroupJoined extends EventData {

        public String groupId;
        public String groupName;
        public Map<String, String> ext;
        public List<String> memberKeys;
        public String url;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(this.groupId);
            // A group not yet known is created. It is stored once its fields are filled in, so
            // storage keeps its name and party.
            if (group == null) {
                group = new GroupModel(this.groupId);
            }

            group.url = this.url;
            group.groupName = groupName;
            group.extension = ext;
            GroupRepository.putGroup(group);

            // Reconciles membership with the server's list. For example, with stored members {a,
            // b, c} and memberKeys [b, d], a and c are removed here and d is added by the next
            // loop. A null memberKeys makes the HashSet constructor throw.
            Set<String> newMembers = new HashSet<>(memberKeys);
            for (UserModel member : group.users()) {
                if (!newMembers.contains(member.userKey)) {
                    group.removeUser(member.userKey);
                }
            }

            // Only keys not yet in the group are added; a user whose nickname is still unknown
            // triggers an inquireUser request so the name can be filled in later.
            for (String memberKey : memberKeys) {
                if (group.user(memberKey) == null) {
                    UserModel user = UserCache.getOrLoadUser(memberKey, true);
                    group.addUser(user);
                    if (user.nickname == null) {
                        WebSocketService.getInstance().send(ClientEvent.inquireUser(memberKey));
                    }
                }
            }
        }
    }

    public static class GroupMemberJoined extends EventData {

        public String groupId;
        public String memberKey;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(groupId);
            // Skipped when the group is unknown or already has the member, so a repeated join
            // event adds nothing.
            if (group != null && group.user(memberKey) == null) {
                UserModel user = UserCache.getOrLoadUser(memberKey, true);
                group.addUser(user);
                if (user.nickname == null) {
                    WebSocketService.getInstance().send(ClientEvent.inquireUser(memberKey));
                }
            }
        }
    }

    public static class GroupMemberQuit extends EventData {

        public String groupId;
        public String memberKey;

        @Override
        public void handle() {
            // Events for an unknown group are ignored.
            GroupModel group = GroupRepository.getGroup(groupId);
            if (group != null) {
                group.removeUser(memberKey);
            }
        }
    }

    /**
     * Wraps a PositionUpdated payload and applies it to the sharing held by the group, not to the
     * entry in SharingRegistry.
     */
    public static class GroupPositionUpdated extends EventData {

        public String groupId;
        public PositionUpdated sharing;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(this.groupId);
            if (group != null) {
                SharingModel sharing = group.sharing(this.sharing.token);
                if (sharing != null) {
                    this.sharing.apply(sharing);
                }
            }
        }

    }

    public static class GroupPositionsDumped extends EventData {

        public String groupId;
        public PositionsDumped sharing;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(this.groupId);
            if (group != null) {
                SharingModel sharing = group.sharing(this.sharing.token);
                // Unknown groups, unknown tokens and empty batches are all ignored before the
                // wrapped payload sorts and stores the positions.
                if (sharing != null && this.sharing.positions.size() > 0) {
                    this.sharing.apply(sharing);
                }
            }
        }

    }

    public static class GroupQuit extends EventData {

        public String groupId;

        @Override
        public void handle() {
            GroupRepository.removeGroup(groupId);
        }
    }

    public static class GroupSharingAdded extends EventData {

        public String groupId;
        public SubscriptionAccepted sharing;

        @Override
        public void handle() {
            // Looks the sharing up in the group first, then among this user's own sharings, and
            // finally loads it by token from storage, so the same object is reused where one
            // exists.
            GroupModel group = GroupRepository.getGroup(groupId);
            if (group != null) {
                SharingModel sharing = group.sharing(this.sharing.token);
                if (sharing == null) {
                    sharing = SharingRegistry.getSharing(this.sharing.token);
                    if (sharing == null) {
                        sharing = SharingModel.load(this.sharing.token);
                    }
                }
                // Copies nickname, expiry, secret, user key and destination from the wrapped
                // payload before the sharing is added to the group.
                this.sharing.apply(sharing);

                group.addSharing(sharing);
                // Only a sharing whose expiry is still ahead of server time asks for group
                // positions recorded after its lastPositionUpdateAt.
                if (this.sharing.expiredAt > ServerClock.now())
                    WebSocketService.getInstance().send(ClientEvent.dumpGroup(this.groupId, this.sharing.token, sharing.lastPositionUpdateAt));
            }
        }

    }

    public static class GroupSharingRemoved extends EventData {

        public String groupId;
        /**
         * Only the token of the wrapped payload is read, to remove the sharing from the group.
         */
        public UnSubscriptionAccepted sharing;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(this.groupId);
            if (group != null) {
                group.removeSharing(this.sharing.token);
            }
        }

    }

    public static class GroupSharingStatUpdated extends EventData {

        public String groupId;
        public SharingStatUpdated sharing;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(this.groupId);
            if (group != null) {
                // Statistics are applied only when the group holds a sharing with this token; the
                // wrapped payload then posts itself on the EventBus.
                SharingModel sharing = group.sharing(this.sharing.token);
                if (sharing != null) {
                    this.sharing.apply(sharing);
                }
            }
        }

    }

    public static class GroupSharingUpdated extends EventData {

        public String groupId;
        public SharingUpdated sharing;

        @Override
        public void handle() {
            GroupModel group = GroupRepository.getGroup(this.groupId);
            if (group != null) {
                // Only the expiry is copied onto the group's sharing; the wrapped payload also
                // posts itself and may show the end-of-sharing toast.
                SharingModel sharing = group.sharing(this.sharing.token);
                if (sharing != null) {
                    this.sharing.apply(sharing);
                }
            }
        }
    }

    /**
     * Parsed so the event name is recognised; handling it does nothing.
     */
    public static class Heartbeat extends EventData {
        @Override
        public void handle() {

        }
    }

    public static class IntervalUpdated extends EventData {

        /**
         * The received interval is parsed but handle leaves it unused.
         */
        public Long interval;

        @Override
        public void handle() {

        }
    }

    public static class InviteSharingInfo extends EventData {

        /**
         * All invite details are parsed into fields; handle itself does nothing with them.
         */
        public String token;
        public String url;
        public Map<String, String> ext;
        public Long createdAt;
        public Long age;
        public String userKey;
        public String[] description;
        public String[] group;

        @Override
        public void handle() {

        }

    }

    public static class InviteSharingNotExist extends EventData {

        /**
         * Package-private, but Gson fills it anyway because it sets fields by reflection
         * regardless of access.
         */
        String token;

        @Override
        public void handle() {

        }
    }

    public static class PositionUpdated extends EventData {

        public String token;
        public PositionRecord update;

        @Override
        public void handle() {
            // Targets only a sharing received from someone else; a token not in the registry
            // yields null, which apply ignores.
            this.apply(SharingRegistry.getReceivedSharing(token));
        }

        /**
         * Appends the position and saves the sharing only when the count reaches a multiple of 60.
         * For example, the 60th and 120th positions trigger a save, while positions 61 to 119
         * exist only in memory until the next one.
         */
        public void apply(SharingModel sharing) {
            if (sharing != null) {
                sharing.addPosition(this.update);

                if (sharing.positionsCount() % 60 == 0) {
                    sharing.save();
                }
            }
        }
    }

    public static class PositionsDumped extends EventData {

        public String token;
        public long since;
        public List<PositionRecord> positions;

        @Override
        public void handle() {
            // The same token may name a received sharing, one of this user's own sharings, or
            // both; each one found gets the batch.
            SharingModel sharing = SharingRegistry.getReceivedSharing(token);
            SharingModel mSharing = SharingRegistry.getSharing(token);

            this.apply(sharing);
            this.apply(mSharing);
        }

        public void apply(SharingModel sharing) {
            if (sharing != null) {
                if (positions.size() > 0) {
                    // Sorts ascending by timestamp before adding, e.g. [30, 10, 20] becomes [10,
                    // 20, 30]. The list is sorted in place, so a second apply call sees it already
                    // ordered.
                    Collections.sort(positions, new Comparator<PositionRecord>() {
                        @Override
                        public int compare(PositionRecord lhs, PositionRecord rhs) {
                            return Long.compare(lhs.timestamp, rhs.timestamp);
                        }
                    });

                    sharing.addPositions(positions);
                    // Unlike single position updates, every non-empty batch is saved right away.
                    sharing.save();
                }
            }
        }
    }

    public static class SharingAccessDenied extends EventData {
        public String token;

        @Override
        public void handle() {
            // The received sharing is dropped first, then this event is posted so EventBus
            // subscribers see the registry already updated.
            SharingRegistry.removeReceivedSharing(this.token);
            EventBus.getDefault().post(this);
        }
    }

    public static class SharingCreated extends EventData {

        public String token;
        public String url;
        public String secret;
        public String description;
        public String nickname;
        public Long expiredAt;
        public Long createdAt;
        public Map<String, String> ext;

        /**
         * Reads the "t" key inside the data map, not the envelope timestamp of the same name.
         */
        @SerializedName("t")
        public long timestamp;


        // default is not just created
        public boolean justCreated = false;

        @Override
        public void handle() {
            // Prefers the registered object among this user's own sharings and falls back to
            // loading by token, so updates land on the instance others already hold.
            SharingModel sharing = SharingRegistry.getSharing(this.token);
            if (sharing == null) {
                sharing = SharingModel.load(token);
            }
            this.apply(sharing);
            SharingRegistry.addSharing(sharing);

            EventBus.getDefault().post(this);

            // expiredAt must be present, since comparing a null Long unboxes it and throws. A
            // sharing that has not yet expired requests a dump using its secret, for positions
            // after lastPositionUpdateAt.
            if (expiredAt > ServerClock.now())
                WebSocketService.getInstance().send(ClientEvent.dump(this.token, this.secret, sharing.lastPositionUpdateAt));
        }

        /**
         * Copies server fields onto the model; the destination is read from the "x-destination"
         * extension entry, a JSON string parsed into an AddressItem.
         */
        public void apply(SharingModel sharing) {
            sharing.secret = this.secret;
            sharing.expiredAt = this.expiredAt;
            sharing.url = this.url;
            sharing.createAt= this.createdAt;
            if (ext != null) {
                if (ext.containsKey("x-destination")) {
                    sharing.destinationAddress = new Gson().fromJson(ext.get("x-destination"), AddressItem.class);
                }
            }
        }
    }

    public static class SharingStatUpdated extends EventData {

        public String token;
        public long lastCheckedAt;
        public long checkers;

        @Override
        public void handle() {
            // Statistics apply only to a received sharing with this token.
            this.apply(SharingRegistry.getReceivedSharing(token));
        }

        public void apply(SharingModel sharing) {
            if (sharing != null) {
                // The event is posted only when a sharing was found, so listeners never get stats
                // for an unknown token.
                sharing.lastCheckersUpdateAt = this.lastCheckedAt;
                sharing.checkers = this.checkers;

                EventBus.getDefault().post(this);
            }
        }
    }

    public static class SharingUpdated extends EventData {

        public String token;
        public long createAt;
        public long expiredAt;

        @Override
        public void handle() {
            // Applied to this user's own sharing and to a received one with the same token; when
            // both exist the event is posted twice and the toast may show twice.
            this.apply(SharingRegistry.getSharing(token));
            this.apply(SharingRegistry.getReceivedSharing(token));
        }

        public void apply(SharingModel sharing) {
            if (sharing != null) {
                // Only the expiry is copied; createAt is parsed but not applied.
                sharing.expiredAt = this.expiredAt;

                EventBus.getDefault().post(this);

                if (expiredAt <= ServerClock.now()) {
                    // The toast is posted to the main looper through a Handler because handle may
                    // run on a thread without a Looper, which Toast needs.
                    new Handler(TikiApplication.getInstance().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TikiApplication.getInstance(), "足迹分享" + token + "已结束", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }

    public static class SubscriptionAccepted extends EventData {

        public String token;
        public String secret;
        public String userHash;
        public String nickname;
        public long sharingCreatedAt;
        public long expiredAt;
        public Map<String, String> ext;

        @Override
        public void handle() {
            // Mirrors SharingCreated on the receiving side: look up the received sharing, else
            // load it by token, apply, register, post, then request missed positions if the
            // sharing has not expired.
            SharingModel sharing = SharingRegistry.getReceivedSharing(token);
            if (sharing == null) {
                sharing = SharingModel.load(token);
            }
            this.apply(sharing);
            SharingRegistry.addReceivedSharing(sharing);

            EventBus.getDefault().post(this);

            if (this.expiredAt > ServerClock.now()) {
                WebSocketService.getInstance().send(ClientEvent.dump(this.token, this.secret, sharing.lastPositionUpdateAt));
            }
        }

        public void apply(SharingModel sharing) {
            sharing.nickname = this.nickname;
            sharing.expiredAt = this.expiredAt;
            sharing.secret = this.secret;
            // The server's userHash is stored as the sharing's userKey.
            sharing.userKey = this.userHash;

            if (ext != null) {
                if (ext.containsKey("x-destination")) {
                    sharing.destinationAddress = new Gson().fromJson(ext.get("x-destination"), AddressItem.class);
                }
            }
        }
    }

    public static class UnSubscriptionAccepted extends EventData {
        public String token;

        @Override
        public void handle() {

        }
    }

    public static class UnknownEventData extends EventData {
        @Override
        public void handle() {

        }
    }

    public static class UserInfoResult extends EventData {

        public String userKey;
        public String nickname;
        public Map<String, String> ext;

        @Override
        public void handle() {
            // The user is fetched from the cache or loaded, its nickname and extension are
            // overwritten and saved, and then a UserUpdatedEvent carrying only the nickname is
            // posted.
            UserModel user = UserCache.getOrLoadUser(userKey, true);
            user.nickname = this.nickname;
            user.setExt(this.ext);
            user.save();
            UserUpdatedEvent updated = new UserUpdatedEvent();
            updated.userName = this.nickname;
            EventBus.getDefault().post(updated);
        }
    }

    public static class UserInfoUpdated extends EventData {

        public String userKey;
        public String nickname;
        public Map<String, String> ext;

        @Override
        public void handle() {
            // Same steps as UserInfoResult: overwrite nickname and extension on the cached user,
            // save it, then post a UserUpdatedEvent holding only the new nickname.
            UserModel user = UserCache.getOrLoadUser(userKey, true);
            user.nickname = this.nickname;
            user.setExt(this.ext);
            user.save();
            UserUpdatedEvent updated = new UserUpdatedEvent();
            updated.userName = this.nickname;
            EventBus.getDefault().post(updated);
        }
    }

}
