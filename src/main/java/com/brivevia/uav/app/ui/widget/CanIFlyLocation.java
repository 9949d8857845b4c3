/*
 * Provides a location input cell: an autocomplete text field whose suggestions come from stored
 * app data, plus a current-location button whose click and touch handlers are supplied from
 * outside. Picking a suggestion, or pressing search, done or enter without shift, passes the text
 * to the handler set through setOnLocationEnteredHandler. That handler must be set before a
 * suggestion is picked, because the item-click path calls it without a null check.
 * addLocationTextToHistory adds to an in-memory set, rebuilds the adapter from it and writes the
 * whole set back to storage. Every method that sets the field's text ends by calling defocus,
 * which moves focus to the main layout so the focus listener hides the soft keyboard.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.storage.AppData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * A widget that provide the Location cell for a Can I Fly entry.
 */
public class CanIFlyLocation extends LinearLayout
{
    public static final String TAG = "CifLocation";
    /**
     * Takes focus in defocus. It is looked up in initUI and again in defocus while still null; if
     * it stays null, defocus only clears the field's focus.
     */
    private LinearLayout canIFlyLayout;

    public void setOnLocationEnteredHandler(OnLocationEnterHandler handler)
    {
        locationEnterHandler = handler;
    }

    public interface OnLocationEnterHandler
    {
        void onLocationEnter(String location);
    }

    /**
     * Hides the soft keyboard when the autocomplete field loses focus. The id check limits this to
     * that field even if the listener is attached to other views.
     */
    private class MyFocusChangeListener implements OnFocusChangeListener
    {

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (v.getId() == R.id.cif_location_autocomplete && !hasFocus)
            {
                InputMethodManager imm = (InputMethodManager) getContext( ).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    // autocomplete field, its backing data and the current location buttons
    private AutoCompleteTextView autocomplete;
    private OnLocationEnterHandler locationEnterHandler;
    private ArrayAdapter<String> autocompleteDataAdapter;
    /**
     * Holds each remembered location once, since the HashSet drops duplicates. The adapter's order
     * follows the set's iteration order, not the order in which entries were added.
     */
    private Set<String> autocompleteDataBackend;
    private FrameLayout myLocationButton;
    private ImageButton myLocationButton_image;


    public CanIFlyLocation(Context context)
    {
        super(context);
        initUI(context);
    }

    public CanIFlyLocation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI(context);
    }

    public CanIFlyLocation(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public CanIFlyLocation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    /**
     * initialize widget user interface.
     */
    public void initUI(Context context)
    {
        // inflate widget
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_canifly_location, this);

        // grab handles to relevant pieces of UI.
        autocomplete = findViewById(R.id.cif_location_autocomplete);
        canIFlyLayout = findViewById(R.id.canIflyWidgetMain);

        // load location data from backend into autocomplete object.
        loadLocationData();
        autocomplete.setAdapter(autocompleteDataAdapter);

        // A threshold of 1 shows suggestions as soon as one character is typed.
        autocomplete.setThreshold(1);

        // Adds DITHER_FLAG to the existing paint flags.
        autocomplete.setPaintFlags(autocomplete.getPaintFlags() | Paint.DITHER_FLAG);
        // Focusing the field selects its whole text, so typing replaces a status message such as
        // the finding-location text instead of appending to it.
        autocomplete.setSelectAllOnFocus(true);


        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A failed lookup leaves selectedText empty. Empty text and the literal "null" are not
                // passed on.
                String selectedText = "";

                // Any exception from the lookup, such as a position the adapter no longer holds,
                // is swallowed, and the click then does nothing.
                try{
                     selectedText = autocomplete.getAdapter().getItem(position).toString();
                } catch (Exception e)
                {
                    // ignore
                }

                Log.d(TAG, "AUTOCOMPLETE Setting selection to position :" + position + " id:" + id + "  String:" + selectedText);

                if(selectedText != null && !selectedText.isEmpty() && !selectedText.equals("null")){
                    locationEnterHandler.onLocationEnter(selectedText);
                }
            }
        });


        myLocationButton = findViewById(R.id.current_location);
        myLocationButton_image = findViewById((R.id.current_location_image));


        // trigger an on-location-entered call when the user presses enter key (or whatever key is in that location under different keyboards) in autocomplete field.
        autocomplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // IME search and done actions arrive with a null event, so the event is checked
                // for null before the hardware enter-key test reads it.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Shift+enter falls through and returns false; a null event counts as no
                    // shift. The action is consumed even when no handler is set.
                    if (event == null || !event.isShiftPressed()) {
                        // the user is done typing.
                        if (locationEnterHandler != null) {
                            locationEnterHandler.onLocationEnter(view.getText().toString());
                        }
                        return true; // consume.
                    }
                }
                return false; // pass on to other listeners.
            }
        });

        MyFocusChangeListener myFocusChangeListener = new MyFocusChangeListener();
        autocomplete.setOnFocusChangeListener(myFocusChangeListener);
    }

    private void loadLocationData()
    {
        // Reads the newline-separated list that saveLocationData writes; each line becomes one
        // entry, and repeated lines collapse into one.
        String locations = AppData.loadAppDataKey(AppData.AppDataKey.LocationAutocomplete);
        autocompleteDataBackend = new HashSet<>();

        Scanner in = new Scanner(locations).useDelimiter("\n");
        Log.d(TAG, "Loading location autocomplete data");
        while (in.hasNext())
        {
            String location = in.nextLine();

            autocompleteDataBackend.add(location);
            Log.d(TAG, ">  " + location);
        }

        // The adapter gets its own copy of the set as a list, so later set changes reach it only
        // through the clear and addAll in addLocationTextToHistory.
        autocompleteDataAdapter = new ArrayAdapter<String>(getContext(), R.layout.cif_location_autcomplete_text, new ArrayList<String>(autocompleteDataBackend));
    }

    private void saveLocationData()
    {
        StringBuilder sb = new StringBuilder();
        Log.d(TAG, "Saving location autocomplete data");
        for (String str : autocompleteDataBackend)
        {
            // Null, empty and literal "null" entries are skipped when saving, so they never come
            // back on the next load even if they were added to the set.
            if(str != null && !str.isEmpty() && !str.equals("null")) {
                sb.append(str).append("\n");
            }
        }

        AppData.save(AppData.AppDataKey.LocationAutocomplete, sb.toString());
    }

    public void setCurrentLocationHandler(OnClickListener handler){
        // The same handler goes on both the frame and its image, so a tap on either one triggers
        // it.
        myLocationButton.setOnClickListener(handler);
        myLocationButton_image.setOnClickListener(handler);
    }
    public void setCurrentLocationTouchHandler(OnTouchListener handler){
        myLocationButton.setOnTouchListener(handler);
        myLocationButton_image.setOnTouchListener(handler);
    }


    public void disableCurrentLocationButton()
    {
        // Both views are disabled while a location lookup runs, and the field shows the
        // finding-location message until enableCurrentLocationButton or another text setter
        // replaces it.
        myLocationButton.setEnabled(false);
        myLocationButton_image.setEnabled(false);

        autocomplete = findViewById(R.id.cif_location_autocomplete);

        autocomplete.setText(LocalizationHelper.get(getContext(), R.string.canifly_finding_location));


        defocus();
    }


    public void enableCurrentLocationButton()
    {
        // The text changes to loading only if it still shows the finding-location message, so text
        // set in the meantime is kept.
        if(autocomplete.getText().toString().equals(LocalizationHelper.get(getContext(), R.string.canifly_finding_location))){
            autocomplete.setText(LocalizationHelper.get(getContext(), R.string.common_loading));
        }
        defocus();

        // The no-argument Handler binds to the calling thread's looper, and the button is
        // re-enabled 3000 ms later. Repeated lookups therefore can't be started immediately one
        // after another.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myLocationButton.setEnabled(true);
                myLocationButton_image.setEnabled(true);
            }
        }, 3000);
    }
    public void updateLocationTextWithNoLocFound(){
        autocomplete.setText(LocalizationHelper.get(getContext(), R.string.canifly_no_location));
        defocus();
    }

    public void setLocationText(String locationText)
    {
        autocomplete.setText(locationText);
        defocus();
    }

    public String getLocationText()
    {
        return autocomplete.getText().toString();
    }

    public void defocus(){
        autocomplete.clearFocus();
        if(canIFlyLayout == null)
        {
            canIFlyLayout = findViewById(R.id.canIflyWidgetMain);
        }
        if(canIFlyLayout != null)
            canIFlyLayout.requestFocus();
    }

    /**
     * Programmatically add a location to the autocomplete object's backend dataset.
     * @param newLocation location text to remember
     */
    public void addLocationTextToHistory(String newLocation)
    {
        // Adding a duplicate leaves the set unchanged but still rebuilds the adapter and rewrites
        // storage.
        autocompleteDataBackend.add(newLocation);
        autocompleteDataAdapter.clear();
        autocompleteDataAdapter.addAll(autocompleteDataBackend);

        saveLocationData();
    }
}
