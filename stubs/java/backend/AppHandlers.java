// Stand-in backend: app update and in-app web pages (issue 18).
package backend;

/** Endpoints of the app update and web page area. */
final class AppHandlers {
    private AppHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
