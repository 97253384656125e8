// Part of the stand-in for the app's own server (see StubServer): the "mine" area,
// index.php/api/myUser/... (password, phone, head picture, real name, stores, followed houses),
// img/upload and CaseField/auditManageMyProject, over the "users", "codes", "files", "stores",
// "follows" (with "buildings" and "houses") and "caseProjects" tables.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's store is kept in the user record (store_id, boundStore: the store's title); a store's
 * numberOfPeople is counted from the users bound to it. A follow is {user_id, type, house_id}:
 * type 1 a building ("buildings"), any other type a house ("houses", for sale or for rent). A
 * case-field project is {user_id, building_id}.
 */
public class MineRoutes implements Routes {

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/myUser/changePass", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.fail("用户不存在");
            }
            if (!String.valueOf(user.get("password")).equals(f.get("oldPassword"))) {
                return Envelope.fail("原密码错误");
            }
            if (isEmpty(f.get("password"))) {
                return Envelope.fail("请输入新密码");
            }
            user.put("password", f.get("password"));
            return Envelope.ok("密码修改成功", null);
        });

        // the code was sent to the bound phone (phoneNumber); phone is the new number
        s.route("index.php/api/myUser/changePhone", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null || !String.valueOf(user.get("phone")).equals(f.get("phoneNumber"))) {
                return Envelope.fail("用户不存在");
            }
            Map<String, Object> issued = s.find("codes", "phone", f.get("phoneNumber"));
            if (issued == null || !issued.get("code").equals(f.get("code"))) {
                return Envelope.fail("验证码错误");
            }
            if (s.find("users", "phone", f.get("phone")) != null) {
                return Envelope.fail("该手机号已注册");
            }
            s.table("codes").remove(issued);
            user.put("phone", f.get("phone"));
            return Envelope.ok("手机号修改成功", null);
        });

        // Config.uploadHeadPic (HttpUpload) and CommonService.imgUpload post one picture here
        s.route("index.php/api/img/upload", f -> {
            Map<String, Object> file = s.find("files", "path", f.get("upload_name"));
            if (file == null) {
                return Envelope.both(false, "请选择图片", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img_id", String.valueOf(file.get("id")));
            data.put("f", file.get("path"));
            return Envelope.both(true, "上传成功", data);
        });

        s.route("index.php/api/myUser/changeHeadPic", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.fail("用户不存在");
            }
            if (s.find("files", "path", f.get("avatar")) == null) {
                return Envelope.fail("头像图片不存在");
            }
            user.put("avatar", f.get("avatar"));
            return Envelope.ok("修改成功", null);
        });

        s.route("index.php/api/myUser/commitRealName", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.fail("用户不存在");
            }
            String idCardNo = String.valueOf(f.get("idCardNo")).toUpperCase();
            if (isEmpty(f.get("name")) || !idCardNo.matches("\\d{17}[\\dX]")) {
                return Envelope.fail("请输入正确的姓名和身份证号码");
            }
            if (s.find("files", "id", f.get("photoCardPositive")) == null
                    || s.find("files", "id", f.get("photoCardSide")) == null) {
                return Envelope.fail("请上传身份证正反面照片");
            }
            user.put("name", f.get("name"));
            user.put("id_card_no", idCardNo);
            user.put("photoCardPositive", f.get("photoCardPositive"));
            user.put("photoCardSide", f.get("photoCardSide"));
            return Envelope.ok("实名认证提交成功", null);
        });

        s.route("index.php/api/myUser/storeDetail", f -> {
            Map<String, Object> store = s.find("stores", "store_id", f.get("store_id"));
            return store == null ? Envelope.fail("门店不存在") : Envelope.ok("", store(s, store));
        });

        // CommonService.storeList: stores whose title or code holds searchValue, a page at a time
        s.route("index.php/api/myUser/storeList", f -> {
            String search = f.get("searchValue") == null ? "" : f.get("searchValue").trim();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> store : s.table("stores")) {
                if (String.valueOf(store.get("title")).contains(search) || String.valueOf(store.get("number")).contains(search)) {
                    found.add(store(s, store));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", page(found, f));
            return Envelope.t(true, "", data);
        });

        // CommonService.boundStore: store_type 1 joins the store, 2 leaves it
        s.route("index.php/api/myUser/boundStore", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            Map<String, Object> store = s.find("stores", "store_id", f.get("store_id"));
            if (user == null || store == null) {
                return Envelope.t(false, "门店或用户不存在", null);
            }
            long bound = ((Number) user.get("store_id")).longValue();
            long storeId = ((Number) store.get("store_id")).longValue();
            if ("1".equals(f.get("store_type"))) {
                if (bound != 0) {
                    return Envelope.t(false, "您已绑定门店，请先离开当前门店", null);
                }
                user.put("store_id", storeId);
                user.put("boundStore", store.get("title"));
                return Envelope.t(true, "绑定成功", null);
            }
            if ("2".equals(f.get("store_type"))) {
                if (bound != storeId) {
                    return Envelope.t(false, "您不在该门店", null);
                }
                user.put("store_id", 0L);
                user.put("boundStore", "");
                return Envelope.t(true, "已离开门店", null);
            }
            return Envelope.t(false, "参数错误", null);
        });

        // status 1: followed buildings; 2: followed houses for sale; 3: followed houses for rent
        s.route("index.php/api/myUser/attentionHouse", f -> {
            String status = f.get("status");
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> follow : s.table("follows")) {
                if (!String.valueOf(follow.get("user_id")).equals(f.get("user_id"))) {
                    continue;
                }
                boolean building = num(follow.get("type")) == 1;
                if ("1".equals(status) && building) {
                    Map<String, Object> b = s.find("buildings", "id", follow.get("house_id"));
                    if (b != null) {
                        Map<String, Object> card = buildingCard(b);
                        List<?> schemes = schemes(b);
                        card.put("commission", schemes.isEmpty() ? null : schemes.get(0));
                        cards.add(card);
                    }
                } else if (("2".equals(status) || "3".equals(status)) && !building) {
                    Map<String, Object> h = s.find("houses", "id", follow.get("house_id"));
                    if (h != null && num(h.get("houseSellType")) == ("2".equals(status) ? 1 : 2)) {
                        cards.add(houseCard(h));
                    }
                }
            }
            return Envelope.ok("", page(cards, f));
        });

        // Config.myProject (HttpOK) and CommonService.MyProject: the buildings of the user's case field
        s.route("index.php/api/CaseField/auditManageMyProject", f -> {
            List<Object> projects = new ArrayList<>();
            for (Map<String, Object> p : s.table("caseProjects")) {
                Map<String, Object> b = s.find("buildings", "id", p.get("building_id"));
                if (b != null && String.valueOf(p.get("user_id")).equals(f.get("user_id"))) {
                    Map<String, Object> card = buildingCard(b);
                    card.put("commission", schemes(b));
                    projects.add(card);
                }
            }
            return Envelope.both(true, "", projects);
        });
    }

    /** A building as the followed and case-field lists show it (price per ㎡; 0 is not yet priced). */
    private static Map<String, Object> buildingCard(Map<String, Object> b) {
        Map<String, Object> card = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "subtitle", "propertyType", "saleStatus", "renovate", "houseArea"}) {
            card.put(k, b.get(k));
        }
        long price = num(b.get("price"));
        card.put("price", price == 0 ? "售价待定" : String.valueOf(price));
        List<?> images = b.get("image") instanceof List ? (List<?>) b.get("image") : new ArrayList<>();
        card.put("photo", images.isEmpty() ? "" : ((Map<?, ?>) images.get(0)).get("thumb_img"));
        card.put("commissionCount", schemes(b).size());
        return card;
    }

    /** A house as the followed lists show it: a sale price in yuan (the house's is in 万), a rent per month. */
    private static Map<String, Object> houseCard(Map<String, Object> h) {
        Map<String, Object> card = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "photo", "trait", "commission", "layout"}) {
            card.put(k, h.get(k));
        }
        card.put("subtitle", h.get("village"));
        long price = num(h.get("price"));
        boolean sale = num(h.get("houseSellType")) == 1;
        card.put("price", price == 0 ? (sale ? "售价待定" : "价格待定") : String.valueOf(sale ? price * 10000 : price));
        card.put("houseArea", String.valueOf(num(h.get("area"))));
        return card;
    }

    /** The building's commission schemes (a list, or one scheme alone). */
    private static List<?> schemes(Map<String, Object> b) {
        Object c = b.get("commission");
        return c instanceof List ? (List<?>) c : c instanceof Map ? Collections.singletonList(c) : new ArrayList<>();
    }

    /** A whole number kept as a number or as text; 0 when there is none. */
    private static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return v != null && String.valueOf(v).matches("\\d+") ? Long.parseLong(String.valueOf(v)) : 0;
    }

    /** The store as storeListBean.InfoBean reads it, with its number of bound users. */
    private static Map<String, Object> store(StubServer s, Map<String, Object> store) {
        Map<String, Object> data = new LinkedHashMap<>(store);
        long people = 0;
        for (Map<String, Object> user : s.table("users")) {
            if (String.valueOf(user.get("store_id")).equals(String.valueOf(store.get("store_id")))) {
                people++;
            }
        }
        data.put("numberOfPeople", people);
        return data;
    }

    /** The part of the list that the form's offset and limit (both optional) ask for. */
    private static List<Object> page(List<Object> all, Map<String, String> f) {
        int offset = isEmpty(f.get("offset")) ? 0 : Integer.parseInt(f.get("offset"));
        int limit = isEmpty(f.get("limit")) ? all.size() : Integer.parseInt(f.get("limit"));
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
