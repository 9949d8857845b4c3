/*
 * Declares the one method a Dagger component uses to inject a DocumentViewerActivity.
 */
package com.brivevia.uav.app.ui;

public interface DocumentViewerActivity_GeneratedInjector {
  void injectDocumentViewerActivity(DocumentViewerActivity documentViewerActivity);
}
