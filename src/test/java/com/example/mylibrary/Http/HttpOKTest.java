/*
 * Drives HttpOK.postHttpMap and HttpUpload.uploadFile against a local HTTP server under
 * Robolectric. One handler serves every path. It records the request's Content-Type, its X-Token
 * header and its body in the shared references. It answers /missing with 404 and plain text, and
 * any other path with 200 and a JSON body. Callbacks come from the HTTP client's own threads, so
 * each test waits on a CountDownLatch. It then checks the reply, how the form or multipart body
 * was encoded, the progress reports and the failure paths.
 */
package com.example.mylibrary.Http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.util.SimpleArrayMap;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpOKTest {

    private HttpServer server;
    private String base;
    /**
     * These are written on the server thread and read by the test thread after the latch.
     * AtomicReference makes the writes visible across threads.
     */
    private final AtomicReference<String> seenBody = new AtomicReference<>();
    private final AtomicReference<String> seenType = new AtomicReference<>();
    private final AtomicReference<String> seenHeader = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null when the header is missing.
            seenType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            seenHeader.set(exchange.getRequestHeaders().getFirst("X-Token"));
            seenBody.set(read(exchange.getRequestBody()));
            byte[] reply = (exchange.getRequestURI().getPath().equals("/missing")
                    ? "gone" : "{\"status\":\"y\",\"info\":\"好\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            // Closing the exchange after writing completes the response, which the client needs
            // before its callback runs.
            exchange.close();
        });
        server.start();
        // The base URL ends with a slash, so each test can append a bare path.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsTheMapAsAFormAndHandsBackTheReply() throws Exception {
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", "a1");
        // This value holds a space, an ampersand and non-ASCII letters, to test form encoding.
        map.put("name", "张 三&");
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> reply = new AtomicReference<>();
        HttpOK.postHttpMap(base + "login", new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
                // setHeader lets the caller add headers to the request builder. The server must
                // see t9.
                builder.header("X-Token", "t9");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                reply.set(response.code() + " " + response.body().string());
                done.countDown();
            }
        }, map);
        // Waits up to 10 s. onFailure also counts down, so a failure shows as a null reply rather
        // than a timeout.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("200 {\"status\":\"y\",\"info\":\"好\"}", reply.get());
        assertTrue(seenType.get().startsWith("application/x-www-form-urlencoded"));
        assertEquals("t9", seenHeader.get());
        // Pairs are sorted so the check does not depend on the order in which the map's entries
        // were written.
        List<String> pairs = new ArrayList<>(Arrays.asList(seenBody.get().split("&")));
        Collections.sort(pairs);
        // The name arrives as UTF-8 percent-encoding, with the space as %20 and the ampersand as
        // %26.
        assertEquals("[appid=a1, name=%E5%BC%A0%20%E4%B8%89%26]", pairs.toString());
    }

    @Test
    public void anUnreachableServerEndsInOnFailure() throws Exception {
        // The port is kept before the server stops, so the request targets a port where nothing
        // listens.
        int port = server.getAddress().getPort();
        server.stop(0);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<IOException> failure = new AtomicReference<>();
        HttpOK.postHttpMap("http://127.0.0.1:" + port + "/login", new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                failure.set(e);
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An unexpected response also ends the wait, and the test then fails on the null
                // failure.
                done.countDown();
            }
        }, new SimpleArrayMap<String, String>());
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(failure.get());
    }

    @Test
    public void uploadSendsFieldsAndFileReportingProgressAndFailsOnAnErrorStatus() throws Exception {
        File file = File.createTempFile("head", ".jpg");
        // 20000 bytes cycling through a to z. They stay plain ASCII, so the body read as UTF-8
        // must contain them unchanged.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ('a' + i % 26);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", "a1");
        Recorder ok = new Recorder();
        HttpUpload.uploadFile(file, "upload_name", map, base + "upload", ok);
        assertTrue(ok.done.await(10, TimeUnit.SECONDS));
        assertEquals("{\"status\":\"y\",\"info\":\"好\"}", ok.success);
        // The last progress report must be 100.
        assertEquals(Integer.valueOf(100), ok.progress.get(ok.progress.size() - 1));
        assertTrue(seenType.get().startsWith("multipart/form-data"));
        // Each form field part carries a Content-Length header before the blank line and its
        // value.
        assertTrue(seenBody.get().contains("name=\"appid\"\r\nContent-Length: 2\r\n\r\na1"));
        // The file part uses the given field name and the file's own name.
        assertTrue(seenBody.get().contains("name=\"upload_name\"; filename=\"" + file.getName() + "\""));
        assertTrue(seenBody.get().contains(new String(data, "UTF-8")));

        Recorder missing = new Recorder();
        // /missing answers 404, so the upload must call fail with the status and body joined by a
        // space, and never succes.
        HttpUpload.uploadFile(file, "upload_name", map, base + "missing", missing);
        assertTrue(missing.done.await(10, TimeUnit.SECONDS));
        assertEquals(null, missing.success);
        assertEquals("404 gone", missing.failure);
        file.delete();
    }

    /**
     * Whichever of succes or fail runs counts the latch down. Progress values are kept in arrival
     * order.
     */
    private static class Recorder implements GetHttpResult {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> progress = new ArrayList<>();
        String success;
        String failure;

        @Override
        public void succes(String result) {
            success = result;
            done.countDown();
        }

        @Override
        public void fail(String error) {
            failure = error;
            done.countDown();
        }

        @Override
        public void onProgressUpdate(Integer value) {
            progress.add(value);
        }
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the whole as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
