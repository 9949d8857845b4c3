/*
 * Holds a Form.Field and returns the answer collected for it.
 */
package com.brivevia.uav.app.ui.widget;

import com.brivevia.uav.app.beans.response.Form;

public interface IExtender {
    Form.Field getField();
    void setField(Form.Field field);
    Object getAnswer();
}
