package com.brivevia.uav.shizuku

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import rikka.shizuku.Shizuku

/**
 * Binds the app's [UserService] in the Shizuku process and keeps its binder while it is connected.
 * Shizuku starts the service in its own (shell) process, where [IUserService.execute] runs
 * commands with that process's rights.
 */
object ShizukuServiceHelper {
    private const val TAG = "ShizukuServiceHelper"

    /** The app's id: Shizuku starts the service from this package. */
    private const val APPLICATION_ID = "com.brivevia.uav"

    private val userServiceArgs = Shizuku.UserServiceArgs(
        ComponentName(APPLICATION_ID, UserService::class.java.name)
    )
        .daemon(false)
        .processNameSuffix("service")
        .debuggable(BuildConfig.DEBUG)
        .version(BuildConfig.APP_VERSION_CODE)

    /** Callbacks waiting for the connection; run once, on Shizuku's callback thread. */
    private val pending = mutableListOf<Runnable>()

    /** The connected service, or null while none is bound. */
    @Volatile
    @JvmStatic
    var userService: IUserService? = null
        private set

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            if (binder == null || !binder.pingBinder()) {
                Log.w(TAG, "onServiceConnected: binder is not alive")
                return
            }
            userService = IUserService.Stub.asInterface(binder)
            val callbacks = synchronized(pending) { pending.toList().also { pending.clear() } }
            callbacks.forEach { it.run() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected")
            userService = null
        }
    }

    /** True while the service is connected and its binder answers. */
    @JvmStatic
    val isBound: Boolean
        get() = userService?.asBinder()?.pingBinder() == true

    /**
     * Binds the service, then runs [onConnected]; when it is already bound, runs [onConnected] at
     * once. Throws what Shizuku throws when it isn't running or the app lacks its permission.
     */
    @JvmStatic
    fun bindUserService(onConnected: Runnable) {
        if (isBound) {
            onConnected.run()
            return
        }
        synchronized(pending) { pending += onConnected }
        try {
            Shizuku.bindUserService(userServiceArgs, connection)
        } catch (e: Throwable) {
            synchronized(pending) { pending -= onConnected }
            throw e
        }
    }
}
