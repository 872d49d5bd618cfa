// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.handler;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs queued to be shown, in order, once the login is done.
 */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    private final List<Dialog> dialogs = new ArrayList<>();

    public static DialogManager getInstance() {
        return instance;
    }

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    public void showDialogs() {
        for (Dialog dialog : dialogs) {
            dialog.show();
        }
        dialogs.clear();
    }
}
