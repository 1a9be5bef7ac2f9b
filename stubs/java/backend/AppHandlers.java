// Stand-in backend: app update and in-app web pages.
package backend;

/** The newest app version per device (1 Android, 2 iOS), the main screen's pop-up notices. */
final class AppHandlers {
    private AppHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.on("GET", "app/lastVersion/{device}", call -> state.appVersions.get(Integer.valueOf(call.pathParam("device"))));
        server.on("GET", "app/getAppVersion", call -> state.appVersions.get(1));
        server.on("GET", "user/notice/eject/listAll", call -> state.popupNotices);
    }
}
