package com.jaldarex.privatehour.utils

import android.app.Application
import android.content.Context
import com.jaldarex.privatehour.repo.RemoteRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The running application, for code that has no context at hand. Set once by [init] from
 * Application.onCreate.
 */
object AppContext {

    @JvmStatic
    lateinit var application: Application
        private set

    /** The application itself; Java reads it as AppContext.instance. */
    @JvmField
    var instance: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
        instance = app
    }

    @JvmStatic
    fun get(): Context = application

    @JvmStatic
    fun getContext(): Context = application

    @get:JvmName("context")
    val context: Context
        get() = application

    /** Application-wide coroutine scope, the same one as [AppScope.scope]. */
    val scope: CoroutineScope
        get() = AppScope.scope

    val repository: RemoteRepository
        get() = RemoteRepository.getInstance()
}
