// Stand-in for the social network's server: answers the app's ApiService calls on 127.0.0.1 from stubs/server/data.json, keeping its state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The social network as the app sees it. Lists come in pages of PAGE_SIZE; a cursor is the index of
 * the page's first item. Follow, unfollow and unblock change the in-memory state only.
 */
public final class SocialServer {
    private static final int PAGE_SIZE = 3;
    private static final int[] AVATAR_SIZES = {150, 320, 640};
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    private final Map<Long, Set<Long>> requests = new HashMap<>();
    private final Map<Long, Set<Long>> blocks = new HashMap<>();
    private final Map<Long, String> tokens = new HashMap<>();
    private final Map<Long, String> trackingIds = new HashMap<>();
    private final List<Visit> visits;
    private final HttpServer http;
    private final String base;

    /** The data file's form: pairs are [who, whom]. */
    static final class Data {
        List<Account> users;
        List<long[]> follows;
        List<long[]> requests;
        List<long[]> blocks;
        List<Visit> visits;
    }

    static final class Account {
        long pk;
        String username;
        String fullName;
        boolean isPrivate;
        boolean isVerified;
        List<Post> posts;
        List<Item> stories;
    }

    static final class Post {
        int likes;
        int score;
    }

    static final class Item {
        String id;
        long mediaType;
    }

    static final class Visit {
        long visitor;
        long visited;
        long time;
    }

    private SocialServer(int port, Data data) throws IOException {
        for (Account a : data.users) {
            accounts.put(a.pk, a);
        }
        fill(follows, data.follows);
        fill(requests, data.requests);
        fill(blocks, data.blocks);
        visits = data.visits;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    public static SocialServer start(int port) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data.json"))) {
            return new SocialServer(port, new Gson().fromJson(in, Data.class));
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SocialServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Serving on " + server.base);
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (p[0]) {
            case "login":
                login(ex, q.get("username"));
                break;
            case "session":
                String token = tokens.get(id(q.get("user_id")));
                if (token != null && token.equals(q.get("token"))) {
                    json(ex, 200, map("user", snapshot(accounts.get(id(q.get("user_id"))))));
                } else {
                    json(ex, 401, map("message", "Session expired"));
                }
                break;
            case "users":
                Account a = p.length > 1 ? accounts.get(id(p[1])) : null;
                if (a == null) {
                    json(ex, 404, map("message", "User not found"));
                } else {
                    user(ex, a, p.length > 2 ? p[2] : "profile", q);
                }
                break;
            case "images":
                // Any name after images/ is answered with a picture made on the spot, so avatar,
                // post and story URLs never fail here, whether or not the user or post exists.
                send(ex, 200, "image/png", png(p[1]));
                break;
            case "media":
                send(ex, 200, "video/mp4", video(p[1]));
                break;
            case "pages":
                // Every page name gets the same small HTML shell, with the name as both title and
                // heading, and there is no real page content.
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + p[1] + "</title></head><body><h1>" + p[1] + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                break;
            default:
                json(ex, 404, map("message", "Not found"));
        }
    }

    /**
     * Matches on username alone and never reads a password. Each login replaces the account's
     * token, so a token from an earlier login stops passing the /session check.
     */
    private void login(HttpExchange ex, String username) throws IOException {
        for (Account a : accounts.values()) {
            if (a.username.equals(username)) {
                tokens.put(a.pk, UUID.randomUUID().toString());
                // putIfAbsent keeps the first trackingId an account was given, so it stays the
                // same across later logins while the server runs.
                trackingIds.putIfAbsent(a.pk, UUID.randomUUID().toString());
                Map<String, Object> user = snapshot(a);
                user.put("token", tokens.get(a.pk));
                json(ex, 200, map("user", user));
                return;
            }
        }
        json(ex, 404, map("message", "User not found"));
    }

    private void user(HttpExchange ex, Account a, String what, Map<String, String> q) throws IOException {
        switch (what) {
            case "profile":
                json(ex, 200, map("user", snapshot(a)));
                break;
            case "followers":
                page(ex, a, followers(a.pk), q.get("cursor"));
                break;
            case "followings":
                page(ex, a, set(follows, a.pk), q.get("cursor"));
                break;
            case "blocked":
                json(ex, 200, map("blockedUsers", users(a, set(blocks, a.pk))));
                break;
            case "visitors":
                List<Long> ids = new ArrayList<>();
                visits.stream().filter(v -> v.visited == a.pk).sorted(Comparator.comparingLong((Visit v) -> v.time).reversed()).forEach(v -> ids.add(v.visitor));
                json(ex, 200, map("users", users(a, ids)));
                break;
            case "tray":
                List<Map<String, Object>> tray = new ArrayList<>();
                for (long id : set(follows, a.pk)) {
                    if (!accounts.get(id).stories.isEmpty()) {
                        tray.add(map("id", String.valueOf(id), "profile", profile(accounts.get(id))));
                    }
                }
                json(ex, 200, map("stories", tray));
                break;
            case "stories":
                List<Map<String, Object>> stories = new ArrayList<>();
                for (Item item : a.stories) {
                    stories.add(item.mediaType == 1
                            ? map("id", item.id, "profile", profile(a), "mediaType", item.mediaType, "imageUrl", base + "images/story-" + item.id + ".png")
                            : map("id", item.id, "profile", profile(a), "mediaType", item.mediaType, "videoUrl", base + "media/story-" + item.id + ".mp4"));
                }
                json(ex, 200, map("stories", stories));
                break;
            case "posts":
                List<Map<String, Object>> edges = new ArrayList<>();
                for (int i = 0; i < a.posts.size(); i++) {
                    Post post = a.posts.get(i);
                    edges.add(map("node", map("url", base + "images/post-" + a.pk + "-" + i + ".png", "likes", map("count", post.likes), "score", map("value", post.score))));
                }
                json(ex, 200, map("edges", edges));
                break;
            case "follow":
                boolean request = a.isPrivate;
                set(request ? requests : follows, Long.parseLong(q.get("viewer"))).add(a.pk);
                json(ex, 200, map("status", request ? "requested" : "following"));
                break;
            case "unfollow":
                set(follows, Long.parseLong(q.get("viewer"))).remove(a.pk);
                set(requests, Long.parseLong(q.get("viewer"))).remove(a.pk);
                json(ex, 200, map("status", "unfollowed"));
                break;
            case "unblock":
                set(blocks, Long.parseLong(q.get("viewer"))).remove(a.pk);
                json(ex, 200, map("status", "unblocked"));
                break;
            default:
                json(ex, 404, map("message", "Not found"));
        }
    }

    private void page(HttpExchange ex, Account owner, Set<Long> ids, String cursor) throws IOException {
        List<Map<String, Object>> all = users(owner, ids);
        // The cursor is a plain item index. With three users per page, a list of seven gives
        // cursors null, then "3", then "6", and the page at "6" returns nextCursor null.
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(from + PAGE_SIZE, all.size());
        json(ex, 200, map("users", all.subList(from, to), "nextCursor", to < all.size() ? String.valueOf(to) : null));
    }

    private Set<Long> followers(long pk) {
        Set<Long> ids = new TreeSet<>();
        for (long id : accounts.keySet()) {
            if (set(follows, id).contains(pk)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private Map<String, Object> snapshot(Account a) {
        List<Map<String, Object>> variants = new ArrayList<>();
        for (int size : AVATAR_SIZES) {
            variants.add(map("url", base + "images/avatar-" + a.pk + "-" + size + ".png"));
        }
        return map("pk", a.pk, "username", a.username, "fullName", a.fullName, "followerCount", followers(a.pk).size(),
                "followingCount", set(follows, a.pk).size(), "postCount", a.posts.size(), "imageVariants", variants,
                "followersKey", key(followers(a.pk)), "followingsKey", key(set(follows, a.pk)), "trackingId", trackingIds.get(a.pk));
    }

    /** Each user as the app's User model, seen from the list's owner. */
    private List<Map<String, Object>> users(Account owner, Iterable<Long> ids) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (long id : ids) {
            Account a = accounts.get(id);
            users.add(map("pk", a.pk, "username", a.username, "fullName", a.fullName, "profilePicUrl", picture(a),
                    "isPrivate", a.isPrivate, "isVerified", a.isVerified, "following", set(follows, owner.pk).contains(id),
                    "pending", set(requests, owner.pk).contains(id)));
        }
        return users;
    }

    private Map<String, Object> profile(Account a) {
        return map("id", a.pk, "username", a.username, "fullName", a.fullName, "profilePicUrl", picture(a), "isVerified", a.isVerified);
    }

    private String picture(Account a) {
        return base + "images/avatar-" + a.pk + "-" + AVATAR_SIZES[0] + ".png";
    }

    private static String key(Set<Long> ids) {
        return Integer.toHexString(ids.toString().hashCode());
    }

    private static Set<Long> set(Map<Long, Set<Long>> relation, long who) {
        return relation.computeIfAbsent(who, k -> new TreeSet<>());
    }

    private static void fill(Map<Long, Set<Long>> relation, List<long[]> pairs) {
        for (long[] pair : pairs) {
            set(relation, pair[0]).add(pair[1]);
        }
    }

    private static Long id(String s) {
        return s != null && s.matches("\\d+") ? Long.valueOf(s) : null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    /** A solid square whose colour comes from the image's name. */
    private static byte[] png(String name) throws IOException {
        // Always a 64 by 64 solid square rather than a stored photo. The colour is the low 24 bits
        // of the name's String hash, so the same name always gives the same colour.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, name.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The file type box, then a free box holding the file's name, so each file has its own bytes. */
    private static byte[] video(String name) {
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = Arrays.copyOf(VIDEO, VIDEO.length + 8 + text.length);
        ByteBuffer.wrap(bytes, VIDEO.length, 8).putInt(8 + text.length).put("free".getBytes(StandardCharsets.US_ASCII));
        System.arraycopy(text, 0, bytes, VIDEO.length + 8, text.length);
        return bytes;
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
