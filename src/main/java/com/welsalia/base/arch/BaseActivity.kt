package com.welsalia.base.arch

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity 基类
 */
open class BaseActivity : AppCompatActivity()
