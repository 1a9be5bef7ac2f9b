/*
 * Holds one process-wide AdminConfig whose adminAccounts list collects admin account names, plus a
 * settable config presenter.
 */
package app.helper;

import app.feedback.presenter.SystemConfigPresenter2;

import java.util.ArrayList;

public class AdminConfig {
    public static final AdminConfig instance = new AdminConfig();
    public final ArrayList<String> adminAccounts = new ArrayList<>();
    public SystemConfigPresenter2 configPresenter;

}
