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
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.core.localization.LocaleHelper;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * A class that allows the selection of the day for which forecast information should be retrieved.
 * Defaults to the current date.
 * Days are stepped with next / previous buttons; tapping the date text opens a date picker dialog.
 */
public class CanIFlyDateSelector extends LinearLayout
{
    // object set on creation to represent the starting date for the forecast.
    private LocalDateTime startingDate;

    // number of days into the future for which a forecast is possible.
    private int maxForecastDays = 7;

    // number of days off-set from starting date in the future.
    private int dayOffset = 0;

    // number of minutes off-set from zone / UTC.
    private int zoneOffset = 0;

    // interface parameters
    private TextView dayOfWeek;
    private TextView dayOfMonth;
    private ImageButton nextDay, previousDay;
    private LinearLayout dateTextPanel;

    // interface to allow setting a date-change listener.
    private DateChangeCallback dateChangeListener;
    private DateChangeOffsetCallback offsetChangeListener;



    /**
     * Interface to implement if you want a callback on date changes. Passes date along as argument.
     */
    public interface DateChangeCallback {
        void onDateChange(LocalDateTime date);
    }

    /**
     * Interface to implement if you want a callback on date changes. Passes the change in day offset along as argument.
     */
    public interface DateChangeOffsetCallback {
        void onDateChangeOffset(int newOffset);
    }


    public CanIFlyDateSelector(Context context)
    {
        super(context);

        // need to initialize time library before using it
        AndroidThreeTen.init(context);

        // AndroidThreeTen.init must run before initUI, because initUI reads LocalDateTime.now and
        // builds the date formatters.
        initUI(context);
    }

    public CanIFlyDateSelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initUI(context);
    }

    public CanIFlyDateSelector(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initUI(context);
    }

    public CanIFlyDateSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI(context);
    }

    /**
     * initialize user interface.
     */
    public void initUI(Context context)
    {
        // inflate widget
        LayoutInflater inflator = LayoutInflater.from(context);
        inflator.inflate(R.layout.widget_canifly_date_selector, this);

        // localize widget
        Map<Integer, Integer> replacements = new HashMap<>();
        // These replace the layout's placeholder texts; updateDate at the end of initUI overwrites
        // both with the real date.
        replacements.put(R.id.cif_date_day_of_week, R.string.app_widget_canifly_today);
        replacements.put(R.id.cif_date_day_of_month, R.string.app_widget_canifly_april_3);
        ViewLocalizationHelper.localizeViews(this, context, replacements);

        // grab handles to relevant pieces of UI.
        dayOfWeek = findViewById(R.id.cif_date_day_of_week);
        dayOfMonth = findViewById(R.id.cif_date_day_of_month);
        nextDay = findViewById(R.id.cif_date_btn_fwd);
        previousDay = findViewById(R.id.cif_date_btn_back);
        dateTextPanel = findViewById(R.id.cif_date_text_panel);

        // default date is set on control creation
        startingDate = LocalDateTime.now(ZoneOffset.UTC);

        // offsetChangeListener is called in both button handlers and in changeSelectedDate without
        // a null check, so it must be set before the user can tap.
        nextDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early keeps the listener from being told of a +1 step that did not
                // happen.
                if (dayOffset == maxForecastDays) {
                    return;
                }

                // increase day offset
                dayOffset = Math.min(dayOffset + 1, maxForecastDays);

                // move panel forward in time.
                updateDate();

                // Passes the relative change (+1), not the resulting dayOffset.
                offsetChangeListener.onDateChangeOffset(1);
            }
        });

        previousDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the starting day there is nothing to undo, so the listener gets no -1.
                if (dayOffset == 0) {
                    return;
                }

                // decrease day offset
                dayOffset = Math.max(dayOffset - 1, 0);

                // move panel backward in time.
                updateDate();

                offsetChangeListener.onDateChangeOffset(-1);
            }
        });

        // Date picking panel (center) launches a date picker dialog.
        dateTextPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // show date picker.
                showDatePicker();
            }
        });

        // populate selected UI with latest data.
        updateDate();
    }

    /**
     * Utility to set date to input date.
     * @param year year of the picked date
     * @param month month of the picked date (1-12)
     * @param day day of month of the picked date
     */
    private void changeSelectedDate(int year, int month, int day)
    {
        // month is 1-12 here, not the 0-11 that the dialog uses.
        LocalDate newDate = LocalDate.of(year, month, day);

        // get offset relative to current faked starting date.
        LocalDate startingDayAtMidnight = getStartingDate().toLocalDate();
        // Whole calendar days, e.g. starting day April 3 and picked April 6 gives 3.
        int daysOffsetFromStarting =  (int) startingDayAtMidnight.until(newDate, ChronoUnit.DAYS);

        // get offset relative to currently active offset.
        int daysOffsetFromCurrentSelection = daysOffsetFromStarting - dayOffset;

        Log.d("DatePicker", "Picked date is " + daysOffsetFromStarting + " days ahead of starting date and " + daysOffsetFromCurrentSelection + " days away from selected date.");

        // apply changes to dayOffset.
        dayOffset += daysOffsetFromCurrentSelection;
        // Keeps dayOffset within 0..maxForecastDays even if the picker bounds let a date outside
        // that range through.
        dayOffset = Math.min(dayOffset, maxForecastDays);
        dayOffset = Math.max(dayOffset, 0);

        // move panel to requested location in time.
        updateDate();

        // Reports the difference computed before clamping. E.g. with dayOffset 2, a pick 3 days
        // after start reports +1, and picking the current date reports 0 and still fires.
        offsetChangeListener.onDateChangeOffset(daysOffsetFromCurrentSelection);
    }

    private void showDatePicker()
    {
        LocalDateTime currentSelection = getSelectedDate();

        // DatePickerDialog months are 0-based, hence the -1 here and the +1 in onDateSet.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.d("DatePicker", "Picked date: " + year + " / " + monthOfYear + " / " + dayOfMonth);
                changeSelectedDate(year, monthOfYear + 1, dayOfMonth);
            }
        }, currentSelection.getYear(), currentSelection.getMonthValue() - 1, currentSelection.getDayOfMonth());

        // prevent selection of dates before current day.
        datePickerDialog.getDatePicker().setMinDate(getStartingDate().toEpochSecond(ZoneOffset.systemDefault().getRules().getStandardOffset(Instant.now())) * 1000);

        // prevent selection of dates after number of days configured for forecast.
        LocalDateTime startingDatePlusMaxForescastDays = getStartingDate().plus(maxForecastDays, ChronoUnit.DAYS);
        // Both bounds are turned into epoch milliseconds using the system zone's standard offset
        // at this instant, which ignores daylight saving. The maximum is starting date plus
        // maxForecastDays, e.g. April 3 with 7 days gives April 10.
        datePickerDialog.getDatePicker().setMaxDate(startingDatePlusMaxForescastDays.toEpochSecond(ZoneOffset.systemDefault().getRules().getStandardOffset(Instant.now())) * 1000);

        datePickerDialog.show();
    }

    /**
     * Update date based on dayOffset
     */
    private void updateDate()
    {
        // Runs on every offset or zone change, including the first call from initUI, before any
        // listener can be attached.
        LocalDateTime newDate = getSelectedDate();

        // populate UI with newly set dates.
        Locale currentLocale = LocaleHelper.getCurrentLocale(getContext());
        DateTimeFormatter dayOfWeekformat = DateTimeFormatter.ofPattern("EEEE", currentLocale);
        DateTimeFormatter dayOfMonthFormat = DateTimeFormatter.ofPattern("MMMM d", currentLocale);

        // update UI widgets with new info
        dayOfWeek.setText(newDate.format(dayOfWeekformat));
        dayOfMonth.setText(newDate.format(dayOfMonthFormat));

        // ensure next / previous buttons are only visible if they should be.
        previousDay.setVisibility(VISIBLE);
        nextDay.setVisibility(VISIBLE);

        // nextDay() and previousDay() use the button visibility set below as their only limit
        // check.
        int dayOfYear = getSelectedDate().get(ChronoField.DAY_OF_YEAR);
        int startingDayOfYear = getStartingDate().get(ChronoField.DAY_OF_YEAR);

        // disable next if we've reached the furthest available forecast.
        if(getStartingDate().toLocalDate().until(getSelectedDate().toLocalDate(), ChronoUnit.DAYS) >= maxForecastDays){
            nextDay.setVisibility(INVISIBLE);
        }

        // disable previous if we've gone back as far as we can (to request cant go back past today)
        if(dayOfYear == startingDayOfYear){
            previousDay.setVisibility(INVISIBLE);
        }

        // The date listener is optional, unlike the offset listener.
        if(dateChangeListener != null){
            dateChangeListener.onDateChange(getSelectedDate());
        }
    }

    /**
     * Allow users to attach an optional date change listener.
     */
    public void setDateChangeListener(DateChangeCallback listener)
    {
        dateChangeListener = listener;
    }

    /**
     * Attach a listener for changes to the day offset.
     */
    public void setOffsetChangeListener(DateChangeOffsetCallback listener)
    {
        offsetChangeListener = listener;
    }

    /**
     * Returns date as LocalDateTime object incorporating currently set zoneOffset.
     */
    public LocalDateTime getDate()
    {
        return getSelectedDate();
    }

    public String getDayOfMonthString()
    {
        // Uses the same pattern and locale as the day-of-month label set in updateDate.
        return getSelectedDate().format(DateTimeFormatter.ofPattern("MMMM d", LocaleHelper.getCurrentLocale(getContext())));
    }

    private LocalDateTime getSelectedDate()
    {
        // Selected date = starting date + dayOffset days; dayOffset stays within
        // 0..maxForecastDays.
        return getStartingDate().plus(dayOffset, ChronoUnit.DAYS);
    }

    private LocalDateTime getStartingDate()
    {
        // startingDate is captured once in initUI as UTC now, so "today" does not advance while
        // the widget lives. zoneOffset shifts it in minutes, e.g. -300 turns 01:00 UTC on April 4
        // into 20:00 on April 3, moving the calendar day back.
        return startingDate.plus(zoneOffset, ChronoUnit.MINUTES);
    }

    public void resetDate()
    {
        // Only dateChangeListener hears of the reset; offsetChangeListener is not called.
        this.dayOffset = 0;
        updateDate();
    }

    public int getMaxForecastDays()
    {
        return maxForecastDays;
    }

    public void setMaxForecastDays(int days)
    {
        // Zero or negative values are ignored. A smaller value does not clamp the current
        // dayOffset or refresh the buttons until the next updateDate.
        if(days > 0){
            maxForecastDays = days;
        }
    }

    public void nextDay()
    {
        // performClick runs the same handler as a tap, so offsetChangeListener is notified.
        if(nextDay.getVisibility() == VISIBLE){
            nextDay.performClick();
        }
    }

    public void previousDay()
    {
        if(previousDay.getVisibility() == VISIBLE){
            previousDay.performClick();
        }
    }


    /**
     * Set offset in minutes from current date / UTC date. This allows to fake looking from the past in the future conditions by changing current date.
     * NOTE: this is not very intuitive and won't make much sense to the user in most cases (behavior depends on where they are).
     * @param offsetInMinutes offset from UTC in minutes
     */
    public void setZoneOffset(int offsetInMinutes)
    {
        // A changed zoneOffset can move the selected calendar day; only dateChangeListener is
        // notified.
        zoneOffset = offsetInMinutes;
        updateDate();
    }

    /**
     * Overwrite date text. A non-null top line replaces the day of week text; a non-null bottom line replaces the day of month text.
     */
    public void setCustomDateText(String dayOfWeekText, String dayOfMonthText)
    {
        if(dayOfWeekText != null){
            dayOfWeek.setText(dayOfWeekText);
        }

        if(dayOfMonthText != null){
            dayOfMonth.setText(dayOfMonthText);
        }
    }
}
