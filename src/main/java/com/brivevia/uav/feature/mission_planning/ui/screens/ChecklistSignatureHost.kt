package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * Everything the signature section needs from its host, bundled into ONE
 * parameter: the [created] token set and the [protectedTokens] callback,
 * plus [serverKeys], a `reference → holder key` map for the signature
 * slot's already-persisted embeds.
 */
class ChecklistSignatureHost(
    val created: Set<String> = newSignatureTokenSet(),
    val protectedTokens: () -> Collection<String> = { emptyList() },
    val serverKeys: Map<String, String> = emptyMap(),
)
