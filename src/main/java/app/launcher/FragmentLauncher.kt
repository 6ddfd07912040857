/*
 * Starts screens from an Activity, Fragment or Context using builder state: putArgs and its
 * aliases fill extras, and startActivity or startFragment hand extras, requestCode and flags to
 * the private companion startActivity. That dispatcher resolves a Context, builds an explicit
 * Intent, and starts it through the initiator's startActivityForResult, through
 * Context.startActivity, or through a headless fragment when a result callback is given. State
 * persists on the instance, so extras from earlier calls ride along on later launches.
 */
package app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.arch.fragment.FragmentContainActivity
import java.io.Serializable
import java.security.InvalidParameterException
import log.Logger

/**
 * 从Activity、Fragment或Context发起界面跳转
 */
class FragmentLauncher(val contextObj: Any) {

    /**
     * Passed to startActivityForResult; the default -1 is negative, so Android delivers no result
     * to onActivityResult.
     */
    internal var requestCode: Int = -1
    internal var flags = 0
    /**
     * Created lazily on first put and only merged into, never cleared, so every later launch from
     * this instance reuses it.
     */
    internal var extras: Bundle? = null


    /**
     * 通过FragmentContainActivity打开指定的fragment
     *
     * @param fragmentClass 要在FragmentContainActivity中显示的Fragment类
     */
    @JvmOverloads
    fun startFragment(fragmentClass: Class<*>, title: String? = null, requestCode: Int = this.requestCode) {
        val targetClassName = fragmentClass.name
        (extras ?: Bundle().also { extras = it }).apply {
            // Written into the shared extras, so a later startActivity from the same instance
            // still carries this entry.
            putString("INTENT_FRAGMENT_NAME", targetClassName)
            // title与requestCode参数不生效：tag固定为null，请求码取当前设置的requestCode
            putString("INTENT_FRAGMENT_TAG", null)
        }
        // Runs the dispatcher with both animation defaults false, so open_without_anim and
        // finish_without_anim are also written into extras as false.
        startActivity(
            contextObj,
            FragmentContainActivity::class.java,
            extras,
            null, this.requestCode, flags
        )
    }

    fun start(fragmentClass: Class<*>) = startFragment(fragmentClass)

    fun launch(fragmentClass: Class<*>) = startFragment(fragmentClass)

    fun putExtra(key: String, value: Any?): FragmentLauncher = putArgs(key, value)

    fun putArg(key: String, value: Any?): FragmentLauncher = putArgs(key, value)

    internal var flag: Int
        get() = flags
        set(value) {
            flags = value
        }

    /**
     * 放入跳转参数
     * @param data 依次为 key, value, key, value...；key取toString()，
     * value可为[CharSequence]、[Boolean]、[Int]、[Parcelable]、[Serializable]或List，其他类型忽略
     */
    fun putArgs(vararg data: Any?): FragmentLauncher {
        // Entries are collected in a separate Bundle and merged at the end, so within one call a
        // repeated key keeps its last value.
        val temp = Bundle().apply {
            var i = 0
            val len = data.size
            // Precondition: data has an even size; with an odd count the last key makes data[i +
            // 1] index past the end and throw.
            while (i < len) {
                val k = data[i].toString()
                val v = data[i + 1]
                // Branches are tested in order, so a value matching several takes the first, e.g.
                // a Parcelable that is also Serializable goes to putParcelable; a null value
                // matches none and is not written.
                when {
                    v is CharSequence -> {
                        putString(k, v.toString())
                    }

                    v is Boolean -> {
                        putBoolean(k, v)
                    }

                    // Only Int is stored as an int; a boxed Long or Double is Serializable and is
                    // stored by the branch below.
                    v is Int -> {
                        putInt(k, v)
                    }

                    v is Parcelable -> {
                        putParcelable(k, v)
                    }

                    v is Serializable || v?.javaClass?.isEnum == true -> {
                        putSerializable(k, v as Serializable)
                    }

                    v is List<*> -> {
                        // An empty list writes nothing; the element type is judged from the first
                        // element only, and lists that are neither String nor Parcelable are
                        // dropped.
                        if (v.size > 0) {
                            if (v[0] is String) {
                                putStringArrayList(k, java.util.ArrayList(v as List<String>))
                            } else if (v[0] is Parcelable) {
                                putParcelableArrayList(k, java.util.ArrayList(v as List<Parcelable>))
                            }
                        }
                    }

                    else -> {
                        // 不支持的类型不写入参数
                    }
                }
                i += 2
            }
        }

        // Merges into existing extras, overwriting keys already present, or adopts temp when there
        // were none.
        extras?.putAll(temp) ?: let {
            extras = temp
        }
        return this
    }


    /**
     * 跳转activity
     * @param targetActivity 目标Activity
     * @param options 传给startActivityForResult的选项Bundle
     */
    @JvmOverloads
    fun startActivity(
        targetActivity: Class<out Activity>,
        options: Bundle? = null
    ) {
        startActivity(
            contextObj,
            targetActivity,
            extras,
            options,
            requestCode,
            flags
        )
    }

    companion object {

        /**
         * 借助于fragment实现activity结果回调的跳转处理
         */
        private fun startForResultFragment(
            initiator: Any,
            callback: ActivityResultCallback<ActivityResult>?,
            target: Intent,
            options: ActivityOptionsCompat?,
        ) {
            // The initiator's own manager hosts the helper fragment; any other initiator returns
            // without launching anything.
            @Suppress("UNCHECKED_CAST")
            val fragmentManager = when (initiator) {
                is FragmentActivity -> {
                    initiator.supportFragmentManager
                }

                is Fragment -> {
                    initiator.childFragmentManager
                }

                else -> {
                    return
                }
            }

            val tag = "activityResultFragment"
            val fragment = Fragment()
            // commit is asynchronous, so the fragment is still before CREATED when
            // registerForActivityResult runs below, which AndroidX requires for registration.
            fragmentManager.beginTransaction().add(fragment, tag).commit()

            @Suppress("UNCHECKED_CAST")
            val launcher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                FragmentRemoveCallback(fragment, fragmentManager, callback)
            )
            // Launching waits until the fragment reaches CREATED, since the result registry is not
            // reachable before then.
            fragment.lifecycleScope.launchWhenCreated {
                launcher.launch(target, options)
            }
        }

        private fun startActivity(
            contextObj: Any,
            targetActivity: Class<out Activity>,
            bundle: Bundle?,
            optionsBundle: Bundle?,
            requestCode: Int,
            flags: Int,
            openWithoutAnim: Boolean = false,
            closeWithoutAnim: Boolean = false,
            callback: ActivityResultCallback<ActivityResult>? = null,
            options: ActivityOptionsCompat? = null,
        ) {
            Logger.log("startActivity() called with: contextObj = [${contextObj}], target = [${targetActivity}], bundle = [${bundle}], options = [$optionsBundle], requestCode = [${requestCode}], flags = [${flags}], openWithoutAnim = [${openWithoutAnim}], closeWithoutAnim = [${closeWithoutAnim}]")
            // A Fragment yields its host activity, which is null when detached and then ends in
            // the exception below.
            val context = when (contextObj) {
                is Fragment -> {
                    contextObj.activity
                }

                is Activity, is Context -> {
                    contextObj as Context
                }

                else -> null
            } ?: throw InvalidParameterException("不合法的contextObj-->${contextObj}")
            bundle?.putBoolean("open_without_anim", openWithoutAnim)
            bundle?.putBoolean("finish_without_anim", closeWithoutAnim)
            val intent = Intent(context, targetActivity).also {
                if (flags != 0) it.addFlags(flags)
                bundle?.let { args ->
                    it.putExtras(args)
                }
            }
            // Fragment is checked first; without a callback, its own startActivityForResult sends
            // the result to that fragment's onActivityResult.
            when (contextObj) {
                is Fragment -> {
                    if (callback != null) {
                        startForResultFragment(contextObj, callback, intent, options)
                    } else {
                        contextObj.startActivityForResult(intent, requestCode, optionsBundle)
                        if (openWithoutAnim) {
                            Logger.log("startActivity: fragment isOpenWithoutAnim")
                            contextObj.activity?.overridePendingTransition(0, 0)
                        }
                    }
                }

                is Activity -> {
                    // A callback is used only for a FragmentActivity; other activities take the
                    // request code path and the callback is not called.
                    if (contextObj is FragmentActivity && callback != null) {
                        startForResultFragment(contextObj, callback, intent, options)
                    } else {
                        contextObj.startActivityForResult(intent, requestCode, optionsBundle)
                        if (openWithoutAnim) {
                            Logger.log("startActivity: Activity isOpenWithoutAnim")
                            contextObj.overridePendingTransition(0, 0)
                        }
                    }

                }

                is Context -> {
                    // A plain Context ignores requestCode, optionsBundle and the animation
                    // settings; Android requires FLAG_ACTIVITY_NEW_TASK in flags when it is not an
                    // Activity.
                    contextObj.startActivity(intent)
                }

                else -> throw InvalidParameterException("UnSupport context $contextObj")
            }

        }
    }
}
