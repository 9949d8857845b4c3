package com.brivevia.uav.core.common.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.brivevia.uav.core.common.storage.Prefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WebViewComposeActivity : ComponentActivity() {

    @Inject
    lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects prefs during super.onCreate, so prefs must not be read before this call.
        super.onCreate(savedInstanceState)

        // 가져오고 싶은 정보 받기
        val htmlContentOrUrl = intent.getStringExtra("extra_html_content_or_url")
            ?: "\n            <html>\n                <head><title>Sample HTML</title></head>\n                <body><h1>Hello, WebView in Compose!</h1></body>\n            </html>\n        "
        val title = intent.getStringExtra("extra_title") ?: ""
        // userHash and baseUrl stay null when their extras are absent and are passed on as null.
        val userHash = intent.getStringExtra("extra_user_hash")
        val baseUrl = intent.getStringExtra("extra_base_url")

        setContent {
            // prefs에서 저장된 기기 위치 가져오기
            val savedDeviceLocation = prefs.savedDeviceLocation

            // The close callback finishes this activity.
            WebViewComposeContent(
                title,
                htmlContentOrUrl,
                baseUrl,
                userHash,
                { finish() },
                savedDeviceLocation
            )
        }
    }
}
