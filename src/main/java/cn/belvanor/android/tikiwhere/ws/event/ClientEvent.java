/*
 * Builds the messages the client sends over the web socket. Gson serialises them with short keys:
 * e for the event name, d for the data map and s for the serial. Each static factory sets the name
 * and serial, then chains add calls. Because add skips nulls, optional fields that are absent are
 * left out of d. Only share and avoidPositionUpdate set a serial; every other factory leaves it
 * null.
 */
package cn.belvanor.android.tikiwhere.ws.event;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import cn.belvanor.android.core.util.ServerClock;

import java.util.HashMap;
import java.util.Map;

public class ClientEvent {
	/**
	 * Private, so events come only from the factories below.
	 */
	private ClientEvent(String event, String serial) {
		this.event = event;
		this.serial = serial;
	}

	@SerializedName("e")
	public final String event;

	@SerializedName("d")
	public final Map<String, Object> data = new HashMap<>();

	@SerializedName("s")
	public final String serial;

	/**
	 * Null values are skipped. Adding the same key again overwrites it. Returns this, so calls can
	 * be chained.
	 */
	public ClientEvent add(String key, Object value) {
		if (value != null) {
			data.put(key, value);
		}
		return this;
	}

	/**
	 * Copies every entry without filtering nulls. ext must not be null, because HashMap.putAll
	 * throws NullPointerException on null.
	 */
	public ClientEvent addAll(Map<String, String> ext) {
		data.putAll(ext);
		return this;
	}

	/**
	 * location must not be null. Extras missing from the location become empty strings. For
	 * provider gps, bearing 90.0 and no extras, "i" is "gps,90.0,||". A null ext is left out.
	 */
	public static ClientEvent move(Location location, Map<String, String> ext) {
		String originalLatitude = "";
		String originalLongitude = "";
		String originalAccuracy = "";
		if (location.getExtras() != null) {
			originalLatitude = location.getExtras().getString("Latitude", "");
			originalLongitude = location.getExtras().getString("Longitude", "");
			originalAccuracy = location.getExtras().getString("Accuracy", "");
		}
		return new ClientEvent("move", null)//
				.add("p", new Point(location.getLatitude(), location.getLongitude()))//
				.add("pc", location.getAccuracy())//
				.add("i", (String.format("%s,%s,%s|%s|%s", location.getProvider(),
						location.getBearing(), originalLatitude, originalLongitude, originalAccuracy)))//
				.add("t", location.getTime())//
				.add("ext", ext);
	}

	public static ClientEvent subscribe(String token, String secret) {
		return new ClientEvent("subscribe", null)//
				.add("token", token)//
				.add("secret", secret);
	}

	public static ClientEvent unSubscribe(String token) {
		return new ClientEvent("un-subscribe", null)//
				.add("token", token);
	}

	/**
	 * The serial is shareAt as text, so shareAt 42 gives "42". "initial" is built only when a
	 * location is given, and its "i" holds just provider and bearing, unlike move. period is sent
	 * under "age".
	 */
	public static ClientEvent share(long shareAt, String nickname, String comment, long period, //
			Location location, String secret, Map<String, String> ext, String inviteToken) {
		Map<String, Object> initial = null;
		if (location != null) {
			initial = new HashMap<>();
			initial.put("p", new Point(location.getLatitude(), location.getLongitude()));
			initial.put("pc", location.getAccuracy());
			initial.put("i", location.getProvider() + "," + location.getBearing());
			initial.put("t", location.getTime());
		}
		return new ClientEvent("share", shareAt + "")//
				.add("nickname", nickname)//
				.add("description", comment)//
				.add("age", period)//
				.add("t", shareAt)//
				.add("ext", ext)//
				.add("initial", initial)//
				.add("secret", secret).add("inviteToken", inviteToken);
	}

	/**
	 * age goes under "extension". The service passes 900,000 here, so the value is in
	 * milliseconds.
	 */
	public static ClientEvent extendShare(String token, long age) {
		return new ClientEvent("extend-sharing", null)//
				.add("token", token)//
				.add("extension", age);
	}

	public static ClientEvent askMyself() {
		return new ClientEvent("ask-myself", null);
	}

	public static ClientEvent abortSharing(String token) {
		return new ClientEvent("abort-sharing", null)//
				.add("token", token);
	}

	/**
	 * A null since is left out, as is any null token or secret.
	 */
	public static ClientEvent dump(String token, String secret, Long since) {
		return new ClientEvent("dump", null)//
				.add("token", token) //
				.add("secret", secret)//
				.add("since", since);
	}

	/**
	 * Serial taken from the server clock, as text.
	 */
	public static ClientEvent avoidPositionUpdate() {
		return new ClientEvent("avoid-position-update", ServerClock.now() + "");
	}

	public static ClientEvent createGroup(String groupName, Map<String, String> ext) {
		return new ClientEvent("create-group", null)//
				.add("groupName", groupName)//
				.add("ext", ext);
	}

	public static ClientEvent dumpGroup(String groupId, String token, Long since) {
		return new ClientEvent("dump-group", null)//
				.add("groupId", groupId) //
				.add("token", token)//
				.add("since", since);
	}

	public static ClientEvent joinGroup(String groupId) {
		return new ClientEvent("join-group", null)//
				.add("groupId", groupId);
	}

	public static ClientEvent quitGroup(String groupId) {
		return new ClientEvent("quit-group", null)//
				.add("groupId", groupId);
	}

	public static ClientEvent shareToGroup(String groupId, String token, String secret) {
		return new ClientEvent("share-to-group", null)//
				.add("groupId", groupId) //
				.add("token", token)//
				.add("secret", secret);
	}

	public static ClientEvent updateGroup(String groupId, String groupName, Map<String, String> ext) {
		return new ClientEvent("update-group", null)//
				.add("groupId", groupId) //
				.add("groupName", groupName)//
				.add("ext", ext);
	}

	/**
	 * Puts the ext entries at the top level of d, not under an "ext" key.
	 */
	public static ClientEvent updateUserExt(Map<String, String> ext) {
		return new ClientEvent("update-user-ext", null).addAll(ext);
	}

	public static ClientEvent updateUser(String nickname, Map<String, String> ext) {
		return new ClientEvent("update-user", null)//
				.add("nickname", nickname)//
				.add("ext", ext);
	}

	public static ClientEvent inquireUser(String userKey) {
		return new ClientEvent("inquire-user", null).add("userKey", userKey);
	}

	/**
	 * A null age or ext is left out of d.
	 */
	public static ClientEvent inviteSharing(Long age, Map<String, String> ext) {
		return new ClientEvent("invite-sharing", null)//
				.add("age", age)//
				.add("ext", ext);
	}

	public static ClientEvent inquireInviteSharingInfo(String token) {
		return new ClientEvent("inquire-invite-sharing", null)//
				.add("token", token);
	}
}
