package com.brivevia.uav.core.common.api

import java.io.IOException

/**
 * Exception for unknown errors
 */
class UnknownException(message: String) : IOException(message)
