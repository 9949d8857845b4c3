/*
 * Date selector that shows one day between a starting date and maxDaysAhead days later, with back
 * and forward buttons and a date-picker dialog. The selected date is startingDate, shifted by
 * zoneOffset minutes, plus dayOffset days. The buttons only report a relative change to
 * offsetChangeListener. The display refreshes when a caller applies a new value through
 * setDateOffset, resetDate or setZoneOffset, each of which runs updateDate to redraw labels, set
 * button visibility and notify dateChangeListener. setOffsetChangeListener needs to be called
 * before the buttons or picker are used, since their handlers call it without a null check.
 */
package com.brivevia.uav.app.ui.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.user.LoginAPI;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class CanIFlyDateDisplay extends LinearLayout {

    private TextView dayOfWeek, dayOfMonth;
    private ImageButton nextDay, previousDay;
    private LinearLayout dateTextPanel;
    /**
     * Captured once in initUI as the current UTC date-time and never refreshed.
     */
    private LocalDateTime startingDate;

    private DateChangeCallback dateChangeListener;
    private DateChangeOffsetCallback offsetChangeListener;
    /**
     * Replaced in initUI by getMaxForecastDays, so the login state at construction decides the
     * limit.
     */
    private int maxDaysAhead = 7;
    private int dayOffset = 0;
    /**
     * Minutes added to startingDate before any day arithmetic.
     */
    private int zoneOffset = 0;

    public CanIFlyDateDisplay(Context context) {
        super(context);
        AndroidThreeTen.init(context);
        initUI(context);
    }

    public CanIFlyDateDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public CanIFlyDateDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public CanIFlyDateDisplay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    /**
     * Inflates layout, assigns views and knits listeners.
     */
    public void initUI(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_canifly_date_selector, this);

        dayOfWeek = findViewById(R.id.cif_date_day_of_week);
        dayOfMonth = findViewById(R.id.cif_date_day_of_month);
        nextDay = findViewById(R.id.cif_date_btn_fwd);
        previousDay = findViewById(R.id.cif_date_btn_back);
        dateTextPanel = findViewById(R.id.cif_date_text_panel);
        startingDate = LocalDateTime.now(ZoneOffset.UTC);

        maxDaysAhead = getMaxForecastDays();

        nextDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports +1 without touching dayOffset; the date moves only when the caller sets
                // a new offset.
                offsetChangeListener.onDateChangeOffset(1);
            }
        });

        previousDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                offsetChangeListener.onDateChangeOffset(-1);
            }
        });

        dateTextPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Draws the starting date with both listeners still null, so no callback fires here.
        updateDate();
    }

    /**
     * Example: starting date the 10th, current dayOffset 1, picked the 13th. offsetFromStart is 3
     * and offsetChange is 2. dayOffset becomes 3, clamped to 0 to maxDaysAhead, while the listener
     * receives the unclamped 2. The labels are not redrawn here.
     */
    private void changeSelectedDate(int year, int month, int day){
        LocalDate date = LocalDate.of(year, month, day);
        // Counts whole days between the two local dates; the result is negative if the picked date
        // is before the start.
        int offsetFromStart = (int) getStartingDate().toLocalDate().until(date, ChronoUnit.DAYS);
        int offsetChange = offsetFromStart - dayOffset;
        Log.d("DatePicker", "Picked date is " + offsetFromStart + " days ahead of starting date and "
                + offsetChange + " days away from selected date.");
        dayOffset += offsetChange;
        dayOffset = Math.min(dayOffset, maxDaysAhead);
        dayOffset = Math.max(dayOffset, 0);
        offsetChangeListener.onDateChangeOffset(offsetChange);
    }

    private void showDatePicker() {
        LocalDateTime currentDate = getSelectedDate();
        DatePickerDialog d = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Log.d("DatePicker", "Picked date: " + year + " / " + month + " / " + dayOfMonth);
                // DatePicker months are 0-based and ThreeTen months 1-based, hence +1 here and -1
                // when opening the dialog.
                changeSelectedDate(year, month+1, dayOfMonth);
            }
        }, currentDate.getYear(), currentDate.getMonthValue()-1, currentDate.getDayOfMonth());

        // Converts the starting date-time to epoch milliseconds using the device zone's standard
        // offset, without daylight saving, at the current instant.
        long minTime = getStartingDate().toEpochSecond(ZoneOffset.systemDefault().getRules().getStandardOffset(Instant.now()))*1000L;

        d.getDatePicker().setMinDate(minTime);
        // The latest selectable day is maxDaysAhead days after the start, matching the clamp in
        // changeSelectedDate.
        LocalDateTime maxDate = getStartingDate().plus(maxDaysAhead, ChronoUnit.DAYS);
        long maxTime = maxDate.toEpochSecond(ZoneOffset.systemDefault().getRules().getStandardOffset(Instant.now()))*1000L;
        d.getDatePicker().setMaxDate(maxTime);

        d.show();
    }

    /**
     * Updates the displayed date and the visibility of the navigation buttons. Informs the listener about the date change
     */
    private void updateDate() {
        LocalDateTime date = getSelectedDate();

        Locale currentLocale = this.getContext().getResources().getConfiguration().locale;
        DateTimeFormatter dayOfWeekFormat = DateTimeFormatter.ofPattern("EEEE", currentLocale);
        DateTimeFormatter dayOfMonthFormat = DateTimeFormatter.ofPattern("MMMM d", currentLocale);

        dayOfWeek.setText(date.format(dayOfWeekFormat));
        dayOfMonth.setText(date.format(dayOfMonthFormat));


        previousDay.setVisibility(VISIBLE);
        nextDay.setVisibility(VISIBLE);
        // With maxDaysAhead 7, an offset of 7 hides forward and an offset of 0 hides back. A
        // negative offset matches neither test, so both buttons stay visible.
        long daysAhead = getStartingDate().toLocalDate().until(getSelectedDate().toLocalDate(), ChronoUnit.DAYS);

        if (daysAhead >= maxDaysAhead) {
            nextDay.setVisibility(INVISIBLE);
        }
        if (daysAhead == 0) {
            previousDay.setVisibility(INVISIBLE);
        }
        if (dateChangeListener != null) {
            dateChangeListener.onDateChange(getSelectedDate());
        }
    }

    public void setDateChangeListener(DateChangeCallback dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    public interface DateChangeCallback {
        public void onDateChange(LocalDateTime date);
    }

    public void setOffsetChangeListener(DateChangeOffsetCallback offsetChangeListener) {
        this.offsetChangeListener = offsetChangeListener;
    }

    public interface DateChangeOffsetCallback {
        public void onDateChangeOffset(int dayOffset);
    }

    public LocalDateTime getDate() {
        return getSelectedDate();
    }

    /**
     * Same "MMMM d" format as the label set in updateDate, so an English locale gives text such as
     * "March 5".
     */
    public String getDayOfMonthString() {
        LocalDateTime date = getSelectedDate();
        Locale currentLocale = this.getContext().getResources().getConfiguration().locale;
        DateTimeFormatter dayOfMonthFormat = DateTimeFormatter.ofPattern("MMMM d", currentLocale);
        return date.format(dayOfMonthFormat);
    }

    private LocalDateTime getSelectedDate() {
        // dayOffset is not clamped here; only changeSelectedDate limits it.
        return getStartingDate().plus(dayOffset, ChronoUnit.DAYS);
    }

    private LocalDateTime getStartingDate() {
        // A zone offset of 120 moves the start two hours later, which can carry the local date
        // into the next day near midnight UTC.
        return startingDate.plus(zoneOffset, ChronoUnit.MINUTES);
    }

    public void resetDate() {
        dayOffset = 0;
        updateDate();
    }

    public void setDateOffset(int offset) {
        // Accepts any value with no clamping, unlike the picker path.
        dayOffset = offset;
        updateDate();
    }

    public void setZoneOffset(int offsetInMinutes) {
        this.zoneOffset = offsetInMinutes;
        updateDate();
    }

    /**
     * Overrides the labels only until the next updateDate; a null argument leaves that label
     * unchanged.
     */
    public void setCustomDateText(String dayOfWeekText, String dayOfMonthText) {
        if (dayOfWeekText != null) {
            dayOfWeek.setText(dayOfWeekText);
        }
        if (dayOfMonthText != null) {
            dayOfMonth.setText(dayOfMonthText);
        }
    }

    protected int getMaxForecastDays() {
        // Login types other than FULL and OFFLINE use the resource default; those two use the
        // logged-in user's own limit.
        if (AppSession.getLoginType() != LoginAPI.LoginType.FULL && AppSession.getLoginType() != LoginAPI.LoginType.OFFLINE) {
            return this.getResources().getInteger(R.integer.defaultMaxForecastDays);
        }
        return AppSession.getLoggedInUser().getUser().getMaxForecastDays();
    }
}
