/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: live classes: the lists (type 1 = coming and on air, type 2 = ended with replay),
 * the room entry sign and the replay token, a live lesson's detail, the chat word check and the
 * logs the live room sends (entry, raise hand, answers), the room's points check (once per room and member),
 * a lesson's items from the seed (handout page, video handout, homework, exam, study report) and its video handout,
 * the day's timetable of live lessons and the
 * course-progress list (courses by their product type: 146 live, 160 audio, 5 basic, and the product-type courses).
 * Times in the seed are minutes from server start.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;
import stubs.apiserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LiveApi {

    /** liveStatus as the list shows it: 1 not started, 2 on air, 3 ended. */
    static final String NOT_STARTED = "1", ON_AIR = "2", ENDED = "3";

    /** Points for a right answer on a live answer sheet. */
    static final int ANSWER_POINTS = 5;

    /** Points for entering a live room, once per room and member; returnCode 600 tells the app they were awarded. */
    static final int CHECK_POINTS = 2, AWARDED = 600;

    private final Store s;
    private final CourseApi courseApi;
    /** The live room logs in the order received: "kind roomId memberId detail". */
    private final List<String> logs = new ArrayList<>();

    LiveApi(ApiServer server, CourseApi courseApi) {
        s = server.store;
        this.courseApi = courseApi;
        server.on(Style.RD, "v12/mobile/course/timetable.htm", this::timetable);
        server.on(Style.RD, "v12/mobile/course/process.htm", this::process);
        server.on(Style.API, "live/list", this::list);
        server.on(Style.API, "live/get_live_sign", this::sign);
        server.on(Style.API, "live/get_back_token", this::backToken);
        server.on(Style.API, "v1/livecourse/getLessonInfo", this::lessonInfo);
        server.on(Style.RD, "v1/msg/livecourse/words_is_ok.htm", this::wordsOk);
        server.on(Style.RD, "v1/app/read_method_live/save_intout_room_log.mo", r -> log(r, "entry", "action"));
        server.on(Style.RD, "v2/app/read_method_live/save_raise_log.htm", this::raiseLog);
        server.on(Style.RD, "v1/app/read_method_live/save_answer_matchlog.mo", this::answerLog);
        server.on(Style.RD, "v3/app/read_method_live/integral_check_add.mo", this::pointsCheck);
        server.on(Style.API, "v1/basecourse/getAssemblyInfo", this::videoHandout);
        server.on(Style.RD, "v1/app/read_method_live/log_list", r -> {
            JsonArray out = new JsonArray();
            logs.forEach(out::add);
            return out;
        });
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
        String roomId = live.get("roomId").getAsString();
        return Store.obj("room_id", roomId, "user_number", String.valueOf(u.id), "user_role", "0", "user_name", u.nickName,
                "user_avatar", u.headPic, "sign", enterSign(live, u));
    }

    private String enterSign(JsonObject live, User u) {
        return Store.sha256(s.seed.get("playKey").getAsString() + live.get("roomId").getAsString() + u.id + "0" + u.nickName).substring(0, 32);
    }

    private String replayToken(JsonObject live, User u) {
        long expires = System.currentTimeMillis() / 1000 + 2 * 3600;
        return Store.sha256(s.seed.get("playKey").getAsString() + live.get("roomId").getAsString() + u.id + expires).substring(0, 40) + "." + expires;
    }

    /** LiveBackTokenData: a replay token for an ended room; none while its replay is not generated. */
    private Object backToken(Req r) {
        User u = r.login();
        JsonObject live = room(r, u);
        if (!ENDED.equals(status(live))) throw new Fail(40022, "直播未结束");
        if (!live.get("replay").getAsBoolean()) return null; // no replay generated yet: an empty token
        return replayToken(live, u);
    }

    /**
     * LiveCourseDetailBean of a live lesson (lessonId = the live's id, specificationId = its course): one link
     * holding the live itself, then the lesson's seed links. liveStatus 0 not started, 1 on air, 2 ended without replay,
     * 3 replay ready; the room opens (isEnter 1) from 10 minutes before the start until the end. isCourseOverdue 1 when
     * the member's term of the course has run out (seed users' "expired").
     */
    private Object lessonInfo(Req r) {
        User u = r.login();
        String lessonId = r.need("lessonId", "课时");
        for (JsonElement e : s.seed.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (!live.get("id").getAsString().equals(lessonId) || !live.get("courseId").getAsString().equals(r.str("specificationId"))) continue;
            if (!s.canStudy(u, s.course(live.get("courseId").getAsString()))) throw new Fail(CourseApi.NO_ACCESS, "暂无课程观看权限");
            long now = System.currentTimeMillis();
            String status = status(live);
            boolean replay = ENDED.equals(status) && live.get("replay").getAsBoolean();
            int liveStatus = NOT_STARTED.equals(status) ? 0 : ON_AIR.equals(status) ? 1 : replay ? 3 : 2;
            boolean open = now >= start(live) - 10 * 60_000L && now < end(live);
            JsonObject assembly = Store.obj("assemblyId", live.get("id").getAsInt(), "assemblyName", live.get("title").getAsString(),
                    "assemblyType", 1, "assemblyLockStatus", 1, "liveProvider", 1, "liveStatus", liveStatus, "isEnter", open ? 1 : 0,
                    "liveRoomId", live.get("roomId").getAsString(), "byhDomain", "", "byhUserName", u.nickName,
                    "byhUserNumber", String.valueOf(u.id), "byhUserAvatar", u.headPic, "byhSign", open ? enterSign(live, u) : null,
                    "byhBackToken", replay ? replayToken(live, u) : null, "byhBackSessionId", "");
            JsonArray assemblies = new JsonArray();
            assemblies.add(assembly);
            JsonArray links = new JsonArray();
            links.add(Store.obj("linkId", live.get("id").getAsInt(), "linkName", "直播", "assemblyList", assemblies));
            for (JsonElement l : live.has("links") ? live.getAsJsonArray("links") : new JsonArray()) {
                JsonArray items = new JsonArray();
                for (JsonElement i : l.getAsJsonObject().getAsJsonArray("items")) items.add(item(i.getAsJsonObject(), u));
                links.add(Store.obj("linkId", l.getAsJsonObject().get("linkId").getAsInt(), "linkName",
                        l.getAsJsonObject().get("linkName").getAsString(), "assemblyList", items));
            }
            return Store.obj("lessonName", live.get("title").getAsString(), "lessonTeacherName", live.get("teacher").getAsString(),
                    "lessonTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start(live))),
                    "isCourseOverdue", expired(u, live.get("courseId").getAsInt()) ? 1 : 0, "linkList", links);
        }
        throw new Fail(404, "课时不存在");
    }

    /** Whether the member's term of the course has run out (the seed user's "expired" courses). */
    private boolean expired(User u, int courseId) {
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject seedUser = e.getAsJsonObject();
            if (seedUser.has("expired") && seedUser.get("phone").getAsString().equals(u.phone)
                    && seedUser.getAsJsonArray("expired").contains(new JsonPrimitive(courseId))) return true;
        }
        return false;
    }

    /**
     * A lesson item of the seed (LiveAssemblyListBean): assemblyLockStatus 0 when the seed locks it. A study report
     * ("reportOf" a live) has reportStatus 0 before that live starts, 1 until an hour after its end, then 2 with its
     * page for a member who entered the room (an entry log, or the seed's "attended") and 3 for one who did not.
     */
    private JsonObject item(JsonObject seedItem, User u) {
        JsonObject item = seedItem.deepCopy();
        item.addProperty("assemblyLockStatus", item.has("locked") && item.get("locked").getAsBoolean() ? 0 : 1);
        if (item.has("reportOf")) {
            JsonObject live = null;
            for (JsonElement e : s.seed.getAsJsonArray("lives")) {
                if (e.getAsJsonObject().get("id").getAsInt() == item.get("reportOf").getAsInt()) live = e.getAsJsonObject();
            }
            long now = System.currentTimeMillis();
            String roomId = live.get("roomId").getAsString();
            boolean attended = logs.contains("entry " + roomId + " " + u.id + " 1")
                    || live.has("attended") && live.getAsJsonArray("attended").contains(new JsonPrimitive(u.phone));
            int status = now < start(live) ? 0 : now < end(live) + 3600_000L ? 1 : attended ? 2 : 3;
            item.addProperty("reportStatus", status);
            if (status == 2) item.addProperty("reportUrl", s.base + "/files/h5/report.html?roomId=" + roomId + "&memberId=" + u.id);
        }
        return item;
    }

    /**
     * BasicCourseDetailBean of a lesson's video handout (assemblyType 5): its name, introduction and video with a
     * play sign. A locked one is refused.
     */
    private Object videoHandout(Req r) {
        User u = r.login();
        for (JsonElement e : s.seed.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (!live.get("id").getAsString().equals(r.str("lessonId")) || !live.get("courseId").getAsString().equals(r.str("specificationId"))
                    || !live.has("links")) continue;
            if (!s.canStudy(u, s.course(live.get("courseId").getAsString()))) throw new Fail(CourseApi.NO_ACCESS, "暂无课程观看权限");
            for (JsonElement l : live.getAsJsonArray("links")) {
                if (!l.getAsJsonObject().get("linkId").getAsString().equals(r.str("linkId"))) continue;
                for (JsonElement i : l.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (!item.get("assemblyId").getAsString().equals(r.str("assemblyId")) || item.get("assemblyType").getAsInt() != 5) continue;
                    if (item.has("locked") && item.get("locked").getAsBoolean()) throw new Fail(40040, "还没到解锁时间哦");
                    JsonObject video = item.getAsJsonObject("video").deepCopy();
                    long expires = System.currentTimeMillis() / 1000 + 24 * 3600;
                    video.addProperty("title", item.get("assemblyName").getAsString());
                    video.addProperty("sign", Store.sha256(s.seed.get("playKey").getAsString() + video.get("resourceId").getAsString() + u.id + expires).substring(0, 32) + "." + expires);
                    JsonArray videos = new JsonArray();
                    videos.add(video);
                    return Store.obj("id", item.get("assemblyId").getAsInt(), "assemblyType", 5, "name", item.get("assemblyName").getAsString(),
                            "introduce", item.get("introduce").getAsString(), "videoResouceList", videos);
                }
            }
        }
        throw new Fail(404, "课件不存在");
    }

    private static String time(String pattern, long at) {
        return new SimpleDateFormat(pattern).format(new Date(at));
    }

    /**
     * CourseTimeTableBean: the live lessons of the member's courses that start on the date (yyyy-MM-dd).
     * status 0 not started, 1 on air, 2 ended, 3 replay ready.
     */
    private Object timetable(Req r) {
        User u = r.member();
        String date = r.need("date", "日期");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            JsonObject course = s.course(live.get("courseId").getAsString());
            if (!date.equals(time("yyyy-MM-dd", start(live))) || !s.canStudy(u, course)) continue;
            String status = status(live);
            String state = NOT_STARTED.equals(status) ? "0" : ON_AIR.equals(status) ? "1" : live.get("replay").getAsBoolean() ? "3" : "2";
            rows.add(Store.obj("productType", "146", "chapterTitle", live.get("title").getAsString(), "courseName", course.get("title").getAsString(),
                    "liveTime", time("HH:mm", start(live)) + "-" + time("HH:mm", end(live)), "status", state,
                    "roomId", live.get("roomId").getAsString(), "productChapterId", live.get("id").getAsString(),
                    "specificationId", course.get("id").getAsString()));
        }
        return rows;
    }

    /**
     * CourseProcessBean: one row for each course with a product type (seed "productType") the member may study, a live
     * course (146) with its next lesson (the one on air or the next to start), then the product-type courses.
     */
    private Object process(Req r) {
        User u = r.member();
        JsonArray rows = new JsonArray();
        for (JsonObject course : s.courses.values()) {
            if (!course.has("productType") || !s.canStudy(u, course)) continue;
            String id = course.get("id").getAsString(), type = course.get("productType").getAsString();
            JsonObject row = Store.obj("productType", type, "courseName", course.get("title").getAsString(), "productCourseId", id,
                    "specificationId", id, "moocClassId", id, "courseCover", course.get("coverUrl").getAsString(),
                    "count", String.valueOf(u.finished.getOrDefault(course.get("id").getAsInt(), new java.util.HashSet<>()).size()),
                    "total", String.valueOf(course.getAsJsonArray("chapters").size()));
            JsonObject next = null;
            for (JsonElement e : s.seed.getAsJsonArray("lives")) {
                JsonObject live = e.getAsJsonObject();
                if (live.get("courseId").getAsInt() != course.get("id").getAsInt() || ENDED.equals(status(live))) continue;
                if (next == null || start(live) < start(next)) next = live;
            }
            if ("146".equals(type) && next != null) {
                row.addProperty("productChapterId", next.get("id").getAsString());
                row.addProperty("nextLiveTime", time("yyyy-MM-dd HH:mm", start(next)));
            }
            rows.add(row);
        }
        rows.addAll(courseApi.productProcess(u));
        return rows;
    }

    /** A chat message passes unless it holds one of the seed's sensitive words. */
    private Object wordsOk(Req r) {
        String text = r.str("text");
        for (JsonElement w : s.seed.getAsJsonArray("sensitiveWords")) {
            if (text.contains(w.getAsString())) throw new Fail(40030, "留言含有敏感词，请修改后再发送");
        }
        return null;
    }

    /** Keeps one log line of the signed "params" (roomId plus the named fields) of the member. */
    private Object log(Req r, String kind, String... fields) {
        JsonObject p;
        try {
            p = com.google.gson.JsonParser.parseString(r.str("params")).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(400, "参数错误");
        }
        if (!p.has("roomId")) throw new Fail(400, "请输入直播间");
        StringBuilder line = new StringBuilder(kind + " " + p.get("roomId").getAsString() + " " + r.member().id);
        for (String f : fields) line.append(" ").append(p.has(f) ? p.get(f).getAsString() : "");
        logs.add(line.toString());
        return p;
    }

    /** ResponseData: the room's points (returnCode 600, the message names them) on the member's first check in the room. */
    private Object pointsCheck(Req r) {
        log(r, "check");
        String line = logs.get(logs.size() - 1);
        if (logs.indexOf(line) < logs.size() - 1) return null; // checked in this room before
        s.award(r.member(), "live", "直播签到", CHECK_POINTS, null);
        throw new Fail(AWARDED, "进入直播间，奖励" + CHECK_POINTS + "个积分");
    }

    private Object raiseLog(Req r) {
        logs.add("raise " + r.need("roomId", "直播间") + " " + r.member().id + " " + r.str("raiseType"));
        return null;
    }

    /** PutAnswerCodeBean: a right answer (isRight "1") earns ANSWER_POINTS. */
    private Object answerLog(Req r) {
        JsonObject p = (JsonObject) log(r, "answer", "answerLog", "answer", "isRight");
        boolean right = p.has("isRight") && "1".equals(p.get("isRight").getAsString());
        if (right) s.award(r.member(), "live", "直播答题正确", ANSWER_POINTS, null);
        return Store.obj("integralValue", String.valueOf(right ? ANSWER_POINTS : 0));
    }
}
