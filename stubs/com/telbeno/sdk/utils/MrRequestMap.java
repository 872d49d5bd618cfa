// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.utils;

import java.util.TreeMap;

/**
 * The parameters of one request to the server.
 */
public class MrRequestMap extends TreeMap<String, String> {
}
