// Stand-in for the MSA OAID SDK's IIdentifierListener (vendor SDK, not served).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
