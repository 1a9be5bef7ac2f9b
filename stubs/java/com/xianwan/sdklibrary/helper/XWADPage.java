// Stand-in for the xianwan offer-wall SDK's page opener (vendor SDK, not served): there is no offer wall here, so nothing opens.
package com.xianwan.sdklibrary.helper;

public class XWADPage {
    public static void jumpToAD(XWADPageConfig config) {
    }
}
