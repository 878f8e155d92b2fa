/* Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child. A vertical drag of more than 60dp pulls down for refresh when the
 * content is at its top, or up for load-more when it is at its bottom. The header or footer
 * overlays the content while the action runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private View header;
    private View footer;
    private int[] colorIds;
    private float downY;
    private final int touchSlop;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        // The ids are only read when a header or footer is first created, so colours set later
        // never reach an existing indicator, whereas the library passes new primary colours on to
        // its header and footer.
        this.colorIds = colorIds;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        // The success flag is ignored here: the library can show a success or failure state on the
        // header before closing it, while this stub hides the header at once.
        finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        // The success flag is ignored as well; the footer is simply hidden, with no result state
        // or closing animation.
        finishLoadMore();
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** 1 = pull down for refresh, -1 = pull up for load-more, 0 = neither applies. */
    private int pullDirection(float dy, float minDistance) {
        if (refreshing || loading) {
            return 0;
        }
        View content = content();
        if (dy > minDistance && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -minDistance && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY, touchSlop) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Unlike the library, neither the content nor the header follows the finger during
                // the drag; the stub only measures the distance on release and then shows the
                // indicator.
                int direction = pullDirection(ev.getY() - downY, triggerDistance);
                if (direction == 1) {
                    startRefresh();
                } else if (direction == -1) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (header == null) {
            header = headerCreator != null
                    ? headerCreator.createRefreshHeader(getContext(), this).getView()
                    : new ClassicsHeader(getContext());
            addIndicator(header, Gravity.TOP);
        }
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (footer == null) {
            footer = footerCreator != null
                    ? footerCreator.createRefreshFooter(getContext(), this).getView()
                    : new ClassicsFooter(getContext());
            addIndicator(footer, Gravity.BOTTOM);
        }
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /** Adds the indicator over the content, coloured with the primary colours if any were set. */
    private void addIndicator(View view, int gravity) {
        if (colorIds != null && colorIds.length > 0) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
            if (colorIds.length > 1 && view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), colorIds[1]));
            }
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }
}
