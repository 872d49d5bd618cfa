// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbeno.sdk.callback.MrCallback;

/**
 * Asks the player to bind a phone: a phone field and a password field.
 */
public class MrBindDialog extends MrBaseDialog {
    private final EditText editPassword;

    public MrBindDialog(Activity act, MrCallback<Void> callback) {
        super(act, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(act);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        EditText editPhone = new EditText(act);
        editPhone.setHint("请输入手机号");
        editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        editPassword = new EditText(act);
        editPassword.setHint("请输入密码");
        editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(editPhone);
        layout.addView(editPassword);
        setContentView(layout);
    }

    public void setEditPasswordGone() {
        editPassword.setVisibility(View.GONE);
    }
}
