/*
 * Card that shows one live stream: the owner's name and picture, an address rendered from HTML and
 * a preview image. Tapping the watch button passes the current StreamMediaInfo to the registered
 * callback. A Handler re-posts updatePreview every PREVIEW_UPDATE_TIME ms, and each run reloads
 * the preview while bypassing Picasso's memory cache. The posts share a token, so detaching from
 * the window removes all pending refreshes at once.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.models.StreamMediaInfo;
import com.brivevia.uav.core.common.ValueCallback;
import com.google.android.exoplayer2.util.SystemClock;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class StreamCardView extends CardView {
    /**
     * Refresh interval in milliseconds: 5000, so the preview image is reloaded about every five
     * seconds.
     */
    private static int PREVIEW_UPDATE_TIME = 5000;

    private ImageView videoPreview;
    private ImageView ownerProfilePicture;
    private TextView ownerName;
    private TextView address;
    private ValueCallback<StreamMediaInfo> actionCallback;
    /**
     * A Handler made with no arguments uses the Looper of the thread that constructs the view,
     * here the UI thread.
     */
    private Handler handler = new Handler();
    private StreamMediaInfo mediaInfo;
    /**
     * Every refresh is posted with this token, so removeCallbacksAndMessages(token) cancels only
     * these posts and leaves other messages on the Handler alone.
     */
    private Object previewUpdateObjectToken = new Object();
    /**
     * Reschedules itself on every run, even while no media info is set, so the refresh loop keeps
     * going until the view is detached.
     */
    private final Runnable updatePreview = new Runnable() {
        @Override
        public void run() {
            if (mediaInfo != null) {
                setVideoPreviewImage(mediaInfo.getPreviewImageUrl());
            }
            // Resubscribe periodically
            schedulePreviewUpdateSync();
        }
    };
    /**
     * Passes the current mediaInfo, which is still null if setMediaInfo has not been called yet.
     */
    private View.OnClickListener previewClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (actionCallback != null) {
                actionCallback.callback(mediaInfo);
            }
        }
    };

    public StreamCardView(Context context) {
        super(context);
        this.initUI(context);
    }

    public void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_stream_media, this);
        videoPreview = findViewById(R.id.videoPreview);
        ownerProfilePicture = findViewById(R.id.ownerProfilePicture);
        ownerName = findViewById(R.id.ownerName);
        address = findViewById(R.id.address);
        videoPreview.setClipToOutline(true);
        // Only the watch button triggers the callback; a tap on the preview image itself does
        // nothing.
        findViewById(R.id.videoWatch).setOnClickListener(previewClickHandler);
        setBackground(null);
        schedulePreviewUpdateSync();
    }

    public void setVideoPreviewImage(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        // NO_CACHE and NO_STORE make each refresh fetch a fresh image instead of the cached one.
        // noPlaceholder keeps the old frame visible until the new one loads, and fit with
        // centerInside scales it to the view's bounds.
        Picasso.get().load(Uri.parse(imageUrl)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerInside().noPlaceholder().into(videoPreview);
    }

    public void setProfilePictureImage(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        // The profile picture uses Picasso's default caching, because unlike the preview it is not
        // refreshed periodically.
        Picasso.get().load(Uri.parse(imageUrl)).into(ownerProfilePicture);
    }

    public void setOwnerName(String ownerName) {
        this.ownerName.setText(ownerName);
    }

    public void setAddress(String address) {
        // The address is parsed as HTML, so markup in it is rendered rather than shown as text.
        this.address.setText(Html.fromHtml(address));
    }

    public void setOnPreviewClickAction(ValueCallback<StreamMediaInfo> onClickAction) {
        this.actionCallback = onClickAction;
    }

    public StreamMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Stores the info first so the periodic refresh and the click callback use it. It reads every
     * field right away, so a non-null argument is expected.
     */
    public void setMediaInfo(StreamMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        this.setAddress(mediaInfo.getFullAddress());
        this.setOwnerName(mediaInfo.getPilotName());
        this.setProfilePictureImage(mediaInfo.getUserProfileImageUrl());
        this.setVideoPreviewImage(mediaInfo.getPreviewImageUrl());
    }

    private void schedulePreviewUpdateSync() {
        // Schedule the next preview refresh after PREVIEW_UPDATE_TIME
        handler.postAtTime(updatePreview, previewUpdateObjectToken, SystemClock.DEFAULT.uptimeMillis() + PREVIEW_UPDATE_TIME);
    }

    private void stopPreviewUpdateSync() {
        // Removes every pending refresh posted with the token, which ends the self-rescheduling
        // loop.
        handler.removeCallbacksAndMessages(previewUpdateObjectToken);
    }

    @Override
    protected void onAttachedToWindow() {
        // Subscribe to sync callback
        this.schedulePreviewUpdateSync();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribe when no longer needed
        this.stopPreviewUpdateSync();
        super.onDetachedFromWindow();
    }
}
