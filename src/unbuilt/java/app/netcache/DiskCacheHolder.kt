/*
 * Lazily opens a DiskLruCache in a "network" folder under the app's external cache dir, or the
 * internal one if there is none. It gets the Application from ServiceLocator. The constructor
 * arguments set the version, the total byte limit and the values per entry. They are checked on
 * first access to cache, not when the holder is built.
 */
package app.netcache

import android.app.Application
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import di.ServiceLocator

class DiskCacheHolder(  //缓存版本号
        mVersionCode: Int = 1,
        //缓存总大小
        mMaxSize: Long = 10 * 1024 * 1024L,//10mb
        //每个缓存占cacheCount个位置
        mCacheCount: Int = 1) {

    val cache by lazy {
        val application = ServiceLocator.inject(Application::class.java).value as Application
        val dir = application.externalCacheDir ?: application.cacheDir
        val file = File(dir, "network")
        // These checks throw IllegalArgumentException when cache is first read, not when the
        // holder is constructed.
        require(mMaxSize > 0L) { "maxSize <= 0" }
        require(mCacheCount > 0) { "valueCount <= 0" }
        var diskCache = DiskLruCache(file, mVersionCode, mCacheCount, mMaxSize)
        // 已有日志文件时尝试恢复，失败则清空后重建
        if (diskCache.journalFile.exists()) {
            try {
                diskCache.readJournal()
                diskCache.processJournal()
                // The journal is opened in append mode so that new records follow the ones just
                // replayed.
                diskCache.journalWriter = BufferedWriter(FileWriter(diskCache.journalFile, true), 8192)
                return@lazy diskCache
            } catch (e: IOException) {
                diskCache.delete()
            }
        }
        // mkdirs is needed because the folder may not exist on a first run or after delete().
        file.mkdirs()
        diskCache = DiskLruCache(file, mVersionCode, mCacheCount, mMaxSize)
        diskCache.rebuildJournal()
        diskCache
    }

}
