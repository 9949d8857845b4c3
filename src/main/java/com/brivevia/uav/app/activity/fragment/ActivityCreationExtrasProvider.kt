package com.brivevia.uav.app.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A creationExtrasProducer function that retrieves the fragment's creationExtrasProducer if set or
 * defaults to the fragment's activity creation extras
 */
internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :  Function0<CreationExtras> {

    /**
     * The fragment's own producer wins; the activity's default extras are read, and attachment
     * required, only when no producer was given.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
