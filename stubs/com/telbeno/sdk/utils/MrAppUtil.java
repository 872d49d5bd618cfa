// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.utils;

import android.app.Activity;

public class MrAppUtil {

    public static void exitGameProcess(Activity act) {
        act.finish();
        System.exit(0);
    }
}
