// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.entity;

public class MrInitEntity {
}
