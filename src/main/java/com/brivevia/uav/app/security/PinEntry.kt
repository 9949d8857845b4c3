package com.brivevia.uav.app.security

/**
 * A stored PIN credential for one saved profile.
 * The plaintext PIN is never stored — only an iterated hash plus the random salt used to derive it.
 */
data class PinEntry(val saltHex: String, val hashHex: String)
