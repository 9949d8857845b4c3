/*
 * Shows a bottom-sheet dialog whose content is built in code: a localized title, a signature pad
 * and a row with Clear and Done actions. The caller sets a SignatureCallback before showing; Done
 * passes the pad's bitmap to it only when a signature exists, and cancelling the sheet calls
 * onCancelled. The callback lives only in a field, so onCreate dismisses a sheet restored from
 * saved state that has none. On show, the sheet gets a white background with rounded top corners
 * and is locked fully expanded.
 */
package com.brivevia.uav.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.ui.views.SignaturePadView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet dialog that provides a signature pad for capturing signatures.
 * 
 * <p><b>Usage:</b>
 * <pre>
 * SignatureCaptureBottomSheet sheet = new SignatureCaptureBottomSheet();
 * sheet.setCallback(new SignatureCallback() {
 *     public void onSignatureCaptured(Bitmap signature) {
 *         // Handle the signature bitmap
 *     }
 *     public void onCancelled() {
 *         // Handle cancellation
 *     }
 * });
 * sheet.show(getSupportFragmentManager(), "signature_capture");
 * </pre>
 */
public class SignatureCaptureBottomSheet extends BottomSheetDialogFragment {
    
    /**
     * Callback interface for signature capture results.
     */
    public interface SignatureCallback {
        /**
         * Called when a signature has been captured and confirmed.
         * 
         * @param signature The captured signature bitmap
         */
        void onSignatureCaptured(Bitmap signature);
        
        /**
         * Called when the user cancels the signature capture.
         */
        void onCancelled();
    }
    
    /**
     * Assigned in onCreateDialog and read by the Clear and Done listeners, so it is null until the
     * dialog has been created.
     */
    private SignaturePadView padView;
    /**
     * Not saved with instance state, so it is null after recreation unless set again; both result
     * paths skip the call when it is null.
     */
    private SignatureCallback callback;
    
    /**
     * Sets the callback for signature capture results.
     * 
     * @param callback The callback to receive signature capture results
     */
    public void setCallback(SignatureCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If recreation without callback (configuration change), dismiss
        if (savedInstanceState != null && callback == null) {
            dismiss();
        }
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        
        // Create the root layout
        LinearLayout rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // dp converts density-independent values to pixels, so the padding keeps the same physical
        // size on screens of different density.
        rootLayout.setPadding(dp(16), dp(16), dp(16), dp(16));
        
        // Add title
        TextView titleView = new TextView(requireContext());
        titleView.setText(LocalizationHelper.get(requireContext(), R.string.app_checklist_signature_capture_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = dp(16);
        rootLayout.addView(titleView, titleParams);
        
        // Create signature pad
        padView = new SignaturePadView(requireContext());
        // Background drawable with a border
        android.graphics.drawable.GradientDrawable padBg = new android.graphics.drawable.GradientDrawable();
        padBg.setColor(Color.WHITE);
        padBg.setCornerRadius(dp(8));
        padBg.setStroke(dp(1), 0xFFBDBDBD); // Light gray border
        padView.setBackground(padBg);
        
        LinearLayout.LayoutParams padParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp(200));
        padParams.bottomMargin = dp(16);
        rootLayout.addView(padView, padParams);
        
        // Create action buttons row
        LinearLayout actionRow = new LinearLayout(requireContext());
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        
        // Clear button
        TextView clearButton = new TextView(requireContext());
        clearButton.setText(LocalizationHelper.get(requireContext(), R.string.app_checklist_clear_signature));
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        clearButton.setTextColor(requireContext().getResources().getColor(R.color.colorFormsFieldError));
        clearButton.setPadding(dp(12), dp(8), dp(12), dp(8));
        clearButton.setClickable(true);
        clearButton.setFocusable(true);
        // Clearing only resets the pad; the sheet stays open and no callback fires.
        clearButton.setOnClickListener(v -> padView.clear());
        
        // Spacer
        android.view.View spacer = new android.view.View(requireContext());
        // Zero width with weight 1 makes the spacer take all leftover width, which pushes Done to
        // the right end of the row while Clear stays on the left.
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 1);
        spacerParams.weight = 1;
        spacer.setLayoutParams(spacerParams);
        
        // Done button
        TextView doneButton = new TextView(requireContext());
        doneButton.setText(LocalizationHelper.get(requireContext(), R.string.app_checklist_signature_done));
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        doneButton.setTextColor(requireContext().getResources().getColor(R.color.colorPrimary));
        doneButton.setPadding(dp(12), dp(8), dp(12), dp(8));
        doneButton.setClickable(true);
        doneButton.setFocusable(true);
        // Done always dismisses: an empty pad, a null bitmap or a missing callback just closes the
        // sheet without notifying anyone, and dismissing this way does not reach onCancel either.
        doneButton.setOnClickListener(v -> {
            if (padView.hasSignature()) {
                Bitmap signature = padView.getSignatureBitmap();
                if (signature != null && callback != null) {
                    callback.onSignatureCaptured(signature);
                }
            }
            dismiss();
        });
        
        actionRow.addView(clearButton);
        actionRow.addView(spacer);
        actionRow.addView(doneButton);
        
        rootLayout.addView(actionRow);
        
        dialog.setContentView(rootLayout);
        
        // Configure behavior - expand to full height immediately
        dialog.setOnShowListener(d -> {
            // The container is looked up in the show listener, once the dialog's view hierarchy is
            // in place; if the id is not found, both the styling and the expansion are skipped.
            @Nullable View bottomSheet = ((BottomSheetDialog) d).findViewById(com.brivevia.uav.app.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Set rounded top corners with a solid background
                float cornerRadius = dp(16);
                android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
                bg.setColor(Color.WHITE);
                // Only top corners are rounded
                bg.setCornerRadii(new float[]{
                    cornerRadius, cornerRadius,  // top-left
                    cornerRadius, cornerRadius,  // top-right
                    0, 0,                        // bottom-right
                    0, 0                         // bottom-left
                });
                bottomSheet.setBackground(bg);
                // Clipping to the outline keeps child views from drawing over the rounded corners
                // of the background.
                bottomSheet.setClipToOutline(true);
                
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With dragging off, a downward swipe, including one made while drawing on the
                // pad, does not collapse or hide the sheet.
                behavior.setDraggable(false);
            }
        });
        
        return dialog;
    }
    
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached when the dialog is cancelled, not when dismiss is called, so Done never leads to
        // onCancelled.
        if (callback != null) {
            callback.onCancelled();
        }
    }
    
    private int dp(int dp) {
        // Multiplies by display density and rounds; for example 16 at density 2.75 gives 44.0, so
        // 44, and 1 at density 1.5 rounds 1.5 up to 2.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
    
    @Override
    public int getTheme() {
        // Supplies the style overlay that the base class applies when building the dialog returned
        // by onCreateDialog.
        return R.style.ThemeOverlay_Custom_BottomSheetDialog;
    }
}
