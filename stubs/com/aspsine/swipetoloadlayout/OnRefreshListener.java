// Stands in for SwipeToLoadLayout's refresh listener (pull-to-refresh library); see SwipeToLoadLayout.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
