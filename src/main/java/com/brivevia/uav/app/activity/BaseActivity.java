package com.brivevia.uav.app.activity;

import com.brivevia.uav.app.activity.abs.AbstractActivity;

/**
 * Base of the app's View-based screens (start, first log-in, the older main screen and checklists):
 * AbstractActivity's layout, insets, location and message helpers.
 */
public abstract class BaseActivity extends AbstractActivity {
}
