// Part of the stand-in for the app's own server (see StubServer): the viewing appointments, i.e.
// an agent's customer reports seen as viewings (Audit/preparationList), a report's history
// (Audit/preparationLogs), its customer follow-ups (Audit/preparationCustomerFollowupAdd) and the
// agent filing a viewing (Audit/takeALook), over the "reports" and "reportLogs" tables.
//
// Where things are kept:
// - "reports": one record per report, as NewHouseRoutes writes it (id, user_id, house_id,
//   house_title, customer_name, customer_tel, sex, look_time, part_name, part_tel, create_time in
//   seconds, remake = audit reason) with its state in audit_status: 0 waiting, 2 passed, 3
//   rejected, 4 invalid (Audit/audit, StationedInTheField/audit), then 5 looked, 6 bought, 7
//   signed, 8 commission paid (the station moves it on); plus look_order (1 once the agent filed
//   the viewing, awaiting the station's confirmation), look_done_time (when the filed viewing took
//   place) and images (paths of the viewing's pictures). A report's grade is that of the agent's
//   customer with the same phone ("customers"), as the station shows it.
// - "reportLogs": the report's history, {id, report_id, type, user_id, time (seconds), status,
//   title, remake}: type 1 is a progress step (status = the text shown, e.g. "审核通过"), written
//   by log() from every route that changes a report's state (Audit/audit too); type 2 is a customer
//   follow-up (title, remake). The submission itself is not a record: it is the report's
//   create_time, shown as the first step "待审核".
package server;

import static server.Values.num;
import static server.Values.time;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A report's state as the app's lists ask for it (PreparationStatus): 1 waiting, 2 passed, 3
 * rejected, 4 invalid, then 5..8 as the station moves it on.
 */
public class PreparationRoutes implements Routes {

    private static final String[] STATUS = {"", "待审核", "审核通过", "审核驳回", "无效报备", "已带看", "已认购", "已签约", "已结佣"};

    @Override
    public void register(StubServer s) {
        // The agent's reports in one state (type as above), searched by customer name, phone or
        // building, newest first, paged by limit/offset.
        s.route("index.php/api/Audit/preparationList", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            String search = f.get("searchValue") == null ? "" : f.get("searchValue").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : s.table("reports")) {
                if (String.valueOf(r.get("user_id")).equals(f.get("user_id"))
                        && String.valueOf(status(r)).equals(f.get("type"))
                        && (search.isEmpty() || String.valueOf(r.get("customer_name")).contains(search)
                        || String.valueOf(r.get("customer_tel")).contains(search)
                        || String.valueOf(r.get("house_title")).contains(search))) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("create_time"))).reversed());
            int offset = (int) num(f.get("offset"));
            int limit = f.get("limit") == null ? found.size() : (int) num(f.get("limit"));
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> r : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) {
                page.add(item(s, r));
            }
            return Envelope.t(true, "", page);
        });

        s.route("index.php/api/Audit/preparationLogs", f -> {
            Map<String, Object> r = s.find("reports", "id", f.get("id"));
            if (r == null) {
                return Envelope.t(false, "报备不存在", null);
            }
            List<Object> logs = new ArrayList<>();
            logs.add(logItem(time(r.get("create_time")), STATUS[1]));
            List<Object> followups = new ArrayList<>();
            for (Map<String, Object> l : s.table("reportLogs")) {
                if (!String.valueOf(l.get("report_id")).equals(String.valueOf(r.get("id")))) {
                    continue;
                }
                if (num(l.get("type")) == 1) {
                    logs.add(logItem(time(l.get("time")), l.get("status")));
                } else {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("time", time(l.get("time")));
                    m.put("title", l.get("title"));
                    m.put("remake", l.get("remake"));
                    followups.add(0, m);
                }
            }
            List<Object> images = new ArrayList<>();
            if (r.get("images") instanceof List) {
                for (Object path : (List<?>) r.get("images")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("thumb_img", path);
                    images.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("preparationLogs", logs);
            data.put("preparationCustomerFollowupList", followups);
            data.put("images", images);
            return Envelope.t(true, "", data);
        });

        // A customer follow-up of one of the agent's own reports; title is the agent's name.
        s.route("index.php/api/Audit/preparationCustomerFollowupAdd", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.t(false, "请先登录", null);
            }
            Map<String, Object> r = s.find("reports", "id", f.get("preparation_id"));
            if (r == null || !String.valueOf(r.get("user_id")).equals(f.get("user_id"))) {
                return Envelope.t(false, "报备不存在", null);
            }
            String remake = f.get("remake") == null ? "" : f.get("remake").trim();
            if (remake.isEmpty()) {
                return Envelope.t(false, "请输入跟进信息", null);
            }
            String name = String.valueOf(user.get("name"));
            Map<String, Object> l = entry(s, r, 2L, f.get("user_id"));
            l.put("title", name.isEmpty() || "null".equals(name) ? user.get("phone") : name);
            l.put("remake", remake);
            return Envelope.t(true, "添加成功", null);
        });

        // The agent files the viewing of a report that passed audit and was not looked at yet; it
        // waits for confirmation (look_order 1) and the step shows in the report's history.
        s.route("index.php/api/Audit/takeALook", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            Map<String, Object> r = s.find("reports", "id", f.get("perparation_audit_id"));
            if (r == null || !String.valueOf(r.get("user_id")).equals(f.get("user_id"))) {
                return Envelope.t(false, "报备不存在", null);
            }
            if (status(r) != 2) {
                return Envelope.t(false, "审核通过且未带看的报备才能确认带看", null);
            }
            if (num(r.get("look_order")) == 1) {
                return Envelope.t(false, "已提交带看，请等待确认", null);
            }
            String time = f.get("time") == null ? "" : f.get("time").trim();
            if (time.isEmpty()) {
                return Envelope.t(false, "请选择带看时间", null);
            }
            r.put("look_order", 1L);
            r.put("look_done_time", time);
            entry(s, r, 1L, f.get("user_id")).put("status", "提交带看（" + time + "），待确认");
            return Envelope.t(true, "提交成功", null);
        });
    }

    /** The report's state 1..8 (see the class comment): audit_status, with waiting (0) as 1. */
    static int status(Map<String, Object> r) {
        long audit = num(r.get("audit_status"));
        return audit == 0 ? 1 : (int) audit;
    }

    /**
     * Appends the report's current state to its history, with the audit reason if it has one.
     * Called by every route that changes a report's audit_status.
     */
    static void log(StubServer s, Map<String, Object> r, Object userId) {
        int status = status(r);
        String text = status < STATUS.length ? STATUS[status] : "";
        String reason = r.get("remake") == null ? "" : String.valueOf(r.get("remake")).trim();
        entry(s, r, 1L, userId).put("status", status <= 4 && !reason.isEmpty() ? text + "：" + reason : text);
    }

    /** Adds an entry of type (1 a step, 2 a follow-up) to the report's history, made now by userId. */
    private static Map<String, Object> entry(StubServer s, Map<String, Object> r, long type, Object userId) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", s.nextId("reportLogs", "id"));
        l.put("report_id", r.get("id"));
        l.put("type", type);
        l.put("user_id", num(userId));
        l.put("time", System.currentTimeMillis() / 1000);
        s.table("reportLogs").add(l);
        return l;
    }

    /** A report as PreparationLookBean reads it. */
    private static Map<String, Object> item(StubServer s, Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("perparation_audit_id", r.get("id"));
        m.put("house_type", "新房");
        m.put("customer_name", r.get("customer_name"));
        m.put("customer_tel", r.get("customer_tel"));
        m.put("tel", r.get("customer_tel"));
        m.put("sex", r.get("sex"));
        m.put("grade", grade(s, r));
        m.put("status", status(r));
        m.put("TakeLookOrderStatus", num(r.get("look_order")) == 1 ? 1 : 0);
        m.put("houseTitle", r.get("house_title"));
        return m;
    }

    /** The grade label of the agent's customer with the report's phone, or "". */
    private static String grade(StubServer s, Map<String, Object> r) {
        for (Map<String, Object> c : s.table("customers")) {
            if (String.valueOf(c.get("user_id")).equals(String.valueOf(r.get("user_id")))
                    && String.valueOf(c.get("customer_tel")).equals(String.valueOf(r.get("customer_tel")))) {
                int g = (int) num(c.get("grade"));
                return g > 0 && g < CustomerRoutes.GRADES.size() ? CustomerRoutes.GRADES.get(g) : "";
            }
        }
        return "";
    }

    private static Map<String, Object> logItem(String time, Object status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time", time);
        m.put("status", status);
        return m;
    }
}
