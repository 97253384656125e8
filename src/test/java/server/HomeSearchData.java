/*
 * Appends seed rows to a StubServer's "buildings" and "houses" tables as insertion-ordered maps
 * built from key/value pairs. Houses go through house(), which derives their subtitle, photo path
 * and fixed commission fields from its arguments.
 */
package server;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Buildings and houses for the home area's search tests, kept as the new-house and second-hand
 * areas keep them: two buildings on 示例路, two houses for sale and one to rent in 测试小区.
 */
public final class HomeSearchData {

    /**
     * Static helpers only.
     */
    private HomeSearchData() {
    }

    public static void add(StubServer s) {
        s.table("buildings").add(record("id", 91L, "title", "测试花园", "subtitle", "测试区 示例路1号",
                "propertyType", "住宅", "saleStatus", "在售", "renovate", "精装", "price", 18000L, "houseArea", "89-120",
                "image", Collections.singletonList(record("thumb_img", "upload/t1.jpg")),
                "commission", Arrays.asList(record("commission_rate", "3%"), record("commission_rate", "2000元"))));
        // Building 92 has empty text, price 0 and empty image and commission lists, giving
        // searches a row with nothing filled in.
        s.table("buildings").add(record("id", 92L, "title", "测试公寓", "subtitle", "测试区 示例路2号",
                "propertyType", "公寓", "saleStatus", "待售", "renovate", "", "price", 0L, "houseArea", "",
                "image", Collections.emptyList(), "commission", Collections.emptyList()));
        // houseSellType is 1 for the two homes for sale and 2 for the rental. Trait may be empty,
        // as for house 92.
        s.table("houses").add(house(91L, 1L, "测试小区 三房", 135L, 98L, "3室2厅", "满五唯一", "近地铁"));
        s.table("houses").add(house(92L, 1L, "测试小区 两房", 96L, 70L, "2室1厅"));
        s.table("houses").add(house(93L, 2L, "测试小区 整租", 2200L, 45L, "1室1厅", "拎包入住"));
    }

    /**
     * Subtitle is layout + " | " + area + "㎡", e.g. "3室2厅 | 98㎡" for house 91, and the photo is
     * "upload/h" + id + ".jpg". Commission and commissionCount are the same for every house.
     */
    private static Map<String, Object> house(long id, long sellType, String title, long price, long area,
                                             String layout, String... trait) {
        return record("id", id, "title", title, "subtitle", layout + " | " + area + "㎡", "village", "测试小区",
                "photo", "upload/h" + id + ".jpg", "price", price, "area", area, "layout", layout,
                "trait", Arrays.asList(trait), "commission", "5000", "commissionCount", 2L, "houseSellType", sellType);
    }

    /**
     * Reads kv as alternating key and value, with keys cast to String. An odd count fails with
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> record(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }
}
