// Stand-in for the wowan offer-wall SDK's page (vendor SDK, not served): there is no offer wall here, so the page closes at once.
package jfq.wowan.com.myapplication;

import android.app.Activity;
import android.os.Bundle;

public class WowanIndex extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
