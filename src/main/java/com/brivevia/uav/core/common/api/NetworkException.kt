package com.brivevia.uav.core.common.api

import java.io.IOException

/**
 * Exception for network errors
 */
class NetworkException(message: String) : IOException(message)
