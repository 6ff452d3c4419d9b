package com.app.followersfollowing

import android.app.Application
import android.content.Context

/**
 * The application: gives PreferenceStore, the database and the image rows their context.
 */
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmField
        var instance: MyApplication? = null

        fun getInstance(): MyApplication = instance!!

        fun getContext(): Context = getInstance().applicationContext
    }
}
