/*
 * Declares the hook through which the dependency graph injects a FormEditFragment.
 */
package com.brivevia.uav.app.activity.fragment;

public interface FormEditFragment_GeneratedInjector {
  void injectFormEditFragment(FormEditFragment fragment);
}
