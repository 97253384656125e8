// Part of the stand-in for the app's own server (see StubServer): the login area,
// index.php/api/login/... (password and SMS-code login, SMS codes, register, find password,
// gesture reset), over the "users" and "codes" tables; and index.php/api/myUser/savaData, the
// user's data by user_id, which the gesture login and the account screens read.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * SMS codes: sendCode issues a six-digit code for a phone (kept in "codes" and printed, as the SMS
 * would show it); a code is checked against the last one issued for that phone and is used up by
 * the request it admits.
 */
public class LoginRoutes implements Routes {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/login/sendCode", f -> {
            String phone = f.get("phoneNumber");
            if (phone == null || phone.isEmpty()) {
                return Envelope.fail("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.table("codes").removeIf(c -> phone.equals(c.get("phone")));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("phone", phone);
            c.put("code", code);
            s.table("codes").add(c);
            System.out.println("stub server: SMS code for " + phone + ": " + code);
            return Envelope.ok("验证码已发送", null);
        });

        s.route("index.php/api/login/userPwdLogin", f -> {
            Map<String, Object> user = s.find("users", "phone", f.get("phoneNumber"));
            if (user == null) {
                return Envelope.fail("该手机号未注册");
            }
            if (!String.valueOf(user.get("password")).equals(f.get("password"))) {
                return Envelope.fail("密码错误");
            }
            return Envelope.ok("登录成功", userData(s, user));
        });

        // Config.phoneLogin (HttpOK) and CommonService.login (Retrofit) post here.
        s.route("index.php/api/login/phoneLogin", f -> {
            Map<String, Object> user = s.find("users", "phone", f.get("phoneNumber"));
            if (user == null) {
                return Envelope.both(false, "该手机号未注册", null);
            }
            if (!useCode(s, f)) {
                return Envelope.both(false, "验证码错误", null);
            }
            return Envelope.both(true, "登录成功", userData(s, user));
        });

        s.route("index.php/api/login/register", f -> {
            String phone = f.get("phoneNumber");
            if (s.find("users", "phone", phone) != null) {
                return Envelope.fail("该手机号已注册");
            }
            if (!useCode(s, f)) {
                return Envelope.fail("验证码错误");
            }
            newUser(s, phone, f.get("password"), "");
            return Envelope.ok("注册成功", null);
        });

        s.route("index.php/api/login/findPassword", f -> {
            Map<String, Object> user = s.find("users", "phone", f.get("phoneNumber"));
            if (user == null) {
                return Envelope.fail("该手机号未注册");
            }
            if (!useCode(s, f)) {
                return Envelope.fail("验证码错误");
            }
            user.put("password", f.get("password"));
            return Envelope.ok("密码修改成功", null);
        });

        // Config.savaData: the stored user's data again (gesture login, account screens)
        s.route("index.php/api/myUser/savaData", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            return user == null ? Envelope.fail("用户不存在") : Envelope.ok("获取成功", userData(s, user));
        });

        s.route("index.php/api/login/resetGesture", f -> {
            if (s.find("users", "phone", f.get("phoneNumber")) == null) {
                return Envelope.fail("该手机号未注册");
            }
            return useCode(s, f) ? Envelope.ok("验证成功", null) : Envelope.fail("验证码错误");
        });
    }

    /** True if the form's code is the one issued for its phoneNumber; the code is then used up. */
    private static boolean useCode(StubServer s, Map<String, String> f) {
        Map<String, Object> issued = s.find("codes", "phone", f.get("phoneNumber"));
        if (issued == null || !issued.get("code").equals(f.get("code"))) {
            return false;
        }
        s.table("codes").remove(issued);
        return true;
    }

    /** The user as ResultCode.Data reads it: the record without its password, with the service phone. */
    static Map<String, Object> userData(StubServer s, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("password");
        Map<String, Object> settings = s.find("settings", "id", 1);
        data.put("customerPhone", settings == null ? "" : settings.get("customerPhone"));
        return data;
    }

    /** Adds a user: an agent who has not yet passed the real-name check. */
    static Map<String, Object> newUser(StubServer s, String phone, String password, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", s.nextId("users", "user_id"));
        user.put("phone", phone);
        user.put("password", password);
        user.put("name", name);
        user.put("avatar", "");
        user.put("userSig", UUID.randomUUID().toString());
        user.put("type", 1L);
        user.put("groupTitle", "经纪人");
        user.put("id_card_no", "");
        user.put("store_id", 0L);
        user.put("boundStore", "");
        user.put("payPassword", 0L);
        user.put("bank", new ArrayList<>());
        s.table("users").add(user);
        return user;
    }
}
