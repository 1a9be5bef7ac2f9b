/*
 * Sizes hash maps so an expected number of entries fits without resizing. Also assembles a
 * three-entry request header map whose Data-Key comes from DataProcessUtils, given the supplied
 * text and the embedded public key string.
 */
package com.obvavo.sdk.android.alive.utils;

import com.obvavo.sdk.android.base.utils.DataProcessUtils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    public static <K, V> Map<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return new HashMap<>(capacity(expectedSize));
    }

    private static int capacity(int expectedSize) {
        if (expectedSize < 3) {
            if (expectedSize < 0) {
                throw new IllegalArgumentException("expectedSize cannot be negative but was: " + expectedSize);
            } else {
                // Small sizes 0, 1 and 2 map to capacities 1, 2 and 3.
                return expectedSize + 1;
            }
        } else {
            // Divides by the default 0.75 load factor and adds one: 3 gives 5.0, so capacity 5,
            // and 16 gives 22.33, truncated to 22. From 2^30 upward the result is clamped to
            // Integer.MAX_VALUE.
            return expectedSize < 1073741824 ? (int)((float)expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    public static Map<String, Object> getHeaderMap(String dataKey) {
        String publicKeyEncryptData = DataProcessUtils.encryptData(dataKey.getBytes(),
                DataProcessUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCuQue3tJHQi+wm0vDThx/YUgSE+IVlJ7K2aHtmzbflmZDP1ruVZlRxBvxzT2aw0savKRNOCc/brHqv2xEoMRRM39NFLuDvtshM0gA8pCfUypukml1dye6sDrUbMprndaAEgsPaSBQOOkzpHvLq3wsTr3jyDUUYn9oyokXmuCUT5wIDAQAB"));
        Map<String, Object> headerMap = newHashMapWithExpectedSize(3);
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Content-Encoding", "gzip");
        // The encrypted value is prefixed with "0" before it is placed in the header.
        headerMap.put("Data-Key", "0" + publicKeyEncryptData);
        return headerMap;
    }

    public static boolean isEmpty(Map<String, String> map) {
        return map == null || map.isEmpty();
    }

    public static <K, V> Map<K, V> newHashMapWithExpectedSize() {
        // An expected size of 16 yields an initial capacity of 22.
        return newHashMapWithExpectedSize(16);
    }
}
