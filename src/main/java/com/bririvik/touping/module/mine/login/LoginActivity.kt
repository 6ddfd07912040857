package com.bririvik.touping.module.mine.login

import android.os.Bundle
import android.widget.TextView
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.touping.databinding.ActivityLoginBinding

open class LoginActivity : AhzyLoginActivity<ActivityLoginBinding>() {

    override fun OooOOOO(bundle: Bundle?) {
        // super runs first, then this page and the view model are bound to the layout.
        super.OooOOOO(bundle)
        OooOO0o().setPage(this)
        OooOO0o().setViewModel(OooOOo0())
    }

    /**
     * Returns the tvUser view from the layout binding.
     */
    override fun OooOo00(): TextView {
        return OooOO0o().tvUser
    }
}
