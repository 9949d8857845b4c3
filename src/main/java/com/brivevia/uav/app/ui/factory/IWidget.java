/*
 * Contract a form screen uses to show, hide, validate and read or write each field widget.
 */
package com.brivevia.uav.app.ui.factory;

import android.view.View;

public interface IWidget {

    void activate();

    void deactivate();

    View getWidgetView();

    boolean isActive();

    boolean isRequired();

    String getId();

    void showError(String errorResource);

    boolean isValid();

    String getValue();

    void setValue(String value);
}
