package com.lannevel.reactlibrary.danmu.utils;

/**
 * Callback run on refresh; returns whether the refresh succeeded.
 */
public interface RefreshListener {
    /**
     * 刷新
     *
     * @return 刷新成功或失败
     */
    boolean onRefresh();
}
