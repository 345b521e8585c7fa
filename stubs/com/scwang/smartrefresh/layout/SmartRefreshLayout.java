// Stand-in for SmartRefreshLayout 1.x (served nowhere): load more when the child is scrolled to its end.
package com.scwang.smartrefresh.layout;

import android.content.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import com.scwang.smartrefresh.layout.a.*;

public class SmartRefreshLayout extends FrameLayout implements j {
    private boolean loadMoreEnabled;
    private boolean loading;
    private OnLoadMoreListener listener;

    public interface OnLoadMoreListener {
        void onLoadMore(j refreshLayout);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnScrollChangeListener((view, x, y, oldX, oldY) -> {
            if (y > oldY && loadMoreEnabled && !loading && !view.canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore(this);
            }
        });
    }

    public void F(boolean enabled) {
    }

    public void D(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void I(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void m() {
        loading = false;
    }
}
