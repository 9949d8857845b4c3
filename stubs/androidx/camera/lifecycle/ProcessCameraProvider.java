/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle 1.5.3 is served; the compiled
 * stand-in overwrites its class file in target/classes). A camera is a device: this host has none and CameraX,
 * finding no camera, never initialises. This provider binds the use cases the app hands it to StandInCamera, the
 * back camera: bound ImageAnalysis use cases get its frames while their lifecycle owner is started; Preview use
 * cases are kept and draw nothing. Only the members the app calls.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {}

    /** The process-wide provider, ready at once. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** Binds [useCases] to the back camera for as long as [lifecycleOwner] lives. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        synchronized (bound) {
            for (UseCase useCase : useCases) {
                if (bound.contains(useCase)) continue;
                bound.add(useCase);
                if (useCase instanceof ImageAnalysis) StandInCamera.attach(lifecycleOwner, (ImageAnalysis) useCase);
            }
        }
        return null;
    }

    public boolean isBound(UseCase useCase) {
        synchronized (bound) {
            return bound.contains(useCase);
        }
    }

    public void unbind(UseCase... useCases) {
        synchronized (bound) {
            bound.removeAll(Arrays.asList(useCases));
            for (UseCase useCase : useCases) StandInCamera.detach(useCase);
        }
    }

    public void unbindAll() {
        synchronized (bound) {
            for (UseCase useCase : bound) StandInCamera.detach(useCase);
            bound.clear();
        }
    }
}
