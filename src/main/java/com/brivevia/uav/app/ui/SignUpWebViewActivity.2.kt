package com.brivevia.uav.app.ui

import android.location.Location
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.initializeWebView
import com.brivevia.uav.core.common.components.SimpleConfirmDialog
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.brivevia.uav.core.localization.T
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun SignUpWebViewContent(
    signupUrl: String,
    location: Location?,
    onClose: () -> Unit,
    onSuccess: (String) -> Unit
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    val configuration = LocalConfiguration.current
    var showSuccessDialog by remember { mutableStateOf(false) }
    var registeredEmail by remember { mutableStateOf<String?>(null) }
    
    val state = rememberWebViewState(url = signupUrl)
    
    if (!isPreview) {
        WebViewUtils.setupCookies(context, null, location)
    }
    
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.5.dp, vertical = 0.5.dp)
                .width(configuration.screenWidthDp.dp)
                .heightIn(min = configuration.screenHeightDp.dp),
            captureBackPresses = false,
            onCreated = { webView ->
                if (!isPreview) {
                    webView.initializeWebView()
                }
            },
            client = object : LegacyTrustAccompanistWebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    val urlString = request?.url?.toString() ?: ""
                    
                    // Detect success pattern: /images/ffffff-1x1.png?registeredEmail=email
                    if (urlString.contains("/images/ffffff-1x1.png?registeredEmail=")) {
                        val emailParam = urlString.substringAfter("registeredEmail=")
                        if (emailParam.isNotEmpty()) {
                            Log.d("SignUpWebViewActivity", "Registration success detected for email: $emailParam")
                            view?.post {
                                registeredEmail = emailParam
                                showSuccessDialog = true
                            }
                        }
                    }
                    
                    return super.shouldInterceptRequest(view, request)
                }
            }
        )
        
        // Close button
        val statusBarsPadding = WindowInsets.statusBars.asPaddingValues()
        
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = statusBarsPadding.calculateTopPadding() + 8.dp, end = 8.dp)
                .size(40.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = Color.White
            )
        }
    }

    BackHandler(enabled = false, onBack = onClose)

    if (showSuccessDialog && registeredEmail != null) {
        SimpleConfirmDialog(
            title = T(R.string.common_success),
            description = "Please check your email for a verification message.",
            onDismissRequest = {
                showSuccessDialog = false
                registeredEmail?.let(onSuccess)
            },
            onConfirm = {
                showSuccessDialog = false
                registeredEmail?.let(onSuccess)
            },
            confirmButtonText = T(android.R.string.ok)
        )
    }
}
