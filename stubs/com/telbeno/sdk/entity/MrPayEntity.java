// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.entity;

public class MrPayEntity {
    private final String price;
    private final String productName;

    public MrPayEntity(String price, String productName) {
        this.price = price;
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }
}
