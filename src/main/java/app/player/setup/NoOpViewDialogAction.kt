package app.player.setup

import android.app.Dialog
import android.view.View

/**
 * No-op action for setViewDialogAction.
 */
val NoOpViewDialogAction: (View, Dialog) -> Unit = { _, _ -> }
