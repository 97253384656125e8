// Part of the stand-in for the app's own server (see StubServer): report audits,
// index.php/api/Audit/list (the audit list by state, paged), and the order of the later stages
// that Audit/audit (SecondHouseRoutes) moves a report through, over the "reports",
// "caseProjects", "buildings", "users" and "customers" tables. A report's log is PreparationRoutes'.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A report (written by NewHouseRoutes when an agent reports a customer) goes through
 * audit_status 0 waiting, then 2 passed, 3 rejected or 4 invalid, and from passed on through the
 * stages 5 viewed, 6 subscribed, 7 signed, 8 commission settled, each reached from the one before.
 * A user audits the reports on the buildings of their case field ("caseProjects").
 */
public class ReportRoutes implements Routes {

    /** Labels by audit_status (the audit list's status; the detail screen matches 5..8). */
    private static final String[] STATUS = {"待审核", "", "审核通过", "审核驳回", "无效报备", "已带看", "已认购", "已签约", "已结佣金"};

    @Override
    public void register(StubServer s) {
        // CommonService.AuditList: type 1 waiting, 2..8 that audit_status; offset counts rows.
        s.route("index.php/api/Audit/list", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            int type = number(f.get("type"), -1);
            if (type < 1 || type >= STATUS.length) {
                return Envelope.t(false, "不支持的审核状态", null);
            }
            long status = type == 1 ? 0 : type;
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (s.db()) {
                for (Map<String, Object> r : s.table("reports")) {
                    if (number(r.get("audit_status")) == status && audits(s, f.get("user_id"), r.get("house_id"))) {
                        found.add(0, r);
                    }
                }
            }
            int offset = Math.max(0, number(f.get("offset"), 0));
            int limit = Math.max(0, number(f.get("limit"), 10));
            List<Object> rows = new ArrayList<>();
            for (int i = offset; i < found.size() && i < offset + limit; i++) {
                rows.add(row(s, found.get(i), found.size()));
            }
            return Envelope.t(true, "", rows);
        });
    }

    /**
     * Whether a move of a report to audit_status type is allowed: passed, rejected and invalid at
     * any time, each later stage only from the one before it (viewed from passed).
     */
    static boolean allowed(Map<String, Object> report, int type) {
        if (type >= 2 && type <= 4) {
            return true;
        }
        long now = number(report.get("audit_status"));
        return type >= 5 && type < STATUS.length && now == (type == 5 ? 2 : type - 1);
    }

    /** Whether the building is in the user's case field. */
    private static boolean audits(StubServer s, String userId, Object buildingId) {
        for (Map<String, Object> p : s.table("caseProjects")) {
            if (String.valueOf(p.get("user_id")).equals(userId) && String.valueOf(p.get("building_id")).equals(String.valueOf(buildingId))) {
                return true;
            }
        }
        return false;
    }

    /** A report as AuditListInfo reads it; count is the total of the list it belongs to. */
    private static Map<String, Object> row(StubServer s, Map<String, Object> r, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("count", count);
        m.put("perparation_audit_id", r.get("id"));
        m.put("title", r.get("house_title"));
        Map<String, Object> b = s.find("buildings", "id", r.get("house_id"));
        m.put("houseType", b == null ? "" : b.get("propertyType"));
        m.put("name", r.get("customer_name"));
        m.put("sex", r.get("sex"));
        m.put("tel", r.get("customer_tel"));
        m.put("grade", grade(s, r));
        m.put("status", STATUS[(int) number(r.get("audit_status"))]);
        looker(s, r, m);
        return m;
    }

    /** The report's viewing: the agent who looks (the name, else the phone), the phone and the time. */
    static void looker(StubServer s, Map<String, Object> r, Map<String, Object> m) {
        Map<String, Object> agent = s.find("users", "user_id", r.get("user_id"));
        String name = agent == null ? "" : String.valueOf(agent.get("name"));
        m.put("lookUser", name.isEmpty() && agent != null ? agent.get("phone") : name);
        m.put("lookTel", agent == null ? "" : agent.get("phone"));
        m.put("lookTime", Values.time(r.get("look_time")));
    }

    /** The grade the reporting agent gave the customer with this phone, if they keep one. */
    private static String grade(StubServer s, Map<String, Object> r) {
        for (Map<String, Object> c : s.table("customers")) {
            if (String.valueOf(c.get("user_id")).equals(String.valueOf(r.get("user_id")))
                    && String.valueOf(c.get("customer_tel")).equals(String.valueOf(r.get("customer_tel")))) {
                int g = (int) number(c.get("grade"));
                return g > 0 && g < CustomerRoutes.GRADES.size() ? CustomerRoutes.GRADES.get(g) : "";
            }
        }
        return "";
    }

    private static long number(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : number(o == null ? null : o.toString(), 0);
    }

    private static int number(String s, int missing) {
        try {
            return s == null ? missing : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return missing;
        }
    }
}
