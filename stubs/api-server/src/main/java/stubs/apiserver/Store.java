/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the server's in-memory state (users, sessions, SMS codes, progress, works, comments,
 * check-ins, points, orders) and the seed (stubs/apiserver/seed.json) it starts from.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Store {

    static class User {
        long id;
        String phone, pwdHash, salt, nickName = "", headPic = "", email = "", userSn, grade = "", gradeDesc = "", trueName = "";
        int roleType;
        /** Free courses the user has opened; they make up "my courses" with the paid ones. */
        final Set<Integer> joined = new LinkedHashSet<>();
        /** Per course: finished chapter ids, and the chapter studied last. */
        final Map<Integer, Set<Integer>> finished = new HashMap<>();
        final Map<Integer, Integer> lastChapter = new HashMap<>();
        final Set<LocalDate> checkIns = new TreeSet<>();
        final List<Points> points = new ArrayList<>();
        final List<JsonObject> achievements = new ArrayList<>();

        int totalPoints() {
            int sum = 0;
            for (Points p : points) sum += p.value;
            return sum;
        }
    }

    static class Points {
        long id, time;
        String type, describe;
        int value;
        Integer courseId;
    }

    static class Sms {
        String code, type;
        long expires, sent;
    }

    static class Work {
        int id;
        long memberId, created;
        String content;
        List<String> imgList = new ArrayList<>();
        int allowComment, isRecommend;
        final Set<Long> praisers = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id, workId;
        long memberId, created;
        String content;
        final Set<Long> praisers = new LinkedHashSet<>();
    }

    static class Order {
        String orderId, orderSn, state;
        long memberId, time;
        int courseId, ttlSeconds;
        Long payTime;
    }

    static class Sts {
        String accessKeyId, secret, token;
        long expires;
    }

    final String base;
    final ObjectStorage storage;
    final SecureRandom random = new SecureRandom();
    final long started = System.currentTimeMillis();
    final JsonObject seed;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    final List<Work> works = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Sts> sts = new HashMap<>();
    final List<String> suggestions = new ArrayList<>();
    long nextUserId = 10001, nextId = 1;
    int nextWorkId = 1, nextCommentId = 1;

    Store(String base, ObjectStorage storage) {
        this.base = base;
        this.storage = storage;
        try (InputStream in = Store.class.getResourceAsStream("/stubs/apiserver/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            seed = JsonParser.parseString(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            courses.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            storage.generate("files/" + f.getKey(), f.getValue().getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            // An account may come without a phone: it logs in by its study number (userSn) and binds one then.
            User user = newUser(u.has("phone") ? u.get("phone").getAsString() : "", u.get("pwd").getAsString(), u.get("roleType").getAsInt());
            user.nickName = u.get("nickName").getAsString();
            if (u.has("userSn")) user.userSn = u.get("userSn").getAsString();
            if (u.has("courses")) for (JsonElement c : u.getAsJsonArray("courses")) user.joined.add(c.getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject w = e.getAsJsonObject();
            Work work = addWork(userByPhone(w.get("phone").getAsString()).id, w.get("content").getAsString(),
                    w.get("allowComment").getAsInt(), strings(w.getAsJsonArray("imgList")));
            work.isRecommend = w.get("isRecommend").getAsInt();
            work.created = started - w.get("minutesAgo").getAsLong() * 60_000L;
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.memberId = userByPhone(o.get("phone").getAsString()).id;
            order.courseId = o.get("courseId").getAsInt();
            order.time = started - o.get("minutesAgo").getAsLong() * 60_000L;
            order.ttlSeconds = o.get("ttlSeconds").getAsInt();
            order.state = "0";
            order.orderId = String.valueOf(nextId++);
            order.orderSn = "SN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.time)) + order.orderId;
            orders.add(order);
        }
    }

    User newUser(String phone, String pwd, int roleType) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.roleType = roleType;
        u.userSn = "U" + u.id + hex(2);
        u.nickName = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        setPassword(u, pwd);
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String pwd) {
        u.salt = hex(8);
        u.pwdHash = sha256(u.salt + pwd);
    }

    boolean passwordMatches(User u, String pwd) {
        return u.pwdHash.equals(sha256(u.salt + pwd));
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** The account a password login names: by its phone or by its study number. */
    User userByAccount(String account) {
        for (User u : users.values()) if (account.equals(u.userSn)) return u;
        return userByPhone(account);
    }

    String newSession(User u) {
        String key = hex(16);
        sessions.put(key, u.id);
        return key;
    }

    Work addWork(long memberId, String content, int allowComment, List<String> imgs) {
        Work w = new Work();
        w.id = nextWorkId++;
        w.memberId = memberId;
        w.content = content;
        w.allowComment = allowComment;
        w.imgList.addAll(imgs);
        w.created = System.currentTimeMillis();
        works.add(w);
        return w;
    }

    Points award(User u, String type, String describe, int value, Integer courseId) {
        Points p = new Points();
        p.id = nextId++;
        p.time = System.currentTimeMillis();
        p.type = type;
        p.describe = describe;
        p.value = value;
        p.courseId = courseId;
        u.points.add(p);
        return p;
    }

    /** A course of the seed, or a refusal with code 404. */
    JsonObject course(String id) {
        try {
            JsonObject c = courses.get(Integer.parseInt(id.trim()));
            if (c != null) return c;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiServer.Fail(404, "课程不存在");
    }

    static boolean isFree(JsonObject course) {
        return course.get("payType").getAsInt() == 0;
    }

    /** A course is open to a user when it is free, or when one of the user's orders for it is paid. */
    boolean canStudy(User u, JsonObject course) {
        if (isFree(course)) return true;
        int id = course.get("id").getAsInt();
        for (Order o : orders) {
            if (o.memberId == u.id && o.courseId == id && o.payTime != null) return true;
        }
        return false;
    }

    /** Unpaid orders close themselves once their payment time has run out. */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if ("0".equals(o.state) && now > o.time + o.ttlSeconds * 1000L) o.state = "11";
        }
    }

    List<Integer> myCourses(User u) {
        List<Integer> ids = new ArrayList<>(u.joined);
        for (Order o : orders) {
            if (o.memberId == u.id && o.payTime != null && !ids.contains(o.courseId)) ids.add(o.courseId);
        }
        return ids;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** "刚刚", "5分钟前", "3小时前", then the date, as the works wall shows ages. */
    static String ago(long millis) {
        long min = (System.currentTimeMillis() - millis) / 60_000L;
        if (min < 1) return "刚刚";
        if (min < 60) return min + "分钟前";
        if (min < 24 * 60) return (min / 60) + "小时前";
        return day(millis);
    }

    /** Builds a JsonObject from key/value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : ApiServer.GSON.toJsonTree(v));
        }
        return o;
    }
}
