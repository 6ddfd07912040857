package app.pay2

import android.app.Application
import com.welsalia.common.net.AhzyApi
import di.get
import prefs.putPrefApply

class CommentLoader(private val app: Application) {
    // Fetches the comment text and stores it only when the request succeeded with non-empty content.
    suspend fun run() {
        // Any thrown failure becomes an empty string, so a failed fetch keeps the previously
        // stored value.
        val content = runCatching { get(AhzyApi::class.java).getCommentContent() }.getOrElse { "" }
        if (content.isNotEmpty()) putPrefApply(app, "comment_content", content)
    }
}
