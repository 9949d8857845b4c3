/*
 * Declares the hook that fills a StreamService's injected fields.
 */
package com.brivevia.uav.feature.streaming;

public interface StreamService_GeneratedInjector {
  void injectStreamService(StreamService streamService);
}
