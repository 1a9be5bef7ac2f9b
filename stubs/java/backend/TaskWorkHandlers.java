// Stand-in backend: doing tasks: details, sign-up, proof, my tasks, comments, lists (issue 11).
package backend;

/** Endpoints of the task-doing area. */
final class TaskWorkHandlers {
    private TaskWorkHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
