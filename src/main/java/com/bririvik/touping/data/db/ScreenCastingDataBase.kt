/*
 * Keeps one shared Room database of media resource rows, built lazily from the Application
 * supplied by ServiceLocator. It exposes the media DAO.
 */
package com.bririvik.touping.data.db

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.bririvik.touping.data.db.dao.MediaResourceDao
import com.bririvik.touping.data.db.entity.MediaResourceEntity

import di.ServiceLocator

@Database(
    entities = [MediaResourceEntity::class],
    version = 1, exportSchema = true
)
abstract class ScreenCastingDataBase : RoomDatabase() {

    abstract fun getMediaResourceDao(): MediaResourceDao

    companion object {
        @Volatile
        private var INSTANCE: ScreenCastingDataBase? = null

        fun getDatabase(): ScreenCastingDataBase {
            // Double-checked locking: the outer check skips the lock once built, and the inner
            // check stops two threads that both saw null from building twice.
            if (INSTANCE == null) {
                synchronized(ScreenCastingDataBase::class.java) {
                    if (INSTANCE == null) {
                        // Main-thread queries are allowed, so DAO calls do not throw on the UI
                        // thread.
                        INSTANCE = Room.databaseBuilder<ScreenCastingDataBase>(
                            ServiceLocator.inject(Application::class.java).value,
                            ScreenCastingDataBase::class.java, "database_screen_casting.db"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
