package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stub server when the test run starts (surefire's listener), before any test can load
 * the app's Config, whatever order the test classes run in.
 */
public class StartServer extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // Config reads the server setting once when it loads, so this has to run before any test
        // reaches it.
        StubServer.shared();
    }
}
