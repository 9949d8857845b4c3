package com.brivevia.uav.core.common.api

import java.io.IOException

/**
 * Exception for server errors
 */
class ServerException(message: String, val code: Int) : IOException(message)
