// Stand-in for the duoyou game SDK's game page number 3 (vendor SDK, not served): closes at once, like PlayGameActivity.
package com.duoyou.task.sdk;

public class PlayGameActivity2 extends PlayGameActivity {
}
