/*
 * Builds a bare container and, on first creation only, instantiates the named fragment through the
 * fragment factory and commits it.
 */
package com.welsalia.base.arch.fragment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.base.R

/**
 * 承载 Fragment 的界面：显示 Intent 中 INTENT_FRAGMENT_NAME 指定的 Fragment，Intent 参数即 Fragment 参数
 */
class FragmentContainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            // Without a class name the activity just finishes.
            val name = intent.getStringExtra("INTENT_FRAGMENT_NAME") ?: run {
                finish()
                return
            }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, intent.getStringExtra("INTENT_FRAGMENT_TAG"))
                .commit()
        }
    }
}
