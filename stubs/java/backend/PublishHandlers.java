// Stand-in backend: publishing and managing my tasks (issue 12).
package backend;

/** Endpoints of the publishing area. */
final class PublishHandlers {
    private PublishHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
