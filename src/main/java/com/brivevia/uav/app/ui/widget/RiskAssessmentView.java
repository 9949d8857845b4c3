/*
 * Shows three colored risk bands, a numeric score and a final assessment label for that score.
 * initUI inflates and localizes the layout, then starts in a pending state with a grey label and
 * "-" as the score. setRanges fills each band's label, bounds and assessment text from the form's
 * risk ranges. updateEvaluation then picks a band for a score. It reads the high and medium
 * bounds, so setRanges must have supplied both before any non-negative score is passed.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;

import java.util.HashMap;

public class RiskAssessmentView extends FrameLayout {
    private TextView txtRangeGreen;
    private TextView txtRangeYellow;
    private TextView txtRangeRed;
    private TextView txtScore;
    private TextView txtAssessment;
    private Pair<Integer, Integer> rangeGreen;
    private Pair<Integer, Integer> rangeYellow;
    private Pair<Integer, Integer> rangeRed;
    private String greenAssessmentLabel;
    private String yellowAssessmentLabel;
    private String redAssessmentLabel;

    public RiskAssessmentView(Context context) {
        super(context);
        this.initUI(context);
    }

    private void initUI(Context context) {
        // Inflates into this FrameLayout, so the views found below are its children.
        LayoutInflater.from(context).inflate(R.layout.widget_risk_assessment, this);
        HashMap<Integer, Integer> labels = new HashMap<>();
        labels.put(R.id.txtRangeGreen, R.string.app_widget_risk_score_range_1);
        labels.put(R.id.txtRangeYellow, R.string.app_widget_risk_score_range_2);
        labels.put(R.id.txtRangeRed, R.string.app_widget_risk_score_range_3);
        labels.put(R.id.lblRiskScore, R.string.app_widget_risk_score_prefix);
        // The example score text set here is replaced with "-" by the clearAssessment call at the
        // end of initUI.
        labels.put(R.id.txtRiskScore, R.string.app_widget_risk_score_example);
        ViewLocalizationHelper.localizeViews(this, context, labels);

        txtRangeGreen = findViewById(R.id.txtRangeGreen);
        txtRangeYellow = findViewById(R.id.txtRangeYellow);
        txtRangeRed = findViewById(R.id.txtRangeRed);
        txtScore = findViewById(R.id.txtRiskScore);
        txtAssessment = findViewById(R.id.txtFinalAssessment);

        clearAssessment();
    }

    private void clearAssessment() {
        // Pending look: a disabled grey background, the localized "pending" label and a dash in
        // place of the score.
        txtAssessment.setBackgroundColor(getResources().getColor(R.color.common_google_signin_btn_text_dark_disabled));
        txtAssessment.setText(LocalizationHelper.get(getContext(), R.string.common_pending));
        txtScore.setText("-");
    }

    /**
     * Styles are matched case-insensitively; unknown styles are ignored, a repeated style
     * overwrites the earlier one, and a band missing from the array keeps whatever it held before.
     */
    public void setRanges(Form.RiskRange[] ranges) {
        for (Form.RiskRange range : ranges) {
            switch (range.getStyle().toLowerCase()) {
                case "low-risk":
                    // Each band keeps three things: the displayed range text, the numeric bounds
                    // as a pair and the label shown when a score falls in that band.
                    txtRangeGreen.setText(range.getRangeLabel());
                    rangeGreen = range.getRangeAsPair();
                    greenAssessmentLabel = range.getScoreLabel();
                    break;
                case "medium-risk":
                    txtRangeYellow.setText(range.getRangeLabel());
                    rangeYellow = range.getRangeAsPair();
                    yellowAssessmentLabel = range.getScoreLabel();
                    break;
                case "high-risk":
                    txtRangeRed.setText(range.getRangeLabel());
                    rangeRed = range.getRangeAsPair();
                    redAssessmentLabel = range.getScoreLabel();
                    break;
            }
        }
    }

    public void updateEvaluation(int score) {
        // A negative score, such as the -1 for no selection, returns the view to its pending state
        // instead of picking a band.
        if (score < 0) {
            clearAssessment();
            return;
        }
        // Only each band's lower bound is compared, and a bound belongs to its own band. With red
        // starting at 8 and yellow at 4: 8 is high, 4 is medium, 3 is low. The green range is
        // never read.
        if (score >= rangeRed.first) {
            txtAssessment.setBackgroundColor(getContext().getResources().getColor(R.color.colorRiskAssessmentHigh));
            txtAssessment.setText(redAssessmentLabel);
        } else {
            if (score >= rangeYellow.first) {
                txtAssessment.setBackgroundColor(getContext().getResources().getColor(R.color.colorRiskAssessmentMed));
                txtAssessment.setText(yellowAssessmentLabel);
            } else {
                txtAssessment.setBackgroundColor(getContext().getResources().getColor(R.color.colorRiskAssessmentLow));
                txtAssessment.setText(greenAssessmentLabel);
            }
        }
        // The score is shown only once a band has been chosen; the pending state shows "-"
        // instead.
        txtScore.setText(score + "");

        this.invalidate();
    }
}
