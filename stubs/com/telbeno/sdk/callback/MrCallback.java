// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.callback;

import com.telbeno.sdk.entity.MrError;

public interface MrCallback<T> {
    void onSuccess(T data);

    void onFail(MrError error);
}
