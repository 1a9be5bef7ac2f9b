// Stand-in backend: reviewing submissions, reports on my tasks, appeals and disputes (issue 13).
package backend;

/** Endpoints of the review area. */
final class ReviewHandlers {
    private ReviewHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
