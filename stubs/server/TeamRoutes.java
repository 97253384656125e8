// Part of the stand-in for the app's own server (see StubServer): the team area,
// index.php/api/team/... (members, adding and removing one, the team's and a member's results,
// the team's customers, viewings and houses) and index.php/api/user/myCustomerDetail, over the
// "users", "commissions", "customers", "reports" and "houses" tables.
package server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A team is the users whose parent_id is the leader's user_id. Its records are those of its
 * members: commissions (type 1 new house, 2 second-hand, 3 rent), customers (house_type 1-3),
 * viewings ("reports", type 1-3) and houses (houseSellType 1 sale, 2 rent). The time filters are
 * 0 all, 1 today, 2 this week (from Monday), 3 this month, on the record's create_time. Removing a
 * member deletes the member's account; the member's records stay, outside any team.
 */
public class TeamRoutes implements Routes {

    private static final String PHONE = "^1[3-9][0-9]{9}$|^[5689][0-9]{7}$";

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/team/userList", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "用户不存在", null);
            }
            List<Map<String, Object>> team = members(s, f.get("user_id"));
            String search = text(f.get("searchValue")).trim();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> u : team) {
                if (text(u.get("name")).contains(search) || text(u.get("phone")).contains(search)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("son_user_id", u.get("user_id"));
                    m.put("name", u.get("name"));
                    m.put("mobile", u.get("phone"));
                    found.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userCount", team.size());
            data.put("userList", page(found, f));
            return Envelope.t(true, "", data);
        });

        s.route("index.php/api/team/addUser", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "用户不存在", null);
            }
            String name = text(f.get("name")).trim();
            String phone = text(f.get("mobile")).trim();
            if (name.isEmpty()) {
                return Envelope.t(false, "请输入团员姓名", null);
            }
            if (!phone.matches(PHONE)) {
                return Envelope.t(false, "请输入正确的团员手机号码格式", null);
            }
            if (text(f.get("password")).isEmpty()) {
                return Envelope.t(false, "请填写密码", null);
            }
            if (s.find("users", "phone", phone) != null) {
                return Envelope.t(false, "该手机号已注册", null);
            }
            LoginRoutes.newUser(s, phone, f.get("password"), name).put("parent_id", Long.valueOf(f.get("user_id")));
            return Envelope.t(true, "添加成功", null);
        });

        s.route("index.php/api/team/delUser", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("son_user_id"));
            if (user == null || number(user.get("parent_id")) == 0) {
                return Envelope.t(false, "成员不存在", null);
            }
            s.table("users").remove(user);
            return Envelope.t(true, "注销成功", null);
        });

        s.route("index.php/api/team/myTeamCommission", f -> {
            Set<String> team = ids(members(s, f.get("user_id")));
            String type = text(f.get("type"));
            Map<String, Object> data = results(s, team, type);
            data.remove("userList");
            data.put("sonUserCustomerCount", customers(s, team, type, 0).size());
            List<Map<String, Object>> looks = looks(s, team, type, 0);
            data.put("preparationRuleCount", looks.size());
            looks.removeIf(r -> number(r.get("audit_status")) != 0);
            data.put("preparationFollowUpCount", looks.size());
            data.put("houseCount", houses(s, team, number(type) - 1, 0, 0).size());
            return Envelope.t(true, "", data);
        });

        s.route("index.php/api/team/sonUserCommission", f -> {
            Set<String> member = new HashSet<>();
            member.add(text(f.get("son_user_id")));
            Map<String, Object> data = results(s, member, text(f.get("type")));
            data.put("userList", page((List<?>) data.get("userList"), f));
            return Envelope.t(true, "", data);
        });

        s.route("index.php/api/team/teamCustomerList", f -> {
            Set<String> team = ids(members(s, f.get("user_id")));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> c : customers(s, team, text(f.get("type")), number(f.get("time")))) {
                Map<String, Object> shown = CustomerRoutes.shown(c);
                Map<String, Object> look = lastLook(s, c);
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", c.get("id"));
                g.put("name", c.get("customer_name"));
                g.put("sex", c.get("sex"));
                g.put("mobile", shown.get("customer_tel"));
                g.put("houseTitle", look == null ? c.get("region") : look.get("house_title"));
                g.put("grade", shown.get("grade"));
                g.put("houseType", shown.get("type"));
                found.add(g);
            }
            return Envelope.t(true, "", page(found, f));
        });

        s.route("index.php/api/user/myCustomerDetail", f -> {
            Map<String, Object> c = s.find("customers", "id", f.get("id"));
            if (c == null) {
                return Envelope.t(false, "客户不存在", null);
            }
            Map<String, Object> d = CustomerRoutes.shown(c);
            Map<String, Object> agent = s.find("users", "user_id", c.get("user_id"));
            d.put("part_name", agent == null ? "" : agent.get("name"));
            d.put("part_tel", agent == null ? "" : agent.get("phone"));
            return Envelope.t(true, "", d);
        });

        s.route("index.php/api/team/teamTakeALook", f -> {
            Set<String> team = ids(members(s, f.get("user_id")));
            String search = text(f.get("searchValue")).trim();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> r : looks(s, team, text(f.get("type")), number(f.get("time")))) {
                Map<String, Object> agent = s.find("users", "user_id", r.get("user_id"));
                String tel = text(r.get("customer_tel"));
                if (!text(r.get("customer_name")).contains(search) && !tel.contains(search)
                        && !text(agent.get("name")).contains(search)) {
                    continue;
                }
                Map<String, Object> customer = customerOf(s, r);
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("name", r.get("customer_name"));
                l.put("sex", r.get("sex"));
                l.put("mobile", number(r.get("phone_hidden")) == 1 && tel.length() == 11
                        ? tel.substring(0, 3) + "****" + tel.substring(7) : tel);
                l.put("grade", customer == null ? "" : CustomerRoutes.shown(customer).get("grade"));
                l.put("houseTitle", r.get("house_title"));
                l.put("time", time(r.get("look_time"), r.get("create_time")));
                l.put("agentUser", agent.get("name"));
                l.put("agentMobile", agent.get("phone"));
                found.add(l);
            }
            return Envelope.t(true, "", page(found, f));
        });

        s.route("index.php/api/team/teamHouseList", f -> {
            Set<String> team = ids(members(s, f.get("user_id")));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> h : houses(s, team, number(f.get("type")), number(f.get("houseType")), number(f.get("time")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String k : new String[]{"title", "subtitle", "commission", "commissionCount", "layout", "trait"}) {
                    item.put(k, h.get(k));
                }
                // the list loads the photo as it comes: its full address
                item.put("photo", text(h.get("photo")).isEmpty() ? "" : s.baseUrl() + StubServer.UPLOADS + h.get("photo"));
                item.put("area", text(h.get("area")));
                item.put("price", number(h.get("price")));
                found.add(item);
            }
            return Envelope.t(true, "", page(found, f));
        });
    }

    /** The users whose parent is the user. */
    private static List<Map<String, Object>> members(StubServer s, String userId) {
        List<Map<String, Object>> team = new ArrayList<>();
        for (Map<String, Object> u : s.table("users")) {
            if (number(u.get("parent_id")) != 0 && text(u.get("parent_id")).equals(userId)) {
                team.add(u);
            }
        }
        return team;
    }

    private static Set<String> ids(List<Map<String, Object>> users) {
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> u : users) {
            ids.add(text(u.get("user_id")));
        }
        return ids;
    }

    /** The users' deals of the type: their count, total, total paid, and the deals (userList). */
    private static Map<String, Object> results(StubServer s, Set<String> users, String type) {
        List<Object> deals = new ArrayList<>();
        long price = 0;
        long paid = 0;
        for (Map<String, Object> c : s.table("commissions")) {
            if (users.contains(text(c.get("user_id"))) && text(c.get("type")).equals(type)) {
                deals.add(c);
                price += number(c.get("money"));
                paid += number(c.get("numberStatus")) == 4 ? number(c.get("money")) : 0;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCount", deals.size());
        data.put("achievementPrice", price);
        data.put("achievementReceiptsPrice", paid);
        data.put("userList", deals);
        return data;
    }

    /** The users' customers wanting the house type (1-3) in the time range, newest first. */
    private static List<Map<String, Object>> customers(StubServer s, Set<String> users, String type, long time) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : s.table("customers")) {
            if (users.contains(text(c.get("user_id"))) && text(c.get("house_type")).equals(type) && within(c.get("create_time"), time)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> c) -> text(c.get("create_time"))).reversed());
        return found;
    }

    /** The users' viewings (reports) of the type in the time range, newest first. */
    private static List<Map<String, Object>> looks(StubServer s, Set<String> users, String type, long time) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : s.table("reports")) {
            if (users.contains(text(r.get("user_id"))) && text(r.get("type")).equals(type) && within(r.get("create_time"), time)) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparingLong((Map<String, Object> r) -> number(r.get("create_time")))
                .thenComparingLong(r -> number(r.get("id"))).reversed());
        return found;
    }

    /** The users' houses for sale (1) or rent (2), of the house type (0 = any), in the time range, newest first. */
    private static List<Map<String, Object>> houses(StubServer s, Set<String> users, long sellType, long houseType, long time) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> h : s.table("houses")) {
            if (users.contains(text(h.get("user_id"))) && number(h.get("houseSellType")) == sellType
                    && (houseType == 0 || number(h.get("houseType")) == houseType) && within(h.get("create_time"), time)) {
                found.add(h);
            }
        }
        found.sort(Comparator.comparingLong((Map<String, Object> h) -> number(h.get("create_time"))).reversed());
        return found;
    }

    /** The agent's customer that the viewing is of (same agent and phone), or null. */
    private static Map<String, Object> customerOf(StubServer s, Map<String, Object> report) {
        for (Map<String, Object> c : s.table("customers")) {
            if (text(c.get("user_id")).equals(text(report.get("user_id")))
                    && text(c.get("customer_tel")).equals(text(report.get("customer_tel")))) {
                return c;
            }
        }
        return null;
    }

    /** The customer's latest viewing with its agent, or null. */
    private static Map<String, Object> lastLook(StubServer s, Map<String, Object> customer) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : s.table("reports")) {
            if (text(r.get("user_id")).equals(text(customer.get("user_id")))
                    && text(r.get("customer_tel")).equals(text(customer.get("customer_tel")))
                    && (last == null || number(r.get("create_time")) >= number(last.get("create_time")))) {
                last = r;
            }
        }
        return last;
    }

    /** Whether a create_time (epoch seconds or "yyyy-MM-dd ...") falls in the time range. */
    private static boolean within(Object created, long time) {
        if (time == 0) {
            return true;
        }
        LocalDate day = day(created);
        LocalDate today = LocalDate.now();
        if (day == null || day.isAfter(today)) {
            return false;
        }
        if (time == 1) {
            return day.equals(today);
        }
        if (time == 2) {
            return !day.isBefore(today.with(DayOfWeek.MONDAY));
        }
        return time == 3 && day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
    }

    private static LocalDate day(Object created) {
        String t = text(created);
        if (t.matches("\\d+")) {
            return Instant.ofEpochSecond(Long.parseLong(t)).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return t.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(t.substring(0, 10)) : null;
    }

    /** The viewing's time as "yyyy-MM-dd HH:mm": the look time posted (epoch s or ms), else when reported. */
    private static String time(Object lookTime, Object created) {
        return Values.time(text(lookTime).isEmpty() ? created : lookTime);
    }

    /** The part of the list that the form's offset and limit (both optional) ask for. */
    private static List<Object> page(List<?> all, Map<String, String> f) {
        int offset = (int) number(f.get("offset"));
        int limit = text(f.get("limit")).isEmpty() ? all.size() : (int) number(f.get("limit"));
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
    }

    private static long number(Object v) {
        String t = text(v).trim();
        return t.matches("-?\\d+") ? Long.parseLong(t) : t.matches("-?\\d+\\.\\d*") ? (long) Double.parseDouble(t) : 0;
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
