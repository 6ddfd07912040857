package com.welsalia.common.module.mine.privacylist

import androidx.fragment.app.Fragment

/**
 * 隐私设置页
 */
class PrivacyListFragment : Fragment()
