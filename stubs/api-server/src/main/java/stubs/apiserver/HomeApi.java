/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the home tab and start-up endpoints: app index (tool cabinet, product sections,
 * version prompt), notices/banners (NoticeRuleBean), grades (GradeBean) and saving the grade.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;

class HomeApi {

    private final Store s;

    HomeApi(ApiServer server) {
        s = server.store;
        server.on(Style.API, "v1/app/index", this::index);
        server.on(Style.RD, "v1/new_app/homePage.htm", this::index);
        server.on(Style.API, "dd/getRPData", this::noticesByType);
        server.on(Style.API, "dd/getRPData.htm", this::noticesByScene);
        server.on(Style.RD, "v1/new_app/showGrade.htm", r -> s.seed.getAsJsonArray("grades"));
        server.on(Style.RD, "v1/new_app/saveGrade.htm", this::saveGrade);
    }

    /**
     * HomeListDataBean. Product sections are one per course type, with that type's courses
     * (the signed-in user's grade first). flowStatus asks for an update when the app is older than
     * the version record: "1" suggested, "2" forced, "0" none. A version below the record's
     * minVersion is no longer served: -100 with the update it must install (the app opens its update page).
     */
    private Object index(Req r) {
        JsonObject v = s.seed.getAsJsonObject("appVersion");
        String version = r.str("version");
        if (!version.isEmpty() && AccountApi.compareVersions(v.get("minVersion").getAsString(), version) > 0) {
            throw new Fail(-100, "当前版本已停止服务，请更新", Store.obj("isForce", "2", "newVersion",
                    v.get("maxVersion").getAsString(), "adviceMsg", v.get("adviceMsg").getAsString(),
                    "downloadUrl", v.get("downloadUrl").getAsString()));
        }
        boolean older = !version.isEmpty() && AccountApi.compareVersions(v.get("maxVersion").getAsString(), version) > 0;
        Store.User user = r.user();
        String grade = user == null ? "" : user.grade;
        JsonArray sections = new JsonArray();
        for (JsonElement t : s.seed.getAsJsonArray("courseTypes")) {
            String type = t.getAsJsonObject().get("code").getAsString();
            JsonArray sale = new JsonArray();
            for (int pass = 0; pass < 2; pass++) {
                for (JsonObject c : s.courses.values()) {
                    boolean sameGrade = grade.equals(c.get("grade").getAsString());
                    if (c.get("courseType").getAsString().equals(type) && (pass == 0) == sameGrade && sale.size() < 4) {
                        sale.add(CourseApi.listItem(c));
                    }
                }
            }
            if (sale.size() > 0) {
                sections.add(Store.obj("anotherName", t.getAsJsonObject().get("name").getAsString(),
                        "courseType", Integer.parseInt(type), "saleList", sale));
            }
        }
        return Store.obj("toolCabinet", s.seed.getAsJsonArray("toolCabinet"), "product", sections,
                "flowStatus", older ? ("2".equals(v.get("isForce").getAsString()) ? "2" : "1") : "0",
                "tipsContent", v.get("adviceMsg").getAsString(), "maxVersion", v.get("maxVersion").getAsString(),
                "newVersionDownloadUrl", v.get("downloadUrl").getAsString());
    }

    /**
     * NoticeRuleBean data: the notices of one type (type "1" = home banners, "5" = start posters) that no scene keeps
     * for itself; a scene's notices are answered by scene only.
     */
    private Object noticesByType(Req r) {
        String type = r.need("type", "类型");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("scene") && type.equals(n.get("type").getAsString())) out.add(notice(n));
        }
        return out;
    }

    /** NoticeRuleBean data: the notices of a scene (screen id) meant for the grade, or for every grade. */
    private Object noticesByScene(Req r) {
        String scene = r.need("id", "场景");
        String grade = r.str("grade");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("scene") || !scene.equals(n.get("scene").getAsString())) continue;
            if (n.has("grades") && !Store.strings(n.getAsJsonArray("grades")).contains(grade)) continue;
            out.add(notice(n));
        }
        return out;
    }

    /** A notice as NoticeDataBean reads it; pop-ups also carry their id and show rule (alertType, blockType, ...). */
    private static JsonObject notice(JsonObject n) {
        JsonObject out = Store.obj("posterId", n.get("posterId").getAsString(), "ddImgUrl", n.get("ddImgUrl").getAsString(),
                "url", n.get("url").getAsString());
        for (String k : new String[]{"ddId", "alertType", "blockType", "daysApart", "openDate"}) {
            if (n.has(k)) out.add(k, n.get(k));
        }
        return out;
    }

    /** Checks the grade against the grade list; a signed-in user keeps it on the profile. */
    private Object saveGrade(Req r) {
        String code = r.need("grade", "年级");
        String name = null;
        for (JsonElement stage : s.seed.getAsJsonArray("grades")) {
            for (JsonElement g : stage.getAsJsonObject().getAsJsonArray("value")) {
                if (code.equals(g.getAsJsonObject().get("value").getAsString())) name = g.getAsJsonObject().get("name").getAsString();
            }
        }
        if (name == null) throw new Fail(400, "年级不存在");
        Store.User u = r.user();
        if (u != null) {
            u.grade = code;
            u.gradeDesc = name;
        }
        return null;
    }
}
