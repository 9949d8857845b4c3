package com.brivevia.uav.app.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * A viewModelStoreProvider function that retrieves the fragment's activity ViewModelStore
 */
internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached, so invoke
     * only while attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
