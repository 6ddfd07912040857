/*
 * Lists four list load kinds; the constants carry no data or behavior of their own.
 */
package com.welsalia.base.arch

/**
 * 列表加载方式
 */
enum class LoadType {
    FETCH, MORE, REFRESH, PRE
}
