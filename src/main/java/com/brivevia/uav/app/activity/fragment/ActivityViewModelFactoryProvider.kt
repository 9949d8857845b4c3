package com.brivevia.uav.app.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * A viewModelFactoryProducer function that retrieves the fragment's activity default ViewModelProvider.Factory
 */
internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * ViewModels get the activity's default factory; like the other providers, this throws while
     * the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
