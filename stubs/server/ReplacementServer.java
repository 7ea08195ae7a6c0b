// Stands in for the app's server (http://server.example/, ws /stream/<userKey>): the protocol that the app's
// net/EventSender and ws/event (ClientEvent, ServerEvent) define, with its state in memory. Run: java -Djdk.net.hosts.file=stubs/hosts server.ReplacementServer [port] (default 80).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReplacementServer {
    static final Gson G = new Gson();
    static final String BASE = "http://server.example/";
    static final long INVITE_AGE = 24 * 3600 * 1000L;
    private static ReplacementServer running;

    public static class Sharing {
        public String token, owner, secret, nickname;
        public long t, createdAt, expiredAt;
        public JsonElement ext;
        public final List<JsonObject> positions = new ArrayList<>();
        final Set<String> subscribers = new LinkedHashSet<>(), groups = new LinkedHashSet<>();
    }

    static class Group {
        String id, name;
        JsonElement ext = new JsonObject();
        final Set<String> members = new LinkedHashSet<>();
    }

    public final Map<String, Sharing> sharings = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    final Map<String, JsonObject> users = new HashMap<>(), invites = new HashMap<>();
    public final Map<String, List<NanoWSD.WebSocket>> sockets = new HashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-heartbeat");
        t.setDaemon(true);
        return t;
    });
    final NanoWSD http;

    ReplacementServer(String host, int port) {
        http = new NanoWSD(host, port) {
            @Override
            protected WebSocket openWebSocket(IHTTPSession s) {
                return new Sock(s);
            }

            @Override
            protected Response serveHttp(IHTTPSession s) {
                return handle(s);
            }
        };
    }

    /** Starts the server where the hosts file puts server.example, or returns the one running in this JVM. */
    public static synchronized ReplacementServer start(int port) throws IOException {
        if (running == null) {
            ReplacementServer s = new ReplacementServer(InetAddress.getByName("server.example").getHostAddress(), port);
            s.http.start(0, true); // no read timeout: it would close idle sockets
            s.timer.scheduleAtFixedRate(() -> {
                synchronized (s) {
                    s.push(s.sockets.keySet(), "heartbeat", new JsonObject());
                }
            }, 20, 20, TimeUnit.SECONDS);
            running = s;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running.timer.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 80));
        Thread.currentThread().join();
    }

    class Sock extends NanoWSD.WebSocket {
        final String user;

        Sock(NanoHTTPD.IHTTPSession s) {
            super(s);
            user = s.getUri().substring(s.getUri().lastIndexOf('/') + 1);
        }

        @Override
        protected void onOpen() {
            synchronized (ReplacementServer.this) {
                sockets.computeIfAbsent(user, k -> new ArrayList<>()).add(this);
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean remote) {
            synchronized (ReplacementServer.this) {
                sockets.get(user).remove(this);
            }
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame f) {
            try {
                JsonObject m = G.fromJson(f.getTextPayload(), JsonObject.class);
                synchronized (ReplacementServer.this) {
                    ws(this, user, str(m, "e"), m.getAsJsonObject("d"), str(m, "s"));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame f) {
        }

        @Override
        protected void onException(IOException e) {
        }
    }

    NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession s) {
        String uri = s.getUri();
        try {
            if (uri.startsWith("/images/") && images.containsKey(uri.substring(8))) {
                byte[] b = images.get(uri.substring(8));
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                        uri.endsWith(".png") ? "image/png" : "image/jpeg", new ByteArrayInputStream(b), b.length);
            }
            if (uri.equals("/upload/image")) {
                byte[] b = new byte[Integer.parseInt(s.getHeaders().get("content-length"))];
                new DataInputStream(s.getInputStream()).readFully(b);
                // The one part is cut out here: NanoHTTPD takes a file part with no Content-Type (as Ion sends it) for a field.
                String part = new String(b, StandardCharsets.ISO_8859_1);
                int start = part.indexOf("\r\n\r\n") + 4;
                String name = UUID.randomUUID() + (part.substring(0, start).contains(".png\"") ? ".png" : ".jpg");
                images.put(name, part.substring(start, part.lastIndexOf("\r\n--")).getBytes(StandardCharsets.ISO_8859_1));
                return json(obj("status", "OK", "data", obj("url", BASE + "images/" + name)));
            }
            if (uri.equals("/h/events")) {
                byte[] b = new byte[Integer.parseInt(s.getHeaders().get("content-length"))];
                new DataInputStream(s.getInputStream()).readFully(b);
                JsonObject m = G.fromJson(new String(b, StandardCharsets.UTF_8), JsonObject.class);
                JsonObject reply;
                synchronized (this) {
                    reply = http(s.getHeaders().get("x-user-key"), str(m, "e"), m.getAsJsonObject("d"));
                }
                return json(reply == null ? obj("status", "NOT_FOUND") : obj("status", "OK", "data", reply));
            }
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e));
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    /** The reply envelope to an HTTP event; null for an unknown sharing or event. */
    JsonObject http(String u, String e, JsonObject d) {
        long now = System.currentTimeMillis();
        Sharing sh = sharings.get(str(d, "token"));
        Group g = groups.get(str(d, "groupId"));
        switch (e) {
            case "share":
                Sharing s = new Sharing();
                s.token = id();
                s.owner = u;
                s.secret = str(d, "secret");
                s.nickname = d.has("nickname") ? str(d, "nickname") : "";
                s.t = num(d, "t");
                s.createdAt = now;
                s.expiredAt = now + num(d, "age");
                s.ext = d.get("ext");
                if (d.has("initial")) {
                    s.positions.add(d.getAsJsonObject("initial"));
                }
                sharings.put(s.token, s);
                if (!s.nickname.isEmpty()) {
                    user(u).addProperty("nickname", s.nickname);
                }
                // Answering an invitation: the inviter follows the new sharing.
                JsonObject inv = invite(str(d, "inviteToken"));
                if (inv != null) {
                    s.subscribers.add(str(inv, "userKey"));
                    push(s.subscribers, "subscription-accepted", accepted(s));
                }
                return env("sharing-created", created(s), null);
            case "subscribe":
                if (sh == null) {
                    return null;
                }
                if (!allowed(sh, str(d, "secret"))) {
                    return env("sharing-access-denied", obj("token", sh.token), null);
                }
                sh.subscribers.add(u);
                return env("subscription-accepted", accepted(sh), null);
            case "join-group":
                if (g == null) {
                    return env("group-access-denied", obj("groupId", str(d, "groupId")), null);
                }
                if (g.members.add(u)) {
                    push(others(g, u), "group-member-joined", obj("groupId", g.id, "memberKey", u));
                    // The group's sharings follow over ws once the reply has made the group known.
                    timer.schedule(() -> {
                        synchronized (this) {
                            for (JsonObject a : groupSharings(g)) {
                                push(Collections.singleton(u), "group-sharing-added", a);
                            }
                        }
                    }, 1, TimeUnit.SECONDS);
                }
                return env("group-joined", joined(g), null);
            case "create-group":
                Group ng = new Group();
                ng.id = id();
                ng.name = d.has("groupName") ? str(d, "groupName") : "";
                if (d.has("ext")) {
                    ng.ext = d.get("ext");
                }
                ng.members.add(u);
                groups.put(ng.id, ng);
                return env("group-joined", joined(ng), null);
            case "quit-group":
                if (g != null && g.members.remove(u)) {
                    for (Sharing o : sharings.values()) {
                        if (o.owner.equals(u)) {
                            o.groups.remove(g.id);
                        }
                    }
                    push(g.members, "group-member-quit", obj("groupId", g.id, "memberKey", u));
                }
                return env("group-quit", obj("groupId", str(d, "groupId")), null);
            case "update-group":
                if (g == null) {
                    return env("group-access-denied", obj("groupId", str(d, "groupId")), null);
                }
                g.name = d.has("groupName") ? str(d, "groupName") : g.name;
                g.ext = d.has("ext") ? d.get("ext") : g.ext;
                JsonObject info = obj("groupId", g.id, "groupName", g.name, "ext", g.ext);
                push(g.members, "group-info-updated", info);
                return env("group-info-updated", info, null);
            case "inquire-invite-sharing":
                inv = invite(str(d, "token"));
                return inv != null ? env("invite-sharing-info", inv, null)
                        : env("invite-sharing-not-exist", obj("token", str(d, "token")), null);
            case "invite-sharing":
                String tk = id();
                inv = obj("token", tk, "url", BASE + "i/" + tk, "ext", d.get("ext"), "createdAt", now, "age", d.get("age"), "userKey", u);
                invites.put(tk, inv);
                return env("invite-sharing-info", inv, null);
            default:
                return null;
        }
    }

    void ws(Sock w, String u, String e, JsonObject d, String serial) {
        long now = System.currentTimeMillis();
        Sharing sh = sharings.get(str(d, "token"));
        Group g = groups.get(str(d, "groupId"));
        long since = num(d, "since");
        switch (e) {
            case "ask-myself":
                for (Sharing s : sharings.values()) {
                    if (s.expiredAt > now && s.owner.equals(u)) {
                        send(w, env("sharing-created", created(s), null));
                    }
                    if (s.expiredAt > now && s.subscribers.contains(u)) {
                        send(w, env("subscription-accepted", accepted(s), null));
                    }
                }
                for (Group o : groups.values()) {
                    if (o.members.contains(u)) {
                        send(w, env("group-joined", joined(o), null));
                        for (JsonObject a : groupSharings(o)) {
                            send(w, env("group-sharing-added", a, null));
                        }
                    }
                }
                send(w, env("user-info", user(u), null));
                break;
            case "move":
                // A move names no sharing: it goes to every live sharing of the user.
                for (Sharing s : sharings.values()) {
                    if (s.expiredAt > now && s.owner.equals(u)) {
                        s.positions.add(d);
                        push(s.subscribers, "position-updated", obj("token", s.token, "update", d));
                        for (String id : s.groups) {
                            push(others(groups.get(id), u), "group-position-updated",
                                    obj("groupId", id, "sharing", obj("token", s.token, "update", d)));
                        }
                    }
                }
                break;
            case "avoid-position-update":
                send(w, env("heartbeat", new JsonObject(), serial));
                break;
            case "extend-sharing":
            case "abort-sharing":
                if (sh != null && sh.owner.equals(u)) {
                    sh.expiredAt = e.equals("abort-sharing") ? now : sh.expiredAt + num(d, "extension");
                    Set<String> to = new HashSet<>(sh.subscribers);
                    to.add(u);
                    push(to, "sharing-updated", updated(sh));
                    for (String id : sh.groups) {
                        push(groups.get(id).members, "group-sharing-updated", obj("groupId", id, "sharing", updated(sh)));
                    }
                }
                break;
            case "dump":
                if (sh != null && (sh.owner.equals(u) || allowed(sh, str(d, "secret")))) {
                    send(w, env("positions-dumped", obj("token", sh.token, "since", since, "positions", after(sh, since)), null));
                } else if (sh != null) {
                    send(w, env("sharing-access-denied", obj("token", sh.token), null));
                }
                break;
            case "dump-group":
                if (sh != null && g != null && g.members.contains(u) && sh.groups.contains(g.id)) {
                    send(w, env("group-positions-dumped", obj("groupId", g.id,
                            "sharing", obj("token", sh.token, "since", since, "positions", after(sh, since))), null));
                }
                break;
            case "share-to-group":
                if (sh != null && g != null && g.members.contains(u) && (sh.owner.equals(u) || allowed(sh, str(d, "secret")))) {
                    sh.groups.add(g.id);
                    push(g.members, "group-sharing-added", obj("groupId", g.id, "sharing", accepted(sh)));
                }
                break;
            case "update-user":
                JsonObject me = user(u);
                me.add("nickname", d.get("nickname"));
                if (d.has("ext")) {
                    me.add("ext", d.get("ext"));
                }
                Set<String> all = new HashSet<>(Collections.singleton(u));
                for (Group o : groups.values()) {
                    if (o.members.contains(u)) {
                        all.addAll(o.members);
                    }
                }
                push(all, "user-info-updated", me);
                break;
            case "inquire-user":
                send(w, env("user-info", user(str(d, "userKey")), null));
                break;
            case "un-subscribe":
                if (sh != null) {
                    sh.subscribers.remove(u);
                    send(w, env("un-subscription-accepted", obj("token", sh.token), null));
                }
                break;
        }
    }

    JsonObject created(Sharing s) {
        return obj("token", s.token, "url", BASE + "s/" + s.token, "secret", s.secret, "expiredAt", s.expiredAt,
                "createdAt", s.createdAt, "ext", s.ext, "t", s.t, "nickname", s.nickname);
    }

    JsonObject accepted(Sharing s) {
        return obj("token", s.token, "secret", s.secret, "userHash", s.owner, "nickname", s.nickname,
                "sharingCreatedAt", s.createdAt, "expiredAt", s.expiredAt, "ext", s.ext);
    }

    JsonObject updated(Sharing s) {
        return obj("token", s.token, "createAt", s.createdAt, "expiredAt", s.expiredAt);
    }

    JsonObject joined(Group g) {
        return obj("groupId", g.id, "groupName", g.name, "ext", g.ext, "memberKeys", g.members, "url", BASE + "g/" + g.id);
    }

    /** group-sharing-added payloads of the group's live sharings. */
    List<JsonObject> groupSharings(Group g) {
        List<JsonObject> l = new ArrayList<>();
        for (Sharing s : sharings.values()) {
            if (s.groups.contains(g.id) && s.expiredAt > System.currentTimeMillis()) {
                l.add(obj("groupId", g.id, "sharing", accepted(s)));
            }
        }
        return l;
    }

    List<JsonObject> after(Sharing s, long since) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.positions) {
            if (num(p, "t") > since) {
                l.add(p);
            }
        }
        return l;
    }

    static boolean allowed(Sharing s, String secret) {
        return s.secret == null || s.secret.isEmpty() || s.secret.equals(secret);
    }

    JsonObject user(String key) {
        return users.computeIfAbsent(key, k -> obj("userKey", k));
    }

    JsonObject invite(String token) {
        JsonObject i = invites.get(token);
        return i != null && num(i, "createdAt") + INVITE_AGE > System.currentTimeMillis() ? i : null;
    }

    static Set<String> others(Group g, String u) {
        Set<String> l = new HashSet<>(g.members);
        l.remove(u);
        return l;
    }

    void push(Collection<String> users, String e, JsonObject d) {
        for (String u : users) {
            for (NanoWSD.WebSocket w : sockets.getOrDefault(u, Collections.emptyList())) {
                send(w, env(e, d, null));
            }
        }
    }

    static void send(NanoWSD.WebSocket w, JsonObject env) {
        try {
            w.send(G.toJson(env));
        } catch (IOException ignored) {
            // the socket's own reader closes it
        }
    }

    static JsonObject env(String e, JsonObject d, String serial) {
        return obj("e", e, "d", d, "s", serial, "t", System.currentTimeMillis());
    }

    static NanoHTTPD.Response json(JsonObject o) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=utf-8", G.toJson(o));
    }

    /** A JSON object of key-value pairs; null values are left out when written. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    static String id() {
        return UUID.randomUUID().toString().substring(0, 8);
    }
}
