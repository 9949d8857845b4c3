package com.brivevia.uav.shizuku.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.brivevia.uav.shizuku.ShizukuServiceHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the Shizuku setup: whether Shizuku runs, whether the app holds its permission, and
 * whether the app's UserService is bound. The screens set what they read from Shizuku; binding
 * goes through [ShizukuServiceHelper].
 */
class ShizukuViewModel(application: Application) : AndroidViewModel(application) {
    private val _isLoading = MutableStateFlow(true)
    private val _hasPermission = MutableStateFlow(false)
    private val _isBound = MutableStateFlow(false)
    private val _bindFailed = MutableStateFlow(false)
    private val _isRunning = MutableStateFlow(false)

    val hasPermission: StateFlow<Boolean> = _hasPermission.asStateFlow()

    /** True when the last bind attempt threw: Shizuku not running or the permission missing. */
    val bindFailed: StateFlow<Boolean> = _bindFailed.asStateFlow()

    fun isLoading(): StateFlow<Boolean> = _isLoading.asStateFlow()

    fun isBound(): StateFlow<Boolean> = _isBound.asStateFlow()

    fun isRunning(): StateFlow<Boolean> = _isRunning.asStateFlow()

    fun setHasPermission(hasPermission: Boolean) {
        _hasPermission.value = hasPermission
    }

    fun setIsRunning(isRunning: Boolean) {
        _isRunning.value = isRunning
    }

    fun setIsBound(isBound: Boolean) {
        _isBound.value = isBound
    }

    fun setIsLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun isShizukuServiceBound(): Boolean = ShizukuServiceHelper.isBound

    /**
     * Binds the UserService; [isBound] turns true once it is connected.
     */
    fun bindShizuku() {
        _bindFailed.value = false
        try {
            ShizukuServiceHelper.bindUserService { _isBound.value = true }
        } catch (e: Throwable) {
            Log.w(TAG, "bindShizuku failed: ${e.message}")
            _bindFailed.value = true
            _isBound.value = false
        }
    }

    companion object {
        private const val TAG = "ShizukuViewModel"
    }
}
