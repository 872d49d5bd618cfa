// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;

public class MrBaseDialog extends Dialog {

    public MrBaseDialog(Activity act, int theme) {
        super(act, theme);
    }
}
