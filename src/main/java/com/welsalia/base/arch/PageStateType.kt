/*
 * Page state kinds; showLoading sets LOADING, and hideLoading and refreshState set NORMAL.
 */
package com.welsalia.base.arch

/**
 * 页面状态
 */
enum class PageStateType {
    LOADING, NORMAL, EMPTY, ERROR
}
