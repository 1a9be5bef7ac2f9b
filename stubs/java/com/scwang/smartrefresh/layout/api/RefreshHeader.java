// Stand-in for SmartRefreshLayout v1's RefreshHeader (com.scwang.smartrefresh.layout.api): marks the view shown while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
