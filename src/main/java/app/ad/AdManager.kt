/*
 * Holds pending ad tasks in insertion order, and onAdFinished drops a finished one.
 */
package app.ad

/**
 * 广告任务：按顺序一个一个展示，结束的任务移出队列
 */
class AdManager {
    val tasks = ArrayList<AdTask>()

    class Request(@JvmField val manager: AdManager)

    fun onAdFinished(task: AdTask) {
        tasks.remove(task)
    }
}

interface AdTask
