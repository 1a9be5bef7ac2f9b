// Stand-in for the xianwan offer-wall SDK's page settings (vendor SDK, not served): the page never shows offers here, so its look is taken and not kept.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    public static class Builder {
        public Builder(String userId) {
        }

        public Builder pageType(int type) { return this; }
        public Builder actionBarBgColor(String color) { return this; }
        public Builder actionBarTitle(String title) { return this; }
        public Builder actionBarTitleColor(String color) { return this; }
        public Builder actionBarBackImageRes(int resId) { return this; }
        public Builder msaOAID(String oaid) { return this; }
        public Builder setNoBottomTab(boolean noBottomTab) { return this; }
        public Builder setShowFloatMenu(boolean show) { return this; }

        public XWADPageConfig build() {
            return new XWADPageConfig();
        }
    }
}
