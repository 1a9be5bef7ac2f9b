// Stand-in for OpenInstall's AppData (com.fm.openinstall.model): the parameters an install carried.
package com.fm.openinstall.model;

public class AppData {
    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
