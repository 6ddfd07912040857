package app.player.setup

import android.app.Dialog
import android.view.View

/**
 * No-op action for setDialogAction.
 */
val NoOpDialogAction: (View, Dialog) -> Unit = { _, _ -> }
