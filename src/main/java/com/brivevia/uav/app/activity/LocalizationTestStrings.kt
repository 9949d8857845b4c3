package com.brivevia.uav.app.activity

/**
 * Keys that LocalizationTestActivity looks up, one row each: shared strings that every catalog
 * carries, and one key that none has, to show the fallback.
 */
val LocalizationTestStrings: List<String> = listOf(
    "common_back",
    "common_cancel",
    "common_close",
    "common_confirm",
    "common_delete",
    "common_error",
    "localization_test_missing_key",
)
