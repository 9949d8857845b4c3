package com.brivevia.uav.core.common.api

import java.io.IOException

/**
 * Exception for server authentication errors
 */
class ServerAuthException(message: String, val code: Int) : IOException(message)
