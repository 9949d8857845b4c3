/*
 * Holds a lazily created single-thread executor and resolves an injected CameraX provider future
 * on the main thread, handing the provider to a callback. startCamera creates the executor and
 * waits on the future, while releaseCamera unbinds all use cases and shuts the executor down,
 * after which getExecutor builds a fresh one.
 */
package com.brivevia.uav.core.common.helpers

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CameraHelper @Inject constructor(
    val processCameraProviderFuture: ListenableFuture<ProcessCameraProvider>
) {

    /**
     * Group 1 captures the eight word characters after aird.at/.
     */
    val airDataPattern: Pattern = Pattern.compile("aird\\.at/(\\w{8})")

    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraExecutor: ExecutorService? = null

    fun getExecutor(): ExecutorService {
        // A shut-down executor rejects new tasks, so one is recreated after releaseCamera.
        if (cameraExecutor == null || cameraExecutor!!.isShutdown) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }

        return cameraExecutor!!
    }

    fun startCamera(
        context: Context,
        onCameraInitialized: (cameraProvider: ProcessCameraProvider) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        cameraExecutor = getExecutor()

        // The listener runs on the main executor; a failed or cancelled future makes get() throw,
        // which goes to onFailure instead of onCameraInitialized.
        processCameraProviderFuture.addListener({
            try {
                cameraProvider = processCameraProviderFuture.get()
                cameraProvider?.let { onCameraInitialized(it) }
            } catch (exception: Exception) {
                onFailure(exception)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun releaseCamera() {
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdown()
        cameraExecutor = null
    }
}
