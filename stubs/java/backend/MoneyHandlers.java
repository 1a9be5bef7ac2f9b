// Stand-in backend: recharge, withdraw, pay, balance and bills, VIP, payout accounts (issue 14).
package backend;

/** Endpoints of the money area. */
final class MoneyHandlers {
    private MoneyHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
    }
}
