/*
 * Runs BaseActivity.sendRequest under Robolectric against a local HTTP server. Success must reach
 * its callback on the main thread. A refusal in the body, an HTTP error status and a connection
 * failure must each arrive as a TaskException with its own code. With no error callback, the
 * failure shows as a toast instead. setUp points the besthouse.server system property at the local
 * server before the activity and service are built, and tearDown puts the earlier value back.
 */
package com.elvotec.zona.commponent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.baselib.network.service.ServiceFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendRequestTest {

    /**
     * Three endpoints, each answered differently by the local server.
     */
    interface Api {
        @GET("ok")
        Observable<TResponse<Map<String, String>>> ok();

        @GET("refused")
        Observable<TResponse<Object>> refused();

        @GET("broken")
        Observable<TResponse<Object>> broken();
    }

    private HttpServer server;
    private BaseActivity activity;
    private Api api;
    private String appServer;

    @Before
    public void setUp() throws Exception {
        appServer = System.getProperty("besthouse.server");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /ok and /refused both return HTTP 200, but /refused carries body code 4103. /broken
        // returns 500 with a body that is not JSON.
        answer("/ok", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"楼盘\"}}");
        answer("/refused", 200, "{\"code\":4103,\"msg\":\"登录已过期\",\"data\":null}");
        answer("/broken", 500, "oops");
        server.start();
        // Port 0 made the system pick a free port, read back here. The last check in
        // failuresArriveAsTaskExceptions shows that later changes to this property reach calls
        // made through the same api.
        System.setProperty("besthouse.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        api = ServiceFactory.getInstance().forService(Api.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("besthouse.server", appServer);
    }

    private void answer(String path, int status, String body) {
        // Each context sends its fixed status and a body of exact length. Closing the stream in
        // the try block ends the exchange.
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s). Each pass idles the main looper so callbacks
     * posted there run. It fails if nothing was ever set.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ref.get());
    }

    /**
     * A success stores an AssertionError, so the instanceof check fails at once instead of the
     * wait timing out.
     */
    private TaskException failureOf(Observable<TResponse<Object>> call) throws InterruptedException {
        AtomicReference<Throwable> error = new AtomicReference<>();
        activity.sendRequest(call, r -> error.set(new AssertionError("no success expected")), error::set);
        waitFor(error);
        assertTrue(error.get() instanceof TaskException);
        return (TaskException) error.get();
    }

    @Test
    public void successHandsDataOnTheMainThread() throws Exception {
        AtomicReference<String> name = new AtomicReference<>();
        activity.sendRequest(api.ok(), r -> {
            // Proves the success callback runs on the main looper, not on a network thread.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            name.set(r.data.get("name"));
        });
        waitFor(name);
        assertEquals("楼盘", name.get());
    }

    @Test
    public void failuresArriveAsTaskExceptions() throws Exception {
        // The body's code and msg become the exception's code and desc, even though the HTTP
        // status was 200.
        TaskException refused = failureOf(api.refused());
        assertEquals(4103, refused.getCode());
        assertEquals("登录已过期", refused.getDesc());

        // A 500 with a body that is not JSON gives the HTTP status as the code.
        assertEquals(500, failureOf(api.broken()).getCode());

        int closedPort;
        // Binding and closing a socket on port 0 leaves a port with nothing listening, so the next
        // request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("besthouse.server", "http://127.0.0.1:" + closedPort + "/");
        assertEquals(TaskException.CODE_NETWORK, failureOf(api.refused()).getCode());
    }

    @Test
    public void failureWithoutErrorCallbackIsToasted() throws Exception {
        // With no error callback, the failure's desc must appear as a toast. The loop reads the
        // latest toast after each idle until one appears.
        activity.sendRequest(api.refused(), r -> {
        });
        AtomicReference<String> toast = new AtomicReference<>();
        for (int i = 0; i < 500 && toast.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            toast.set(ShadowToast.getTextOfLatestToast());
        }
        assertEquals("登录已过期", toast.get());
    }
}
