package com.brivevia.uav.core.common.models

data class JavaResult<T>(val value: T?, val error: Throwable?)
