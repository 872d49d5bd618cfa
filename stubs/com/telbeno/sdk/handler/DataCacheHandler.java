// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.handler;

import com.telbeno.sdk.callback.MrCallback;

/**
 * State that the game side sets.
 */
public class DataCacheHandler {
    private static MrCallback<Void> logoutListener;
    private static boolean maoerLogoOpen;
    private static boolean loginOpen;

    public static MrCallback<Void> getLogoutListener() {
        return logoutListener;
    }

    public static void setLogoutListener(MrCallback<Void> listener) {
        logoutListener = listener;
    }

    public static boolean isMaoerLogoOpen() {
        return maoerLogoOpen;
    }

    public static void setMaoerLogoOpen(boolean open) {
        maoerLogoOpen = open;
    }

    public static boolean isLoginOpen() {
        return loginOpen;
    }

    public static void setIsLoginOpen() {
        loginOpen = true;
    }
}
