package com.obvono.www.customview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 菜单适配器.
 */

public interface MenuAdapter {
    /**
     * 获取子view的个数.
     *
     * @return 个数.
     */
    int getMenuCount();

    /**
     * 获取子view.
     *
     * @param position 位置.
     * @param parent   父view.
     * @return 生成的子view.
     */
    View getView(int position, FrameLayout parent);

    /**
     * 获取标题.
     *
     * @param position 位置.
     * @return 标题.
     */
    String getMenuTitle(int position);

    /**
     * 获取底部的间隔.
     *
     * @param position 位置.
     * @return 间隔.
     */
    int getBottomMargin(int position);
}
