/*
 * Implements the IUserService Binder stub, which runs commands in its own process and returns
 * their exit code and output as an ExecuteResult; destroy and exit end that whole process.
 */
package com.brivevia.uav.shizuku

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

class UserService() : IUserService.Stub() {
    companion object {
        private const val TAG = "UserService"

    }

    constructor(context: Context) : this() {
        Log.i(TAG, "constructor with Context: context=$context")
    }

    override fun destroy() {
        Log.i(TAG, "destroy")
        // Ends the whole process hosting this service, not just this object.
        exitProcess(0)
    }

    override fun exit() {
        destroy()
    }

    /**
     * runBlocking makes the Binder call wait until the command exits and both streams are fully
     * read.
     */
    override fun execute(cmdarray: MutableList<String>) = runBlocking(Dispatchers.IO) {
        val process = Runtime.getRuntime().exec(cmdarray.toTypedArray(), null, null)
        // Drain both pipes while the process runs so a full pipe buffer cannot block it
        val error = async { process.errorStream.readBytes().decodeToString() }
        val output = async { process.inputStream.readBytes().decodeToString() }
        val exitCode = process.waitFor()
        ExecuteResult(exitCode, error.await(), output.await())
    }
}
