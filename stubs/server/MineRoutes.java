// Part of the stand-in for the app's own server (see StubServer): the "mine" area,
// index.php/api/myUser/... (password, phone, head picture, real name, stores, followed houses),
// img/upload and CaseField/auditManageMyProject, over the "users", "codes", "files", "stores",
// "attentions" and "caseProjects" tables.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's store is kept in the user record (store_id, boundStore: the store's title); a store's
 * numberOfPeople is counted from the users bound to it. A followed house is an "attentions" record
 * (user_id, status 1 new / 2 second-hand / 3 rent, and the house's card as the lists show it).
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

        s.route("index.php/api/myUser/attentionHouse", f -> {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> a : s.table("attentions")) {
                if (String.valueOf(a.get("user_id")).equals(f.get("user_id")) && String.valueOf(a.get("status")).equals(f.get("status"))) {
                    Map<String, Object> card = new LinkedHashMap<>(a);
                    card.remove("user_id");
                    card.remove("status");
                    cards.add(card);
                }
            }
            return Envelope.ok("", page(cards, f));
        });

        // Config.myProject (HttpOK) and CommonService.MyProject: the buildings of the user's case field
        s.route("index.php/api/CaseField/auditManageMyProject", f -> {
            List<Object> projects = new ArrayList<>();
            for (Map<String, Object> p : s.table("caseProjects")) {
                if (String.valueOf(p.get("user_id")).equals(f.get("user_id"))) {
                    Map<String, Object> card = new LinkedHashMap<>(p);
                    card.remove("user_id");
                    projects.add(card);
                }
            }
            return Envelope.both(true, "", projects);
        });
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
