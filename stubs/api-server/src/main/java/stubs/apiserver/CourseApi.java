/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: course endpoints: product and fine-course lists, my courses, activation codes
 * (none is valid), course chapters and lessons, and study progress. Paid courses open only on a
 * paid order; free courses are open to every signed-in user. Product-type courses (seed "products"):
 * the excellent-works wall with praise, the week list of classes, a chapter's file and its progress,
 * and their rows of the course-progress list. Practice questions (seed "practices"): an assembly's questions with
 * their options and right answers, and each user's answers, kept and judged.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;
import stubs.apiserver.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CourseApi {

    static final int NO_ACCESS = 403;
    private static final int LESSON_POINTS = 10;

    private static final int WORKS_PAGE = 10;

    private final Store s;
    /** Per user: the last play position (ms) saved for each product chapter. */
    private final Map<Long, Map<String, Long>> positions = new HashMap<>();
    /** Per user: the option ids answered to each practice question. */
    private final Map<Long, Map<Integer, Set<Integer>>> answers = new HashMap<>();

    CourseApi(ApiServer server) {
        s = server.store;
        server.on(Style.API, "v1/app/best/list", this::fineList);
        server.on(Style.API, "v1/app/list", this::productList);
        server.on(Style.API, "v1/course/my_course_list", this::myCourses);
        server.on(Style.API, "v1/course/active_my_code", this::activate);
        server.on(Style.API, "v1/course/getCourseInfo", this::courseInfo);
        server.on(Style.API, "v1/basecourse/getLessonInfo", this::lessonInfo);
        server.on(Style.API, "v1/course/study", this::study);
        server.on(Style.API, "v1/basecourse/saveStudyProgress", this::study);
        server.on(Style.RD, "v1/ktxh/main/excellence.htm", this::excellentWorks);
        server.on(Style.RD, "v1/ktxh/study/praise.htm", r -> praise(r, true));
        server.on(Style.RD, "v1/ktxh/study/cancelPraise.htm", r -> praise(r, false));
        server.on(Style.RD, "v1/ktxh/study/list.htm", this::classes);
        server.on(Style.RD, "v1/common/new_basic/chinesechar/detail.htm", this::chapterDetail);
        server.on(Style.RD, "v1/ktxh/study/save/progress.htm", this::saveProgress);
        server.on(Style.API, "v1/livecourse/getAssemblyInfo", this::practice);
        server.on(Style.API, "v1/livecourse/saveAnswer", this::saveAnswer);
    }

    /** The list row every course list shows (SaleListBean / ListDTO / ListBean fields). */
    static JsonObject listItem(JsonObject c) {
        int resources = 0;
        for (JsonElement ch : c.getAsJsonArray("chapters")) resources += ch.getAsJsonObject().getAsJsonArray("coursewareList").size();
        return Store.obj("id", c.get("id").getAsInt(), "title", c.get("title").getAsString(),
                "courseType", c.get("courseType").getAsInt(), "courseLevel", c.get("courseLevel").getAsInt(),
                "payType", c.get("payType").getAsInt(), "coverUrl", c.get("coverUrl").getAsString(),
                "resourceNum", resources, "taskNum", String.valueOf(c.getAsJsonArray("chapters").size()));
    }

    private static JsonObject page(List<JsonObject> rows, int page, int pageSize, Object condition) {
        pageSize = pageSize <= 0 ? 20 : pageSize;
        page = Math.max(page, 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) list.add(rows.get(i));
        return Store.obj("condition", condition, "mysqlStartRow", (page - 1) * pageSize, "page", page,
                "pageCount", (rows.size() + pageSize - 1) / pageSize, "pageSize", pageSize, "total", rows.size(), "list", list);
    }

    private JsonArray allFirst(String key, String allCode, String nameKey, JsonArray from, String fromCode) {
        JsonArray out = new JsonArray();
        out.add(Store.obj(key, allCode, nameKey, "全部"));
        for (JsonElement e : from) out.add(Store.obj(key, e.getAsJsonObject().get(fromCode).getAsString(), nameKey, e.getAsJsonObject().get("name").getAsString()));
        return out;
    }

    private JsonArray gradeList() {
        JsonArray flat = new JsonArray();
        for (JsonElement stage : s.seed.getAsJsonArray("grades")) {
            for (JsonElement g : stage.getAsJsonObject().getAsJsonArray("value")) {
                flat.add(Store.obj("value", g.getAsJsonObject().get("value").getAsString(), "name", g.getAsJsonObject().get("name").getAsString()));
            }
        }
        return allFirst("code", "-1", "name", flat, "value");
    }

    /** FineProductListBean: the seed's "best" courses, by grade ("-1" all) and course type ("-1" all). */
    private Object fineList(Req r) {
        String grade = r.str("gradeCode"), type = r.str("courseType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.courses.values()) {
            if (!c.get("best").getAsBoolean()) continue;
            if (!grade.isEmpty() && !"-1".equals(grade) && !grade.equals(c.get("grade").getAsString())) continue;
            if (!type.isEmpty() && !"-1".equals(type) && !type.equals(c.get("courseType").getAsString())) continue;
            rows.add(listItem(c));
        }
        return Store.obj("gradeList", gradeList(), "tagList", allFirst("courseType", "-1", "name", s.seed.getAsJsonArray("courseTypes"), "code"),
                "listData", page(rows, 1, rows.size(), ""));
    }

    /** ProductListBean: the courses of one course type, filtered by tag code ("-1" all). */
    private Object productList(Req r) {
        String tag = r.str("code"), type = r.str("courseType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.courses.values()) {
            if (!type.isEmpty() && !"-1".equals(type) && !type.equals(c.get("courseType").getAsString())) continue;
            if (!tag.isEmpty() && !"-1".equals(tag) && !tag.equals(c.get("tag").getAsString())) continue;
            rows.add(listItem(c));
        }
        return Store.obj("gradeList", gradeList(), "tagList", allFirst("code", "-1", "name", s.seed.getAsJsonArray("tags"), "code"),
                "listData", page(rows, 1, rows.size(), ""));
    }

    /** MyCourseListBean: the courses the user opened or bought; courseType "0" means all. */
    private Object myCourses(Req r) {
        User u = r.login();
        String type = r.str("courseType");
        List<JsonObject> rows = new ArrayList<>();
        Set<String> types = new HashSet<>();
        for (int id : s.myCourses(u)) {
            JsonObject c = s.courses.get(id);
            types.add(c.get("courseType").getAsString());
            if (type.isEmpty() || "0".equals(type) || type.equals(c.get("courseType").getAsString())) rows.add(listItem(c));
        }
        JsonArray tags = new JsonArray();
        tags.add(Store.obj("courseType", "0", "name", "全部"));
        for (JsonElement t : s.seed.getAsJsonArray("courseTypes")) {
            String code = t.getAsJsonObject().get("code").getAsString();
            if (types.contains(code)) tags.add(Store.obj("courseType", code, "name", t.getAsJsonObject().get("name").getAsString()));
        }
        return Store.obj("tagList", tags, "pageData", page(rows, r.num("page", 1), r.num("pageSize", 20), Store.obj("memberId", u.id)));
    }

    /** No activation code is valid here: every code is refused. */
    private Object activate(Req r) {
        r.login();
        String code = r.need("code", "激活码");
        if (!code.matches("[A-Za-z0-9]{6,32}")) throw new Fail(400, "激活码格式不正确");
        throw new Fail(40001, "激活码无效或已被使用");
    }

    /** The course, once the user may study it; free courses join "my courses" when first opened. */
    private JsonObject open(Req r, String courseId) {
        User u = r.login();
        JsonObject c = s.course(courseId);
        if (!s.canStudy(u, c)) throw new Fail(NO_ACCESS, "暂无课程观看权限");
        if (Store.isFree(c)) u.joined.add(c.get("id").getAsInt());
        return c;
    }

    /** BasicCourseListBean: chapters (with their links) with this user's status (2 done, 1 begun) and last position. */
    private Object courseInfo(Req r) {
        JsonObject c = open(r, r.need("courseId", "课程"));
        User u = r.login();
        int id = c.get("id").getAsInt();
        Set<Integer> done = u.finished.getOrDefault(id, new HashSet<>());
        Integer last = u.lastChapter.get(id);
        JsonArray list = new JsonArray();
        int finished = 0;
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            JsonObject ch = chapter(e.getAsJsonObject(), u);
            int chId = ch.get("chapterId").getAsInt();
            boolean isDone = chapterDone(e.getAsJsonObject(), done);
            if (isDone) finished++;
            ch.addProperty("lessonStatus", isDone ? 2 : (last != null && last == chId) ? 1 : 0);
            ch.addProperty("lessonLocation", last != null && last == chId ? 1 : 0);
            list.add(ch);
        }
        return Store.obj("courseId", id, "courseName", c.get("title").getAsString(), "courseLevel", c.get("courseLevel").getAsInt(),
                "taskNum", list.size(), "finshTaskNum", finished, "list", list);
    }

    private static boolean chapterDone(JsonObject ch, Set<Integer> done) {
        if (done.contains(ch.get("chapterId").getAsInt())) return true;
        JsonArray links = ch.getAsJsonArray("list");
        if (links == null || links.size() == 0) return false;
        for (JsonElement l : links) if (!done.contains(l.getAsJsonObject().get("chapterId").getAsInt())) return false;
        return true;
    }

    /** A copy of a seed chapter (or link) whose courseware carries its chapter id and a play sign. */
    private JsonObject chapter(JsonObject seed, User u) {
        JsonObject ch = seed.deepCopy();
        int chId = ch.get("chapterId").getAsInt();
        for (JsonElement w : ch.getAsJsonArray("coursewareList")) {
            JsonObject ware = w.getAsJsonObject();
            ware.addProperty("chapterId", chId);
            ware.addProperty("resourceType", ch.get("resourceType").getAsInt());
            if (ware.has("resourceId")) {
                long expires = System.currentTimeMillis() / 1000 + 24 * 3600;
                ware.addProperty("sign", Store.sha256(s.seed.get("playKey").getAsString() + ware.get("resourceId").getAsString() + u.id + expires).substring(0, 32) + "." + expires);
            }
        }
        if (ch.has("list")) {
            JsonArray links = new JsonArray();
            for (JsonElement l : ch.getAsJsonArray("list")) links.add(chapter(l.getAsJsonObject(), u));
            ch.add("list", links);
        }
        return ch;
    }

    /** Finds a chapter (or a link inside one) of the course; refused with 404 otherwise. */
    private static JsonObject findChapter(JsonObject course, String chapterId) {
        for (JsonElement e : course.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            if (ch.get("chapterId").getAsString().equals(chapterId)) return ch;
            if (ch.has("list")) {
                for (JsonElement l : ch.getAsJsonArray("list")) {
                    if (l.getAsJsonObject().get("chapterId").getAsString().equals(chapterId)) return l.getAsJsonObject();
                }
            }
        }
        throw new Fail(404, "课节不存在");
    }

    /** LessionDataBean: one chapter with its links; it becomes the user's current chapter. */
    private Object lessonInfo(Req r) {
        JsonObject c = open(r, r.need("specificationId", "课程"));
        JsonObject ch = findChapter(c, r.need("lessonId", "课节"));
        User u = r.login();
        u.lastChapter.put(c.get("id").getAsInt(), ch.get("chapterId").getAsInt());
        JsonObject out = chapter(ch, u);
        if (!out.has("list")) out.add("list", new JsonArray());
        out.addProperty("lessonLocation", 1);
        out.addProperty("lessonStatus", u.finished.getOrDefault(c.get("id").getAsInt(), new HashSet<>()).contains(ch.get("chapterId").getAsInt()) ? 2 : 1);
        return out;
    }

    /**
     * Study record: studyStatus 1 begins a chapter, 2 finishes it. The first finish of a chapter
     * earns points (BasicAssemblyFinishBean); finishing every chapter earns the course certificate.
     */
    private Object study(Req r) {
        JsonObject c = open(r, r.need("courseId", "课程"));
        JsonObject ch = findChapter(c, r.need("chapterId", "课节"));
        String status = r.need("studyStatus", "学习状态");
        if (!"1".equals(status) && !"2".equals(status)) throw new Fail(400, "学习状态不正确");
        User u = r.login();
        int courseId = c.get("id").getAsInt(), chId = ch.get("chapterId").getAsInt();
        u.lastChapter.put(courseId, chId);
        JsonArray integral = new JsonArray();
        int certificate = 0;
        Set<Integer> done = u.finished.computeIfAbsent(courseId, k -> new HashSet<>());
        if ("2".equals(status) && done.add(chId)) {
            String name = ch.get("chapterName").getAsString();
            s.award(u, "study", "完成课节《" + name + "》", LESSON_POINTS, courseId);
            integral.add(Store.obj("integralType", "study", "integralValue", String.valueOf(LESSON_POINTS), "integralName", "完成课节"));
            boolean all = true;
            for (JsonElement e : c.getAsJsonArray("chapters")) all &= chapterDone(e.getAsJsonObject(), done);
            if (all && MineApi.grantCertificate(s, u, c)) certificate = 1;
        }
        return Store.obj("showIntegral", integral.size() > 0 ? 1 : 0, "showCertificate", certificate, "integralList", integral);
    }

    private JsonObject product(String productType) {
        for (JsonElement p : s.seed.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("productType").getAsString().equals(productType)) return p.getAsJsonObject();
        }
        throw new Fail(404, "课程不存在");
    }

    private JsonObject productChapter(String chapterId) {
        for (JsonElement p : s.seed.getAsJsonArray("products")) {
            for (JsonElement w : p.getAsJsonObject().getAsJsonArray("weeks")) {
                for (JsonElement c : w.getAsJsonObject().getAsJsonArray("chapters")) {
                    if (c.getAsJsonObject().get("productChapterId").getAsString().equals(chapterId)) return c.getAsJsonObject();
                }
            }
        }
        throw new Fail(404, "课节不存在");
    }

    /** PwtcHomeWorksList: the recommended works, newest first, with their praise count and this user's praise. */
    private Object excellentWorks(Req r) {
        product(r.need("productType", "课程"));
        User u = r.user();
        List<Store.Work> works = new ArrayList<>();
        for (Store.Work w : s.works) if (w.isRecommend == 1) works.add(0, w);
        int page = Math.max(1, r.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * WORKS_PAGE; i < Math.min(works.size(), page * WORKS_PAGE); i++) {
            Store.Work w = works.get(i);
            User author = s.users.get(w.memberId);
            int count = 0;
            for (Store.Work o : s.works) if (o.memberId == w.memberId) count++;
            list.add(Store.obj("workId", String.valueOf(w.id), "workImg", w.imgList, "headPic", author.headPic, "nickName", author.nickName,
                    "practiseTitle", w.content, "practiseNum", String.valueOf(count), "workPraiseNum", String.valueOf(w.praisers.size()),
                    "isPraise", u != null && w.praisers.contains(u.id) ? "1" : "0"));
        }
        return Store.obj("page", String.valueOf(page), "pageCount", String.valueOf(Math.max(1, (works.size() + WORKS_PAGE - 1) / WORKS_PAGE)), "list", list);
    }

    private Object praise(Req r, boolean on) {
        User u = r.login();
        String id = r.need("workId", "作品");
        for (Store.Work w : s.works) {
            if (String.valueOf(w.id).equals(id)) {
                if (on) w.praisers.add(u.id);
                else w.praisers.remove(u.id);
                return null;
            }
        }
        throw new Fail(404, "作品不存在");
    }

    /** ClassBean: the product's weeks and chapters; a chapter counts as studied once played to its end. */
    private Object classes(Req r) {
        User u = r.login();
        JsonObject p = product(r.need("productType", "课程"));
        Map<String, Long> mine = positions.getOrDefault(u.id, new HashMap<>());
        JsonArray courses = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("weeks")) {
            JsonObject week = e.getAsJsonObject();
            JsonArray chapters = new JsonArray();
            for (JsonElement c : week.getAsJsonArray("chapters")) {
                JsonObject ch = c.getAsJsonObject();
                String id = ch.get("productChapterId").getAsString();
                boolean studied = mine.getOrDefault(id, 0L) >= ch.get("durationMs").getAsLong();
                chapters.add(Store.obj("productChapterId", id, "productChapterTitle", ch.get("productChapterTitle").getAsString(),
                        "weekDes", ch.get("weekDes").getAsString(), "courseStartDate", p.get("courseDate").getAsString(),
                        "practiseTitle", ch.get("practiseTitle").getAsString(), "jobStatus", "0", "isJob", "0",
                        "isStudy", studied ? "1" : "0", "isAnswer", "0", "isShare", "0"));
            }
            courses.add(Store.obj("week", week.get("week").getAsString(), "weekTitle", week.get("weekTitle").getAsString(), "chapterList", chapters));
        }
        return Store.obj("recordLink", "", "show", "0", "courseStatus", "1", "courseDate", p.get("courseDate").getAsString(), "courses", courses);
    }

    /** The study progress of each product-type course (CourseProcessBean rows): chapters studied of all. */
    JsonArray productProcess(User u) {
        Map<String, Long> mine = positions.getOrDefault(u.id, new HashMap<>());
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            int count = 0, total = 0;
            for (JsonElement w : p.getAsJsonArray("weeks")) {
                for (JsonElement c : w.getAsJsonObject().getAsJsonArray("chapters")) {
                    JsonObject ch = c.getAsJsonObject();
                    total++;
                    if (mine.getOrDefault(ch.get("productChapterId").getAsString(), 0L) >= ch.get("durationMs").getAsLong()) count++;
                }
            }
            rows.add(Store.obj("productType", p.get("productType").getAsString(), "courseName", p.get("title").getAsString(),
                    "count", String.valueOf(count), "total", String.valueOf(total)));
        }
        return rows;
    }

    /** AudioCourseDetailBean: the chapter's file and where this user stopped in it. */
    private Object chapterDetail(Req r) {
        User u = r.login();
        String id = r.need("productChapterId", "课节");
        JsonObject ch = productChapter(id);
        String fileId = id + "01";
        long at = positions.getOrDefault(u.id, new HashMap<>()).getOrDefault(id, 0L);
        JsonArray files = new JsonArray();
        files.add(Store.obj("audio", ch.get("audio").getAsString(), "fileId", fileId));
        return Store.obj("productChapterId", id, "chapterTitle", ch.get("productChapterTitle").getAsString(), "fileId", fileId,
                "playTimeMs", String.valueOf(at), "files", files);
    }

    private Object saveProgress(Req r) {
        User u = r.login();
        String id = r.need("productChapterId", "课节");
        JsonObject ch = productChapter(id);
        long at = Math.max(0, Math.min(r.num("playTimeMs", 0), ch.get("durationMs").getAsLong()));
        positions.computeIfAbsent(u.id, k -> new HashMap<>()).put(id, at);
        return null;
    }

    /** A practice assembly of the seed, once the user may study its course. */
    private JsonObject assembly(Req r) {
        String id = r.need("assemblyId", "练习");
        for (JsonElement e : s.seed.getAsJsonArray("practices")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("assemblyId").getAsString().equals(id)) continue;
            if (!s.canStudy(r.login(), s.course(a.get("courseId").getAsString()))) throw new Fail(NO_ACCESS, "暂无课程观看权限");
            return a;
        }
        throw new Fail(404, "练习不存在");
    }

    private static List<Integer> ids(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject().get("id").getAsInt());
        return out;
    }

    /**
     * PracticesListBean: the questions (types 1 one right option, 2 several) with options, right option ids and
     * letters; a question this user answered comes back answered, with the chosen options.
     */
    private Object practice(Req r) {
        JsonObject a = assembly(r);
        Map<Integer, Set<Integer>> mine = answers.getOrDefault(r.login().id, new HashMap<>());
        JsonArray questions = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            Set<Integer> chosen = mine.get(q.get("id").getAsInt());
            JsonArray right = q.getAsJsonArray("answer"), options = new JsonArray();
            List<String> rightNums = new ArrayList<>(), chosenNums = new ArrayList<>();
            int seq = 0;
            for (JsonElement o : q.getAsJsonArray("options")) {
                JsonObject opt = o.getAsJsonObject();
                int id = opt.get("id").getAsInt();
                String num = opt.get("optionNum").getAsString();
                if (right.contains(opt.get("id"))) rightNums.add(num);
                if (chosen != null && chosen.contains(id)) chosenNums.add(num);
                options.add(Store.obj("id", id, "optionNum", num, "subject", opt.get("subject").getAsString(), "seq", ++seq, "mode", 1,
                        "choose", chosen != null && chosen.contains(id)));
            }
            questions.add(Store.obj("id", q.get("id").getAsInt(), "questionName", q.get("questionName").getAsString(), "types", right.size() > 1 ? 2 : 1,
                    "mode", 1, "parseType", 2, "parse", q.get("parse").getAsString(), "answerList", right,
                    "answerOption", String.join(",", rightNums), "optionInfoList", options, "itemChoose", chosen != null, "userAnswerList", chosenNums));
        }
        return Store.obj("id", a.get("assemblyId").getAsInt(), "name", a.get("name").getAsString(),
                "answerStatus", mine.keySet().containsAll(ids(a.getAsJsonArray("questions"))) ? 1 : 0, "questionList", questions);
    }

    /** Keeps the user's answer (option ids joined with commas, maybe none) to a question of the assembly and judges it. */
    private Object saveAnswer(Req r) {
        JsonObject a = assembly(r);
        int questionId = r.num("questionId", -1);
        for (JsonElement e : a.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("id").getAsInt() != questionId) continue;
            Set<Integer> chosen = new HashSet<>(), right = new HashSet<>();
            for (String id : r.str("answerIds").split(",")) {
                if (id.isEmpty()) continue;
                if (!id.matches("\\d+") || !ids(q.getAsJsonArray("options")).contains(Integer.parseInt(id))) throw new Fail(400, "选项不存在");
                chosen.add(Integer.parseInt(id));
            }
            for (JsonElement id : q.getAsJsonArray("answer")) right.add(id.getAsInt());
            answers.computeIfAbsent(r.login().id, k -> new HashMap<>()).put(questionId, chosen);
            return Store.obj("questionId", questionId, "right", chosen.equals(right));
        }
        throw new Fail(404, "题目不存在");
    }
}
