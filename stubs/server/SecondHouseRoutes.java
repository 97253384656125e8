// Part of the stand-in for the app's own server (see StubServer): the second-hand and rent houses
// (house/houseDetail, house/recommend, follow through BasicClass/like, taking a house down), their
// comments and replies (houseComment/...), picture uploads (img/upload_images), field-case posts
// (CaseField/power) and report audits (Audit/audit), over the "houses", "housesDown",
// "houseComments", "houseReplies", "follows", "caseFields", "reports" and "files" tables.
package server;

import static server.Values.blank;
import static server.Values.list;
import static server.Values.num;
import static server.Values.text;
import static server.Values.time;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A house keeps its facts as codes: houseSellType 1 sale (price in 万) / 2 rent (price in 元 a
 * month), houseType 1 住宅 2 别墅 3 写字楼 4 商铺 6 公寓, renovate 1-6 answered in the release
 * forms' words (精装 中装 简装 豪装 毛坯 其它), rentingType 1 整租 2 合租, location "lng,lat",
 * user_id the agent who published it. A house taken down moves from "houses" to "housesDown".
 * A comment is {id, house_id, type, user_id, anonymous, content, images (paths), likes (user ids),
 * create_time}; a reply is {id, comment_id, user_id, content, create_time}. A followed house is a
 * "follows" record {user_id, type 2, house_id}.
 */
public class SecondHouseRoutes implements Routes {

    private static final String[] RENOVATE = CustomerRoutes.RENOVATES.toArray(new String[0]);
    private static final String[] HOUSE_TYPE = {"", "住宅", "别墅", "写字楼", "商铺", "", "公寓"};

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/house/houseDetail", f -> {
            Map<String, Object> h = s.find("houses", "id", f.get("house_id"));
            if (h == null) {
                return Envelope.t(false, "房源不存在或已下架", null);
            }
            return Envelope.t(true, "", detail(s, h, f.get("user_id")));
        });

        s.route("index.php/api/house/recommend", f -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> h : s.table("houses")) {
                if (same(h, "village_id", f.get("village_id")) && sameIfSet(h, f, "houseSellType", "houseType", "renovate", "orientation")
                        && (blank(f.get("layout")) || "0".equals(f.get("layout")) || Values.rooms(h.get("layout"), f.get("layout").trim()))
                        && within(h.get("area"), f.get("areaMin"), f.get("areaMax"))
                        && within(h.get("price"), f.get("priceMin"), f.get("priceMax"))) {
                    found.add(h);
                }
            }
            found.sort((a, b) -> Long.compare(num(b.get("create_time")), num(a.get("create_time"))));
            int limit = (int) num(f.get("limit"));
            int offset = (int) num(f.get("offset"));
            List<Object> page = new ArrayList<>();
            for (int i = offset; i < found.size() && (limit <= 0 || i < offset + limit); i++) {
                Map<String, Object> item = new LinkedHashMap<>(found.get(i));
                item.put("count", found.size());
                page.add(item);
            }
            return Envelope.t(true, "", page);
        });

        // Follow (status 1) or unfollow (status 2) a sale (type 2) or rent (type 3) house.
        s.route("index.php/api/BasicClass/like", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            Map<String, Object> h = s.find("houses", "id", f.get("building_id"));
            String type = f.get("type");
            if (h == null || !("2".equals(type) || "3".equals(type)) || num(h.get("houseSellType")) + 1 != num(type)) {
                return Envelope.t(false, "房源不存在", null);
            }
            Map<String, Object> a = follow(s, f.get("user_id"), h.get("id"));
            if ("1".equals(f.get("status"))) {
                if (a != null) {
                    return Envelope.t(false, "您已关注该房源", null);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("user_id", Long.valueOf(f.get("user_id")));
                r.put("type", 2L);
                r.put("house_id", h.get("id"));
                s.table("follows").add(r);
                return Envelope.t(true, "关注成功", new LinkedHashMap<>());
            }
            if ("2".equals(f.get("status")) && a != null) {
                s.table("follows").remove(a);
                return Envelope.t(true, "已取消关注", new LinkedHashMap<>());
            }
            return Envelope.t(false, "您还未关注该房源", null);
        });

        // The field-station agent takes a house down (type 3).
        s.route("index.php/api/StationedInTheField/houseAudit", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            if (!"3".equals(f.get("type"))) {
                return Envelope.t(false, "不支持的操作", null);
            }
            return takeDown(s, s.find("houses", "id", f.get("house_id")));
        });

        // The agent takes down a house they published.
        s.route("index.php/api/myUser/end", f -> {
            Map<String, Object> h = s.find("houses", "id", f.get("house_id"));
            if (h != null && !String.valueOf(h.get("user_id")).equals(f.get("user_id"))) {
                return Envelope.t(false, "只能下架自己发布的房源", null);
            }
            return takeDown(s, h);
        });

        s.route("index.php/api/houseComment/reviewList", f -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : comments(s, f.get("house_id"))) {
                list.add(review(s, c, f.get("user_id")));
            }
            return Envelope.t(true, "", list);
        });

        s.route("index.php/api/houseComment/review", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            if (s.find("houses", "id", f.get("house_id")) == null) {
                return Envelope.t(false, "房源不存在", null);
            }
            String content = f.get("content");
            if (content == null || content.trim().isEmpty()) {
                return Envelope.t(false, "内容不能为空", null);
            }
            List<Object> images = new ArrayList<>();
            for (String id : String.valueOf(f.get("images_id")).split(",")) {
                Map<String, Object> file = s.find("files", "id", id.trim());
                if (file != null) {
                    images.add(file.get("path"));
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", s.nextId("houseComments", "id"));
            c.put("house_id", Long.valueOf(f.get("house_id")));
            c.put("type", num(f.get("type")));
            c.put("user_id", Long.valueOf(f.get("user_id")));
            c.put("anonymous", num(f.get("anonymous")));
            c.put("content", content.trim());
            c.put("images", images);
            c.put("likes", new ArrayList<>());
            c.put("create_time", System.currentTimeMillis() / 1000);
            s.table("houseComments").add(c);
            return Envelope.t(true, "点评成功", review(s, c, f.get("user_id")));
        });

        s.route("index.php/api/houseComment/getTwoLevelComment", f -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : s.table("houseReplies")) {
                if (same(r, "comment_id", f.get("comment_id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    Map<String, Object> u = s.find("users", "user_id", r.get("user_id"));
                    item.put("user", name(u));
                    item.put("avatar", u == null ? "" : u.get("avatar"));
                    item.put("content", r.get("content"));
                    item.put("time", time(r.get("create_time")));
                    list.add(item);
                }
            }
            return Envelope.t(true, "", list);
        });

        s.route("index.php/api/houseComment/twoLevelComment", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            Map<String, Object> c = s.find("houseComments", "id", f.get("comment_id"));
            if (c == null) {
                return Envelope.t(false, "评论不存在", null);
            }
            String content = f.get("content");
            if (content == null || content.trim().isEmpty()) {
                return Envelope.t(false, "评论内容不能为空", null);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", s.nextId("houseReplies", "id"));
            r.put("comment_id", c.get("id"));
            r.put("user_id", Long.valueOf(f.get("user_id")));
            r.put("content", content.trim());
            r.put("create_time", System.currentTimeMillis() / 1000);
            s.table("houseReplies").add(r);
            return Envelope.t(true, "评论成功", review(s, c, f.get("user_id")));
        });

        // Likes a comment, or takes the like back when the user has already liked it.
        s.route("index.php/api/houseComment/twoLevelLikes", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            Map<String, Object> c = s.find("houseComments", "id", f.get("comment_id"));
            if (c == null) {
                return Envelope.t(false, "评论不存在", null);
            }
            @SuppressWarnings("unchecked")
            List<Object> likes = (List<Object>) c.get("likes");
            Long user = Long.valueOf(f.get("user_id"));
            boolean liked = likes.remove(user);
            if (!liked) {
                likes.add(user);
            }
            return Envelope.t(true, liked ? "已取消点赞" : "点赞成功", new LinkedHashMap<>());
        });

        // The pictures of one multipart post (every "upload_name[]" part). Parts of one name share
        // one form field, so the post's files are the ones stored since the last call, up to the
        // one the field names.
        s.route("index.php/api/img/upload_images", f -> {
            Map<String, Object> last = s.find("files", "path", f.get("upload_name[]"));
            if (last == null) {
                return Envelope.t(false, "请选择图片", null);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> file : s.table("files")) {
                if (num(file.get("id")) <= num(last.get("id")) && file.put("listed", true) == null) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("img_id", String.valueOf(file.get("id")));
                    info.put("f", file.get("path"));
                    list.add(info);
                }
            }
            return Envelope.t(true, "上传成功", list);
        });

        s.route("index.php/api/CaseField/power", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            if (s.find("buildings", "id", f.get("building_id")) == null) {
                return Envelope.t(false, "楼盘不存在", null);
            }
            if (blank(f.get("title")) || blank(f.get("content"))) {
                return Envelope.t(false, "请填写标题和内容", null);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", s.nextId("caseFields", "id"));
            c.put("user_id", Long.valueOf(f.get("user_id")));
            c.put("building_id", Long.valueOf(f.get("building_id")));
            c.put("title", f.get("title").trim());
            c.put("content", f.get("content").trim());
            c.put("images", f.get("images") == null ? "" : f.get("images"));
            c.put("create_time", System.currentTimeMillis() / 1000);
            s.table("caseFields").add(c);
            return Envelope.t(true, "发布成功", null);
        });

        // Audits one report or several (audit_id "3,5"): type 2 passed, 3 rejected, 4 invalid,
        // with the reason in remake; 5..8 the later stages, each from the one before (ReportRoutes).
        s.route("index.php/api/Audit/audit", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.t(false, "请先登录", null);
            }
            String type = f.get("type");
            if (type == null || !type.matches("[2-8]")) {
                return Envelope.t(false, "不支持的审核操作", null);
            }
            List<Map<String, Object>> reports = new ArrayList<>();
            for (String id : String.valueOf(f.get("audit_id")).split(",")) {
                Map<String, Object> r = s.find("reports", "id", id.trim());
                if (r == null) {
                    return Envelope.t(false, "报备不存在", null);
                }
                if (!ReportRoutes.allowed(r, Integer.parseInt(type))) {
                    return Envelope.t(false, "报备状态不符", null);
                }
                reports.add(r);
            }
            for (Map<String, Object> r : reports) {
                r.put("audit_status", Long.valueOf(type));
                r.put("remake", f.get("remake") == null ? "" : f.get("remake"));
                r.put("audit_user_id", Long.valueOf(f.get("user_id")));
                PreparationRoutes.log(s, r, f.get("user_id"));
            }
            return Envelope.t(true, "操作成功", null);
        });
    }

    /** The detail as SecondHouseDetailsInfo reads it. */
    private static Map<String, Object> detail(StubServer s, Map<String, Object> h, String userId) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"id", "village_id", "title", "subtitle", "commission", "houseSellType", "layout", "orientation",
                "stairsRate", "village", "houseNumber", "address", "location", "paymentMethod", "rentingType", "trait", "photo"}) {
            d.put(k, h.get(k));
        }
        d.put("price", num(h.get("price")));
        d.put("area", text(h.get("area")));
        d.put("innerArea", h.get("innerArea") == null ? "" : text(h.get("innerArea")));
        double area = dbl(h.get("area"));
        d.put("unit_price", num(h.get("houseSellType")) == 1 && area > 0 ? Math.round(num(h.get("price")) * 10000 / area) : 0);
        d.put("renovate", label(RENOVATE, h.get("renovate")));
        d.put("houseType", label(HOUSE_TYPE, h.get("houseType")));
        d.put("content", h.get("housePoint"));
        Map<String, Object> agent = s.find("users", "user_id", h.get("user_id"));
        d.put("tel", agent == null ? "" : agent.get("phone"));
        d.put("username", name(agent));
        Map<String, Object> settings = s.find("settings", "id", 1);
        d.put("customerHotline", settings == null ? "" : settings.get("customerPhone"));
        d.put("houseFollowLike", follow(s, userId, h.get("id")) != null);
        List<Object> matching = new ArrayList<>();
        for (Object title : list(h.get("matching"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", title);
            m.put("_id", matching.size() + 1);
            matching.add(m);
        }
        d.put("houseMatching", matching);
        List<Object> image = new ArrayList<>();
        for (Object path : list(h.get("images"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("thumb_img", path);
            m.put("img_id", image.size() + 1);
            image.add(m);
        }
        d.put("image", image);

        List<Object> neighbours = new ArrayList<>();
        for (Map<String, Object> o : s.table("houses")) {
            if (o != h && same(o, "village_id", text(h.get("village_id"))) && same(o, "houseSellType", text(h.get("houseSellType")))) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", o.get("id"));
                n.put("title", o.get("title"));
                // the neighbour list shows a sale price in 元 (it divides by 10000)
                n.put("price", text(num(o.get("houseSellType")) == 1 ? num(o.get("price")) * 10000 : num(o.get("price"))));
                n.put("photo", o.get("photo"));
                n.put("area", text(o.get("area")));
                n.put("layout", o.get("layout"));
                double a = dbl(o.get("area"));
                n.put("unit_price", text(a > 0 ? Math.round(num(o.get("price")) * 10000 / a) : 0));
                neighbours.add(n);
            }
        }
        Map<String, Object> village = new LinkedHashMap<>();
        village.put("houseSellType", h.get("houseSellType"));
        village.put("village_id", h.get("village_id"));
        village.put("houseType", 0);
        village.put("renovate", 0);
        village.put("layout", "");
        village.put("areaMin", 0);
        village.put("areaMax", "");
        village.put("stairsRateMinMin", 0);
        village.put("stairsRateMinMax", "");
        village.put("priceMin", 0);
        village.put("priceMax", "");
        village.put("orientation", "");

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("houseDetailInfo", d);
        info.put("villageInfoCount", neighbours.size());
        info.put("villageData", village);
        info.put("villageInfo", neighbours);
        return info;
    }

    /** A comment as ReviewListInfo reads it, for the asking user. */
    private static Map<String, Object> review(StubServer s, Map<String, Object> c, String userId) {
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> u = s.find("users", "user_id", c.get("user_id"));
        boolean anonymous = num(c.get("anonymous")) == 1;
        r.put("id", c.get("id"));
        r.put("user", anonymous ? "匿名用户" : name(u));
        r.put("avatar", anonymous || u == null ? "" : u.get("avatar"));
        r.put("content", c.get("content"));
        r.put("time", time(c.get("create_time")));
        int replies = 0;
        for (Map<String, Object> x : s.table("houseReplies")) {
            if (same(x, "comment_id", text(c.get("id")))) {
                replies++;
            }
        }
        r.put("commentNumber", replies);
        List<Object> likes = list(c.get("likes"));
        r.put("likesNumber", likes.size());
        r.put("give", userId != null && likes.contains(Long.valueOf(num(userId))) ? 1 : 0);
        r.put("houseCommentCount", comments(s, text(c.get("house_id"))).size());
        r.put("images", c.get("images"));
        return r;
    }

    /** The comments of a house, newest first. */
    private static List<Map<String, Object>> comments(StubServer s, String houseId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : s.table("houseComments")) {
            if (same(c, "house_id", houseId)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
        return found;
    }

    private static Map<String, Object> takeDown(StubServer s, Map<String, Object> h) {
        if (h == null) {
            return Envelope.t(false, "房源不存在或已下架", null);
        }
        s.table("houses").remove(h);
        h.put("down_time", System.currentTimeMillis() / 1000);
        s.table("housesDown").add(h);
        return Envelope.t(true, "下架成功", null);
    }

    /** The user's follow of a house (type 2; type 1 is a new building), or null. */
    private static Map<String, Object> follow(StubServer s, String userId, Object houseId) {
        for (Map<String, Object> r : s.table("follows")) {
            if (same(r, "user_id", userId) && same(r, "type", "2") && same(r, "house_id", text(houseId))) {
                return r;
            }
        }
        return null;
    }

    /** The name a user shows: the real name, else the phone with its middle hidden. */
    private static String name(Map<String, Object> u) {
        if (u == null) {
            return "";
        }
        String name = String.valueOf(u.get("name"));
        String phone = String.valueOf(u.get("phone"));
        return !name.isEmpty() && !"null".equals(name) ? name : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static boolean sameIfSet(Map<String, Object> h, Map<String, String> f, String... fields) {
        for (String k : fields) {
            if (!blank(f.get(k)) && !"0".equals(f.get(k)) && !same(h, k, f.get(k))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Map<String, Object> r, String field, String value) {
        return value != null && text(r.get(field)).equals(value);
    }

    /** "" and 0 bounds mean no bound. */
    private static boolean within(Object value, String min, String max) {
        double v = dbl(value);
        return (blank(min) || Double.parseDouble(min) == 0 || v >= Double.parseDouble(min))
                && (blank(max) || Double.parseDouble(max) == 0 || v <= Double.parseDouble(max));
    }

    private static String label(String[] labels, Object code) {
        long c = num(code);
        return c > 0 && c < labels.length ? labels[(int) c] : "";
    }

    private static double dbl(Object v) {
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
