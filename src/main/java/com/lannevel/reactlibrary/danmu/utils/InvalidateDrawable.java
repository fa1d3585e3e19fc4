package com.lannevel.reactlibrary.danmu.utils;

/**
 * Drawables that notify registered listeners when they need a refresh.
 */
public interface InvalidateDrawable {
    /**
     * 添加一个刷新监听器
     *
     * @param listener
     */
    void addRefreshListener(RefreshListener listener);

    /**
     * 删除一个刷新监听器
     *
     * @param listener
     */
    void removeRefreshListener(RefreshListener listener);
}
