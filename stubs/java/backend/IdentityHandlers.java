// Stand-in backend: real name, public profiles and follows, reputation (issue 15).
package backend;

/** Endpoints of the identity area. */
final class IdentityHandlers {
    private IdentityHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
