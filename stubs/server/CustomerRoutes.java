// Part of the stand-in for the app's own server (see StubServer): the customer area,
// index.php/api/user/... (an agent's customers: list with search and filters, write, edit, delete),
// over the "customers" table.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A customer record keeps the codes the app posts (grade 1-3, house_type 1-3, property_type 1-6,
 * layout 1-5, renovate 1-6; "" when not chosen), the orientation label, the budget (in 万) and area
 * ranges as numbers, status 1 when the agent hid the number, and the latest follow-up
 * (source, follow_time). The list answers each record as customerResultCode.data.CustomerCommand
 * reads it: labels instead of codes, "min-max" ranges.
 */
public class CustomerRoutes implements Routes {

    static final List<String> GRADES = Arrays.asList("", "A级(重要)", "B级(一般)", "C级(低价值)");
    static final List<String> HOUSE_TYPES = Arrays.asList("", "新房", "二手房", "租房");
    static final List<String> PROPERTY_TYPES = Arrays.asList("", "住宅", "别墅", "写字楼", "商铺", "商业街", "公寓");
    static final List<String> LAYOUTS = Arrays.asList("", "一室", "二室", "三室", "四室", "五室及以上");
    static final List<String> RENOVATES = Arrays.asList("", "精装", "中装", "简装", "豪装", "毛坯", "其它");
    static final List<String> ORIENTATIONS = Arrays.asList("朝东", "朝南", "朝西", "朝北", "南北");

    private static final String PHONE = "^1[3-9][0-9]{9}$";

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/user/myCustomer", f -> {
            String userId = f.get("user_id");
            if (s.find("users", "user_id", userId) == null) {
                return Envelope.fail("用户不存在");
            }
            String search = text(f.get("search_value"));
            double min = number(f.get("budget_money_min"), -1);
            double max = number(f.get("budget_money_max"), -1);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : s.table("customers")) {
                if (!userId.equals(String.valueOf(c.get("user_id")))
                        || !search.isEmpty() && !text(c.get("customer_name")).contains(search)
                        && !text(c.get("customer_tel")).contains(search)
                        || !matches(c, "house_type", f) || !matches(c, "property_type", f)
                        || !matches(c, "grade", f) || !matches(c, "layout", f)) {
                    continue;
                }
                double low = number(c.get("budget_money_min"), 0);
                double high = number(c.get("budget_money_max"), 0);
                // a customer's budget range meets the asked range; a maximum of 0 is no limit
                if (min >= 0 && high > 0 && high < min || max >= 0 && low > max) {
                    continue;
                }
                found.add(c);
            }
            String order = "create_time".equals(f.get("order_by")) ? "create_time" : "id";
            Comparator<Map<String, Object>> by = Comparator.comparing(c -> order.equals("id")
                    ? String.format("%012d", ((Number) c.get("id")).longValue()) : text(c.get(order)));
            found.sort("ASC".equalsIgnoreCase(f.get("sortType")) ? by : by.reversed());
            int offset = (int) number(f.get("offset"), 0);
            int limit = (int) number(f.get("limit"), 10);
            List<Object> page = new ArrayList<>();
            for (int i = offset; i < found.size() && i < offset + limit; i++) {
                page.add(shown(found.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page);
            return Envelope.ok("", data);
        });

        s.route("index.php/api/user/writeCustomer", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.fail("用户不存在");
            }
            String error = check(f, f.get("customer_tel"));
            if (error != null) {
                return Envelope.fail(error);
            }
            for (Map<String, Object> c : s.table("customers")) {
                if (text(c.get("user_id")).equals(f.get("user_id")) && text(c.get("customer_tel")).equals(f.get("customer_tel"))) {
                    return Envelope.fail("该客户已录入");
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            long id = s.nextId("customers", "id");
            c.put("id", id);
            c.put("user_id", Long.parseLong(f.get("user_id")));
            c.put("number", String.format("KH%06d", id));
            fill(c, f, f.get("customer_tel"));
            String now = now();
            c.put("create_time", now);
            c.put("source", "录入客户");
            c.put("follow_time", now);
            s.table("customers").add(c);
            return Envelope.ok("录入成功", null);
        });

        s.route("index.php/api/user/editCustomer", f -> {
            Map<String, Object> c = s.find("customers", "id", f.get("id"));
            if (c == null) {
                return Envelope.fail("客户不存在");
            }
            // the number comes back masked when the agent hid it: it then stays as it was
            String tel = f.get("customer_tel");
            if (tel != null && tel.equals(mask(text(c.get("customer_tel"))))) {
                tel = text(c.get("customer_tel"));
            }
            String error = check(f, tel);
            if (error != null) {
                return Envelope.fail(error);
            }
            fill(c, f, tel);
            c.put("source", "编辑客户");
            c.put("follow_time", now());
            return Envelope.ok("修改成功", null);
        });

        s.route("index.php/api/user/delCstomer", f -> {
            Map<String, Object> c = s.find("customers", "id", f.get("id"));
            if (c == null) {
                return Envelope.fail("客户不存在");
            }
            s.table("customers").remove(c);
            return Envelope.ok("删除成功", null);
        });
    }

    /** The reason the form cannot be kept, or null. */
    private static String check(Map<String, String> f, String tel) {
        if (text(f.get("customer_name")).trim().isEmpty()) {
            return "请输入客户姓名";
        }
        if (tel == null || !tel.matches(PHONE)) {
            return "请输入正确的手机号码";
        }
        if (code(f.get("grade"), GRADES) == 0) {
            return "请选择客户等级";
        }
        if (code(f.get("house_type"), HOUSE_TYPES) == 0) {
            return "请选择房子类型";
        }
        return null;
    }

    private static void fill(Map<String, Object> c, Map<String, String> f, String tel) {
        c.put("customer_name", f.get("customer_name").trim());
        c.put("customer_tel", tel);
        c.put("sex", text(f.get("sex")));
        c.put("grade", (long) code(f.get("grade"), GRADES));
        c.put("house_type", (long) code(f.get("house_type"), HOUSE_TYPES));
        c.put("property_type", (long) code(f.get("property_type"), PROPERTY_TYPES));
        c.put("layout", (long) code(f.get("layout"), LAYOUTS));
        c.put("renovate", (long) code(f.get("renovate"), RENOVATES));
        c.put("orientation", ORIENTATIONS.contains(f.get("orientation")) ? f.get("orientation") : "");
        c.put("region", text(f.get("region")).trim());
        c.put("budget_money_min", number(f.get("budget_money_min"), 0));
        c.put("budget_money_max", number(f.get("budget_money_max"), 0));
        c.put("area_min", (long) number(f.get("area_min"), 0));
        c.put("area_max", (long) number(f.get("area_max"), 0));
        c.put("remakes", text(f.get("remakes")));
        c.put("status", "1".equals(f.get("status")) ? 1L : 0L);
    }

    /** The record as the app reads it (customerResultCode.data.CustomerCommand). */
    static Map<String, Object> shown(Map<String, Object> c) {
        String tel = text(c.get("customer_tel"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id"));
        m.put("number", c.get("number"));
        m.put("customer_name", c.get("customer_name"));
        m.put("customer_tel", number(c.get("status"), 0) == 1 ? mask(tel) : tel);
        m.put("tel", tel);
        m.put("sex", c.get("sex"));
        m.put("grade", label(c.get("grade"), GRADES));
        m.put("type", label(c.get("house_type"), HOUSE_TYPES));
        m.put("property_type", label(c.get("property_type"), PROPERTY_TYPES));
        m.put("region", c.get("region"));
        m.put("budget", String.format("%.2f-%.2f", number(c.get("budget_money_min"), 0), number(c.get("budget_money_max"), 0)));
        m.put("area", (long) number(c.get("area_min"), 0) + "-" + (long) number(c.get("area_max"), 0));
        m.put("layout", label(c.get("layout"), LAYOUTS));
        m.put("orientation", c.get("orientation"));
        m.put("renovate", label(c.get("renovate"), RENOVATES));
        m.put("remakes", c.get("remakes"));
        m.put("source", c.get("source"));
        m.put("time", c.get("follow_time"));
        return m;
    }

    /** True when the form does not ask for the field or asks for the record's value. */
    private static boolean matches(Map<String, Object> c, String field, Map<String, String> f) {
        String asked = text(f.get(field));
        return asked.isEmpty() || asked.equals(text(c.get(field)));
    }

    private static String mask(String tel) {
        return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    /** The code (1..) of a posted code, or 0 when it names none. */
    private static int code(String posted, List<String> labels) {
        int n = (int) number(posted, 0);
        return n > 0 && n < labels.size() ? n : 0;
    }

    private static String label(Object code, List<String> labels) {
        int n = (int) number(code, 0);
        return n > 0 && n < labels.size() ? labels.get(n) : "";
    }

    private static double number(Object o, double otherwise) {
        try {
            return o == null || text(o).trim().isEmpty() ? otherwise : Double.parseDouble(text(o).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
