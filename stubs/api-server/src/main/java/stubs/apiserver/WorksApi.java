/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the works wall ("作品秀", app/timeline/*): lists newest first with a lastId cursor,
 * detail, comments, praise of works and comments, and posting a work with uploaded pictures; and the
 * teachers' corrections of students' works (the seed's "corrections"): my list and one correction's detail;
 * the book-friends circle (the same works, filtered by the course types and courses of their authors, with
 * their praise) and member profiles with their study counts (signed "params" JSON endpoints).
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;
import stubs.apiserver.Store.Comment;
import stubs.apiserver.Store.User;
import stubs.apiserver.Store.Work;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class WorksApi {

    private static final int PAGE = 10, WORK_POINTS = 5;

    private final Store s;

    WorksApi(ApiServer server) {
        s = server.store;
        server.on(Style.API, "app/timeline/list", r -> list(r, false));
        server.on(Style.API, "app/timeline/my_list", r -> list(r, true));
        server.on(Style.API, "app/timeline/detail", r -> row(work(r.str("id")), r.user()));
        server.on(Style.API, "app/timeline/comment_list", this::comments);
        server.on(Style.API, "app/timeline/comment", this::comment);
        server.on(Style.API, "app/timeline/priase", this::praise);
        server.on(Style.RD, "app/timeline/submit", this::submit);
        server.on(Style.RD, "v2/mooc_student_job_correct/queryMyOpusComment.htm", this::corrections);
        server.on(Style.RD, "v3/mooc_student_job_correct/get_studentjob_detail.mo", this::correction);
        server.on(Style.RD, "v5/mobile/timeline/query/get_timeline_list_v2.mo", this::circle);
        server.on(Style.RD, "v1/mobile/timeline/post/save_praise.mo", this::circlePraise);
        server.on(Style.RD, "v4/mobile/member/details.mo", this::member);
        server.on(Style.RD, "v4/mobile/member/course_study.mo", this::courseStudy);
    }

    private Work work(String id) {
        for (Work w : s.works) if (String.valueOf(w.id).equals(id.trim())) return w;
        throw new Fail(404, "作品不存在或已删除");
    }

    /** ResZpjNBeanResult / ResFusionDetailBean row. */
    private JsonObject row(Work w, User viewer) {
        User author = s.users.get(w.memberId);
        return Store.obj("id", w.id, "memberId", w.memberId, "content", w.content, "title", "",
                "nickName", author == null ? "" : author.nickName, "headPic", author == null ? "" : author.headPic,
                "createdAt", Store.time(w.created), "updatedAt", Store.time(w.created), "createdStr", Store.ago(w.created),
                "isRecommend", w.isRecommend, "deleted", 0, "commentNum", w.comments.size(), "praiseNum", w.praisers.size(),
                "myPraiseNum", viewer != null && w.praisers.contains(viewer.id) ? 1 : 0, "allowComment", w.allowComment,
                "imgList", w.imgList);
    }

    /** Works older than lastId ("0" = from the newest), ten at a time; "mine" needs a signed-in user. */
    private Object list(Req r, boolean mine) {
        User viewer = mine ? r.login() : r.user();
        int lastId = r.num("lastId", 0);
        List<Work> sorted = new ArrayList<>(s.works);
        sorted.sort((a, b) -> b.id - a.id);
        JsonArray out = new JsonArray();
        for (Work w : sorted) {
            if (out.size() == PAGE) break;
            if ((lastId <= 0 || w.id < lastId) && (!mine || w.memberId == viewer.id)) out.add(row(w, viewer));
        }
        return out;
    }

    /** FusionDetailCommentListBean: a work's comments, newest first, older than lastId. */
    private Object comments(Req r) {
        Work w = work(r.need("timelineId", "作品"));
        User viewer = r.user();
        int lastId = r.num("lastId", 0);
        JsonArray out = new JsonArray();
        for (int i = w.comments.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            Comment c = w.comments.get(i);
            if (lastId > 0 && c.id >= lastId) continue;
            User author = s.users.get(c.memberId);
            String head = author == null ? "" : author.headPic;
            out.add(Store.obj("id", c.id, "commentObjectId", w.id, "commentObjectType", "timeline", "content", c.content,
                    "contentType", 1, "audioLength", 0, "createdAt", Store.time(c.created), "createdStr", Store.ago(c.created),
                    "updatedAt", Store.time(c.created), "deleted", 0, "flowStatus", 1, "headPic", head, "userhead", head,
                    "memberId", c.memberId, "nickName", author == null ? "" : author.nickName, "praiseNum", c.praisers.size(),
                    "myPraiseNum", viewer != null && c.praisers.contains(viewer.id) ? 1 : 0, "sortCode", (double) c.id, "ip", ""));
        }
        return out;
    }

    private Object comment(Req r) {
        User u = r.login();
        Work w = work(r.need("timelineId", "作品"));
        String content = r.need("content", "评论内容");
        if (w.allowComment != 1) throw new Fail(40301, "作者已关闭评论");
        if (content.length() > 1000) throw new Fail(400, "字数在1000字以内");
        Comment c = new Comment();
        c.id = s.nextCommentId++;
        c.workId = w.id;
        c.memberId = u.id;
        c.content = content;
        c.created = System.currentTimeMillis();
        w.comments.add(c);
        return null;
    }

    /** objectType 1 = a work, 2 = a comment; praiseStatus 1 = praise, 2 = take it back. */
    private Object praise(Req r) {
        User u = r.login();
        String id = r.need("objectId", "对象");
        Set<Long> praisers = null;
        switch (r.str("objectType")) {
            case "1":
                praisers = work(id).praisers;
                break;
            case "2":
                for (Work w : s.works) for (Comment c : w.comments) if (String.valueOf(c.id).equals(id)) praisers = c.praisers;
                if (praisers == null) throw new Fail(404, "评论不存在或已删除");
                break;
            default:
                throw new Fail(400, "点赞对象类型不正确");
        }
        String status = r.str("praiseStatus");
        if ("1".equals(status)) {
            if (!praisers.add(u.id)) throw new Fail(40901, "您已经点过赞了");
        } else if ("2".equals(status)) {
            if (!praisers.remove(u.id)) throw new Fail(40902, "您还没有点赞");
        } else {
            throw new Fail(400, "点赞状态不正确");
        }
        return null;
    }

    /** Posts a work: text up to 300 characters and 1-9 pictures already uploaded (comma-separated URLs). */
    private Object submit(Req r) {
        User u = r.login();
        String content = r.need("content", "作品描述");
        if (content.length() > 300) throw new Fail(400, "作品描述不能超过300字");
        List<String> imgs = new ArrayList<>();
        for (String url : r.str("imgUrl").split(",")) if (!url.trim().isEmpty()) imgs.add(url.trim());
        if (imgs.isEmpty()) throw new Fail(400, "请添加图片");
        if (imgs.size() > 9) throw new Fail(400, "最多上传9张图片");
        for (String url : imgs) {
            if (!url.startsWith(s.storage.domain() + "/") || s.storage.find(url.substring(s.base.length() + 1)) == null) {
                throw new Fail(400, "图片未上传成功，请重试");
            }
        }
        Work w = s.addWork(u.id, content, r.num("allowComment", 1) == 0 ? 0 : 1, imgs);
        s.award(u, "work", "发布作品", WORK_POINTS, null);
        return Store.obj("id", w.id);
    }

    private long correctedAt(JsonObject c) {
        return s.started - c.get("minutesAgo").getAsLong() * 60_000L;
    }

    /** The corrections of the member's works, newest first, ten older than commentDate at a time. */
    private Object corrections(Req r) {
        User u = r.member();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("corrections")) {
            JsonObject c = e.getAsJsonObject();
            String date = Store.time(correctedAt(c));
            if (!u.phone.equals(c.get("phone").getAsString()) || (!r.str("commentDate").isEmpty() && date.compareTo(r.str("commentDate")) >= 0)) continue;
            out.add(Store.obj("commentContent", c.get("remark").getAsString(), "commentDate", date, "commentName", c.get("teacher").getAsString(),
                    "courseType", "", "moocStudentJobId", c.get("id").getAsString(), "timelineId", "-1", "title", c.get("title").getAsString(),
                    "img", c.get("img").getAsString(), "categoryId", "", "authorMemberId", String.valueOf(u.id)));
        }
        return out;
    }

    /** StuCorrectResultBean data: one correction of the member's work (signed params: memberId, moocStudentJobId). */
    private Object correction(Req r) {
        JsonObject p = com.google.gson.JsonParser.parseString(r.str("params").isEmpty() ? "{}" : r.str("params")).getAsJsonObject();
        User u = r.user() != null ? r.user() : s.users.get(p.has("memberId") ? Long.parseLong(p.get("memberId").getAsString()) : -1L);
        if (u == null) throw new Fail(Req.SESSION_INVALID, "登录已失效，请重新登录");
        for (JsonElement e : s.seed.getAsJsonArray("corrections")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("id").getAsString().equals(p.has("moocStudentJobId") ? p.get("moocStudentJobId").getAsString() : "")) continue;
            if (!u.phone.equals(c.get("phone").getAsString())) throw new Fail(403, "无权查看该作品");
            JsonArray audio = new JsonArray();
            audio.add(Store.obj("audioId", c.get("id").getAsString(), "audioLength", c.get("audioLength").getAsString(), "audioUrl", c.get("audio").getAsString()));
            JsonArray images = new JsonArray();
            images.add(Store.obj("correctCanvas", c.get("img").getAsString(), "imgUrl", c.get("img").getAsString(),
                    "moocStudentJobImgId", c.get("id").getAsString(), "correctPostilsList", c.getAsJsonArray("postils")));
            JsonArray records = new JsonArray();
            records.add(Store.obj("index", "第1次批改", "recordCorrectId", c.get("id").getAsString()));
            return Store.obj("grade", c.get("grade").getAsString(), "scrots", c.get("scrots").getAsString(), "title", c.get("title").getAsString(),
                    "content", "", "remarkContent", c.get("remark").getAsString(), "remarkDate", Store.time(correctedAt(c)),
                    "studentJobCorrectId", c.get("id").getAsString(), "moocClassName", c.get("className").getAsString(), "isImgCorrect", "1",
                    "memberInfo", Store.obj("headPicBig", u.headPic, "memberId", String.valueOf(u.id), "nickName", u.nickName),
                    "audioCorrectList", audio, "recordList", records, "imgCorrectListResult", images);
        }
        throw new Fail(404, "批改记录不存在");
    }

    private static String p(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString().trim() : "";
    }

    private static int n(JsonObject params, String key, int dflt) {
        return p(params, key).matches("\\d{1,9}") ? Integer.parseInt(p(params, key)) : dflt;
    }

    private static JsonObject params(Req r) {
        return com.google.gson.JsonParser.parseString(r.str("params").isEmpty() ? "{}" : r.str("params")).getAsJsonObject();
    }

    private User member(String id) {
        try {
            User u = s.users.get(Long.parseLong(id));
            if (u != null) return u;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(404, "用户不存在");
    }

    private int praisesOf(User u) {
        int n = 0;
        for (Work w : s.works) if (w.memberId == u.id) n += w.praisers.size();
        return n;
    }

    private JsonArray imgs(Work w) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < w.imgList.size(); i++) out.add(Store.obj("imgUrl", w.imgList.get(i), "imgUrlBig", w.imgList.get(i), "orderNo", String.valueOf(i + 1)));
        return out;
    }

    /** Whether the user studies a course of this type (0 = any work), and this one when a course id is given. */
    private boolean studies(User u, int type, String courseId) {
        if (type == 0) return true;
        for (int id : s.myCourses(u)) {
            if (s.courses.get(id).get("courseType").getAsInt() == type && (courseId.isEmpty() || courseId.equals(String.valueOf(id)))) return true;
        }
        return false;
    }

    /**
     * ResFusionlistBeanNew: the circle, newest first; timelineType 0 = all works, else the works of the members who
     * study a course of that type (moocClassId: that course). timelineSort 1/2 = older/newer than timeSortDate, or
     * "page" numbers; classList = the viewer's courses by course type, for the filter.
     */
    private Object circle(Req r) {
        JsonObject p = params(r);
        User viewer = r.user() != null ? r.user() : member(p(p, "memberId"));
        int type = n(p, "timelineType", 0);
        int size = Math.max(1, n(p, "pageSize", 20));
        int page = Math.max(1, n(p, "page", 1));
        String date = p(p, "timeSortDate"), sort = p(p, "timelineSort");
        List<Work> sorted = new ArrayList<>(s.works);
        sorted.sort((a, b) -> a.created != b.created ? Long.compare(b.created, a.created) : b.id - a.id);
        List<Work> hits = new ArrayList<>();
        for (Work w : sorted) {
            String at = Store.time(w.created);
            if (("1".equals(sort) && at.compareTo(date) >= 0) || ("2".equals(sort) && at.compareTo(date) <= 0)) continue;
            User author = s.users.get(w.memberId);
            if (author != null && studies(author, type, p(p, "moocClassId"))) hits.add(w);
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && rows.size() < size; i++) {
            Work w = hits.get(i);
            User author = s.users.get(w.memberId);
            rows.add(Store.obj("timelineId", String.valueOf(w.id), "authorMemberId", String.valueOf(w.memberId), "nickName", author.nickName,
                    "headSmallBig", author.headPic, "content", w.content, "title", "", "type", "1", "className", author.gradeDesc,
                    "praiseNum", String.valueOf(w.praisers.size()), "commentNum", String.valueOf(w.comments.size()),
                    "isPraise", w.praisers.contains(viewer.id) ? "Y" : "N", "showDate", Store.ago(w.created),
                    "createDate", Store.time(w.created), "imgList", imgs(w)));
        }
        JsonArray classes = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("courseTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray courses = new JsonArray();
            for (int id : s.myCourses(viewer)) {
                JsonObject c = s.courses.get(id);
                if (!c.get("courseType").getAsString().equals(t.get("code").getAsString())) continue;
                courses.add(Store.obj("moocClassId", String.valueOf(id), "moocClassName", c.get("title").getAsString(), "classId", "",
                        "productCourseId", String.valueOf(id), "notCorrect", "0", "isReadingTeacher", "0", "moocStartDate", "", "courseState", "1"));
            }
            if (courses.size() > 0) classes.add(Store.obj("className", t.get("name").getAsString(), "classType", t.get("code").getAsString(), "classId", "", "courseList", courses));
        }
        return Store.obj("pageSize", String.valueOf(size), "page", String.valueOf(page),
                "totalPageNum", String.valueOf((hits.size() + size - 1) / size), "timelineList", rows, "classList", classes);
    }

    /** The circle's and the profiles' praise of a work (signed params: memberId, commentEntityId): a second one takes it back. */
    private Object circlePraise(Req r) {
        JsonObject p = params(r);
        User u = r.user() != null ? r.user() : member(p(p, "memberId"));
        Set<Long> praisers = work(p(p, "commentEntityId")).praisers;
        if (!praisers.remove(u.id)) praisers.add(u.id);
        return null;
    }

    /** UserProfileBean data: a member's card, courses and works (five older than timelineId at a time). */
    private Object member(Req r) {
        JsonObject p = params(r);
        User u = member(p(p, "memberId"));
        User viewer = r.user() != null ? r.user() : s.users.get((long) n(p, "ownMemberId", -1));
        int cursor = n(p, "timelineId", 0);
        int size = Math.max(1, n(p, "pageSize", 5));
        JsonArray courses = new JsonArray();
        for (int id : s.myCourses(u)) {
            JsonObject c = s.courses.get(id);
            courses.add(Store.obj("courseCover", c.get("coverUrl").getAsString(), "courseTitle", c.get("title").getAsString(),
                    "moocClassId", String.valueOf(id), "isEvaluation", "0", "isCorrect", corrections(u) > 0 ? "1" : "0"));
        }
        List<Work> mine = new ArrayList<>();
        for (Work w : s.works) if (w.memberId == u.id) mine.add(w);
        mine.sort((a, b) -> b.id - a.id);
        JsonArray rows = new JsonArray();
        for (Work w : mine) {
            if (rows.size() == size) break;
            if (cursor > 0 && w.id >= cursor) continue;
            rows.add(Store.obj("timelineId", String.valueOf(w.id), "content", w.content, "title", "", "createDate", Store.time(w.created),
                    "showDate", Store.day(w.created), "showTime", Store.time(w.created).substring(11, 16),
                    "praiseNum", String.valueOf(w.praisers.size()), "commentNum", String.valueOf(w.comments.size()),
                    "isPraise", viewer != null && w.praisers.contains(viewer.id) ? "1" : "0", "imgList", imgs(w)));
        }
        return Store.obj("courseNum", String.valueOf(courses.size()), "courseList", courses, "timelineList", rows,
                "memMap", Store.obj("memberId", String.valueOf(u.id), "nickName", u.nickName, "headPicImg", u.headPic, "className", u.gradeDesc,
                        "hxId", String.valueOf(u.id), "worksetNum", String.valueOf(mine.size()), "praiseNum", String.valueOf(praisesOf(u)),
                        "powerValue", String.valueOf(u.totalPoints())));
    }

    private int corrections(User u) {
        int n = 0;
        for (JsonElement e : s.seed.getAsJsonArray("corrections")) if (u.phone.equals(e.getAsJsonObject().get("phone").getAsString())) n++;
        return n;
    }

    /** PcourseCountBean data: what a member has done in one of the courses and on the works wall. */
    private Object courseStudy(Req r) {
        JsonObject p = params(r);
        User u = member(p(p, "memberId"));
        JsonObject c = s.course(p(p, "moocClassId"));
        int id = c.get("id").getAsInt(), works = 0, comments = 0;
        if (!s.myCourses(u).contains(id)) throw new Fail(404, "该学员没有学习这门课程");
        for (Work w : s.works) {
            if (w.memberId == u.id) works++;
            for (Comment m : w.comments) if (m.memberId == u.id) comments++;
        }
        return Store.obj("moocClassId", String.valueOf(id), "courseTitle", c.get("title").getAsString(),
                "videoNum", String.valueOf(u.finished.getOrDefault(id, Set.of()).size()), "workNum", String.valueOf(works),
                "commentNum", String.valueOf(comments), "praiseNum", String.valueOf(praisesOf(u)),
                "correctNum", String.valueOf(corrections(u)), "evaluationNum", "0", "msgNum", "0", "shareNum", "0");
    }
}
