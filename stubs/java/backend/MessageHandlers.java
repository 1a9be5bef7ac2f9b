// Stand-in backend: chat, notices, customer service, reports, violations (issue 16).
package backend;

/** Endpoints of the messages area. */
final class MessageHandlers {
    private MessageHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
