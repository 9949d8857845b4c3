/*
 * Card for one recorded flight, with its date, time, title, path image, media thumbnails and
 * flight stats. The constructor runs initUI, which looks up the views, wires the two buttons that
 * switch between the mileage and media tabs, and builds one click listener shared by the stats
 * panel, the details button and the path image. That listener passes flightHash, set by
 * setDataUsing, to the optional detailsCallback. Each media thumbnail opens showImageViewPopup,
 * which shows the picture full-screen in a popup posted on parentView. setFakeMode swaps the whole
 * card for the credit text.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.FlightRecord;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.ValueCallback;
import com.squareup.picasso.Picasso;

public class FlightRecordView extends LinearLayout {
    public static final String TAG = "FlightRecordView";

    /**
     * Anchor for the image popup; showing it is posted through this view's message queue.
     */
    private View parentView;
    private LinearLayout cardContainer;
    private TextView title;
    private TextView flightDate;
    private TextView flightTime;
    private ImageView flightPath;
    private TextView statsBatteryTakeoff;
    private TextView statsBatteryLanding;
    private TextView statsMaxAltitude;
    private TextView statsMaxSpeed;
    private TextView statsFlightDuration;
    private TextView statsMaxDistance;
    private TextView statsMileage;
    private LinearLayout statsPanel;
    private LinearLayout mileageTab;
    private LinearLayout mileageInfoContainer;
    private LinearLayout mediaTab;
    private Button infoSwitchButton;
    private Button mediaSwitchButton;
    private LinearLayout mediaThumbnails;
    private ImageButton flightDetailsDisplayButton;
    /**
     * Set by setDataUsing and null before then; it is the value handed to detailsCallback.
     */
    private String flightHash;
    private TextView fakeModeText;

    /**
     * Optional; when it is null, taps on the details targets do nothing beyond logging.
     */
    private ValueCallback<String> detailsCallback;

    public FlightRecordView(Context context, View parentView) {
        super(context);
        this.parentView = parentView;
        initUI(context);
    }

    public void initUI(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_recent_flights, this);

        cardContainer = findViewById(R.id.recentFlightsCardContainer);
        cardContainer.setVisibility(VISIBLE);

        flightPath = findViewById(R.id.flightRecordPath);

        mediaThumbnails = findViewById(R.id.flightMediaThumbnails);
        mileageInfoContainer = findViewById(R.id.flightMileagePanel);
        statsPanel = findViewById(R.id.stats);
        flightTime = findViewById(R.id.flightTime);
        flightDate = findViewById(R.id.flightDate);
        title = findViewById(R.id.flightTitle);
        infoSwitchButton = findViewById(R.id.flightInfoSwitchButton);
        mediaSwitchButton = findViewById(R.id.flightMediaSwitchButton);
        flightDetailsDisplayButton = findViewById(R.id.flightDetailsOpenButton);
        statsBatteryTakeoff = findViewById(R.id.flightStatsBatteryTakeoff);
        statsBatteryLanding = findViewById(R.id.flightStatsBatteryLanding);
        statsMaxAltitude = findViewById(R.id.flightStatsMaxAltitude);
        statsMaxSpeed = findViewById(R.id.flightStatsMaxSpeed);
        statsFlightDuration = findViewById(R.id.flightStatsFlightDuration);
        statsMaxDistance = findViewById(R.id.flightMaxDistance);
        statsMileage = findViewById(R.id.flightMileage);

        mediaTab = findViewById(R.id.flightMediaTab);
        mileageTab = findViewById(R.id.flightMileageTab);

        infoSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mileageTab.setVisibility(VISIBLE);
                mediaTab.setVisibility(GONE);
            }
        });

        mediaSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mileageTab.setVisibility(GONE);
                mediaTab.setVisibility(VISIBLE);
            }
        });

        // A single instance is shared, so the stats panel, the details button and the path image
        // all report the same flightHash.
        showDetailsClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "DISABLED");
                if (detailsCallback != null) {
                    detailsCallback.callback(flightHash);
                }
            }
        };

        statsPanel.setOnClickListener(showDetailsClickListener);
        flightDetailsDisplayButton.setOnClickListener(showDetailsClickListener);

        // Hidden at first. It is filled only when the session holds non-empty credit HTML, and
        // LinkMovementMethod makes the links in that HTML clickable.
        fakeModeText = findViewById(R.id.thumbnailCredits);
        fakeModeText.setVisibility(GONE);

        String text = AppSession.getRecentflightsThumbnailCreditText();
        if (text != null && !text.isEmpty()) {
            fakeModeText.setText(Html.fromHtml(text));
            fakeModeText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private OnClickListener showDetailsClickListener;

    public void setDetailsCallback(ValueCallback<String> listener) {
        this.detailsCallback = listener;
    }

    public void setDataUsing(final FlightRecord record) {
        // Always shows the card, so a view that was earlier in fake mode becomes visible again.
        setFakeMode(false);

        flightDate.setText(record.getDate());
        flightTime.setText(record.getTime());
        this.flightHash = record.getHash();

        // Uses the city when there is one; a null or empty city falls back to the record's title.
        if (record.getCity() == null || record.getCity().isEmpty()) {
            title.setText(record.getTitle());
        } else {
            title.setText(record.getCity());
        }

        final String SMALL_PIC = record.getPathImageLink();
        String LARGE_PIC = record.getPathLargeImageLink();
        // With no path link, the ImageView is left as it was and no details listener is added to
        // it.
        if (SMALL_PIC != null && !SMALL_PIC.equals("")) {
            Picasso.get().load(SMALL_PIC).fit().into(flightPath);
            flightPath.setOnClickListener(showDetailsClickListener);
        }

        // The array must be non-null because its length is read. Old thumbnails are removed first,
        // so repeated calls don't pile them up.
        String []mediaFiles = record.getMediaFiles();
        mediaThumbnails.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        // With no media, the media tab and its switch button are hidden and mileage shows;
        // otherwise the media tab opens by default.
        if (mediaFiles.length == 0) {
            mediaTab.setVisibility(GONE);
            mileageTab.setVisibility(VISIBLE);
            mediaSwitchButton.setVisibility(GONE);
        } else {
            for (final String mediaLink : mediaFiles) {
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly below.
                ImageView image = (ImageView) layoutInflater.inflate(R.layout.flight_record_thumbnail, mediaThumbnails, false);
                Picasso.get().load(mediaLink).fit().into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageViewPopup(getContext(), mediaLink);
                    }
                });
                mediaThumbnails.addView(image);
            }

            mediaTab.setVisibility(VISIBLE);
            mileageTab.setVisibility(GONE);
            mediaSwitchButton.setVisibility(VISIBLE);
        }

        // Minutes and zero-padded seconds. For example, 125 s gives 125/60 = 2 and 125%60 = 5, so
        // "2:05"; minutes are not capped, so 3725 s gives "62:05".
        String duration = (record.getTimeInSecods() / 60) + ":" + String.format("%02d", record.getTimeInSecods() % 60);
        statsBatteryTakeoff.setText(record.getTakeoffBattery());
        statsBatteryLanding.setText(record.getLandingBattery());
        statsFlightDuration.setText(duration);
        statsMaxAltitude.setText(record.getMaxAltitude());
        statsMaxSpeed.setText(record.getMaxSpeed());
        // The localized label is joined directly to the raw value, with no separator added here.
        statsMileage.setText(LocalizationHelper.get(getContext(), R.string.flight_record_total_mileage) + record.getMileage());
        statsMaxDistance.setText(LocalizationHelper.get(getContext(), R.string.flight_record_max_distance) + record.getMaxDistance());
    }

    /**
     * Builds a full-screen focusable popup and starts loading the image at once, then shows it in
     * a task posted on parentView. The close button, the image tap and the background dim are all
     * set up inside that task.
     */
    public void showImageViewPopup(final Context context, String imageSrc) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View popupView = inflater.inflate(R.layout.image_view_popup, null);
        final ImageView popupImage = popupView.findViewById(R.id.popupImage);
        Picasso.get().load(imageSrc).into(popupImage);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        parentView.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(parentView, Gravity.CENTER , 0, 0);

                popupView.findViewById(R.id.close_popup).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                popupImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                View container = (View) popupWindow.getContentView().getRootView();
                if (container != null) {
                    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
                    // Dims the screen behind the popup to 60%, the same as the weather entry
                    // popup.
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.6f;
                    if (wm != null) {
                        wm.updateViewLayout(container, p);
                    }
                }
            }
        });
    }

    /**
     * True hides the card and shows the credit text; false does the reverse.
     */
    public void setFakeMode(boolean enabled) {
        if (enabled) {
            cardContainer.setVisibility(GONE);
            fakeModeText.setVisibility(VISIBLE);
        } else {
            cardContainer.setVisibility(VISIBLE);
            fakeModeText.setVisibility(GONE);
        }
    }
}
