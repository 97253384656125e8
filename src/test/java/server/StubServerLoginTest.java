/*
 * Starts its own StubServer on a free port, resets it before each test, and posts form fields to
 * the paths taken from Config. One test checks that password login returns the user record,
 * without its password, only for the right password. The other checks that SMS login accepts only
 * the code the server stored, and only once.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import java.util.Map;

/** The stub server's login rules, posted to the paths the app's Config names. */
public class StubServerLoginTest {

    /**
     * Shared by both tests; started in start and stopped in stop.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() {
        // Port 0 lets the operating system choose a free port.
        server = new StubServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void reset() {
        // Resetting restores the seed data, including the code table the SMS test writes to.
        server.reset();
    }

    @Test
    public void passwordLoginAnswersTheUserOnlyForItsPassword() throws Exception {
        Map<?, ?> ok = post(Config.userPwdLogin, "phoneNumber", "13800000002", "password", "654321");
        assertEquals("y", ok.get("status"));
        Map<?, ?> data = (Map<?, ?>) ok.get("data");
        // Gson reads the numeric user_id as 2.0.
        assertEquals(2.0, data.get("user_id"));
        // The stored password must not be sent back.
        assertFalse(data.containsKey("password"));

        Map<?, ?> wrong = post(Config.userPwdLogin, "phoneNumber", "13800000002", "password", "123456");
        assertEquals("n", wrong.get("status"));
        assertEquals("密码错误", wrong.get("info"));
    }

    @Test
    public void smsLoginTakesOnlyTheIssuedCodeAndOnlyOnce() throws Exception {
        assertEquals("y", post(Config.sendCode, "phoneNumber", "13800000001").get("status"));
        // The issued code is read from the server's "codes" table, looked up by phone, not from
        // the reply.
        String code = (String) server.find("codes", "phone", "13800000001").get("code");
        // Picks a code that surely differs from the issued one: 000001 if the issued code is
        // 000000, otherwise 000000.
        String wrongCode = code.equals("000000") ? "000001" : "000000";

        assertEquals("n", post(Config.phoneLogin, "phoneNumber", "13800000001", "code", wrongCode).get("status"));
        Map<?, ?> ok = post(Config.phoneLogin, "phoneNumber", "13800000001", "code", code);
        assertEquals("y", ok.get("status"));
        assertEquals("13800000001", ((Map<?, ?>) ok.get("data")).get("phone"));
        // Reusing an accepted code is refused.
        assertEquals("n", post(Config.phoneLogin, "phoneNumber", "13800000001", "code", code).get("status"));
    }

    /** Posts the fields, url-encoded, to the path of a Config address on this test's server. */
    private static Map<?, ?> post(String configUrl, String... fields) throws Exception {
        // Every body starts with appid, with URL-encoded values after each field name.
        StringBuilder body = new StringBuilder("appid=" + Config.appid);
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // Keeps the path after Config.url and its separator and joins it to this server's base
        // address.
        String path = configUrl.substring(Config.url.length() + 1);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 status fails the test before the JSON is parsed.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Map.class);
        }
    }
}
