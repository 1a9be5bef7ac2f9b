// Stand-in for SmartRefreshLayout v1's RefreshFooter (com.scwang.smartrefresh.layout.api): marks the view shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
