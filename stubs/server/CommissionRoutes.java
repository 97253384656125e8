// Part of the stand-in for the app's own server (see StubServer): the commission area,
// index.php/api/myUser/... (pay password, bank cards) and index.php/api/commission/...
// (commissions, balance, balance records), over the "users", "codes" and "payPasswords" tables.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A pay password is kept apart from the user record ({user_id, password, unlocked}); the user's
 * payPassword is 1 once one is set. Checking the current one (editPayPwd) or the SMS code
 * (forgetPayPwd) unlocks the next change, which uses the unlock up.
 */
public class CommissionRoutes implements Routes {

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/myUser/setPayPwd", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.fail("用户不存在");
            }
            Map<String, Object> pwd = s.find("payPasswords", "user_id", f.get("user_id"));
            if (pwd != null && !Boolean.TRUE.equals(pwd.get("unlocked"))) {
                return Envelope.fail("已设置支付密码");
            }
            return setPayPassword(s, user, f.get("payPassword"));
        });

        s.route("index.php/api/myUser/editPayPwd", f -> {
            Map<String, Object> pwd = s.find("payPasswords", "user_id", f.get("user_id"));
            if (pwd == null || !String.valueOf(pwd.get("password")).equals(f.get("payPassword"))) {
                return Envelope.fail("支付密码错误");
            }
            pwd.put("unlocked", true);
            return Envelope.ok("验证成功", null);
        });

        s.route("index.php/api/myUser/changePayPwd", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            Map<String, Object> pwd = s.find("payPasswords", "user_id", f.get("user_id"));
            if (user == null || pwd == null || !Boolean.TRUE.equals(pwd.get("unlocked"))) {
                return Envelope.fail("请先验证原支付密码");
            }
            return setPayPassword(s, user, f.get("payPassword"));
        });

        s.route("index.php/api/myUser/forgetPayPwd", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null || !String.valueOf(user.get("phone")).equals(f.get("phoneNumber"))) {
                return Envelope.fail("用户不存在");
            }
            Map<String, Object> issued = s.find("codes", "phone", f.get("phoneNumber"));
            if (issued == null || !issued.get("code").equals(f.get("code"))) {
                return Envelope.fail("验证码错误");
            }
            s.table("codes").remove(issued);
            Map<String, Object> pwd = s.find("payPasswords", "user_id", f.get("user_id"));
            if (pwd != null) {
                pwd.put("unlocked", true);
            }
            return Envelope.ok("验证成功", null);
        });
    }

    private static Map<String, Object> setPayPassword(StubServer s, Map<String, Object> user, String password) {
        if (password == null || !password.matches("\\d{6}")) {
            return Envelope.fail("请输入6位的密码！");
        }
        Map<String, Object> pwd = s.find("payPasswords", "user_id", user.get("user_id"));
        if (pwd == null) {
            pwd = new LinkedHashMap<>();
            pwd.put("user_id", user.get("user_id"));
            s.table("payPasswords").add(pwd);
        }
        pwd.put("password", password);
        pwd.put("unlocked", false);
        user.put("payPassword", 1L);
        return Envelope.ok("设置成功", null);
    }
}
