/*
 * Login screen built on AhzyLoginActivity. It binds itself and its view model to the layout and
 * hands the tvUser view to the base class as the agreement text.
 */
package com.bririvik.touping.module.mine.login

import android.os.Bundle
import android.widget.TextView
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.touping.databinding.ActivityLoginBinding

open class LoginActivity : AhzyLoginActivity<ActivityLoginBinding>() {

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        viewBinding().setPage(this)
        viewBinding().setViewModel(obtainViewModel())
    }

    override fun agreementTextView(): TextView {
        return viewBinding().tvUser
    }
}
