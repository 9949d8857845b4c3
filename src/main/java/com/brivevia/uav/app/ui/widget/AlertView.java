/*
 * Displays one Alert as a card. The constructor inflates card_alerts into this view, passes the
 * label views to ViewLocalizationHelper, and caches the value views. setDataUsing then fills them
 * from an alert, highlighting alerts flagged as new.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Alert;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;

import java.util.HashMap;
import java.util.Map;

public class AlertView extends LinearLayout {

    private TextView alertTime;
    private TextView alertDate;
    private TextView alertMessage;
    private TextView alertTriggerObject;
    private TextView alertCategory;
    private TextView alertNew;

    public AlertView(Context context) {
        super(context);
        initUI(context);
    }

    public void initUI(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.card_alerts, this);

        // Keys are view ids and values are string resource ids, handed to the helper together with
        // the inflated root.
        Map<Integer, Integer> labels =  new HashMap<>();
        labels.put(R.id.alertDate, R.string.common_label_date);
        labels.put(R.id.alertTime, R.string.common_label_time);
        labels.put(R.id.alertMessageType, R.string.common_label_type);
        labels.put(R.id.triggerObject, R.string.common_label_trigger);
        labels.put(R.id.alertMessage, R.string.common_label_message);
        ViewLocalizationHelper.localizeViews(root,context, labels);

        alertTime = findViewById(R.id.alertTime);
        alertDate = findViewById(R.id.alertDate);
        alertMessage = findViewById(R.id.alertMessage);
        alertTriggerObject= findViewById(R.id.triggerObject);
        alertCategory = findViewById(R.id.alertMessageType);
        alertNew= findViewById(R.id.alertNew);

    }

    /**
     * Colour and the new-marker are reset before the isNew check, so a card reused for an older
     * alert drops any earlier highlight.
     */
    public void setDataUsing(Alert alert) {
        alertDate.setText(alert.getDate());
        alertTime.setText(alert.getTime());
        alertMessage.setText(alert.getTitle());
        alertMessage.setTextColor(getContext().getResources().getColor(R.color.colorTextDark));
        alertTriggerObject.setText(alert.getTriggerObject());
        // The category is shown in brackets, so a category X appears as "[X]".
        alertCategory.setText("["+alert.getCategory()+"]");
        // INVISIBLE keeps the marker's space, so the layout does not shift between new and old
        // alerts.
        alertNew.setVisibility(INVISIBLE);
        if(alert.isNew()){
            alertMessage.setTextColor(getContext().getResources().getColor(R.color.colorNewAlertMessage));
            alertNew.setVisibility(VISIBLE);
        }

    }

}
