// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.entity.response;

import org.json.JSONObject;

public class ThirdResponsePayData {
    private final String price;
    private final String ext;

    public ThirdResponsePayData(JSONObject data) {
        price = data.optString("price");
        ext = data.optString("ext");
    }

    public String getPrice() {
        return price;
    }

    /**
     * The order's extra data, a JSON text.
     */
    public String getExt() {
        return ext;
    }
}
