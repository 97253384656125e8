// Part of the stand-in for the app's own server (see StubServer): the home area,
// index.php/api/home/...: the texts (guide and user agreement, "contents"), the banner and splash
// adverts ("banners"), the category grid ("homeTypes"), the news feed ("news") and the keyword
// search over the new buildings ("buildings") and the second-hand and rental houses ("houses").
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeRoutes implements Routes {

    @Override
    public void register(StubServer s) {
        // content_id 3 is the guide, 4 the user agreement; data.content is HTML
        s.route("index.php/api/home/contents", f -> {
            Map<String, Object> content = s.find("contents", "content_id", f.get("content_id"));
            return content == null ? Envelope.fail("内容不存在") : Envelope.ok("", content);
        });

        // type 1: the home banner, type 2: the splash advert; only those showing today
        s.route("index.php/api/home/homeBanner", f -> {
            String type = f.get("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                return Envelope.fail("广告类型错误");
            }
            String today = LocalDate.now().toString();
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> b : s.table("banners")) {
                if (type.equals(String.valueOf(b.get("type")))
                        && text(b, "start_time").compareTo(today) <= 0
                        && (text(b, "end_time").isEmpty() || text(b, "end_time").compareTo(today) >= 0)) {
                    data.add(b);
                }
            }
            return Envelope.ok("", data);
        });

        // the category tiles, in menu order
        s.route("index.php/api/home/homeType", f -> Envelope.ok("", new ArrayList<>(s.table("homeTypes"))));

        // one page (offset, limit) of a tab's news, newest first, in rows of up to three
        s.route("index.php/api/home/homeFyNews", f -> {
            String type = f.get("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                return Envelope.fail("栏目类型错误");
            }
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> n : s.table("news")) {
                if (type.equals(String.valueOf(n.get("type")))) {
                    news.add(n);
                }
            }
            news.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
            List<List<Map<String, Object>>> rows = new ArrayList<>();
            for (Map<String, Object> n : page(news, f)) {
                if (rows.isEmpty() || rows.get(rows.size() - 1).size() == 3) {
                    rows.add(new ArrayList<>());
                }
                rows.get(rows.size() - 1).add(n);
            }
            return Envelope.ok("", rows);
        });

        // type 1: new buildings, 2: second-hand houses for sale, 3: houses to rent; searchValue is
        // looked for in the title and the address line
        s.route("index.php/api/home/search", f -> {
            String type = f.get("type");
            String word = f.get("searchValue") == null ? "" : f.get("searchValue").trim();
            if (word.isEmpty()) {
                return Envelope.fail("请输入搜索的内容!");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            if ("1".equals(type)) {
                for (Map<String, Object> b : s.table("buildings")) {
                    if (matches(b, word)) {
                        found.add(NewHouseRoutes.listItem(b));
                    }
                }
            } else if ("2".equals(type) || "3".equals(type)) {
                String sellType = "2".equals(type) ? "1" : "2";
                for (Map<String, Object> h : s.table("houses")) {
                    if (sellType.equals(String.valueOf(h.get("houseSellType"))) && matches(h, word)) {
                        found.add(NewHouseRoutes.searchItem(h));
                    }
                }
            } else {
                return Envelope.fail("搜索类型错误");
            }
            return Envelope.ok("", new ArrayList<>(page(found, f)));
        });
    }

    private static boolean matches(Map<String, Object> r, String word) {
        return text(r, "title").contains(word) || text(r, "subtitle").contains(word);
    }

    /** The records from the form's offset (default 0), at most its limit (default 10). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> f) {
        int offset = number(f.get("offset"), 0);
        int limit = number(f.get("limit"), 10);
        int from = Math.min(Math.max(offset, 0), all.size());
        return all.subList(from, Math.min(all.size(), from + Math.max(limit, 0)));
    }

    private static int number(String s, int missing) {
        try {
            return s == null || s.isEmpty() ? missing : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    private static String text(Map<String, Object> r, String field) {
        return r.get(field) == null ? "" : String.valueOf(r.get(field));
    }
}
