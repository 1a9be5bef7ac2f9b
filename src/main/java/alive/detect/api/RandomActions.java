/*
 * Turns the server's action-code array into OnlineAliveBean objects. Each bean carries its code
 * and, for the known codes, a prompt message. It then stores how many beans were built and hands
 * the list to the registered listener on the main thread. RandomActionCallback passes that stored
 * count on when recording starts.
 */
package alive.detect.api;

import com.obvavo.sdk.android.alive.entity.OnlineAliveBean;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.base.async.MainHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RandomActions {
    public volatile static RandomActions instance;
    /**
     * Number of actions in the last non-null array parsed; it keeps its previous value when a null
     * array arrives.
     */
    public int count;

    public static void parseActions(RandomActions actions, JSONArray actionsJson) {
        // A null array leaves both count and the listener untouched.
        if (actionsJson != null) {
            List<OnlineAliveBean> actionBeans = new ArrayList<>();
            int length = actionsJson.length();
            for (int i = 0; i < length; i++) {
                // optString gives the text form of non-string elements, so a numeric 4 becomes "4"
                // and still matches its case below.
                String code = actionsJson.optString(i);
                OnlineAliveBean bean = new OnlineAliveBean();
                bean.setCode(code);
                // map the action code to its prompt text
                switch (code) {
                    case "0":
                        bean.setMessage("请眨眼");
                        break;
                    case "4":
                        bean.setMessage("请抬头");
                        break;
                    case "5":
                        bean.setMessage("请低头");
                        break;
                    case "6":
                        bean.setMessage("请张大嘴巴");
                        break;
                    case "7":
                        bean.setMessage("请摇头");
                        break;
                    // Unknown codes get no message but are still added and counted, so ["0","9"]
                    // gives a count of 2.
                    default:
                        break;
                }
                actionBeans.add(bean);
            }
            actions.count = actionBeans.size();
            IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
            if (listener != null) {
                // The list is built fresh on each call and not kept on the object; the listener is
                // the only holder of it.
                MainHandler.post(() -> listener.onReceivedActions(actionBeans));
            }
        }
    }

}
