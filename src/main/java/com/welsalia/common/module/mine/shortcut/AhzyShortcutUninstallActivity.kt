package com.welsalia.common.module.mine.shortcut

import androidx.appcompat.app.AppCompatActivity

/**
 * 快捷方式卸载页
 */
class AhzyShortcutUninstallActivity : AppCompatActivity()
