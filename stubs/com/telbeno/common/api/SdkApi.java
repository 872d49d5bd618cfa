// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrInitEntity;
import com.telbeno.sdk.entity.MrPayEntity;
import com.telbeno.sdk.entity.MrRoleEntity;
import com.telbeno.sdk.entity.response.ResponseLoginData;

/**
 * What a channel module does for the core.
 */
public abstract class SdkApi {
    public abstract void init(Activity activity, MrInitEntity initEntity, MrCallback<Void> callback);

    public abstract void loginWithUI(Activity activity, MrCallback<ResponseLoginData> loginCallback);

    public abstract void loginByGuest(Activity activity, MrCallback<ResponseLoginData> callback);

    public abstract void switchUidByPhone(Activity activity, MrCallback<ResponseLoginData> callback);

    public abstract void logOut(Context context, MrCallback<Void> callback);

    public abstract void pay(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback);

    /**
     * @return true when the channel sends the order itself
     */
    public abstract boolean payRequest(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void sendRoleData(Activity activity, MrRoleEntity roleData);
}
