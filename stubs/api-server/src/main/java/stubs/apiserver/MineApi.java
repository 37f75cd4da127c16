/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the "mine" tab: points log, daily sign-in, orders (never paid here; unpaid orders
 * close when their payment time runs out), reading statistics and energy reports, course certificates, my classes
 * and feedback.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;
import stubs.apiserver.Store.Order;
import stubs.apiserver.Store.Points;
import stubs.apiserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class MineApi {

    static final String UNPAID = "1", PAID = "2", CLOSED = "11";
    private static final int CHECK_IN_POINTS = 5;

    private final Store s;

    MineApi(ApiServer server) {
        s = server.store;
        server.on(Style.RD, "v1/common/new_basic/query/integral_log_list.htm", this::pointsLog);
        server.on(Style.RD, "v1/checkIn/insertCheckIn.htm", this::checkIn);
        server.on(Style.RD, "v1/checkIn/queryCheckListOneMonth.htm", this::checkInMonth);
        server.on(Style.MALL, "mall/client/order/list", this::orders);
        server.on(Style.MALL_RES, "mall/client/order/cancel", this::cancelOrder);
        server.on(Style.RD, "v2/read_statistics/myRead_statistics.htm", this::readStatistics);
        server.on(Style.RD, "v1/mobile/achievement/my_achievement_list.mo", this::achievements);
        server.on(Style.RD, "v4/mobile/updateTrueName.mo", this::updateTrueName);
        server.on(Style.RD, "v4/mobile/achievementDetail.mo", this::achievementDetail);
        server.on(Style.RD, "v2/read_statistics/read_statistics_detail.mo", this::readStatisticsDetail);
        server.on(Style.RD, "v1/statistics/studentJobNum.mo", this::jobNum);
        server.on(Style.RD, "v1/statistics/fiveDimensions.mo", this::fiveDimensions);
        server.on(Style.RD, "v1/statistics/queryEvaluation.mo", this::evaluation);
        server.on(Style.RD, "v1/statistics/statisticsMyJob.mo", this::myJobStatistics);
        server.on(Style.RD, "v1/app/show/queryMemberShowList.mo", this::memberShows);
        server.on(Style.RD, "v1/statistics/readExperience.mo", this::readExperience);
        server.on(Style.RD, "v1/statistics/readTaste.mo", this::readTaste);
        server.on(Style.RD, "v1/app/class/myClassList.htm", this::myClasses);
        server.on(Style.API, "user/suggestion", this::suggestion);
    }

    /** IntegralBean: the total and the log, newest first, one page at a time. */
    private Object pointsLog(Req r) {
        User u = r.member();
        int size = Math.max(1, r.num("pageSize", 10)), page = Math.max(1, r.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = u.points.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            Points p = u.points.get(i);
            list.add(Store.obj("integralLogId", String.valueOf(p.id), "memberId", String.valueOf(u.id), "integralType", p.type,
                    "integralDescribe", p.describe, "integralValue", "+" + p.value, "createDate", Store.time(p.time)));
        }
        return Store.obj("integralValue", String.valueOf(u.totalPoints()), "list", list, "page", String.valueOf(page),
                "pageSize", String.valueOf(size), "total", String.valueOf(u.points.size()),
                "pageCount", String.valueOf((u.points.size() + size - 1) / size));
    }

    private static int streak(User u) {
        int n = 0;
        LocalDate d = LocalDate.now();
        if (!u.checkIns.contains(d)) d = d.minusDays(1);
        while (u.checkIns.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** SignUpBean: one sign-in a day, worth points; a second one the same day is refused. */
    private Object checkIn(Req r) {
        User u = r.member();
        if (!u.checkIns.add(LocalDate.now())) throw new Fail(601, "今日已签到");
        s.award(u, "checkIn", "每日签到", CHECK_IN_POINTS, null);
        return Store.obj("code", "0", "msg", "签到成功", "commentDate", LocalDate.now().toString(),
                "continueTime", String.valueOf(streak(u)), "powerValue", String.valueOf(CHECK_IN_POINTS),
                "totalPowerValue", String.valueOf(u.totalPoints()));
    }

    /** SignListMonthBean: this month's sign-in days (yyyy-MM-dd), the streak and the points. */
    private Object checkInMonth(Req r) {
        User u = r.member();
        LocalDate now = LocalDate.now();
        List<String> days = new ArrayList<>();
        for (LocalDate d : u.checkIns) if (d.getYear() == now.getYear() && d.getMonth() == now.getMonth()) days.add(d.toString());
        return Store.obj("checkLogList", days, "continueTime", String.valueOf(streak(u)), "checkValue", String.valueOf(u.totalPoints()));
    }

    /**
     * OrderListBeanRes: the user's open and paid orders, newest first (closed ones are not listed). The checkout is
     * an H5 page; the detail is the app's own screen (no H5 detail link).
     */
    private Object orders(Req r) {
        User u = r.login();
        s.expireOrders();
        JsonArray out = new JsonArray();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            if (o.memberId != u.id || CLOSED.equals(o.state)) continue;
            JsonObject c = s.courses.get(o.courseId);
            String price = c.get("price").getAsString();
            String link = s.base + "/files/h5/order.html?orderSn=" + o.orderSn;
            out.add(Store.obj("orderId", o.orderId, "orderSn", o.orderSn, "dataSource", "1", "orderType", "1",
                    "orderState", o.payTime == null ? UNPAID : PAID, "shouldPayAmount", price, "totalAmount", price,
                    "totalDiscountAmount", "0.00", "paymentTTL", String.valueOf(o.ttlSeconds), "orderTime", Store.time(o.time),
                    "payTime", o.payTime == null ? "" : Store.time(o.payTime), "h5CheckoutCounterLink", link, "totalItem", "1",
                    "h5OrderDetailLink", "", "groupPurchaseDetailPageLink", "", "groupPurchaseStatus", "",
                    "courseList", List.of(Store.obj("orderItemId", o.orderId + "01", "productId", String.valueOf(o.courseId),
                            "productType", c.get("courseType").getAsString(), "courseName", c.get("title").getAsString(),
                            "saleAttr", "", "amount", price, "discountAmount", "0.00", "tags", "",
                            "sellPageLink", s.base + "/files/h5/course.html?id=" + o.courseId))));
        }
        return out;
    }

    /** Cancels one of the user's unpaid orders. */
    private Object cancelOrder(Req r) {
        User u = r.login();
        String sn = r.need("orderSn", "订单号");
        s.expireOrders();
        for (Order o : s.orders) {
            if (!o.orderSn.equals(sn) || o.memberId != u.id) continue;
            if (o.payTime != null) throw new Fail(40010, "订单已支付，无法取消");
            if (CLOSED.equals(o.state)) throw new Fail(40011, "订单已关闭");
            o.state = CLOSED;
            return "订单已取消";
        }
        throw new Fail(404, "订单不存在");
    }

    /** ExperiencesBean: points, courses and works of the user, with a row per course. */
    private Object readStatistics(Req r) {
        User u = r.member();
        int checkIn = 0, other = 0, jobs = 0;
        for (Points p : u.points) {
            if ("checkIn".equals(p.type)) checkIn += p.value;
            else if (p.courseId == null) other += p.value;
        }
        for (Store.Work w : s.works) if (w.memberId == u.id) jobs++;
        List<JsonObject> rows = new ArrayList<>();
        for (int id : s.myCourses(u)) {
            JsonObject c = s.courses.get(id);
            int learn = 0;
            for (Points p : u.points) if (p.courseId != null && p.courseId == id) learn += p.value;
            rows.add(Store.obj("productCourseId", String.valueOf(id), "moocClassId", String.valueOf(id),
                    "courseTitle", c.get("title").getAsString(), "learnPowerValue", String.valueOf(learn),
                    "communionValue", "0", "courseShare", "0", "courseTotalValue", String.valueOf(learn),
                    "wordsNumber", c.get("words").getAsString(), "moocClassStartDate", ""));
        }
        int size = Math.max(1, r.num("pageSize", 10)), page = Math.max(1, r.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        return Store.obj("allPowerValue", String.valueOf(u.totalPoints()), "checkValue", String.valueOf(checkIn),
                "otherPowerValue", String.valueOf(other), "courseNum", String.valueOf(rows.size()), "jobNum", String.valueOf(jobs),
                "shareNum", "0", "myCourseListData", Store.obj("condition", Store.obj("memberId", String.valueOf(u.id)),
                        "list", list, "page", String.valueOf(page), "pageSize", String.valueOf(size), "total", String.valueOf(rows.size()),
                        "pageCount", String.valueOf((rows.size() + size - 1) / size), "mysqlStartRow", String.valueOf((page - 1) * size)));
    }

    /** The signed "params" of the .mo endpoints: a JSON object or a query string. */
    private static String signedParam(Req r, String key) {
        String raw = r.str("params");
        try {
            JsonObject o = JsonParser.parseString(raw).getAsJsonObject();
            return o.has(key) ? o.get(key).getAsString() : "";
        } catch (Exception notJson) {
            for (String pair : raw.split("&")) if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
            return "";
        }
    }

    private static User signedMember(Req r) {
        User u = r.user();
        if (u == null) u = r.store.users.get(parseId(signedParam(r, "memberId")));
        if (u == null) throw new Fail(Req.SESSION_INVALID, "登录已失效，请重新登录");
        return u;
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Gives the course certificate once, with the course's prize page when the seed names one. */
    static boolean grantCertificate(Store s, User u, JsonObject course) {
        String courseId = course.get("id").getAsString();
        for (JsonObject a : u.achievements) if (courseId.equals(a.get("achievementModId").getAsString())) return false;
        String id = String.valueOf(s.nextId++);
        String now = Store.time(System.currentTimeMillis());
        JsonObject a = Store.obj("achievementMemberId", id, "achievementModId", courseId, "memberId", String.valueOf(u.id),
                "achievementTitle", "《" + course.get("title").getAsString() + "》结业证书", "courseType", course.get("courseType").getAsString(),
                "achievementUrl", s.base + "/files/cert/" + id + ".html", "achievementThumbnailUrl", course.get("coverUrl").getAsString(),
                "authorizationType", "1", "isPrize", course.has("prizeUrl") ? "1" : "0", "prizeState", "0",
                "getPrizeUrl", course.has("prizeUrl") ? course.get("prizeUrl").getAsString() : "", "createDate", now, "updateDate", now);
        u.achievements.add(a);
        writeCertificate(s, u, a);
        return true;
    }

    /** The certificate page, made from the name the user gave (or the nickname) and the course. */
    private static void writeCertificate(Store s, User u, JsonObject a) {
        String name = u.trueName.isEmpty() ? u.nickName : u.trueName;
        s.storage.generate("files/cert/" + a.get("achievementMemberId").getAsString() + ".html", Store.obj("text",
                "<html><meta charset=\"utf-8\"><body><h1>" + a.get("achievementTitle").getAsString() + "</h1><p>" + name
                        + " 完成了本课程的全部学习。</p><p>" + a.get("createDate").getAsString().substring(0, 10) + "</p></body></html>"));
        s.storage.generate("files/cert/" + a.get("achievementMemberId").getAsString() + ".png", Store.obj("color", "#F8E7B0", "w", 600, "h", 420));
    }

    /** AchievementBean: the user's certificates and the real name printed on them. */
    private Object achievements(Req r) {
        User u = signedMember(r);
        JsonArray list = new JsonArray();
        for (JsonElement a : u.achievements) list.add(a);
        return Store.obj("trueName", u.trueName, "memberAchievementList", list, "classAchievementList", new JsonArray());
    }

    private Object updateTrueName(Req r) {
        setTrueName(signedMember(r), signedParam(r, "trueName").trim());
        return null;
    }

    private void setTrueName(User u, String name) {
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,9}")) throw new Fail(400, "请输入2-9个汉字的真实姓名");
        u.trueName = name;
        for (JsonObject a : u.achievements) writeCertificate(s, u, a);
    }

    /** AchievementChangeNameBean: the certificate's picture, after a rename when trueName is given; 410 while there is no real name. */
    private Object achievementDetail(Req r) {
        User u = signedMember(r);
        String name = signedParam(r, "trueName").trim(), aid = signedParam(r, "aid");
        if (!name.isEmpty()) setTrueName(u, name);
        if (u.trueName.isEmpty()) throw new Fail(410, "请先填写真实姓名");
        for (JsonObject a : u.achievements) {
            if (aid.equals(a.get("achievementMemberId").getAsString())) return Store.obj("url", s.base + "/files/cert/" + aid + ".png");
        }
        throw new Fail(404, "证书不存在");
    }

    private List<Store.Work> worksOf(User u) {
        List<Store.Work> out = new ArrayList<>();
        for (Store.Work w : s.works) if (w.memberId == u.id) out.add(w);
        return out;
    }

    private static int chapters(JsonObject course) {
        return course.getAsJsonArray("chapters").size();
    }

    private static int finished(User u, int courseId) {
        return u.finished.getOrDefault(courseId, new java.util.HashSet<>()).size();
    }

    /** The users who study a course (free ones opened, paid ones bought). */
    private List<User> readers(int courseId) {
        List<User> out = new ArrayList<>();
        for (User o : s.users.values()) if (s.myCourses(o).contains(courseId)) out.add(o);
        return out;
    }

    /** ResExperiencesDetailData: the energy one course brought, by kind; only lessons and works are recorded here. */
    private Object readStatisticsDetail(Req r) {
        User u = signedMember(r);
        JsonObject c = s.course(signedParam(r, "productCourseId"));
        int id = c.get("id").getAsInt(), done = finished(u, id), value = 0;
        for (Points p : u.points) if (p.courseId != null && p.courseId == id) value += p.value;
        JsonObject hidden = Store.obj("isShow", "0");
        return Store.obj("courseTitle", c.get("title").getAsString(), "courseCover", c.get("coverUrl").getAsString(),
                "videoPlayObj", Store.obj("isShow", "1", "finishedNum", String.valueOf(done), "finishedPowerValue", String.valueOf(value),
                        "noFinishedNum", String.valueOf(chapters(c) - done), "noFinishedPowerValue", "0"),
                "jobSubmitObj", hidden, "evaluationObj", hidden, "jobCorrectObj", hidden, "jobPraiseObj", hidden,
                "jobCommentObj", hidden, "talkMsgObj", hidden, "shareObj", hidden);
    }

    /** YuanBean: all works on the wall, the user's, and the lessons of the user's courses not finished yet. */
    private Object jobNum(Req r) {
        User u = signedMember(r);
        int open = 0;
        for (int id : s.myCourses(u)) open += chapters(s.courses.get(id)) - finished(u, id);
        return Store.obj("allJobNum", s.works.size(), "myJobNum", worksOf(u).size(), "notSubmitNum", open);
    }

    /**
     * WeiDuBean: entry 0 is the average of all students, entry 1 the user. The code does not say what the five
     * dimensions measure; here each is a 0-100 score of one recorded activity: lessons finished of the user's
     * courses, works, praise received, comments received (10 points each), and sign-in days this month.
     */
    private Object fiveDimensions(Req r) {
        User u = signedMember(r);
        int[] sum = new int[5];
        for (User o : s.users.values()) {
            int[] d = dimensions(o);
            for (int i = 0; i < 5; i++) sum[i] += d[i];
        }
        int n = Math.max(1, s.users.size());
        int[] me = dimensions(u);
        return List.of(Store.obj("fgsx", sum[0] / n, "xjbw", sum[1] / n, "yylj", sum[2] / n, "zstz", sum[3] / n, "ztsx", sum[4] / n),
                Store.obj("fgsx", me[0], "xjbw", me[1], "yylj", me[2], "zstz", me[3], "ztsx", me[4]));
    }

    private int[] dimensions(User u) {
        int all = 0, done = 0, praise = 0, comments = 0, days = 0;
        for (int id : s.myCourses(u)) {
            all += chapters(s.courses.get(id));
            done += finished(u, id);
        }
        List<Store.Work> works = worksOf(u);
        for (Store.Work w : works) {
            praise += w.praisers.size();
            comments += w.comments.size();
        }
        LocalDate now = LocalDate.now();
        for (LocalDate d : u.checkIns) if (d.getYear() == now.getYear() && d.getMonth() == now.getMonth()) days++;
        return new int[]{all == 0 ? 0 : done * 100 / all, Math.min(100, works.size() * 10), Math.min(100, praise * 10),
                Math.min(100, comments * 10), days * 100 / now.lengthOfMonth()};
    }

    /** PingCeBean: per course of the user, the share of lessons finished as the score, and how many fellow readers scored less. */
    private Object evaluation(Req r) {
        User u = signedMember(r);
        JsonArray out = new JsonArray();
        for (int id : s.myCourses(u)) {
            JsonObject c = s.courses.get(id);
            int score = finished(u, id) * 100 / chapters(c), below = 0;
            List<User> readers = readers(id);
            for (User o : readers) if (finished(o, id) * 100 / chapters(c) < score) below++;
            out.add(Store.obj("moocClassId", id, "courseTitle", c.get("title").getAsString(), "score", score,
                    "classNum", readers.size(), "exceedPer", below * 100 / readers.size() + "%"));
        }
        return out;
    }

    /** ValueSATBean: the user's works, the praise and the comments they received. */
    private Object myJobStatistics(Req r) {
        User u = signedMember(r);
        int praise = 0, comments = 0;
        for (Store.Work w : worksOf(u)) {
            praise += w.praisers.size();
            comments += w.comments.size();
        }
        return Store.obj("myJobNum", worksOf(u).size(), "praiseNum", praise, "comNum", comments);
    }

    /** ValueSATMyXiuBean: the user's works, newest first; the page of a work is its first picture. */
    private Object memberShows(Req r) {
        JsonArray list = new JsonArray();
        List<Store.Work> works = worksOf(signedMember(r));
        for (int i = works.size() - 1; i >= 0; i--) {
            Store.Work w = works.get(i);
            String img = w.imgList.isEmpty() ? "" : w.imgList.get(0);
            list.add(Store.obj("wsId", String.valueOf(w.id), "wsCover", img, "wsUrl", img, "title", w.content, "flowers", w.praisers.size()));
        }
        return Store.obj("list", list);
    }

    /** ExperienceBean: per course of the user, its readers, the share of its words read and half an hour a finished lesson. */
    private Object readExperience(Req r) {
        User u = signedMember(r);
        JsonArray out = new JsonArray();
        for (int id : s.myCourses(u)) {
            JsonObject c = s.courses.get(id);
            int done = finished(u, id);
            out.add(Store.obj("productCourseId", id, "title", c.get("title").getAsString(), "gdrs", readers(id).size(),
                    "readTime", done * 0.5, "wordsNumber", Math.round(c.get("words").getAsDouble() * done * 10 / chapters(c)) / 10.0));
        }
        return out;
    }

    /** ExperienceTBean: the share of read words by field; every course here is a Chinese reading course. */
    private Object readTaste(Req r) {
        boolean read = false;
        User u = signedMember(r);
        for (int id : s.myCourses(u)) read |= finished(u, id) > 0;
        String language = read ? "100" : "0";
        return Store.obj("language", language, "society", "0", "art", "0", "math", "0", "science", "0", "education", "0");
    }

    /** MyClassCountBean: one class per course of the user (the class id is the course id, as in the reading statistics). */
    private Object myClasses(Req r) {
        User u = r.member();
        JsonArray out = new JsonArray();
        for (int id : s.myCourses(u)) {
            Long since = null;
            for (Points p : u.points) if (p.courseId != null && p.courseId == id && since == null) since = p.time;
            for (Order o : s.orders) if (o.memberId == u.id && o.courseId == id && o.payTime != null) since = since == null ? o.payTime : Math.min(since, o.payTime);
            out.add(Store.obj("classId", String.valueOf(id), "switchClassId", "", "className", s.courses.get(id).get("title").getAsString() + "班",
                    "joinDate", since == null ? "" : Store.day(since), "isFlow", "2"));
        }
        return out;
    }

    /** Feedback from the settings: kept for the team to read; an empty one is refused. */
    private Object suggestion(Req r) {
        User u = r.login();
        s.suggestions.add(u.phone + ": " + r.need("content", "反馈内容"));
        return null;
    }
}
