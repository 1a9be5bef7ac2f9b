// Stand-in for OpenInstall's Error (com.fm.openinstall.model): why no install data came.
package com.fm.openinstall.model;

public class Error {
    public final String errorMsg;

    public Error(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
