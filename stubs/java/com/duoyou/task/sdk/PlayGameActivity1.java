// Stand-in for the duoyou game SDK's game page number 2 (vendor SDK, not served): closes at once, like PlayGameActivity.
package com.duoyou.task.sdk;

public class PlayGameActivity1 extends PlayGameActivity {
}
