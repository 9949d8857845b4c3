/*
 * Shows a QR-code scanner inside a MainActivity host and opens a matching scanned link in a web
 * view activity. Once the view exists, the fragment checks the camera permission, requesting it if
 * needed, then asks the injected CameraHelper to start the camera; on success the ComposeView
 * receives the scanner UI. Each resume clears the one-shot hasOpenedBrowser flag, re-checks
 * permission and resets the UI, while each pause releases the camera, so scanning follows the
 * visible lifecycle. Most MainActivity hooks return false or do nothing.
 */
package com.brivevia.uav.app.activity.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.WebViewComposeActivity
import com.brivevia.uav.app.ui.widget.CanIFlyLocation
import com.brivevia.uav.core.common.extensions.toPx
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.qrcodes.processImageProxyWithRoi
import com.brivevia.uav.feature.qrcodes.ui.ScanQrScreen
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScanQrCodeFragment : Hilt_ScanQrCodeFragment(), MainActivity.MainActivityFragment {

	/**
	 * Supplied by Hilt when the fragment attaches; it owns the camera start and release and holds
	 * airDataPattern, which decides which scanned URIs are opened.
	 */
	@Inject
	lateinit var cameraHelper: CameraHelper

	/**
	 * Looked up in onViewCreated and null before that, so each setContent call made through ?.
	 * does nothing until the view exists.
	 */
	private var composeView: ComposeView? = null
	/**
	 * Read and written only through the MainActivityFragment accessors near the end of the class.
	 */
	private var fromLiveStreaming: Boolean = false

	private fun releaseCamera() {
		cameraHelper.releaseCamera()
	}

	/**
	 * Runs from both onViewCreated and onResume; when permission is missing, the launcher's
	 * callback starts the camera later if the user grants it.
	 */
	private fun checkCameraPermissionAndStartCamera() {
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			startCamera()
		} else {
			requestPermissionLauncher.launch(Manifest.permission.CAMERA)
		}
	}

	/**
	 * Used as the ComposeView content: it updates the host's title, then renders ScanQrScreen,
	 * which hands each detected URI back through onOpenBrowser.
	 */
	@Composable
	internal fun SetupUi() {
		// Keyed on Unit, so the title update runs when this content enters composition rather than
		// on every recomposition; launching it in the view lifecycle scope ties it to the
		// fragment's view.
		LaunchedEffect(Unit) {
			viewLifecycleOwner.lifecycleScope.launch {
				val title = LocalizationHelper.get(requireContext(), R.string.qrcode_scan_title)
				(activity as? MainActivity)?.changeTitle(title)
			}
		}

		val context = LocalContext.current
		AirDataTheme(false) {
			ScanQrScreen(
				cameraHelper = cameraHelper,
				onOpenBrowser = { uri ->
					if (cameraHelper.airDataPattern.matcher(uri.toString()).find() && !hasOpenedBrowser) {
						// Only URIs matching airDataPattern reach this point. The flag is set
						// before startActivity, so later detections are ignored until onResume
						// clears it.
						hasOpenedBrowser = true
						val intent = Intent(context, QrCodeWebViewComposeActivity::class.java)
						intent.putExtra("extra_title", LocalizationHelper.get(context, R.string.qrcode_title))
						intent.putExtra("extra_from_live_streaming", false)
						intent.putExtra("extra_html_content_or_url", uri.toString())
						startActivity(intent)
					}
				},
				onFinish = {},
				onBackPress = {},
			)
		}
	}

	/**
	 * Shared by both URL handlers, so each resume launches at most one web view, even if the same
	 * code is read on many frames.
	 */
	private var hasOpenedBrowser = false

	/**
	 * The inflated layout must contain compose_view, which onViewCreated looks up.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? = inflater.inflate(R.layout.fragment_scan_qr_code, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		composeView = view.findViewById(R.id.compose_view)
		checkCameraPermissionAndStartCamera()
	}

	private fun startCamera() {
		val context = requireContext()
		// The initialized callback ignores its argument and only installs the UI, so the scanner
		// screen is set as soon as the helper reports success; failures are only logged.
		cameraHelper.startCamera(
			context = context,
			onCameraInitialized = { _ ->
				composeView?.setContent {
					SetupUi()
				}
			},
			onFailure = { e ->
				Log.e(TAG, "Camera initialization failed", e)
			},
		)
	}

	private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
		try {
			cameraProvider.unbindAll()

			val preview = Preview.Builder().build().also { previewView.post { it.setSurfaceProvider(previewView.surfaceProvider) } }

			// Define the ROI (a 60dp square in the center).
			val roiSize = 60.dp.toPx
			val imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()

			imageAnalysis.setAnalyzer(cameraHelper.getExecutor()) { imageProxy ->
				// Calculate the ROI.
				val roi = Rect(
					(imageProxy.width - roiSize) / 2,
					(imageProxy.height - roiSize) / 2,
					(imageProxy.width + roiSize) / 2,
					(imageProxy.height + roiSize) / 2,
				)
				processImageProxyWithRoi(imageProxy, onUrlDetected = { uri ->
					if (uri == null) return@processImageProxyWithRoi
					if (cameraHelper.airDataPattern.matcher(uri).find() && !hasOpenedBrowser) {
						hasOpenedBrowser = true
						val context = requireContext()
						val intent = Intent(context, WebViewComposeActivity::class.java)
						intent.putExtra("extra_title", LocalizationHelper.get(context, R.string.qrcode_title))
						intent.putExtra("extra_html_content_or_url", uri.toString())
						intent.putExtra("extra_base_url", "https://scanner-portal.example/")
						intent.putExtra("extra_user_hash", AppSession.getUserHash())
						startActivity(intent)
					}
				}, roiRect = roi)
			}

			val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

			cameraProvider.bindToLifecycle(
				viewLifecycleOwner,
				cameraSelector,
				preview,
				imageAnalysis,
			)
		} catch (e: Exception) {
			Log.e(TAG, "Failed to bind camera use cases", e)
		}
	}

	/**
	 * Registered as a property initializer, so it exists before the fragment is created, as
	 * registerForActivityResult requires; a denial only logs, and no camera is started.
	 */
	private val requestPermissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission(),
	) { isGranted ->
		if (isGranted) {
			startCamera()
		} else {
			Log.e(TAG, "Camera permission denied")
		}
	}

	companion object {
		const val TAG = "scan_qr_code"
	}

	/**
	 * Returns whatever the host last passed to setFromLiveStreaming, or false if it never did.
	 */
	override fun fromLiveStreaming(): Boolean {
		return fromLiveStreaming
	}

	override fun setFromLiveStreaming(isFromLiveStreaming: Boolean) {
		this.fromLiveStreaming = isFromLiveStreaming
	}

	override fun getFragment(): Fragment {
		return this@ScanQrCodeFragment
	}

	override fun getFragmentTag(): String {
		return TAG
	}

	override fun onBackPressedCallback() {
		Log.d(TAG, "Going back to main activity")
	}

	override fun onTouchDispatch(ev: MotionEvent): Boolean {
		return false
	}

	override fun needsGesturesDetection(): Boolean {
		return false
	}

	override fun needsLocationInput(): Boolean {
		return false
	}

	override fun clearPrivateData() {
		// Nothing to do.
	}

	/**
	 * Pairs with the start in onResume, so the camera is free while another activity, such as the
	 * opened web view, is in front.
	 */
	override fun onPause() {
		super.onPause()
		releaseCamera()
	}

	override fun onResume() {
		super.onResume()
		// Cleared on every resume, so coming back from the web view lets one new scan open a link.
		hasOpenedBrowser = false
		checkCameraPermissionAndStartCamera()
		// Sets the content directly, without waiting for the camera callback; each time content is
		// set, SetupUi runs its title update again.
		composeView?.setContent {
			SetupUi()
		}
	}

	override fun setLocationWidget(location: CanIFlyLocation) {
		// Nothing to do.
	}
}
