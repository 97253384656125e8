// Part of the stand-in for the app's own server (see StubServer).
package server;

/**
 * One area of the server's paths (login, home, houses...): registers its handlers on a server.
 * Each area is one class, listed in StubServer.AREAS.
 */
public interface Routes {

    void register(StubServer server);
}
