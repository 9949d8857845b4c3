package com.brivevia.uav.app.activity.abs;

import androidx.fragment.app.Fragment;

/**
 * Common base type for the app's fragments; it adds no behavior.
 */
public abstract class AbstractFragment extends Fragment {

  // No specific code to put here. Just an abstraction.
}
