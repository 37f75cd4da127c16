/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: live classes: the lists (type 1 = coming and on air, type 2 = ended with replay),
 * the room entry sign and the replay token. Times in the seed are minutes from server start.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;
import stubs.apiserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.Date;

class LiveApi {

    /** liveStatus as the list shows it: 1 not started, 2 on air, 3 ended. */
    static final String NOT_STARTED = "1", ON_AIR = "2", ENDED = "3";

    private final Store s;

    LiveApi(ApiServer server) {
        s = server.store;
        server.on(Style.API, "live/list", this::list);
        server.on(Style.API, "live/get_live_sign", this::sign);
        server.on(Style.API, "live/get_back_token", this::backToken);
    }

    private long start(JsonObject live) {
        return s.started + live.get("startMinutes").getAsLong() * 60_000L;
    }

    private long end(JsonObject live) {
        return start(live) + live.get("durationMinutes").getAsLong() * 60_000L;
    }

    private String status(JsonObject live) {
        long now = System.currentTimeMillis();
        return now < start(live) ? NOT_STARTED : now < end(live) ? ON_AIR : ENDED;
    }

    /** LiveContentListBean: type 1 lists the rooms not yet ended, type 2 the ended ones. */
    private Object list(Req r) {
        String type = r.need("type", "类型");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail(400, "类型不正确");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            String status = status(live);
            if (ENDED.equals(status) != "2".equals(type)) continue;
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start(live)))
                    + "-" + new SimpleDateFormat("HH:mm").format(new Date(end(live)));
            list.add(Store.obj("id", live.get("id").getAsInt(), "title", live.get("title").getAsString(),
                    "teacher", live.get("teacher").getAsString(), "dateStr", date, "liveStatus", status,
                    "roomId", live.get("roomId").getAsString()));
        }
        return Store.obj("list", list);
    }

    /** The room, once the user may watch its course's classes. */
    private JsonObject room(Req r, User u) {
        String roomId = r.need("roomId", "直播间");
        for (JsonElement e : s.seed.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (!live.get("roomId").getAsString().equals(roomId)) continue;
            if (!s.canStudy(u, s.course(live.get("courseId").getAsString()))) throw new Fail(CourseApi.NO_ACCESS, "暂无课程观看权限");
            return live;
        }
        throw new Fail(404, "直播间不存在");
    }

    /** LiveSignBean: what the live SDK needs to enter the room as this student, signed by the server. */
    private Object sign(Req r) {
        User u = r.login();
        JsonObject live = room(r, u);
        String status = status(live);
        if (NOT_STARTED.equals(status)) throw new Fail(40020, "直播未开始");
        if (ENDED.equals(status)) throw new Fail(40021, "直播已结束，请观看回放");
        String roomId = live.get("roomId").getAsString(), role = "0", name = u.nickName;
        String sign = Store.sha256(s.seed.get("playKey").getAsString() + roomId + u.id + role + name).substring(0, 32);
        return Store.obj("room_id", roomId, "user_number", String.valueOf(u.id), "user_role", role, "user_name", name,
                "user_avatar", u.headPic, "sign", sign);
    }

    /** LiveBackTokenData: a replay token for an ended room that has a replay. */
    private Object backToken(Req r) {
        User u = r.login();
        JsonObject live = room(r, u);
        if (!ENDED.equals(status(live)) || !live.get("replay").getAsBoolean()) throw new Fail(40022, "回放暂未生成");
        long expires = System.currentTimeMillis() / 1000 + 2 * 3600;
        return Store.sha256(s.seed.get("playKey").getAsString() + live.get("roomId").getAsString() + u.id + expires).substring(0, 40) + "." + expires;
    }
}
