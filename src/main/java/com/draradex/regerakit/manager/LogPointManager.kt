/*
 * Stores a row per resumed activity in a Room database and posts stored rows as JSON to baseUrl.
 * Rows are deleted once the post succeeds. start opens the database, hooks the activity callbacks
 * and uploads; stop unhooks, uploads and closes. All database and network work runs on one
 * background thread.
 */
package com.draradex.regerakit.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.room.Room
import com.alibaba.fastjson.JSON
import com.draradex.regerakit.db.LogPointDatabase
import com.draradex.regerakit.entity.LogPoint
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.Executors

/**
 * Log points: from start to stop, the screen of start and each screen the user opens are kept in the database, and
 * the kept ones are uploaded to baseUrl at start and at stop; uploaded ones are deleted.
 */
object LogPointManager {
    private const val UPLOAD_PATH = "/backyard-s/log-point/add"
    /**
     * One thread keeps order, so inserts submitted before stop are stored before its upload, and
     * close comes last.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val client = OkHttpClient()
    private var application: Application? = null
    /**
     * Non-null exactly between start and stop, and both check it to ignore repeats.
     */
    private var database: LogPointDatabase? = null

    /**
     * Volatile because upload reads baseUrl on the executor thread.
     */
    @Volatile
    var baseUrl: String = ""

    @Volatile
    var userId: String = ""

    @Volatile
    var user: String = ""

    private val screens = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            val point = LogPoint()
            point.userId = userId
            point.user = user
            point.page = activity.javaClass.name
            point.time = System.currentTimeMillis()
            val db = database ?: return
            executor.execute { db.logPointDao().insert(point) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun start(activity: Activity) {
        // A second start before stop is ignored.
        if (database != null) return
        val db = Room.databaseBuilder(activity.applicationContext, LogPointDatabase::class.java, "log_point.db").build()
        database = db
        application = activity.application
        activity.application.registerActivityLifecycleCallbacks(screens)
        // Registered callbacks see only later resumes, so the starting activity is recorded by
        // hand.
        screens.onActivityResumed(activity)
        executor.execute { upload(db) }
    }

    fun stop(activity: Activity) {
        // Fields are cleared at once. A later start then builds a new database while the old one
        // finishes on the executor.
        val db = database ?: return
        application?.unregisterActivityLifecycleCallbacks(screens)
        application = null
        database = null
        executor.execute {
            upload(db)
            db.close()
        }
    }

    private fun upload(db: LogPointDatabase) {
        val points = db.logPointDao().getAllLogPoints()
        // Rows stay stored when there are none to send or no baseUrl is set yet.
        if (points.isEmpty() || baseUrl.isEmpty()) return
        val body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSON.toJSONString(points))
        try {
            client.newCall(Request.Builder().url(baseUrl + UPLOAD_PATH).post(body).build()).execute().use {
                // Rows are deleted only on a successful HTTP status; any other status or a network
                // error keeps them for the next upload.
                if (it.isSuccessful) points.forEach { p -> db.logPointDao().delete(p) }
            }
        } catch (e: Exception) {
            Log.w("LogPointManager", "log points kept, upload failed: $e")
        }
    }
}
