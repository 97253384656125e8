// Part of the stand-in for the app's own server (see StubServer): the new-building area,
// index.php/api/NewProperty/... (list, detail, follow, customer reports), and the house list
// (index.php/api/house/list) as the house chooser posts it, over the "buildings", "houses",
// "follows" and "reports" tables.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Buildings keep their facts as seeded: price per ㎡ (a number, 0 = not yet priced), houseArea as
 * "min-max" ㎡, propertyType one of the six types the list filters by (house_type 1..6), location
 * "lng,lat", phoneStatus 1 when a customer's phone may be reported with hidden middle digits.
 * Follows are {user_id, type, house_id} (type 1 = new building); reports are what the report forms
 * post, with audit_status 0 (waiting).
 */
public class NewHouseRoutes implements Routes {

    /** house_type codes of the new-building list, 1..6. */
    private static final String[] TYPES = {"住宅", "别墅", "写字楼", "商铺", "商业街", "公寓"};
    /** How far (km) from the posted location a building or house is still "nearby". */
    static final double NEARBY_KM = 5;

    @Override
    public void register(StubServer s) {
        // Config.newHouse (HttpOK) and CommonService.NewPropertyList (Retrofit) post here.
        s.route("index.php/api/NewProperty/list", f -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> b : s.table("buildings")) {
                if (matches(b, f)) {
                    found.add(b);
                }
            }
            sort(found, f, "create_time");
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> b : page(found, f)) {
                page.add(listItem(b));
            }
            return Envelope.both(true, "", page);
        });

        s.route("index.php/api/NewProperty/newHouseDetail", f -> {
            Map<String, Object> b = s.find("buildings", "id", f.get("building_id"));
            if (b == null) {
                return Envelope.fail("楼盘不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(b);
            detail.remove("dynamic");
            detail.remove("houseLayout");
            detail.put("price", text(b.get("price")));
            detail.put("commissionCount", commissions(b).size());
            detail.put("houseFollowLike", follow(s, f.get("user_id"), b.get("id")) != null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("houseDetail", detail);
            data.put("dynamic", b.get("dynamic") == null ? new ArrayList<>() : b.get("dynamic"));
            data.put("houseLayout", b.get("houseLayout") == null ? new ArrayList<>() : b.get("houseLayout"));
            return Envelope.ok("", data);
        });

        // status 1 follows the building, 2 stops following it.
        s.route("index.php/api/NewProperty/guanZhu", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.fail("请先登录");
            }
            Map<String, Object> b = s.find("buildings", "id", f.get("building_id"));
            if (b == null) {
                return Envelope.fail("楼盘不存在");
            }
            Map<String, Object> follow = follow(s, f.get("user_id"), b.get("id"));
            if ("1".equals(f.get("status"))) {
                if (follow != null) {
                    return Envelope.fail("您已关注该楼盘");
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("user_id", Long.valueOf(f.get("user_id")));
                r.put("type", 1L);
                r.put("house_id", b.get("id"));
                s.table("follows").add(r);
                return Envelope.ok("关注成功", null);
            }
            if ("2".equals(f.get("status"))) {
                if (follow == null) {
                    return Envelope.fail("您还未关注该楼盘");
                }
                s.table("follows").remove(follow);
                return Envelope.ok("已取消关注", null);
            }
            return Envelope.fail("参数错误");
        });

        s.route("index.php/api/NewProperty/newHouseReport", f -> {
            String error = report(s, f);
            return error == null ? Envelope.ok("报备成功", null) : Envelope.fail(error);
        });

        // CommonService.NewPropertyPreparation: the same report from the viewing screens.
        s.route("index.php/api/NewProperty/preparation", f -> {
            String error = report(s, f);
            return Envelope.t(error == null, error == null ? "报备成功" : error, new ArrayList<>());
        });

        // Config.secondHouse (HttpOK) and CommonService.HouseList (Retrofit) post here. Each posted
        // field that is set ("" and 0 mean any) narrows the list.
        s.route("index.php/api/house/list", f -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> h : s.table("houses")) {
                if (houseMatches(h, f)) {
                    found.add(h);
                }
            }
            sort(found, f, "create_time");
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> h : page(found, f)) {
                Map<String, Object> item = new LinkedHashMap<>(h);
                item.put("count", found.size());
                page.add(item);
            }
            return Envelope.both(true, "", page);
        });
    }

    /** The building as a row of the list: its facts, first picture and first commission scheme. */
    static Map<String, Object> listItem(Map<String, Object> b) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "subtitle", "propertyType", "saleStatus", "renovate",
                "houseArea", "housePoint", "phoneStatus", "trait"}) {
            item.put(k, b.get(k));
        }
        item.put("price", text(b.get("price")));
        item.put("time", b.get("startTime"));
        item.put("address", b.get("detailAddres"));
        List<?> images = (List<?>) b.get("image");
        item.put("photo", images == null || images.isEmpty() ? "" : ((Map<?, ?>) images.get(0)).get("thumb_img"));
        List<Object> commissions = commissions(b);
        item.put("commission", commissions.isEmpty() ? null : commissions.get(0));
        item.put("commissionCount", commissions.size());
        return item;
    }

    /** A house as the home search lists it: houseType 1 for sale, 2 for rent; houseArea its area. */
    static Map<String, Object> searchItem(Map<String, Object> h) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "subtitle", "photo", "commission", "commissionCount", "layout", "trait"}) {
            item.put(k, h.get(k));
        }
        item.put("houseType", h.get("houseSellType"));
        item.put("price", text(h.get("price")));
        item.put("houseArea", text(h.get("area")));
        return item;
    }

    private static boolean matches(Map<String, Object> b, Map<String, String> f) {
        String type = f.get("house_type");
        if (set(type)) {
            int t = Integer.parseInt(type);
            if (t < 1 || t > TYPES.length || !TYPES[t - 1].equals(b.get("propertyType"))) {
                return false;
            }
        }
        if (set(f.get("trait")) && !(b.get("trait") instanceof List && ((List<?>) b.get("trait")).contains(f.get("trait")))) {
            return false;
        }
        if (set(f.get("newHouseTitle")) && !String.valueOf(b.get("title")).contains(f.get("newHouseTitle"))) {
            return false;
        }
        if (!nearby(b, f.get("location"))) {
            return false;
        }
        // priceMin / priceMax are a flat's total price in 万: the building's range is its price
        // per ㎡ times its smallest and largest flat. 0-10000 is the app's whole range ("不限"):
        // its top bounds nothing, so buildings without a price stay.
        String max = "10000".equals(f.get("priceMax")) ? null : f.get("priceMax");
        if (set(f.get("priceMin")) || set(max)) {
            double[] area = range(String.valueOf(b.get("houseArea")));
            double price = num(b.get("price"));
            if (area == null || price <= 0) {
                return false;
            }
            double low = price * area[0] / 10000;
            double high = price * area[1] / 10000;
            if (set(f.get("priceMin")) && high < Double.parseDouble(f.get("priceMin"))) {
                return false;
            }
            if (set(max) && low > Double.parseDouble(max)) {
                return false;
            }
        }
        return true;
    }

    private static boolean houseMatches(Map<String, Object> h, Map<String, String> f) {
        for (String field : new String[]{"houseSellType", "houseType", "renovate", "orientation", "rentingType"}) {
            if (set(f.get(field)) && !f.get(field).equals(text(h.get(field)))) {
                return false;
            }
        }
        // the 户型 filter sends a number of rooms ("三室", "五及以上室")
        if (set(f.get("layout")) && !Values.rooms(h.get("layout"), f.get("layout").trim())) {
            return false;
        }
        String title = f.get("villageTitle");
        if (set(title) && !String.valueOf(h.get("title")).contains(title) && !String.valueOf(h.get("village")).contains(title)) {
            return false;
        }
        // the floor is the first number of stairsRate ("12/18层"); age is the building's age in years
        String floor = String.valueOf(h.get("stairsRate")).replaceAll("^(\\d+).*", "$1");
        return within(h.get("area"), f.get("areaMin"), f.get("areaMax"))
                && within(h.get("price"), f.get("priceMin"), f.get("priceMax"))
                && within(floor, f.get("stairsRateMinMin"), f.get("stairsRateMinMax"))
                && within(h.get("age"), f.get("ageMix"), f.get("ageMax"))
                && nearby(h, f.get("location"));
    }

    /** The report forms' rules; null when the report was kept, else the message to show. */
    private static String report(StubServer s, Map<String, String> f) {
        if (s.find("users", "user_id", f.get("user_id")) == null) {
            return "请先登录";
        }
        Map<String, Object> b = s.find("buildings", "id", f.get("newHouseId"));
        if (b == null) {
            return "楼盘不存在";
        }
        String name = f.get("customer_name");
        String tel = f.get("customer_tel");
        if (!set(name)) {
            return "请输入客户姓名";
        }
        if (tel == null || !tel.matches("1[0-9][0-9*]{9}")) {
            return "请输入正确的手机号码";
        }
        if (tel.contains("*") && num(b.get("phoneStatus")) != 1) {
            return "该楼盘不支持隐号报备，请填写完整号码";
        }
        String key = tel.substring(0, 3) + tel.substring(7);
        for (Map<String, Object> r : s.table("reports")) {
            String old = String.valueOf(r.get("customer_tel"));
            if (String.valueOf(r.get("house_id")).equals(String.valueOf(b.get("id")))
                    && old.length() == 11 && key.equals(old.substring(0, 3) + old.substring(7))) {
                return "该客户已在此楼盘报备";
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", s.nextId("reports", "id"));
        r.put("user_id", Long.valueOf(f.get("user_id")));
        r.put("type", set(f.get("type")) ? Long.valueOf(f.get("type")) : 1L);
        r.put("house_id", b.get("id"));
        r.put("house_title", b.get("title"));
        r.put("customer_name", name);
        r.put("customer_tel", tel);
        r.put("phone_hidden", "1".equals(f.get("status")) ? 1L : 0L);
        r.put("sex", f.get("sex"));
        r.put("look_time", f.get("look_time"));
        r.put("part_name", f.get("part_name"));
        r.put("part_tel", f.get("part_tel"));
        r.put("create_time", System.currentTimeMillis() / 1000);
        r.put("audit_status", 0L);
        s.table("reports").add(r);
        return null;
    }

    private static Map<String, Object> follow(StubServer s, Object userId, Object buildingId) {
        for (Map<String, Object> r : s.table("follows")) {
            if (text(r.get("user_id")).equals(String.valueOf(userId)) && num(r.get("type")) == 1
                    && text(r.get("house_id")).equals(text(buildingId))) {
                return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> commissions(Map<String, Object> b) {
        return b.get("commission") instanceof List ? (List<Object>) b.get("commission") : new ArrayList<>();
    }

    /** Orders by the posted orderBy / sortType (ASC or DESC); else by distance to the posted location, else newest first. */
    private static void sort(List<Map<String, Object>> list, Map<String, String> f, String byDefault) {
        String by = f.get("orderBy");
        if (set(by)) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> num(r.get(by)));
            list.sort("DESC".equalsIgnoreCase(f.get("sortType")) ? c.reversed() : c);
        } else if (point(f.get("location")) != null) {
            double[] at = point(f.get("location"));
            list.sort(Comparator.comparingDouble(r -> km(at, point(String.valueOf(r.get("location"))))));
        } else {
            list.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r.get(byDefault))).reversed());
        }
    }

    /** The page that limit and offset ask for (offset "" = 0, limit "" = all). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f) {
        int offset = set(f.get("offset")) ? Integer.parseInt(f.get("offset")) : 0;
        int limit = set(f.get("limit")) ? Integer.parseInt(f.get("limit")) : list.size();
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size())));
    }

    private static boolean nearby(Map<String, Object> r, String location) {
        double[] at = point(location);
        double[] where = point(String.valueOf(r.get("location")));
        return at == null || (where != null && km(at, where) <= NEARBY_KM);
    }

    private static boolean within(Object value, String min, String max) {
        double v = num(value);
        return (!set(min) || v >= Double.parseDouble(min)) && (!set(max) || v <= Double.parseDouble(max));
    }

    /** "lng,lat" to {lat, lng}, or null when not a place. */
    private static double[] point(String location) {
        if (location == null) {
            return null;
        }
        String[] p = location.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[1].trim()), Double.parseDouble(p[0].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km between two {lat, lng}. */
    static double km(double[] a, double[] b) {
        if (b == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** "89-143" (or "120") to {min, max}, or null. */
    private static double[] range(String text) {
        String[] p = text.split("-");
        try {
            double low = Double.parseDouble(p[0].trim());
            return new double[]{low, p.length > 1 ? Double.parseDouble(p[1].trim()) : low};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Set: neither missing, empty nor 0 (the app posts "" or 0 for "any"). */
    private static boolean set(String v) {
        return v != null && !v.trim().isEmpty() && !v.trim().equals("0");
    }

    private static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A stored value as the app's texts read it (whole numbers without ".0"). */
    private static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }
}
