/*
 * Logging front end. All output goes through the companion LogSink, which forwards each call to
 * every LogTree in its trees array. Short helpers such as log, info, error and logError map onto
 * those level methods. Each tree carries a per-thread tag, which tag() sets on whatever trees
 * exist at that moment.
 */
package log

import app.download.logError

class Logger {

    /**
     * Each tree's tag is thread-local, so a tag set on one thread never labels another thread's
     * messages.
     */
    abstract class LogTree() {
        /** 供每颗树使用的标记。  */
        @JvmField
        val tag = ThreadLocal<String>()

        abstract fun v(msg: String?, vararg args: Any?)
        abstract fun d(msg: String?, vararg args: Any?)
        abstract fun w(t: Throwable?)
        abstract fun i(msg: String?, vararg args: Any?)
        abstract fun e(t: Throwable?, msg: String?, vararg args: Any?)
        abstract fun wtf(t: Throwable?)
    }

    /**
     * Every call fans out to all trees in trees; with an empty array logging does nothing. Only
     * trees feed the output, not forest.
     */
    companion object LogSink : LogTree() {

        /** 以列表形式查看当前森林中的树木。 */
        @JvmField
        val forest = ArrayList<LogTree>()

        /** 接收转发日志的所有树 */
        @JvmField
        @Volatile
        var trees: Array<LogTree> = emptyArray()

        @JvmStatic
        override fun v(msg: String?, vararg args: Any?) {
            // trees is read once per call, so swapping the volatile array mid-log leaves this loop
            // on the old snapshot.
            trees.forEach { it.v(msg, *args) }
        }

        @JvmStatic
        override fun d(msg: String?, vararg args: Any?) {
            trees.forEach { it.d(msg, *args) }
        }

        @JvmStatic
        override fun w(t: Throwable?) {
            trees.forEach { it.w(t) }
        }

        @JvmStatic
        override fun i(msg: String?, vararg args: Any?) {
            trees.forEach { it.i(msg, *args) }
        }

        @JvmStatic
        override fun e(t: Throwable?, msg: String?, vararg args: Any?) {
            trees.forEach { it.e(t, msg, *args) }
        }

        @JvmStatic
        override fun wtf(t: Throwable?) {
            trees.forEach { it.wtf(t) }
        }

        /** 自身实例，供 `Logger.instance`、`Logger.sink` 与 Java 的 `Logger.INSTANCE` 调用 */
        @JvmField
        val INSTANCE: LogSink = this
        val instance: LogSink get() = this
        val sink: LogSink get() = this

        /** 自动登录日志的标记 */
        const val AUTO_LOGIN = "autoLogin"

        /**
         * The one-argument helpers below call the level methods with no throwable and no format
         * arguments.
         */
        fun log(msg: String?) = d(msg)

        fun info(msg: String?) = i(msg)

        fun trace(msg: String?) = v(msg)

        fun w(msg: String?) = i(msg)

        fun e(msg: String?) = e(null, msg)

        /**
         * The throwable's own message becomes the text, so e(null) logs a null message.
         */
        fun e(t: Throwable?) = e(t, t?.message)

        fun error(msg: String?) = e(null, msg)

        fun error(t: Throwable?, msg: String?) = e(t, msg)

        fun logError(t: Throwable?) = logError(t, null)

        /**
         * Logs through every tree, then passes one string to logError: msg and the stack trace
         * joined by a space and trimmed. For example, msg "x" with no throwable gives "x", and
         * neither gives an empty string.
         */
        fun logError(t: Throwable?, msg: String?) {
            e(t, msg)
            this.logError("${msg ?: ""} ${t?.stackTraceToString() ?: ""}".trim())
        }

        /** 为每颗树设置当前线程的标记 */
        @JvmStatic
        fun tag(tag: String): LogTree {
            // Tags only trees present now, and only for the calling thread. Returning the sink
            // allows chaining like tag("x").d(...).
            for (tree in trees) {
                tree.tag.set(tag)
            }
            return this
        }
    }

}
