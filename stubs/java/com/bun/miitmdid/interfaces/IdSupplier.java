// Stand-in for the MSA OAID SDK's IdSupplier (vendor SDK, not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();
}
