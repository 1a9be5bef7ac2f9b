// Stand-in for the MSA OAID SDK's IdSupplierImpl (vendor SDK, not served): the answer of a device without OAID support.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public boolean isSupportRequestOAIDPermission() {
        return false;
    }

    @Override
    public String getOAID() {
        return "";
    }
}
