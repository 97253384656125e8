// Part of the stand-in for the app's own server (see StubServer): house matching (house/matching)
// and the agent's own houses (myUser/myReleaseHouse), over the "houses", "housesDown" and
// "matchings" tables (taking a house down, myUser/end, is in SecondHouseRoutes).
package server;

import static server.Values.blank;
import static server.Values.list;
import static server.Values.num;
import static server.Values.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matching finds the houses on offer that meet every condition given: type is houseSellType (1
 * sale, 2 rent), house_type is houseType, village_id the village, area a place named in the
 * address, layout a number of rooms ("一室".."四室", "五室及以上" for five or more), priceMin/priceMax
 * bounds on the price as stored (0 for no bound), matching a word one of the house's traits holds
 * ("地铁" finds "近地铁"). An empty value, 0, "不限" or "请选择" leaves a condition out. The conditions are kept,
 * with their deadline (matching_time, "yyyy-MM-dd HH:mm", which must not have passed), as one
 * "matchings" record per user and set of conditions: asking again moves its deadline.
 */
public class MatchRoutes implements Routes {

    private static final String[] CONDITIONS = {"area", "layout", "type", "house_type", "village_id", "priceMin", "priceMax", "matching"};

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/house/matching", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            long deadline = deadline(f.get("matching_time"));
            if (deadline < 0) {
                return Envelope.t(false, "请选择匹配截止时间", null);
            }
            if (deadline < System.currentTimeMillis()) {
                return Envelope.t(false, "匹配截止时间已过", null);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> h : s.table("houses")) {
                if (matches(h, f)) {
                    found.add(h);
                }
            }
            keep(s, f, found);
            return Envelope.t(true, "", page(found, f));
        });

        // status 3 on offer, 4 taken down; time 1 all, 2 today, 3 this week, 4 this month (by
        // release time); type is houseSellType, PropertyType (left out for all) houseType.
        s.route("index.php/api/myUser/myReleaseHouse", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            String table = "3".equals(f.get("status")) ? "houses" : "4".equals(f.get("status")) ? "housesDown" : null;
            if (table == null) {
                return Envelope.t(false, "不支持的房源状态", null);
            }
            long since = since((int) num(f.get("time")));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> h : s.table(table)) {
                if (same(h, "user_id", f.get("user_id")) && same(h, "houseSellType", f.get("type"))
                        && (blank(f.get("PropertyType")) || same(h, "houseType", f.get("PropertyType")))
                        && num(h.get("create_time")) * 1000 >= since) {
                    found.add(h);
                }
            }
            return Envelope.t(true, "", page(found, f));
        });
    }

    private static boolean matches(Map<String, Object> h, Map<String, String> f) {
        return ifSet(f, "type", v -> same(h, "houseSellType", v))
                && ifSet(f, "house_type", v -> same(h, "houseType", v))
                && ifSet(f, "village_id", v -> same(h, "village_id", v))
                && ifSet(f, "area", v -> String.valueOf(h.get("address")).contains(v))
                && ifSet(f, "layout", v -> Values.rooms(h.get("layout"), v))
                && ifSet(f, "priceMin", v -> num(h.get("price")) >= num(v))
                && ifSet(f, "priceMax", v -> num(h.get("price")) <= num(v))
                && ifSet(f, "matching", v -> {
                    for (Object t : list(h.get("trait"))) {
                        if (String.valueOf(t).contains(v)) {
                            return true;
                        }
                    }
                    return false;
                });
    }

    /** A condition left out (empty, 0, 不限 or the unpicked label 请选择) holds for every house. */
    private static boolean ifSet(Map<String, String> f, String field, java.util.function.Predicate<String> test) {
        String v = f.get(field) == null ? "" : f.get(field).trim();
        return v.isEmpty() || "0".equals(v) || "不限".equals(v) || "请选择".equals(v) || test.test(v);
    }

    /** Adds the user's matching, or moves the deadline of the same one asked before. */
    private static void keep(StubServer s, Map<String, String> f, List<Map<String, Object>> found) {
        Map<String, Object> conditions = new LinkedHashMap<>();
        for (String k : CONDITIONS) {
            conditions.put(k, f.get(k) == null ? "" : f.get(k));
        }
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> h : found) {
            ids.add(h.get("id"));
        }
        Map<String, Object> m = null;
        for (Map<String, Object> r : s.table("matchings")) {
            if (same(r, "user_id", f.get("user_id")) && conditions.equals(r.get("conditions"))) {
                m = r;
            }
        }
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("id", s.nextId("matchings", "id"));
            m.put("user_id", Long.valueOf(f.get("user_id")));
            m.put("conditions", conditions);
            s.table("matchings").add(m);
        }
        m.put("matching_time", f.get("matching_time"));
        m.put("house_ids", ids);
    }

    /** One page (limit, offset) of houses, newest first, as HouseMatchBean and MyhouseBean read them. */
    private static List<Object> page(List<Map<String, Object>> found, Map<String, String> f) {
        found.sort((a, b) -> Long.compare(num(b.get("create_time")), num(a.get("create_time"))));
        int limit = (int) num(f.get("limit"));
        int offset = (int) num(f.get("offset"));
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < found.size() && (limit <= 0 || i < offset + limit); i++) {
            Map<String, Object> h = found.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[]{"id", "photo", "title", "subtitle", "commission", "layout", "trait"}) {
                item.put(k, h.get(k));
            }
            item.put("area", text(h.get("area")));
            item.put("price", num(h.get("price")));
            page.add(item);
        }
        return page;
    }

    /** The deadline in milliseconds, or -1 when missing or not a time. */
    private static long deadline(String time) {
        try {
            return blank(time) ? -1 : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The start of today, this week (Monday) or this month; 0 for all time. */
    private static long since(int time) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (time == 3) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (time == 4) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if (time != 2) {
            return 0;
        }
        return c.getTimeInMillis();
    }

    private static boolean same(Map<String, Object> r, String field, String value) {
        return value != null && text(r.get(field)).equals(value.trim());
    }
}
