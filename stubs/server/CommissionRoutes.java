// Part of the stand-in for the app's own server (see StubServer): the commission area,
// index.php/api/myUser/... (pay password, bank cards) and index.php/api/commission/...
// (commissions, balance, balance records, withdrawal), over the "users", "codes", "payPasswords" and
// "commissions", "balanceRecords" tables.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pay password is kept apart from the user record ({user_id, password, unlocked}); the user's
 * payPassword is 1 once one is set. Checking the current one (editPayPwd) or the SMS code
 * (forgetPayPwd) unlocks the next change, which uses the unlock up.
 * <p>
 * A commission is a customer's deal of an agent ({preparation_rule_id, user_id, type: 1 new house,
 * 2 second-hand, 3 rent, numberStatus: 1 bought, 2 signed, 3 applied for, 4 paid, money in yuan,
 * userAuditLogs}); a signed deal's commission can be applied for, and an application cancelled.
 * A balance record is {user_id, title, time, dealMoney, balance: the balance after it}; the
 * balance is that of the user's last record. A bank card is kept in the user's "bank" list, which
 * savaData (LoginRoutes) answers with.
 */
public class CommissionRoutes implements Routes {

    @Override
    @SuppressWarnings("unchecked")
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

        s.route("index.php/api/commission/balance", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.fail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", balance(s, f.get("user_id")).toPlainString());
            return Envelope.ok("获取成功", data);
        });

        // to the card the app picked (bankTitle, weihao: its last four digits)
        s.route("index.php/api/commission/putForward", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.fail("用户不存在");
            }
            BigDecimal money = new BigDecimal(f.get("money")).setScale(2, RoundingMode.DOWN);
            BigDecimal balance = balance(s, f.get("user_id"));
            if (money.signum() <= 0 || money.compareTo(balance) > 0) {
                return Envelope.fail("余额不足");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("user_id", user.get("user_id"));
            record.put("title", "提现 " + f.get("bankTitle") + " 尾号" + f.get("weihao"));
            record.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            record.put("dealMoney", "-" + money.toPlainString());
            record.put("balance", balance.subtract(money).toPlainString());
            s.table("balanceRecords").add(record);
            return Envelope.ok("提现成功", null);
        });

        // newest first
        s.route("index.php/api/commission/orderList", f -> {
            List<Map<String, Object>> records = records(s, f.get("user_id"));
            Collections.reverse(records);
            return Envelope.ok("获取成功", page(records, f));
        });

        // the code was sent to the card's phone (phoneNumber)
        s.route("index.php/api/myUser/addCard", f -> {
            Map<String, Object> user = s.find("users", "user_id", f.get("user_id"));
            if (user == null) {
                return Envelope.fail("用户不存在");
            }
            Map<String, Object> issued = s.find("codes", "phone", f.get("phoneNumber"));
            if (issued == null || !issued.get("code").equals(f.get("code"))) {
                return Envelope.fail("验证码错误");
            }
            List<Map<String, Object>> banks = (List<Map<String, Object>>) user.computeIfAbsent("bank", k -> new ArrayList<>());
            for (Map<String, Object> bank : banks) {
                if (String.valueOf(bank.get("bank_number")).equals(f.get("bankNumber"))) {
                    return Envelope.fail("该银行卡已绑定");
                }
            }
            s.table("codes").remove(issued);
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("bank_title", f.get("cardType"));
            bank.put("bank_number", f.get("bankNumber"));
            banks.add(bank);
            return Envelope.ok("添加成功", null);
        });

        s.route("index.php/api/commission/myCommission", f -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            int price = 0;
            int paid = 0;
            synchronized (s.db()) {
                for (Map<String, Object> c : s.table("commissions")) {
                    if (String.valueOf(c.get("user_id")).equals(f.get("user_id"))
                            && String.valueOf(c.get("type")).equals(f.get("type"))) {
                        mine.add(c);
                        int money = Integer.parseInt(String.valueOf(c.get("money")));
                        price += money;
                        if (number(c.get("numberStatus")) == 4) {
                            paid += money;
                        }
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("achievementPrice", price);
            data.put("orderCount", mine.size());
            data.put("achievementReceiptsPrice", paid);
            data.put("userList", page(mine, f));
            return Envelope.ok("获取成功", data);
        });

        s.route("index.php/api/commission/applyCommission", f -> {
            Map<String, Object> c = commission(s, f);
            if (c == null) {
                return Envelope.fail("佣金不存在");
            }
            long stage = number(c.get("numberStatus"));
            if (stage < 2) {
                return Envelope.fail("未签约，不能申请结佣");
            }
            if (stage > 2) {
                return Envelope.fail("已申请结佣");
            }
            stage(c, 3, "申请结佣");
            return Envelope.ok("申请成功", null);
        });

        s.route("index.php/api/commission/cancelCommission", f -> {
            Map<String, Object> c = commission(s, f);
            if (c == null) {
                return Envelope.fail("佣金不存在");
            }
            if (number(c.get("numberStatus")) != 3) {
                return Envelope.fail("未申请结佣，不能取消");
            }
            stage(c, 2, "已签约");
            return Envelope.ok("已取消结佣", null);
        });
    }

    /** The user's balance records, oldest first. */
    private static List<Map<String, Object>> records(StubServer s, String userId) {
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (s.db()) {
            for (Map<String, Object> r : s.table("balanceRecords")) {
                if (String.valueOf(r.get("user_id")).equals(userId)) {
                    records.add(r);
                }
            }
        }
        return records;
    }

    /** The balance of the user's last record, 0.00 without one. */
    private static BigDecimal balance(StubServer s, String userId) {
        List<Map<String, Object>> records = records(s, userId);
        return new BigDecimal(records.isEmpty() ? "0.00" : String.valueOf(records.get(records.size() - 1).get("balance")));
    }

    /** The user's commission named by the form's preparation_rule_id, or null. */
    private static Map<String, Object> commission(StubServer s, Map<String, String> f) {
        Map<String, Object> c = s.find("commissions", "preparation_rule_id", f.get("preparation_rule_id"));
        return c != null && String.valueOf(c.get("user_id")).equals(f.get("user_id")) ? c : null;
    }

    /** Moves a deal to a stage and logs it. */
    @SuppressWarnings("unchecked")
    private static void stage(Map<String, Object> c, long numberStatus, String status) {
        c.put("numberStatus", numberStatus);
        c.put("status", status);
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        log.put("auditStatus", status);
        ((List<Object>) c.computeIfAbsent("userAuditLogs", k -> new ArrayList<>())).add(log);
    }

    /** The records from the form's offset (default 0), at most its limit (default all). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> f) {
        int offset = f.get("offset") == null ? 0 : Integer.parseInt(f.get("offset"));
        int limit = f.get("limit") == null ? all.size() : Integer.parseInt(f.get("limit"));
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
    }

    private static long number(Object value) {
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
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
