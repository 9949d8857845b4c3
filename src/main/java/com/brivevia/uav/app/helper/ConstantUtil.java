/*
 * Shared string constants: a date-time pattern in SimpleDateFormat syntax, an application name,
 * and, in the nested WidgetType, the string keys that name each kind of form widget.
 */
package com.brivevia.uav.app.helper;

public interface ConstantUtil {

    String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String APP_NAME = "airdata";

    public interface WidgetType {
        String CHECKBOX = "checkbox";
        String OPTION = "option";
        String PHOTOS = "photos";
        String SIGNATURE = "signature";
        String LABEL = "label";
        String TEXTAREA = "textarea";
        String INPUT = "input";
        String MULIT_SELECT = "multi_option";
        String WEIGHT_OPTION = "weight_option";
        String FLIGHT_PROPERTY = "flight_property";
        String FLIGHT_PARTICIPANT = "flight_participant";

    }

}
