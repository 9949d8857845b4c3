// Stand-in for the Mapbox Maps SDK camera animation plugin (com.mapbox.maps.plugin.animation), which isn't
// served by the registries here; written from the app's callers. Nothing is animated on screen: the
// camera is set to the target at once, the user-animation flag is cleared as at the end of an animation,
// and the animator listener is told that the animation started and ended.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?, val startDelay: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { this.animatorListener = listener }
        fun build() = MapAnimationOptions(duration, startDelay, animatorListener)
    }

    companion object {
        @JvmStatic
        inline fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

private fun MapboxMap.animateTo(cameraOptions: CameraOptions, options: MapAnimationOptions?, listener: Animator.AnimatorListener?): Cancelable {
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(options?.duration ?: 300L)
    val listeners = listOfNotNull(options?.animatorListener, listener)
    listeners.forEach { it.onAnimationStart(animator) }
    setCamera(cameraOptions)
    // As the SDK's camera plugin does when its last running animation ends.
    setUserAnimationInProgress(false)
    listeners.forEach { it.onAnimationEnd(animator) }
    return Cancelable { }
}

@JvmOverloads
fun MapboxMap.flyTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
): Cancelable = animateTo(cameraOptions, animationOptions, animatorListener)

@JvmOverloads
fun MapboxMap.easeTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
): Cancelable = animateTo(cameraOptions, animationOptions, animatorListener)
