/*
 * A suspend function object that animates the given pager to one fixed page. The CoroutineScope
 * argument it receives is not used.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class CanIFlyPagerScrollLambda(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
