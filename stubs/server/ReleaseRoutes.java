// Part of the stand-in for the app's own server (see StubServer): releasing and editing a house
// (house/index, house/houseUpdate) and the village picker (house/housingList, house/mkVillage),
// over the "houses", "villages" and "files" tables.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A village is {id, title, address, location, completionTime, price, photo, user_id}. A released
 * house is stored in "houses" with the fields the detail screens read: communityName is the
 * village's id, img_id and coverPhotoId are ids of "files" records, houseFacilitiesId the codes
 * of the facilities (kept as their titles, "matching") and the areas and price numbers as posted.
 */
public class ReleaseRoutes implements Routes {

    private static final String[] REQUIRED = {"title", "commissionId", "communityName", "ofArea", "price", "img_id", "coverPhotoId"};
    /** The facilities by the codes the release forms post (1-8, in the order of their chips). */
    private static final String[] FACILITIES = {"", "床", "宽带", "电视", "暖气", "洗衣机", "空调", "冰箱", "热水器"};

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/house/housingList", f -> {
            String title = f.get("title");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> v : s.table("villages")) {
                if (title == null || title.isEmpty() || String.valueOf(v.get("title")).contains(title)) {
                    found.add(v);
                }
            }
            int limit = (int) num(f.get("limit"));
            int offset = (int) num(f.get("offset"));
            List<Object> page = new ArrayList<>();
            for (int i = offset; i < found.size() && (limit <= 0 || i < offset + limit); i++) {
                page.add(found.get(i));
            }
            // hot: the villages with the most houses on offer
            List<Map<String, Object>> hot = new ArrayList<>(s.table("villages"));
            hot.sort((a, b) -> Integer.compare(houses(s, b), houses(s, a)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hot", hot.subList(0, Math.min(3, hot.size())));
            data.put("list", page);
            return Envelope.t(true, "", data);
        });

        s.route("index.php/api/house/index", f -> {
            String error = check(s, f);
            if (error != null) {
                return Envelope.t(false, error, null);
            }
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("id", s.nextId("houses", "id"));
            h.put("user_id", Long.valueOf(f.get("user_id")));
            h.put("create_time", System.currentTimeMillis() / 1000);
            fill(s, h, f);
            s.table("houses").add(h);
            return Envelope.t(true, "发布成功", new LinkedHashMap<>());
        });

        s.route("index.php/api/house/houseUpdate", f -> {
            Map<String, Object> h = s.find("houses", "id", f.get("house_id"));
            if (h == null) {
                return Envelope.t(false, "房源不存在或已下架", null);
            }
            String error = check(s, f);
            if (error == null && !String.valueOf(h.get("user_id")).equals(f.get("user_id"))) {
                error = "只能修改自己发布的房源";
            }
            if (error != null) {
                return Envelope.t(false, error, null);
            }
            fill(s, h, f);
            return Envelope.t(true, "修改成功", new LinkedHashMap<>());
        });

        s.route("index.php/api/house/mkVillage", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            if (blank(f.get("title")) || blank(f.get("address"))) {
                return Envelope.t(false, "请填写小区名称和地址", null);
            }
            if (s.find("villages", "title", f.get("title").trim()) != null) {
                return Envelope.t(false, "小区已存在", null);
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", s.nextId("villages", "id"));
            v.put("title", f.get("title").trim());
            for (String k : new String[]{"address", "location", "completionTime", "price"}) {
                v.put(k, f.get(k));
            }
            v.put("photo", path(s, f.get("coverPhotoId")));
            v.put("user_id", Long.valueOf(f.get("user_id")));
            s.table("villages").add(v);
            return Envelope.t(true, "添加成功", new LinkedHashMap<>());
        });
    }

    /** The first thing wrong with a release/update form, or null. */
    private static String check(StubServer s, Map<String, String> f) {
        if (s.find("users", "user_id", f.get("user_id")) == null) {
            return "请先登录";
        }
        for (String k : REQUIRED) {
            if (blank(f.get(k))) {
                return "缺少" + k;
            }
        }
        if (s.find("villages", "id", f.get("communityName")) == null) {
            return "小区不存在";
        }
        return null;
    }

    private static void fill(StubServer s, Map<String, Object> h, Map<String, String> f) {
        Map<String, Object> v = s.find("villages", "id", f.get("communityName"));
        h.put("village_id", v.get("id"));
        h.put("village", v.get("title"));
        h.put("address", v.get("address"));
        h.put("location", v.get("location"));
        h.put("houseSellType", num(f.get("is_type")));
        h.put("houseType", num(f.get("houseType")));
        h.put("title", f.get("title"));
        h.put("commission", f.get("commissionId"));
        h.put("houseNumber", f.get("doorNumber"));
        h.put("layout", f.get("layout"));
        h.put("area", number(f.get("ofArea")));
        h.put("innerArea", f.get("innerArea"));
        h.put("price", number(f.get("price")));
        h.put("resources", num(f.get("resources")));
        h.put("renovate", num(f.get("renovate")));
        h.put("trait", blank(f.get("label")) ? new ArrayList<>() : Arrays.asList(f.get("label").split(",")));
        h.put("orientation", f.get("orientation"));
        h.put("housePoint", f.get("content"));
        h.put("stairsRate", f.get("stairsRate"));
        List<Object> matching = new ArrayList<>();
        for (String code : blank(f.get("houseFacilitiesId")) ? new String[0] : f.get("houseFacilitiesId").split(",")) {
            long c = num(code);
            if (c > 0 && c < FACILITIES.length) {
                matching.add(FACILITIES[(int) c]);
            }
        }
        h.put("matching", matching);
        h.put("commissionBargaining", num(f.get("commissionBargaining")));
        h.put("rentingType", num(f.get("rentingType")));
        h.put("paymentMethod", f.get("paymentMethod"));
        List<Object> images = new ArrayList<>();
        for (String id : f.get("img_id").split(",")) {
            images.add(path(s, id));
        }
        h.put("images", images);
        h.put("photo", path(s, f.get("coverPhotoId")));
    }

    private static int houses(StubServer s, Map<String, Object> v) {
        int n = 0;
        for (Map<String, Object> h : s.table("houses")) {
            if (String.valueOf(v.get("id")).equals(String.valueOf(h.get("village_id")))) {
                n++;
            }
        }
        return n;
    }

    /** The stored path of an uploaded file, by its id. */
    private static Object path(StubServer s, String id) {
        Map<String, Object> file = s.find("files", "id", id == null ? null : id.trim());
        return file == null ? null : file.get("path");
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A posted number as given: whole numbers without ".0". */
    private static Object number(String v) {
        double d;
        try {
            d = Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }
}
