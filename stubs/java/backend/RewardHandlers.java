// Stand-in backend: invitations, reward events, newcomer welfare, games, clock-in (issue 17).
package backend;

/** Endpoints of the rewards area. */
final class RewardHandlers {
    private RewardHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
