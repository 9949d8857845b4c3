/*
 * Declares the single method that injects dependencies into a NewLogin.
 */
package com.brivevia.uav.app.activity;

public interface NewLogin_GeneratedInjector {
  void injectNewLogin(NewLogin newLogin);
}
