package com.brivevia.uav.app.ui.factory.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.ui.dialog.SignatureCaptureBottomSheet;
import com.brivevia.uav.app.ui.factory.FormWidget;
import com.brivevia.uav.core.logging.Logger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Form widget for capturing, previewing, and clearing a signature drawing.
 *
 * Programmatic UI built in ensureProgrammaticContainer(), renders different
 * UI states based on whether a signature bitmap is present.
 *
 * States:
 * - Empty: hint text + "Sign" button to launch SignatureCaptureBottomSheet
 * - Signed: 56dp thumbnail + "Signed" label + "Clear signature" button
 */
public class SignatureWidget extends FormWidget<TextInputEditText> {
    /**
     * Tag for the android.util.Log calls in this class.
     */
    private static final String TAG = "SignatureWidget";

    private final Logger logger;

    /**
     * A null bitmap means the empty state. renderState, hasSigned, isValid and getValue all branch
     * on this field.
     */
    private Bitmap signatureBitmap;
    /**
     * Set from outside after an upload. It is reset to null whenever the bitmap changes or is
     * cleared, so a key never outlives the drawing it was set for.
     */
    private String s3ObjectKey;
    /**
     * Needed to show the capture sheet. The thumbnail preview falls back to mContext when this is
     * null.
     */
    private FragmentActivity fragmentActivity;

    /**
     * These are kept as fields so renderState can toggle the hint and Sign button without
     * rebuilding the card.
     */
    private LinearLayout cardContainer;
    private LinearLayout contentContainer;
    private TextView hintRow;
    private TextView signButton;

    public SignatureWidget(Context context, Logger logger, Form.Field field) {
        super(context, field);
        this.logger = logger;
    }

    /**
     * Set the FragmentActivity required for showing the BottomSheetDialogFragment.
     * Must be set before the user taps the "Sign" button.
     */
    public void setFragmentActivity(FragmentActivity activity) {
        this.fragmentActivity = activity;
    }

    @Override
    protected int getWidgetViewLayout() {
        // Use ui_edittext as a minimal container — hidden immediately, we build our own UI
        return R.layout.ui_edittext;
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.edittext_extender;
    }

    @Override
    protected void initializeViews() {
        // The inflated edit text is never used for input. It is hidden so only the programmatic UI
        // below shows.
        if (fieldView != null) fieldView.setVisibility(View.GONE);
        // Order matters: renderState dereferences contentContainer, hintRow and signButton, which
        // only exist after this call.
        ensureProgrammaticContainer();
        renderState();
    }

    // ========== Programmatic UI ==========

    /**
     * Replaces the inflated layout with a programmatic UI.
     * Called once during initialization.
     */
    private void ensureProgrammaticContainer() {
        // Everything inflated from ui_edittext is dropped here. This relies on childView being a
        // ViewGroup.
        ViewGroup parent = (ViewGroup) childView;
        parent.removeAllViews();

        // Root container with vertical margins
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // All sizes go through dp(). At density 2.0, dp(8) is 16 px.
        rootParams.setMargins(0, dp(8), 0, dp(8));
        root.setLayoutParams(rootParams);

        // Title
        TextView title = new TextView(mContext);
        title.setText(field.getName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.bottomMargin = dp(8);
        root.addView(title, titleParams);

        // Card container with rounded, thin-bordered background
        cardContainer = new LinearLayout(mContext);
        cardContainer.setOrientation(LinearLayout.VERTICAL);
        cardContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        int pad = dp(16);
        cardContainer.setPadding(pad, pad, pad, pad);

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(Color.WHITE);
        cardBg.setCornerRadius(dp(6));
        // 1 dp grey border around the white card with 6 dp corners.
        cardBg.setStroke(dp(1), 0xFFBDBDBD);
        cardContainer.setBackground(cardBg);
        cardContainer.setElevation(0f);

        // Content area (state-dependent)
        contentContainer = new LinearLayout(mContext);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // Hint row (visible when empty)
        hintRow = new TextView(mContext);
        hintRow.setText(field.getDescription());
        // If the hint colour resource cannot be resolved, a fixed grey is used instead of failing
        // the build of the widget.
        try {
            hintRow.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldHintText));
        } catch (Exception e) {
            hintRow.setTextColor(0xFF9E9E9E);
        }
        hintRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        hintRow.setMaxLines(2);
        hintRow.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        hintParams.bottomMargin = dp(8);
        hintRow.setLayoutParams(hintParams);

        // Button row: spacer followed by the button aligned right
        LinearLayout buttonRow = new LinearLayout(mContext);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonRowParams.topMargin = dp(4);
        buttonRow.setLayoutParams(buttonRowParams);

        // Sign button (bold, primary color)
        signButton = new TextView(mContext);
        signButton.setText(LocalizationHelper.get(mContext, R.string.app_checklist_sign));
        signButton.setTypeface(Typeface.DEFAULT_BOLD);
        signButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        signButton.setClickable(true);
        signButton.setFocusable(true);
        signButton.setPadding(dp(12), dp(8), dp(12), dp(8));
        signButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        signButton.setAllCaps(false);
        // The tap goes through openSignatureCapture, which only logs when no FragmentActivity was
        // set.
        signButton.setOnClickListener(v -> openSignatureCapture());

        // Spacer to push button to the right
        View spacer = new View(mContext);
        // Zero width with weight 1 takes all leftover row width, pushing the Sign button to the
        // right edge.
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 1);
        spacerParams.weight = 1f;
        spacer.setLayoutParams(spacerParams);

        buttonRow.addView(spacer);
        buttonRow.addView(signButton);

        // Assemble card
        cardContainer.addView(hintRow);
        cardContainer.addView(contentContainer);
        cardContainer.addView(buttonRow);

        root.addView(cardContainer);
        parent.addView(root);
    }

    /**
     * Renders the current state (empty vs signed) into contentContainer.
     * Called on initialization and after state changes.
     */
    private void renderState() {
        // The signed row is rebuilt on every call, so clearing first keeps repeated renders from
        // stacking rows. The hint and Sign button live outside this container and are only
        // toggled.
        contentContainer.removeAllViews();

        if (signatureBitmap == null) {
            // Empty state: show hint and Sign button
            hintRow.setVisibility(View.VISIBLE);
            // The label is reset each time the empty state is shown.
            signButton.setText(LocalizationHelper.get(mContext, R.string.app_checklist_sign));
            signButton.setVisibility(View.VISIBLE);
        } else {
            // Signed state: show thumbnail + signed label + clear
            hintRow.setVisibility(View.GONE);
            signButton.setVisibility(View.GONE);
            LinearLayout signedRow = new LinearLayout(mContext);
            signedRow.setOrientation(LinearLayout.HORIZONTAL);
            signedRow.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            signedRow.setPadding(0, dp(10), 0, dp(10));
            signedRow.setGravity(Gravity.CENTER_VERTICAL);

            // Thumbnail preview button (tap to open larger preview)
            ImageView thumbnailView = new ImageView(mContext);
            // The 56 dp square thumbnail uses CENTER_INSIDE, which scales a larger bitmap down
            // with its aspect ratio kept and never scales it up.
            int thumbSizePx = dp(56);
            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(thumbSizePx, thumbSizePx);
            thumbParams.rightMargin = dp(12);
            thumbnailView.setLayoutParams(thumbParams);
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Rounded corners
            GradientDrawable thumbBg = new GradientDrawable();
            thumbBg.setColor(Color.WHITE);
            thumbBg.setCornerRadius(dp(8));
            thumbBg.setStroke(dp(1), 0xFFE0E0E0);
            thumbnailView.setBackground(thumbBg);
            // Clips the bitmap to the rounded background outline so the image corners are rounded
            // too.
            thumbnailView.setClipToOutline(true);
            thumbnailView.setImageBitmap(signatureBitmap);
            thumbnailView.setClickable(true);
            // Open full-size preview in DocumentViewerActivity via temp file
            thumbnailView.setOnClickListener(v -> {
                // Each tap writes a new uniquely named PNG in the cache directory. If writing
                // fails, the preview is skipped and only logged.
                File tempFile = saveToTempFile();
                if (tempFile == null) {
                    android.util.Log.e(TAG, "saveToTempFile returned null; cannot preview signature");
                    return;
                }
                // Prefers the activity context. Any failure to start the viewer is caught and
                // logged rather than thrown to the click handler.
                Context ctx = fragmentActivity != null ? fragmentActivity : mContext;
                try {
                    Intent i = new Intent(ctx, com.brivevia.uav.app.ui.DocumentViewerActivity.class);
                    // The viewer receives a file: URI string of the temp file.
                    i.putExtra("fileUrl", tempFile.toURI().toString());
                    i.putExtra("fileName", "Signature");
                    ctx.startActivity(i);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "Failed to open signature preview", e);
                }
            });
            signedRow.addView(thumbnailView);

            // Signed label
            TextView signedLabel = new TextView(mContext);
            signedLabel.setText("✓ " + LocalizationHelper.get(mContext, R.string.app_checklist_signed));
            signedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            signedLabel.setTextColor(0xFF4CAF50);
            signedLabel.setTypeface(Typeface.DEFAULT_BOLD);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Weight 1 lets the label take the remaining width, so the clear button sits at the
            // right end.
            labelParams.weight = 1f;
            labelParams.rightMargin = dp(8);
            signedLabel.setLayoutParams(labelParams);
            signedRow.addView(signedLabel);

            // Clear signature button
            TextView clearButton = new TextView(mContext);
            clearButton.setText(LocalizationHelper.get(mContext, R.string.app_checklist_clear_signature));
            clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            clearButton.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldError));
            clearButton.setClickable(true);
            clearButton.setFocusable(true);
            clearButton.setPadding(dp(8), dp(4), dp(8), dp(4));
            clearButton.setOnClickListener(v -> showClearConfirmation());
            signedRow.addView(clearButton);

            contentContainer.addView(signedRow);
        }
    }

    /**
     * Opens the signature capture bottom sheet.
     */
    private void openSignatureCapture() {
        // Without an activity there is no fragment manager, so the tap does nothing beyond the log
        // line.
        if (fragmentActivity == null) {
            android.util.Log.e(TAG, "FragmentActivity not set; call setFragmentActivity() after construction");
            return;
        }

        SignatureCaptureBottomSheet sheet = new SignatureCaptureBottomSheet();
        sheet.setCallback(new SignatureCaptureBottomSheet.SignatureCallback() {
            @Override
            public void onSignatureCaptured(Bitmap bitmap) {
                // A new capture replaces any earlier one. Clearing the key makes getValue report
                // the pending marker until a new key is set.
                signatureBitmap = bitmap;
                s3ObjectKey = null; // Clear any stale S3 key
                renderState();
                // State is updated and rendered before notifying, so getValue here already
                // reflects the new signature.
                onWidgetDataChange(getValue());
            }

            @Override
            public void onCancelled() {
                // No-op
            }
        });

        sheet.show(fragmentActivity.getSupportFragmentManager(), "signature_capture");
    }

    // ========== Clear Signature ==========

    /**
     * Shows a confirmation dialog before clearing the signature.
     */
    private void showClearConfirmation() {
        new MaterialAlertDialogBuilder(mContext, R.style.ThemeOverlay_Airdata_Dialog)
                .setTitle(LocalizationHelper.get(mContext, R.string.app_checklist_clear_signature_title))
                .setMessage(LocalizationHelper.get(mContext, R.string.app_checklist_clear_signature_message))
                .setPositiveButton(LocalizationHelper.get(mContext, R.string.app_checklist_clear_signature), (d, which) -> {
                    // Both fields are cleared so getValue returns "" and isValid fails for a
                    // required field.
                    signatureBitmap = null;
                    s3ObjectKey = null;
                    renderState();
                    onWidgetDataChange(getValue());
                })
                .setNegativeButton(LocalizationHelper.get(mContext, R.string.common_cancel), null)
                .show();
    }

    // ========== Public Getters ==========

    /**
     * Returns the current signature bitmap, or null if not signed.
     */
    public Bitmap getSignatureBitmap() {
        return signatureBitmap;
    }

    /**
     * Returns true if a signature has been drawn.
     */
    public boolean hasSigned() {
        return signatureBitmap != null;
    }

    /**
     * Returns the signature PNG bytes, or null if not signed.
     */
    public byte[] getSignaturePngBytes() {
        // The PNG is encoded on every call. PNG is lossless, so the quality argument of 100 has no
        // effect.
        if (signatureBitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Sets the S3 object key of the uploaded signature.
     */
    public void setS3ObjectKey(String s3ObjectKey) {
        // Does not touch the bitmap. A later capture or clear resets this key to null.
        this.s3ObjectKey = s3ObjectKey;
    }

    /**
     * Returns the S3 object key for the uploaded signature, or empty string if not yet uploaded.
     */
    public String getS3ObjectKey() {
        // Never returns null. An absent key comes back as "".
        return s3ObjectKey != null ? s3ObjectKey : "";
    }

    /**
     * Saves the current signature bitmap to a temporary file in the app's cache directory
     * and returns the File. Returns null if there is no signature to save or saving fails.
     */
    public File saveToTempFile() {
        // Returns null when unsigned or on any I/O error. try-with-resources closes the stream
        // even if compress throws.
        if (signatureBitmap == null) return null;
        try {
            File tempFile = File.createTempFile("sig_", ".png", mContext.getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            return tempFile;
        } catch (Exception e) {
            android.util.Log.e(TAG, "Failed to save signature to temp file", e);
            return null;
        }
    }

    @Override
    public String getValue() {
        // Precedence: a non-empty uploaded key, then the "signature_pending_upload" marker while
        // only a bitmap exists, then "". An empty key counts as not uploaded.
        if (s3ObjectKey != null && !s3ObjectKey.isEmpty()) {
            return s3ObjectKey;
        } else if (signatureBitmap != null) {
            return "signature_pending_upload";
        }
        return "";
    }

    @Override
    public boolean isValid() {
        // Validity depends only on a drawn signature, not on an upload, so a pending upload is
        // valid.
        if (!isRequired()) return true;
        return signatureBitmap != null;
    }

    @Override
    public void showError(String errorMessage) {
        // Move focus to the "Sign" button
        if (signButton != null) {
            signButton.requestFocus();
        }
        super.showError(errorMessage);
    }

    /**
     * Any incoming value, including a stored key, leaves the widget in whatever state it is in.
     */
    @Override
    public void setValue(String value) {
        // Programmatic value setting is not supported for signatures.
        // Signatures are set via SignatureCaptureBottomSheet callback.
    }

    // ========== Helpers ==========

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.625, dp(6) is 15.75, which rounds to 16 px.
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }
}
