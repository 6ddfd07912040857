package com.welsalia.common.module.mine.feedback

import androidx.fragment.app.Fragment

/**
 * 意见反馈页
 */
class FeedbackFragment : Fragment()
