// Part of the stand-in for the app's own server (see StubServer): the field station,
// index.php/api/StationedInTheField/list, /audit and /myProject, over the "reports" (with
// "caseProjects" and "customers"), "stationVillages", "villages", "houses" and "housesDown" tables.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A station user reviews the customers reported (NewHouseRoutes) on the buildings of their case
 * field ("caseProjects" {user_id, building_id}). A report's audit_status runs 0 待审核, then 2 审核通过
 * (not yet viewed), 5 已带看, 6 已认购, 7 已签约, 8 已结佣, one step at a time; a waiting report may
 * instead be rejected (3) and a report not yet settled be made invalid (4), both with a reason.
 * The station's projects are the houses of its villages ("stationVillages" {user_id, village_id}):
 * those still waiting for its check (waitingReview), on sale ("houses") or taken down ("housesDown").
 */
public class StationRoutes implements Routes {

    /** A report's status text by audit_status. */
    private static final String[] STATUS = {"待审核", "", "审核通过", "审核驳回", "无效报备", "已带看", "已认购", "已签约", "已结佣"};
    /** A report's house kind by its type. */
    private static final String[] KIND = {"", "新房", "二手房", "租房"};

    @Override
    public void register(StubServer s) {
        // type 1 lists the waiting reports (audit_status 0), any other type the reports in that status;
        // newest first.
        s.route("index.php/api/StationedInTheField/list", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            long status = "1".equals(f.get("type")) ? 0 : num(f.get("type"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : s.table("reports")) {
                if (num(r.get("audit_status")) == status && stationed(s, f.get("user_id"), r)) {
                    found.add(r);
                }
            }
            found.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : page(found, f)) {
                list.add(item(s, r));
            }
            return Envelope.t(true, "", list);
        });

        s.route("index.php/api/StationedInTheField/audit", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            Map<String, Object> r = s.find("reports", "id", f.get("audit_id"));
            if (r == null || !stationed(s, f.get("user_id"), r)) {
                return Envelope.t(false, "报备不存在", null);
            }
            long type = num(f.get("type"));
            long now = num(r.get("audit_status"));
            boolean allowed = type == 2 || type == 3 ? now == 0
                    : type == 4 ? Arrays.asList(0L, 2L, 5L, 6L, 7L).contains(now)
                    : type >= 5 && type <= 8 && now == (type == 5 ? 2 : type - 1);
            if (!allowed) {
                return Envelope.t(false, "该报备当前不能进行此操作", null);
            }
            String reason = f.get("remake") == null ? "" : f.get("remake").trim();
            if ((type == 3 || type == 4) && reason.isEmpty()) {
                return Envelope.t(false, "请填写原因", null);
            }
            r.put("audit_status", type);
            r.put("remake", reason);
            r.put("audit_user_id", Long.valueOf(f.get("user_id")));
            PreparationRoutes.log(s, r, f.get("user_id"));
            return Envelope.t(true, "操作成功", null);
        });

        // type 1 waiting for the station's check, 3 on sale, 4 taken down; houseType 1 for sale,
        // 2 for rent; PropertyType the house's houseType code (left out: any). The page (limit,
        // offset) is of houses, shown under their villages; the counts are of all matching houses.
        s.route("index.php/api/StationedInTheField/myProject", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            String type = f.get("type");
            if (!Arrays.asList("1", "3", "4").contains(type)) {
                return Envelope.t(false, "不支持的房源状态", null);
            }
            List<Map<String, Object>> villages = new ArrayList<>();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> sv : s.table("stationVillages")) {
                Map<String, Object> v = s.find("villages", "id", sv.get("village_id"));
                if (v == null || !text(sv.get("user_id")).equals(f.get("user_id"))) {
                    continue;
                }
                villages.add(v);
                for (Map<String, Object> h : s.table("4".equals(type) ? "housesDown" : "houses")) {
                    if (text(h.get("village_id")).equals(text(v.get("id")))
                            && ("1".equals(type) == Boolean.TRUE.equals(h.get("waitingReview")) || "4".equals(type))
                            && text(h.get("houseSellType")).equals(f.get("houseType"))
                            && (f.get("PropertyType") == null || text(h.get("houseType")).equals(f.get("PropertyType")))) {
                        found.add(h);
                    }
                }
            }
            List<Map<String, Object>> shown = page(found, f);
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> v : villages) {
                int count = 0;
                List<Object> houses = new ArrayList<>();
                for (Map<String, Object> h : found) {
                    if (text(h.get("village_id")).equals(text(v.get("id")))) {
                        count++;
                        if (shown.contains(h)) {
                            houses.add(house(h));
                        }
                    }
                }
                if (!houses.isEmpty()) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("id", v.get("id"));
                    g.put("title", v.get("title"));
                    g.put("houseCount", count);
                    g.put("houseList", houses);
                    groups.add(g);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("houseCount", found.size());
            data.put("villageList", groups);
            return Envelope.t(true, "", data);
        });
    }

    /** Whether the report is on a building of the user's case field. */
    private static boolean stationed(StubServer s, String userId, Map<String, Object> report) {
        for (Map<String, Object> p : s.table("caseProjects")) {
            if (text(p.get("user_id")).equals(userId) && text(p.get("building_id")).equals(text(report.get("house_id")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A report as LookReviewItem reads it: the viewing is the reporting agent's (part_name is the
     * station's own contact), the customer's grade is that agent's record of them.
     */
    private static Map<String, Object> item(StubServer s, Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("perparation_audit_id", r.get("id"));
        m.put("name", r.get("customer_name"));
        m.put("sex", r.get("sex"));
        m.put("tel", r.get("customer_tel"));
        m.put("title", r.get("house_title"));
        m.put("houseType", label(KIND, r.get("type")));
        m.put("status", label(STATUS, r.get("audit_status")));
        String grade = "";
        for (Map<String, Object> c : s.table("customers")) {
            if (text(c.get("user_id")).equals(text(r.get("user_id"))) && text(c.get("customer_tel")).equals(text(r.get("customer_tel")))) {
                grade = label(CustomerRoutes.GRADES.toArray(new String[0]), c.get("grade"));
            }
        }
        m.put("grade", grade);
        ReportRoutes.looker(s, r, m);
        return m;
    }

    /** A house as HouseListItem reads it (price a whole number of 万 or 元, area as text). */
    private static Map<String, Object> house(Map<String, Object> h) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "photo", "title", "subtitle", "commission", "layout", "trait"}) {
            m.put(k, h.get(k));
        }
        double area = h.get("area") instanceof Number ? ((Number) h.get("area")).doubleValue() : 0;
        m.put("area", area == Math.rint(area) ? String.valueOf((long) area) : String.valueOf(area));
        m.put("price", h.get("price") instanceof Number ? Math.round(((Number) h.get("price")).doubleValue()) : 0);
        return m;
    }

    /** The part of the list that the form's offset and limit ask for. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> f) {
        int offset = (int) Math.min(num(f.get("offset")), all.size());
        int limit = f.get("limit") == null ? all.size() : (int) num(f.get("limit"));
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private static String label(String[] labels, Object code) {
        long i = num(code);
        return i >= 0 && i < labels.length ? labels[(int) i] : "";
    }

    private static long num(Object v) {
        return v instanceof Number ? ((Number) v).longValue()
                : v != null && String.valueOf(v).matches("\\d+") ? Long.parseLong(String.valueOf(v)) : 0;
    }

    private static String text(Object v) {
        return v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
    }
}
