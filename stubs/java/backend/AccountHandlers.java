// Stand-in backend: sign-in, account security, cancellation and my profile (issue 10).
package backend;

/** Endpoints of the account area. */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
