// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the layouts/bindings helper.
package com.welsalia.common.databinding

import android.view.View
import android.widget.TextView

class AhzyDialogResponseExceptionBinding(val root: View, @JvmField val title: TextView, @JvmField val msg: TextView)
