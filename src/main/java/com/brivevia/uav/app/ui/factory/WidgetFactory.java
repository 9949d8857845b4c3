/*
 * Maps a form field's type string to the widget class that renders it, passing the stored Context
 * to each and the logger only to the photo and signature widgets.
 */
package com.brivevia.uav.app.ui.factory;

import android.content.Context;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.factory.impl.CheckboxWidget;
import com.brivevia.uav.app.ui.factory.impl.EditTextWidget;
import com.brivevia.uav.app.ui.factory.impl.LabelWidget;
import com.brivevia.uav.app.ui.factory.impl.MultiSelectWidget;
import com.brivevia.uav.app.ui.factory.impl.PhotosWidget;
import com.brivevia.uav.app.ui.factory.impl.SignatureWidget;
import com.brivevia.uav.app.ui.factory.impl.SpinnerWidget;
import com.brivevia.uav.app.ui.factory.impl.TextAreaWidget;
import com.brivevia.uav.app.ui.factory.impl.WeightedOptionWidget;
import com.brivevia.uav.core.logging.Logger;

public class WidgetFactory {
    private Context mContext;

    public WidgetFactory(Context context) {
        this.mContext = context;
    }

    public BasicWidget buildWidget(Logger logger, Form.Field field) {
        // The field type must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (field.getFieldType()) {
            case "input":
            case "flight_property":
            case "flight_participant":
                return new EditTextWidget(mContext, field);
            case "multi_option":
                return new MultiSelectWidget(mContext, field);
            case "label":
                return new LabelWidget(mContext, field);
            case "textarea":
                return new TextAreaWidget(mContext, field);
            case "checkbox":
                return new CheckboxWidget(mContext, field);
            case "option":
                // Within "option", only the detailed type "weight_option" selects the weighted
                // widget; any other detailed type gives a spinner, and a null one throws here.
                if(field.getDetailedFieldType().equals("weight_option"))
                    return new WeightedOptionWidget(mContext, field);
                else
                    return new SpinnerWidget(mContext, field);
            case "photos":
                return new PhotosWidget(mContext, logger, field);
            case "signature":
                return new SignatureWidget(mContext, logger, field);
            // Unknown types render as a plain text input, the same widget as "input".
            default:
                return new EditTextWidget(mContext, field);
        }
    }
}
