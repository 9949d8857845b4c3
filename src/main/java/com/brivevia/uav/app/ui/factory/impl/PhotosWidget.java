/*
 * Renders a checklist form field that collects several photos or videos and reports them as the
 * field's answer. It builds a card by hand inside childView with a title, a hint, a list of rows
 * and an add button. The add button hands picking to a host MediaRequester and, at the same time,
 * asks FormsAPI for upload settings; the settings stored when a result arrives are attached to
 * each new PhotoItem. The host then reports progress and uploaded keys by list position, and
 * getValue prefers those keys over item names. initializeViews must run before any method that
 * calls renderList or setUploadProgress, because it creates listContainer.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.FormsAPI;
import com.brivevia.uav.app.beans.response.ChecklistPhotoUploadResponse;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.ui.DocumentViewerActivity;
import com.brivevia.uav.app.ui.factory.FormWidget;
import com.brivevia.uav.core.logging.Logger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Photos (Multiple) field widget: shows an "Add photo" button and a list of added items
 * Exposes helpers to surface host-picked media and to fetch the selected media for submit
 */
public class PhotosWidget extends FormWidget<TextInputEditText>
{
    private static final String TAG = "PhotosWidget";
    private LinearLayout cardContainer;
    private LinearLayout listContainer;
    private TextView hintRow;
    private TextView addButton;
    /**
     * Ordered items shown in the list; an item's index here is the position used by
     * setUploadProgress, setUploadResult and uploadedMap.
     */
    private List<PhotoItem> photos;
    /**
     * Guards against issuing a second picker request while one is pending; cleared by every picker
     * callback, the 1000 ms watchdog and ON_RESUME.
     */
    private boolean isOpeningChooser = false;
    /**
     * May be null; each logging site then falls back to android.util.Log under TAG.
     */
    private Logger logger;
    // Optional hosted picker requester supplied by the Activity (centralizes picker logic)
    public interface MediaResultCallback {
        /**
         * Receives the batch chosen in the picker; an empty list is handled like a cancel and only
         * re-enables the add button.
         */
        void onMediaPicked(List<PickedMedia> items);
        /**
         * The widget overrides onCancelled and onSheetDismissed to clear the opening guard;
         * onSheetShown is left empty.
         */
        default void onCancelled() {}
        default void onSheetShown() {}
        default void onSheetDismissed() {}
    }

    public interface MediaRequester {
        /**
         * Called once per accepted add-button click; setImageConstraints is called later with the
         * server's limits only if the upload request succeeds, and the default body ignores them.
         */
        void requestMedia(MediaResultCallback cb);
        default void setImageConstraints(int maxWidth, int maxHeight, int quality) {}
    }

    // Optional document/media opener supplied by the Activity
    public interface DocumentOpener {
        void openDocument(String fileUrl, String fileName);
    }

    private DocumentOpener documentOpener;
    /**
     * When null, the add button shows an "unable to open picker" message instead of requesting
     * media.
     */
    private MediaRequester mediaRequester;
    private final List<PickedMedia> pendingPicked = new ArrayList<>();
    // Map slot index to S3 key - position=key
    private final Map<Integer, String> uploadedMap = new HashMap<>();
    // Last upload bootstrap from server for this field
    private ChecklistPhotoUploadResponse lastUploadBootstrap;

    public PhotosWidget(Context context, Logger logger, Form.Field field)
    {
        super(context, field);
        this.logger = logger;
        // Starts with an empty list; items are added only through the picker callback or
        // addPickedMediaFromHelper.
        this.photos = new ArrayList<>();
    }

    /** Set a document opener for handling file opening. */
    public void setDocumentOpener(DocumentOpener opener) {
        this.documentOpener = opener;
    }

    /** Provide a requester to host-hosted picker; when set, our add button will call this instead of opening any picker. */
    public void setMediaRequester(MediaRequester requester) {
        this.mediaRequester = requester;
    }

    /**
     * Turns one picker batch into PhotoItems that carry the most recently stored upload URL and
     * POST params, then redraws and reports the new value once for the whole batch. The settings
     * are read at the moment the result arrives, so items get whatever is stored then: the
     * previous batch's settings, or none, if this batch's request has not completed yet.
     */
    private void attachPickedWithBootstrap(java.util.List<PickedMedia> picked)
    {
        // Cache the bootstrap metadata if present
        String s3objectURl = (lastUploadBootstrap != null) ? lastUploadBootstrap.getUploadUrl() : null;
        // The same params map is handed to every item in the batch; each PhotoItem copies it, so
        // items do not share one map.
        Map<String, String> s3postParams = (lastUploadBootstrap != null) ? lastUploadBootstrap.getPostParams() : null;

        String msg = "Attaching picked items: count=" + picked.size() + ", urlPresent=" + (s3objectURl != null) + ", paramsPresent=" + (s3postParams != null);
        if (logger != null)
        {
            logger.debug("checklist", msg);
        }
        else
            Log.d(TAG, msg);

        for (PickedMedia m : picked)
        {
            final PickedMedia pm = m;

            // Fallback names number from the current list size, which grows inside the loop. With
            // two items already present, an unnamed video becomes "Video 3" and the next unnamed
            // photo "Photo 4".
            String name = (pm.displayName() != null) ? pm.displayName() : ((pm.isVideo() ? "Video":"Photo") + " " + (photos.size() + 1));
            // Known sizes get a readable label, so 2,500,000 bytes becomes "2mb". A size of zero
            // or less shows the media kind instead.
            String sizeLabel = (pm.sizeBytes() > 0) ? humanSize(pm.sizeBytes()) : (pm.isVideo()?"video":"image");
            PhotoItem item = new PhotoItem(
                    name,
                    sizeLabel,
                    pm.uri(),
                    pm.isVideo(),
                    pm.mimeType(),
                    pm.sizeBytes(),
                    pm.thumbnail(),
                    s3objectURl,
                    s3postParams
            );
            photos.add(item);
        }

        // Redraws the whole list once after all items are added, rather than once per item.
        renderList();

        // Update field value
        onWidgetDataChange(getValue());
    }

    /* Allow host(s) to push already-picked media into this widget for display. */
    public void addPickedMediaFromHelper(PickedMedia pm)
    {
        // Defensive re-creation; the constructor already sets photos.
        if (photos == null)
            photos = new ArrayList<>();

        String name = (pm.displayName() != null) ? pm.displayName() : ((pm.isVideo() ? "Video" : "Photo") + " " + (photos.size() + 1));
        String sizeLabel = (pm.sizeBytes() > 0) ? humanSize(pm.sizeBytes()) : (pm.isVideo() ? "video" : "image");

        // Unlike the picker path, the URL comes from the pushed item itself and only the POST
        // params come from the stored upload settings.
        Map<String, String> postParams = (lastUploadBootstrap != null) ? lastUploadBootstrap.getPostParams() : null;

        PhotoItem item = new PhotoItem(
                name,
                sizeLabel,
                pm.uri(),
                pm.isVideo(),
                pm.mimeType(),
                pm.sizeBytes(),
                pm.thumbnail(),
                pm.s3Url(),
                postParams
        );
        photos.add(item);

        renderList();
        onWidgetDataChange(getValue());
    }

    /**
     * Get a snapshot of currently selected media (auto-picked from host picker + manually added).
     */
    public List<PickedMedia> getSelectedMedia()
    {
        // Builds fresh PickedMedia objects from the items, so callers can modify the returned list
        // without changing the widget's list; the thumbnail Bitmap and URI objects are the same
        // instances.
        List<PickedMedia> out = new ArrayList<>();

        for (PhotoItem it : photos)
        {
            out.add(new PickedMedia(it.uri, it.isVideo, it.name, it.mimeType, it.sizeBytes, it.thumbnail, it.s3Url));
        }

        return out;
    }

    /**
     * Get a snapshot of currently selected media s3info.
     */
    public List<Map<String, Object>> getSelectedMediaS3Info()
    {
        // Each entry holds the item's Uri object, its URL and its own params map (not a copy), in
        // list order, so entry i matches position i.
        List<Map<String, Object>> result = new ArrayList<>();

        for (PhotoItem it : photos)
        {
            Map<String, Object> value = new HashMap<>();
            value.put("uri", it.uri);
            value.put("s3Url", it.s3Url);
            value.put("postParams", it.s3PostParams);

            result.add(value);
        }

        return result;
    }

    /**
     * Keeps only values that are strings or null: the URI as text, the display name and the MIME
     * type. These can be queued offline without a Context or Bitmap.
     */
    public List<Map<String, Object>> getSelectedMediaOfflineSnapshot()
    {
        List<Map<String, Object>> result = new ArrayList<>();

        // Build a snapshot for offline queue persistence without requiring Context
        List<PickedMedia> selected = getSelectedMedia();
        for (PickedMedia sm : selected)
        {
            HashMap<String, Object> entry = new HashMap<>();
            // A missing URI is stored as null rather than skipping the entry, so entry positions
            // still match list positions.
            entry.put("uri", sm.uri() != null ? sm.uri().toString() : null);
            entry.put("displayName", sm.displayName());
            entry.put("mime", sm.mimeType());

            result.add(entry);
        }

        return result;
    }

    /**
     * Collects the "key" POST param of every item, in list order, and joins them with commas.
     * Items without params or without a non-empty key are left out, so {key=a}, no params, {key=b}
     * gives "a,b". An empty list gives "".
     */
    public String getKeysCsv()
    {
        List<Map<String, Object>> result = getSelectedMediaS3Info();
        if (result.isEmpty())
            return "";

        List<String> keys = new ArrayList<>();

        for (Map<String, Object> info : result)
        {
            if (info == null)
                continue;

            Object params = info.get("postParams");

            if (!(params instanceof Map))
                continue;

            // The cast holds because PhotoItem stores params as Map<String,String>.
            String k = (String) ((Map<?, ?>) params).get("key");

            if (k != null && !k.isEmpty())
            {
                keys.add(k);
            }
        }

        return TextUtils.join(",", keys);
    }

    @Override
    protected void initializeViews()
    {
        // The inflated text field is not used for input; the programmatic card replaces it
        // visually.
        if (fieldView != null)
            fieldView.setVisibility(View.GONE);

        // We use a programmatic container since the layout for multi-line doesn't include our controls
        ensureProgrammaticContainer();

        // Each click either shows a message (no requester) or starts one picker request and one
        // upload-settings request.
        addButton.setOnClickListener((v) ->
        {
            String boostrapDebug = "Add Photo clicked; mediaRequester=" + (mediaRequester != null);
            if (logger != null)
                logger.debug("checklist", boostrapDebug);
            else
                Log.d(TAG, boostrapDebug);

            //No requester, just show a message.
            if (mediaRequester == null)
            {
                try
                {
                    // Snackbar needs a view attached to a window; the Toast fallback only needs
                    // the Context. Any failure while showing either is swallowed so the click
                    // never throws.
                    final View anchor = (addButton != null) ? addButton: childView;
                    if (anchor != null)
                    {
                        Snackbar.make(anchor, LocalizationHelper.get(mContext, R.string.app_checklist_unable_to_open_picker), Snackbar.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(mContext, LocalizationHelper.get(mContext, R.string.app_checklist_unable_to_open_picker), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Throwable ignore) {}

                // Reset local guard if requester is misconfigured
                isOpeningChooser = false;
                // Leaves the button usable so the user can retry once a requester is set.
                if (addButton != null)
                {
                    addButton.setEnabled(true);
                }
                return;
            }

            // Prevent rapid re-opens when the native picker returns
            if (isOpeningChooser) {
                // A click while a request is pending is dropped instead of opening a second
                // picker.
                return;
            }

            // Set before requestMedia so a callback delivered synchronously still clears it
            // correctly afterwards.
            isOpeningChooser = true;
            addButton.setEnabled(false);
            // Watchdog: reset after a short delay so the button is not stuck disabled
            // if the picker callback never runs.
            addButton.postDelayed(() -> {
                // If no callback has cleared the guard after 1000 ms, the button is re-enabled,
                // even if the picker is still on screen. A later click then issues a new
                // requestMedia.
                if (isOpeningChooser)
                {
                    Log.w(TAG, "PhotosWidget: Picker watchdog re-enabling Add button after timeout");
                    isOpeningChooser = false;
                    addButton.setEnabled(true);
                }
            }, 1000L);

            mediaRequester.requestMedia(new PhotosWidget.MediaResultCallback() {
                @Override
                public void onMediaPicked(List<PickedMedia> picked) {
                    // An empty batch adds nothing and does not change the field value.
                    if (picked.isEmpty()) {
                        isOpeningChooser = false;
                        addButton.setEnabled(true);
                        return;
                    }

                    // Attach items with bootstrap so uploads can start immediately
                    attachPickedWithBootstrap(picked);
                    // Cleared after attaching, so the button stays disabled while rows are being
                    // built.
                    isOpeningChooser = false;
                    addButton.setEnabled(true);
                }
                @Override
                public void onCancelled() {
                    isOpeningChooser = false;
                    addButton.setEnabled(true);
                }

                @Override
                public void onSheetShown() {
                    // Picker UI is shown; nothing extra to do here
                }

                @Override
                public void onSheetDismissed() {
                    // The null check is kept because this callback may fire after the view tree is
                    // gone.
                    isOpeningChooser = false;
                    if (addButton != null)
                        addButton.setEnabled(true);
                }
            });

            // Fetch new S3 upload bootstrap for this batch
            FormsAPI.requestChecklistPhotoUpload(logger, (bootstrap, success) -> {
                // success is a boxed Boolean, so it is checked for null before unboxing; a failed
                // or empty response keeps the previous settings.
                if (success != null && success && bootstrap != null) {
                    // Items picked after this point get this URL and params; items already in the
                    // list keep the settings they were created with.
                    lastUploadBootstrap = bootstrap;
                    // Apply image constraints to the requester so uploads comply with server limits
                    try
                    {
                        // A requester that throws here is ignored; the stored settings remain in
                        // place regardless.
                        mediaRequester.setImageConstraints(bootstrap.getMaxImageWidth(), bootstrap.getMaxImageHeight(), bootstrap.getJpegQuality());
                    }
                    catch (Throwable ignore) {}
                }
            });
        });

        // Report editor text changes
        if (fieldView != null)
        {
            // Reports the raw text as the value; returning false lets the default editor action
            // still run.
            fieldView.setOnEditorActionListener((v, actionId, event) ->
            {
                onWidgetDataChange("" + v.getText());
                return false;
            });

            fieldView.setOnFocusChangeListener((v, hasFocus) ->
            {
                if (!hasFocus)
                    Util.hideKeyboard(mContext, fieldView);
            });
            // getColor(int) without a theme is the older Resources call.
            fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldText));
        }

        // Draws any items already present; with an empty list it only clears listContainer.
        renderList();

        // Reset button enabled state on resume in case picker didn't deliver result
        try
        {
            // Only hosts whose Context is a LifecycleOwner get this reset; others rely on the
            // callbacks and the watchdog. The observer is added once per initializeViews call.
            if (mContext instanceof androidx.lifecycle.LifecycleOwner)
            {
                androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) mContext;
                owner.getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver()
                {
                    @Override
                    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event)
                    {
                        // Returning from an external picker resumes the host, so a result that
                        // never came back cannot leave the button disabled.
                        if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME)
                        {
                            isOpeningChooser = false;

                            if (addButton != null)
                                addButton.setEnabled(true);
                        }
                    }
                });
            }
        }
        catch (Throwable ignore) {}
    }

    /**
     * Replaces everything inside childView with a vertical wrapper holding the field title and a
     * bordered card. The card contains the description hint, the list container and a
     * right-aligned add button, in that order. It assumes childView is a ViewGroup and assigns
     * cardContainer, listContainer, hintRow and addButton, which later code uses without creating
     * them.
     */
    private void ensureProgrammaticContainer()
    {
        ViewGroup container = (ViewGroup)childView;

        container.removeAllViews();

        LinearLayout wrappper = new LinearLayout(mContext);

        wrappper.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Vertical margins of 8 dp separate this field from its neighbours in the form.
        wrapperParams.setMargins(0, dp(8), 0, dp(8));
        wrappper.setLayoutParams(wrapperParams);

        TextView title = new TextView(mContext);
        title.setText(field.getName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        titleParams.bottomMargin = dp(8);

        wrappper.addView(title, titleParams);

        // Card surface container
        cardContainer = new LinearLayout(mContext);
        cardContainer.setOrientation(LinearLayout.VERTICAL);
        cardContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(16);
        cardContainer.setPadding(pad, pad, pad, pad);
        GradientDrawable surface = new GradientDrawable();
        surface.setColor(Color.WHITE);
        surface.setCornerRadius(dp(6));
        // 1 dp grey outline around the white card with 6 dp corners.
        surface.setStroke(dp(1), 0xFFBDBDBD);
        cardContainer.setBackground(surface);
        cardContainer.setElevation(0);

        // Holds item rows and the dividers between them; setUploadProgress relies on this exact
        // child order.
        listContainer = new LinearLayout(mContext);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Hint/description row (from field description)
        hintRow = new TextView(mContext);
        hintRow.setText(field.getDescription());
        // Falls back to a fixed grey if the color resource cannot be resolved.
        try { hintRow.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldHintText)); } catch (Exception ignore) { hintRow.setTextColor(0xFF9E9E9E); }
        hintRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Long descriptions are cut to two lines with an ellipsis.
        hintRow.setMaxLines(2);
        hintRow.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.bottomMargin = dp(8);
        hintRow.setLayoutParams(hintParams);

        // Add row right aligned link-like button inside the card
        LinearLayout addRow = new LinearLayout(mContext);
        addRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams addRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addRowParams.topMargin = dp(4);
        addRow.setLayoutParams(addRowParams);

        addButton = new TextView(mContext);
        addButton.setText(LocalizationHelper.get(mContext, R.string.app_checklist_take_photo));
        addButton.setTypeface(Typeface.DEFAULT_BOLD);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addButton.setClickable(true);
        addButton.setFocusable(true);
        addButton.setPadding(dp(12), dp(8), dp(12), dp(8));
        addButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        addButton.setAllCaps(false);
        // Align to right
        View spacer = new View(mContext);
        // A zero-width view with weight 1 takes all free space, pushing the add button to the
        // right edge.
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 1);
        spacerParams.weight = 1f;
        spacer.setLayoutParams(spacerParams);
        addRow.addView(spacer);
        addRow.addView(addButton);

        // Order inside the card: hint, list, then add row, so new items appear above the button.
        cardContainer.addView(hintRow);
        cardContainer.addView(listContainer);
        cardContainer.addView(addRow);
        wrappper.addView(cardContainer);

        container.addView(wrappper);
    }

    /**
     * Rebuilds every row from photos. Each row holds a thumbnail, a name/size/progress block, a
     * spacer and a remove action, with a divider before each row except the first. Progress labels
     * are recreated hidden, so any shown percentage disappears on every redraw.
     */
    private void renderList()
    {
        if (photos == null) photos = new ArrayList<>();

        // Clears old rows first so repeated calls never duplicate entries.
        listContainer.removeAllViews();

        if (photos.isEmpty())
        {
            return;
        }

        for (int i = 0; i < photos.size(); i++)
        {
            final PhotoItem item = photos.get(i);
            // Captured per row so the remove dialog knows which position to delete; it stays
            // correct because every removal redraws the whole list with new indices.
            final int index = i;

            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            row.setPadding(0, dp(10), 0, dp(10));
            row.setGravity(Gravity.CENTER_VERTICAL);

            // Thumbnail square with border
            final ImageView img = new ImageView(mContext);
            int thumbSize = dp(56);
            LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            imgLp.rightMargin = dp(12);
            img.setLayoutParams(imgLp);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GradientDrawable thumbBg = new GradientDrawable();
            thumbBg.setColor(Color.WHITE);
            thumbBg.setCornerRadius(dp(8));
            thumbBg.setStroke(dp(1), 0xFFE0E0E0);
            img.setBackground(thumbBg);
            img.setClipToOutline(true);

            // Prefer in-memory thumbnail, otherwise load by URI.
            if (item.thumbnail != null)
                img.setImageBitmap(item.thumbnail);
            else if (item.uri != null)
                img.setImageURI(item.uri);

            // Tapping a thumbnail opens the in-app DocumentViewerActivity with the URI as text;
            // items without a URI do nothing on tap.
            img.setClickable(true);
            img.setOnClickListener((pv) ->
            {
                if (item.uri == null)
                    return;

                String display = (item.name!=null) ? item.name : (item.isVideo?"Video":"Photo");
                try
                {
                    // In-app viewer
                    Intent viewerIntent = new Intent(mContext, DocumentViewerActivity.class);
                    viewerIntent.putExtra("fileUrl", item.uri.toString());
                    viewerIntent.putExtra("fileName", display);
                    mContext.startActivity(viewerIntent);
                }
                catch (Exception e)
                {
                    // Only logged; the user gets no message if the viewer cannot start.
                    Log.e(TAG,"Failed to open media preview", e);
                }
            });

            row.addView(img);

            // text block starts right after image
            LinearLayout textBlock = new LinearLayout(mContext);
            textBlock.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textBlockLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Together with the 0.2 spacer below, the text block takes most of the width left
            // after the fixed thumbnail and the remove action.
            textBlockLp.weight = 1.6f;
            textBlockLp.rightMargin = dp(8);
            textBlock.setLayoutParams(textBlockLp);

            TextView name = new TextView(mContext);
            name.setText(item.name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Names stay on one line and are cut with an ellipsis so rows keep an even height.
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);

            TextView size = new TextView(mContext);
            size.setText(item.sizeLabel);
            size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            try { size.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldHintText)); } catch (Exception ignore) { size.setTextColor(0xFF9E9E9E); }

            textBlock.addView(name);
            textBlock.addView(size);

            // Add hidden progress label
            TextView progressLabel = new TextView(mContext);
            progressLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            progressLabel.setVisibility(View.GONE);
            // This tag is how setUploadProgress finds the label without keeping a reference to it.
            progressLabel.setTag("progress_label");
            try
            {
                progressLabel.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldHintText));
            }
            catch (Exception ignore)
            {
                progressLabel.setTextColor(0xFF9E9E9E);
            }
            textBlock.addView(progressLabel);

            TextView remove = new TextView(mContext);
            remove.setText(LocalizationHelper.get(mContext, R.string.app_checklist_remove));
            remove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            remove.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldError));
            remove.setClickable(true);
            remove.setPadding(dp(8), dp(4), dp(8), dp(4));

            // Removal happens only after the user confirms in a dialog; cancelling changes
            // nothing.
            remove.setOnClickListener((v) ->
            {
                new MaterialAlertDialogBuilder(mContext, R.style.ThemeOverlay_Airdata_Dialog)
                        .setTitle(LocalizationHelper.get(mContext, R.string.app_checklist_remove_photo_title))
                        .setMessage(LocalizationHelper.get(mContext, R.string.app_checklist_remove_photo_message))
                        .setPositiveButton(LocalizationHelper.get(mContext, R.string.app_checklist_remove), (d,w) ->
                        {
                            // After removing, positions above the deleted one move down by one.
                            // With uploadedMap {0:a, 1:b, 2:c} and index 1, the entry for 1 is
                            // dropped and 2 becomes 1, leaving {0:a, 1:c}.
                            photos.remove(index);
                            Map<Integer, String> shifted = new HashMap<>();
                            for (Map.Entry<Integer, String> e : uploadedMap.entrySet())
                            {
                                // The Integer key is unboxed for this comparison with the int
                                // index, so values are compared, not object identity.
                                if (e.getKey() != index)
                                    shifted.put(e.getKey() > index ? e.getKey() - 1 : e.getKey(), e.getValue());
                            }
                            uploadedMap.clear();
                            uploadedMap.putAll(shifted);
                            // Redrawing is needed so each row's captured index matches its new
                            // position.
                            renderList();

                            // Mark widget data changed (with real value string)
                            onWidgetDataChange(getValue());
                        })
                        .setNegativeButton(LocalizationHelper.get(mContext, R.string.common_cancel), null)
                        .show();
            });

            View weightSpacer = new View(mContext);
            LinearLayout.LayoutParams ws = new LinearLayout.LayoutParams(0, 1);
            ws.weight = 0.2f;
            weightSpacer.setLayoutParams(ws);

            row.addView(textBlock);
            row.addView(weightSpacer);
            row.addView(remove);

            // Divider between items (skip before first)
            if (index > 0)
            {
                // Dividers are added only between rows, which is why item k's row sits at child
                // index 2k.
                View divider = new View(mContext);
                LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(1));
                divider.setLayoutParams(dividerLp);
                divider.setBackgroundColor(0xFFBDBDBD);
                listContainer.addView(divider, listContainer.getChildCount());
            }

            listContainer.addView(row);
        }
    }

    /**
     * Divides by 1024 until the value is under 1024 or the unit is "gb". Byte counts print as
     * whole numbers and larger units round to the nearest integer, so 1536 gives 1.5 kb, rounded
     * to "2kb", and 500 gives "500b". Zero or negative input gives "".
     */
    private static String humanSize(long bytes)
    {
        if (bytes<=0)
            return "";

        String[] u={"b","kb","mb","gb"};
        double v=bytes; int i=0;

        while (v>=1024 && i< u.length-1){ v/=1024; i++; }

        return "" + ((i==0)? (int)v : Math.round(v)) + u[i];
    }

    /**
     * Converts density-independent pixels to pixels with rounding; at density 2.0, dp(8) is 16
     * pixels.
     */
    private int dp(int v)
    {
        return Math.round(v * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * The field's answer: comma-joined uploaded values ordered by position if any have been
     * recorded. Otherwise it is the item names joined with commas, or "" when the list is empty.
     * Partially uploaded lists report only the recorded keys, not names for the rest.
     */
    @Override
    public String getValue()
    {
        // Prefer comma separated keys if any uploads have finished otherwise fall back to names
        String keys = getAnswerValueForSubmit();

        if (!keys.isEmpty())
            return keys;

        if (photos.isEmpty())
            return "";

        List<String> names = new ArrayList<>();

        for (PhotoItem it : photos)
            names.add(it.name);

        return TextUtils.join(",", names);
    }

    @Override
    public void setValue(String value)
    {
        // Not supported to prefill photos from free text
    }

    @Override
    protected int getWidgetViewLayout()
    {
        // The inflated layout only supplies childView and fieldView; the visible content is built
        // in ensureProgrammaticContainer.
        return R.layout.ui_edittext;
    }

    @Override
    protected int getFieldViewResourceId()
    {
        return R.id.edittext_extender;
    }

    @Override
    public boolean isValid()
    {
        // A required field is satisfied by at least one listed item, whether or not any upload has
        // finished.
        if (isRequired())
        {
            return !photos.isEmpty();
        }

        return true;
    }

    @Override
    public void showError(String error)
    {
        // Moves focus to the add button, so the form scrolls to this field before the base class
        // shows the error.
        if(addButton!=null) {
            addButton.requestFocus();
        }
        super.showError(error);
    }

    // Set progress text on the rendered item
    public void setUploadProgress(int position, int percent)
    {
        // Account for divider insertion we skip dividers for index=0
        int childIndex;
        // Maps a list position to its row in listContainer: position 0 is child 0, and position k
        // > 0 is child 2k because a divider precedes each later row. Position 2 is child 4, with
        // dividers at 1 and 3.
        if (position == 0)
            childIndex = 0;
        else
            childIndex = position * 2; // each item after the first adds divider + row

        // Out-of-range or negative positions, including ones reported before a redraw, are ignored
        // without error.
        if (childIndex < 0 || childIndex >= listContainer.getChildCount())
            return;

        View itemView = listContainer.getChildAt(childIndex);

        if (!(itemView instanceof LinearLayout))
            return;

        LinearLayout row = (LinearLayout) itemView;

        // Index 1 is the text block, since the thumbnail is added at index 0.
        if (row.getChildCount() < 2)
            return;

        View textBlockView = row.getChildAt(1);

        if (!(textBlockView instanceof LinearLayout))
            return;

        LinearLayout textBlock = (LinearLayout) textBlockView;
        for (int i = 0; i < textBlock.getChildCount(); i++)
        {
            View child = textBlock.getChildAt(i);
            // Only the first tagged label is updated; a value such as 45 is shown as "45%".
            if (child instanceof TextView && "progress_label".equals(child.getTag()))
            {
                TextView tv = (TextView) child;
                tv.setVisibility(View.VISIBLE);
                tv.setText(percent + "%");
                return;
            }
        }
    }

    // Record uploaded key for a given index
    public void setUploadResult(int position, @Nullable String keyOrUrl)
    {
        // A null result leaves any earlier value for that position in place.
        if (keyOrUrl == null)
            return;

        // A repeated report for the same position overwrites the earlier key.
        uploadedMap.put(position, keyOrUrl);
    }

    /**
     * Joins recorded upload values in ascending position order, not report order. {2:"k2", 0:"k0"}
     * gives "k0,k2". Returns "" when nothing has been recorded.
     */
    public String getAnswerValueForSubmit()
    {
        if (uploadedMap.isEmpty())
            return "";

        List<Integer> indices = new ArrayList<>(uploadedMap.keySet());
        Collections.sort(indices);
        List<String> values = new ArrayList<>();
        for (int i : indices)
            values.add(uploadedMap.get(i));
        return TextUtils.join(",", values);
    }

    /**
     * Immutable value passed between the host picker and this widget; equality compares all seven
     * fields, including the thumbnail Bitmap.
     */
    public static final class PickedMedia
    {
        private final Uri uri;
        private final boolean isVideo;
        private final String displayName;
        private final String mimeType;
        private final long sizeBytes;
        private final Bitmap thumbnail;
        private final String s3Url;

        public PickedMedia(Uri uri, boolean isVideo, String displayName, String mimeType, long sizeBytes, @Nullable Bitmap thumbnail, String s3Url)
        {
            this.uri = uri;
            this.isVideo = isVideo;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.sizeBytes = sizeBytes;
            this.thumbnail = thumbnail;
            this.s3Url = s3Url;
        }

        public Uri uri() { return uri; }

        public boolean isVideo() { return isVideo; }

        public String displayName() { return displayName; }

        public String mimeType() { return mimeType; }

        public long sizeBytes() { return sizeBytes; }

        @Nullable
        public Bitmap thumbnail() { return thumbnail; }

        public String s3Url() { return s3Url; }

        @Override
        public boolean equals(Object o)
        {
            if (!(o instanceof PickedMedia))
                return false;

            PickedMedia other = (PickedMedia) o;
            return isVideo == other.isVideo
                    && sizeBytes == other.sizeBytes
                    && Objects.equals(uri, other.uri)
                    && Objects.equals(displayName, other.displayName)
                    && Objects.equals(mimeType, other.mimeType)
                    && Objects.equals(thumbnail, other.thumbnail)
                    && Objects.equals(s3Url, other.s3Url);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(uri, isVideo, displayName, mimeType, sizeBytes, thumbnail, s3Url);
        }

        @Override
        public String toString()
        {
            return "PickedMedia[uri=" + uri
                    + ", isVideo=" + isVideo
                    + ", displayName=" + displayName
                    + ", mimeType=" + mimeType
                    + ", sizeBytes=" + sizeBytes
                    + ", thumbnail=" + thumbnail
                    + ", s3Url=" + s3Url + "]";
        }
    }

    /**
     * Internal per-row record created from PickedMedia plus the upload settings that were stored
     * when the item was added.
     */
    private static class PhotoItem
    {
        final String name;
        final String sizeLabel;
        final Uri uri;
        final boolean isVideo;
        final String mimeType;
        final long sizeBytes;
        /**
         * The only non-final field, so it can hold the URL given at creation time.
         */
        String s3Url;                     // S3 object URL
        final Bitmap thumbnail;                // this is an in-memory preview for local display

        // Per-item POST params captured at selection time
        final Map<String, String> s3PostParams;

        PhotoItem(String name, String sizeLabel, Uri uri, boolean isVideo, @Nullable String mimeType, long sizeBytes, @Nullable Bitmap thumbnail, @Nullable String s3url, @Nullable Map<String,String> params)
        {
            this.name = name;
            this.sizeLabel = sizeLabel;
            this.uri = uri;
            this.isVideo = isVideo;
            this.mimeType = mimeType;
            this.sizeBytes = sizeBytes;
            this.thumbnail = thumbnail;
            this.s3Url = s3url;
            // Copies the params, so later changes to the source map do not affect this item; null
            // stays null.
            this.s3PostParams = params!=null ? new HashMap<>(params) : null;
        }
    }
}
