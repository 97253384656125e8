/*
 * Starts its own StubServer on a free port for the class and resets its data before each test.
 * post() sends url-encoded form fields to the path part of a Config address and parses the JSON
 * reply with Gson. The tests check banners by type, news paging in rows of three, search by house
 * kind, and that every image path found anywhere in the server's seed data can be fetched and
 * decoded.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixsara.besthouse.config.Config;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/**
 * The stub server's home rules: which adverts show, how the feed pages, what a search finds; and
 * that it serves each picture its seed names.
 */
public class StubServerHomeTest {

    /**
     * Shared by every test in the class; started once in start and stopped in stop.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() {
        // Port 0 lets the operating system pick a free port; baseUrl() gives the address post()
        // uses.
        server = new StubServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void reset() {
        // Resetting before each test keeps rows added by one test, such as the news below, out of
        // the next.
        server.reset();
    }

    @Test
    public void bannerAnswersOnlyTheTypesAdvertsShowingToday() throws Exception {
        // Type 1 is expected to give two adverts and type 2 the splash image, while an empty type
        // is refused with status "n".
        List<?> banners = (List<?>) post(Config.homeBanner, "type", "1").get("data");
        assertEquals(2, banners.size());
        assertEquals("新盘首开", ((Map<?, ?>) banners.get(1)).get("adv_name"));
        assertEquals("adv/splash.jpg", ((Map<?, ?>) ((List<?>) post(Config.homeBanner, "type", "2").get("data")).get(0)).get("image"));
        assertEquals("n", post(Config.homeBanner, "type", "").get("status"));
    }

    @Test
    public void feedPagesTheNewestNewsInRowsOfThree() throws Exception {
        // Adds twenty type-1 news rows, ids 200 to 219, dated in the order of i.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", 200L + i);
            n.put("type", 1L);
            n.put("title", "旧闻" + i);
            n.put("time", "2026-01-" + (10 + i));
            server.table("news").add(n);
        }
        // limit 21 returns 7 rows of three. The seed's headline is expected first, ahead of the
        // twenty rows added here.
        List<?> first = (List<?>) post(Config.homeFyNews, "type", "1", "limit", "21").get("data");
        assertEquals(7, first.size());
        assertEquals("观音岩新盘本周开盘", ((Map<?, ?>) ((List<?>) first.get(0)).get(0)).get("title"));
        // Offset 21 leaves 2 full rows and 1 single item: 21 + 7 = 28 type-1 items in all. The
        // oldest added row, 旧闻0, comes last.
        List<?> next = (List<?>) post(Config.homeFyNews, "type", "1", "limit", "21", "offset", "21").get("data");
        assertEquals(3, next.size());
        assertEquals(1, ((List<?>) next.get(2)).size());
        assertEquals("旧闻0", ((Map<?, ?>) ((List<?>) next.get(2)).get(0)).get("title"));
    }

    @Test
    public void searchFindsTheKeywordInItsOwnKindOfHouse() throws Exception {
        // Gson reads JSON numbers as Double, hence the id 4.0. Type 4 is not a search kind and
        // gets status "n".
        assertEquals(2, ((List<?>) post(Config.search, "type", "1", "searchValue", "九龙坡区").get("data")).size());
        List<?> rent = (List<?>) post(Config.search, "type", "3", "searchValue", "大坪").get("data");
        assertEquals(1, rent.size());
        assertEquals(4.0, ((Map<?, ?>) rent.get(0)).get("id"));
        assertEquals(1, ((List<?>) post(Config.search, "type", "2", "searchValue", "大坪").get("data")).size());
        assertEquals("n", post(Config.search, "type", "4", "searchValue", "大坪").get("status"));
    }

    @Test
    public void everyPictureTheSeedNamesIsServed() throws Exception {
        // A TreeSet drops repeated paths and checks them in sorted order.
        Set<String> pictures = new TreeSet<>();
        pictures(server.db(), pictures);
        assertTrue(pictures.contains("adv/splash.jpg"));
        for (String p : pictures) {
            // ImageIO.read returns null when no reader can decode the bytes, so assertNotNull
            // fails with the path as its message. A failed fetch throws instead.
            assertNotNull(p, ImageIO.read(new URL(server.baseUrl() + StubServer.UPLOADS + p)));
        }
    }

    /**
     * Walks nested maps and lists and collects every string that ends in .jpg or .png, with at
     * least one character before the dot.
     */
    private static void pictures(Object value, Set<String> found) {
        if (value instanceof Map) {
            ((Map<?, ?>) value).values().forEach(v -> pictures(v, found));
        } else if (value instanceof List) {
            ((List<?>) value).forEach(v -> pictures(v, found));
        } else if (value instanceof String && ((String) value).matches(".+\\.(jpg|png)")) {
            found.add((String) value);
        }
    }

    /** Posts the fields, url-encoded, to the path of a Config address on this test's server. */
    private static Map<?, ?> post(String configUrl, String... fields) throws Exception {
        // Every body starts with appid. Fields come as name/value pairs, and only the values are
        // URL-encoded.
        StringBuilder body = new StringBuilder("appid=" + Config.appid);
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        String path = configUrl.substring(Config.url.length() + 1);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Untyped Gson parsing gives maps, lists, strings and Doubles.
            return new Gson().fromJson(in, Map.class);
        }
    }
}
