/*
 * Shows a flight plan status panel. A header with verdict text, a colored sidebar and an expand
 * button sits above a details panel, and tapping the header shows or hides that panel. setText and
 * setVerdict set the header's text and color separately. addSimpleEntry inflates detail rows, each
 * with its own colored sidebar and expand toggle, and appends them through addViewEntry;
 * resetDetails empties the panel.
 */
package com.brivevia.uav.app.ui.widget.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;

import java.util.HashMap;
import java.util.Map;

public class FlightPlanStatusWidget extends LinearLayout {

    /**
     * Pairs each status level with a default message and a color resource; setVerdict and
     * addSimpleEntry use only the color.
     */
    public enum Verdict {
        Good("Good to go", R.color.colorStatusOk),
        Acceptable("Attention!", R.color.colorStatusAlmostOk),
        Bad("Problem!", R.color.colorStatusNotOk);

        private String defaultMessage;
        private int colorId;
        Verdict(String defaultMessage, int colorId) {
            this.defaultMessage = defaultMessage;
            this.colorId = colorId;
        }
        public String getDefaultMessage() {
            return this.defaultMessage;
        }
        public int getColorId() { return this.colorId; }
    }

    private TextView verdictView;
    private ImageButton expandButton;
    private FrameLayout statusSidebar;
    private LinearLayout detailsView;
    private ViewGroup sidebar;

    public FlightPlanStatusWidget(Context context) {
        super(context);
        initUI(context);
    }

    public FlightPlanStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public FlightPlanStatusWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public FlightPlanStatusWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    public void initUI(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_flightplan_status, this);

        // sidebar and statusSidebar are found by the same id, so they refer to the same view: one
        // is used for clicks and the other for tinting.
        sidebar = findViewById(R.id.flightplan_status_sidebar);
        verdictView = findViewById(R.id.flightplan_status_verdict);
        expandButton = findViewById(R.id.flightplan_status_expand);
        statusSidebar = findViewById(R.id.flightplan_status_sidebar);
        detailsView = findViewById(R.id.flightplan_status_details_panel);

        // One listener is shared by the expand button, the verdict text and the sidebar, so a tap
        // on any of them toggles the details panel and swaps the expand and retract icons.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GONE counts as collapsed; any other visibility, including INVISIBLE, is
                // treated as expanded and leads to hiding the panel.
                if (detailsView.getVisibility() == View.GONE) {
                    detailsView.setVisibility(View.VISIBLE);
                    expandButton.setImageResource(R.drawable.ic_retract);
                } else {
                    detailsView.setVisibility(View.GONE);
                    expandButton.setImageResource(R.drawable.ic_expand);
                }
            }
        };
        expandButton.setOnClickListener(listener);
        verdictView.setOnClickListener(listener);
        sidebar.setOnClickListener(listener);
    }

    public void setText(String text) {
        if(verdictView != null)
            verdictView.setText(text);
    }

    public void setVerdict(Verdict verdict) {
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background drawable.
        statusSidebar.getBackground().mutate().setTint(getResources().getColor(verdict.getColorId()));
    }

    public void addViewEntry(View v) {
        detailsView.addView(v);
    }

    /**
     * Inflates one detail row. Its title, details and sidebar tint come from the arguments, and
     * its expand button shows or hides that row's own details area.
     */
    public void addSimpleEntry(String title, String details, Verdict verdict) {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.widget_flightplan_status_entry, null);

        // Maps the row's view ids to string resources and passes them to the localization helper
        // before the texts are set below.
        Map<Integer, Integer> viewsToLocalize = new HashMap<Integer, Integer>();
        viewsToLocalize.put(R.id.flightplan_entry_title_text, R.string.common_label_status);
        viewsToLocalize.put(R.id.flightplan_entry_details_text, R.string.common_label_details);
        ViewLocalizationHelper.localizeViews(v, getContext(), viewsToLocalize);

        TextView titleView = v.findViewById(R.id.flightplan_entry_title_text);
        // These local variables shadow the widget's fields and point at the row's own views, not
        // at the header or the details panel.
        TextView detailsView = v.findViewById(R.id.flightplan_entry_details_text);
        ViewGroup sidebar = v.findViewById(R.id.flightplan_entry_sidebar);
        ImageButton expandButton = v.findViewById(R.id.flightplan_entry_expand);
        FrameLayout expandedDetails = v.findViewById(R.id.flightplan_entry_details);

        titleView.setText(title);
        detailsView.setText(details);
        sidebar.getBackground().mutate().setTint(getResources().getColor(verdict.getColorId()));

        expandButton.setOnClickListener(view -> {
            if (expandedDetails.getVisibility() == View.GONE) {
                expandedDetails.setVisibility(View.VISIBLE);
                expandButton.setImageResource(R.drawable.ic_retract);
            } else {
                expandedDetails.setVisibility(View.GONE);
                expandButton.setImageResource(R.drawable.ic_expand);
            }
        });

        addViewEntry(v);
    }

    /**
     * Removes every row in the details panel, including views added directly through addViewEntry.
     */
    public void resetDetails() {
        detailsView.removeAllViews();
    }
}
