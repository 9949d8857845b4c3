/*
 * Static helpers for an Android app: array joining, app version lookup, stack-trace reports,
 * epoch-to-local-time conversion, hex MD5 digests, snackbars, popups, running-service lookup,
 * keyboard hiding and query-string building. The popup methods share one flow: inflate a layout,
 * wrap it in a focusable PopupWindow, then post the showing to the parent view's message queue,
 * where the window behind is also dimmed. Custom popups also localize known layouts through
 * ViewLocalizationHelper and wire per-view click callbacks whose boolean result decides dismissal.
 * The service helpers scan ActivityManager's running-service list, matching on class name.
 */
package com.brivevia.uav.app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.core.common.network.LegacyTrustWebViewClient;
import com.google.android.material.snackbar.Snackbar;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class Util {
    /**
     * Vertical offset passed to showAtLocation by showStandardPopup; with Gravity.CENTER a
     * negative y places the popup 120 px above the centre of the parent's window.
     */
    public static final int POPUP_VERTICAL_OFFSET = -120;

    /**
     * Concatenates the arrays in argument order into one new array whose runtime component type
     * comes from the first array, so joining a String[2] and a String[3] gives a String[5]. At
     * least one array must be passed and none may be null. Elements of a later array that don't
     * fit the first array's component type make arraycopy throw ArrayStoreException.
     */
    public static <T> T[] joinArrayGeneric(T[] ... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            length += array.length;
        }

        // A generic T[] can't be created with new, so the array is built by reflection; the cast
        // holds because the component type is taken from a real argument.
        @SuppressWarnings("unchecked")
        final T[] result = (T[])Array.newInstance(arrays[0].getClass().getComponentType(), length);

        // offset is where the next array starts: lengths 2 and 3 fill indexes 0..1, then 2..4.
        int offset = 0;
        for (T[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Reads this package's versionName from PackageManager. The result is the string "null" when
     * the package lookup fails, and String.valueOf also yields "null" when versionName itself is
     * null.
     */
    @Deprecated
    public static String getAppVersionName(Context ctx) {
        String version = "null";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = String.valueOf(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    /**
     * A freshly built RuntimeException captures the current call stack at construction, so the
     * logged report shows how execution reached this method, with this method as frame 1.
     */
    public static void stackTraceHere(String tag) {
        final String report = getDebugReport(tag, new RuntimeException());
        Log.d(tag, report);
    }

    /**
     * Builds a plain-text report from the throwable's toString and numbered stack frames, then up
     * to three levels of getCause(), each with its own header and numbered frames, and ends with
     * "END REPORT.". Causes deeper than the third are not included.
     */
    public static String getDebugReport(String tag, Throwable t) {
        String report = tag + " generated the following exception:\n";
        // The trailing separator in "#0." is always shown, so frame 1 prints as "1." (using the
        // default locale's decimal separator) followed by a tab.
        final NumberFormat nfmt = new DecimalFormat("#0.");
        report += t.toString() + "\n\n";
        if (t != null) {
            StackTraceElement[] trace = t.getStackTrace();
            // The frame header is written only when the top throwable has frames; the cause
            // sections below write their headers even for an empty trace.
            if (trace.length > 0) {
                report += "--------- Instruction Stack trace ---------\n";
                for (int i = 0; i < trace.length; i++)
                    report += nfmt.format(i + 1) + "\t" + trace[i].toString() + "\n";
                report += "-------------------------------------------\n\n";
            }

            Throwable cause = t.getCause();
            if (cause != null) {
                report += "----------- Cause -----------\n";
                report += cause.toString() + "\n\n";
                trace = cause.getStackTrace();
                for (int i = 0; i < trace.length; i++)
                    report += nfmt.format(i + 1) + "\t" + trace[i].toString() + "\n";
                report += "-----------------------------\n\n";

                // The cause chain is followed by nesting rather than a loop, which is what fixes
                // the depth at three.
                Throwable cause2 = cause.getCause();
                if (cause2 != null) {
                    report += "----------- Cause #2 -----------\n";
                    report += cause2.toString() + "\n\n";
                    trace = cause2.getStackTrace();
                    for (int i = 0; i < trace.length; i++)
                        report += nfmt.format(i + 1) + "\t" + trace[i].toString() + "\n";
                    report += "-----------------------------\n\n";

                    Throwable cause3 = cause2.getCause();
                    if (cause3 != null) {
                        report += "----------- Cause #3 -----------\n";
                        report += cause3.toString() + "\n\n";
                        trace = cause3.getStackTrace();
                        for (int i = 0; i < trace.length; i++)
                            report += nfmt.format(i + 1) + "\t" + trace[i].toString() + "\n";
                        report += "-----------------------------\n\n";
                    }
                }
            }
        }
        report += "END REPORT.";
        return report;
    }

    /**
     * Converts epoch milliseconds to wall-clock date and time in the device's default zone at call
     * time. The zone is then dropped, so the same instant gives different values on devices set to
     * different zones.
     */
    public static LocalDateTime toLocalDateTime(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    /**
     * Returns the 32-character lowercase hex MD5 digest of the token's UTF-8 bytes, or null when
     * the digest algorithm or encoding is unavailable, since both exceptions are caught and hexStr
     * stays null.
     */
    public static String getMD5Hash(String token) {
        String hexStr = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(token.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff stops negative bytes sign-extending, and OR-ing 0x100 forces
                // three hex digits so substring(1, 3) keeps a leading zero: 0x0a becomes "10a",
                // then "0a"; -1 becomes 0xff, then "1ff", then "ff".
                String hex = Integer.toHexString(0x0100 | (bytes[i] & 0xff)).substring(1, 3);
                hexString.append(hex);
            }
            hexStr = hexString.toString();
        } catch(NoSuchAlgorithmException | UnsupportedEncodingException ex) {}
        return hexStr;
    }

    /**
     * Shows a transient snackbar toast, with white text and white action button
     * @param context context
     * @param parentView View to show the snackbar in
     * @param text text to show in the snackbar
     */
    public static void showSnackbarToast(Context context, View parentView, String text) {
        Snackbar snackbar = Snackbar.make(parentView, text, Snackbar.LENGTH_LONG)
                .setActionTextColor(context.getResources().getColor(android.R.color.white));
        View view = snackbar.getView();
        // Any failure to find or cast the snackbar's text view is swallowed, so the snackbar still
        // shows, only without the centred white text.
        try {
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.WHITE);
        } catch(Exception e) {
        }
        snackbar.show();
    }

    /**
     * Shows the standard popup without the logo and without a dismiss callback.
     */
    public static void showStandardPopup(Context ctx, View parentView, String popupTitle, String popupMessage) {
        showStandardPopup(ctx, parentView, popupTitle, popupMessage, false);
    }

    /**
     * Shows the standard popup with no dismiss callback.
     */
    public static void showStandardPopup(Context ctx, View parentView, String popupTitle, String popupMessage, boolean showLogo) {
        showStandardPopup(ctx, parentView, popupTitle, popupMessage, showLogo, null);
    }

    /**
     * When no parent is given, falls back to the Activity's decor view, but only while the
     * Activity is neither finishing nor destroyed. With no usable parent it logs and returns
     * without showing anything. Otherwise it fills generic_popup with the title and message and
     * hides the logo unless showLogo is set.
     */
    public static void showStandardPopup(final Context ctx, final View initialParent,
                                         String popupTitle, String popupMessage, boolean showLogo, final PopupCallback callback) {

        // Determine a valid parent view
        View actualParent = initialParent;
        if (actualParent == null && ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                actualParent = activity.getWindow().getDecorView();
            }
        }
        final View parentView = actualParent;
        if (parentView == null) {
            Log.w("Util", "Cannot show popup: no valid parent view available");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View popupView = inflater.inflate(R.layout.generic_popup, null);
        TextView popupTitleView = (TextView)popupView.findViewById(R.id.popup_title);
        popupTitleView.setText(popupTitle);
        TextView popupMessageView = (TextView)popupView.findViewById(R.id.popup_message);
        popupMessageView.setText(popupMessage);

        if (!showLogo) {
            ImageView logo = popupView.findViewById(R.id.popup_logo);
            logo.setVisibility(View.GONE);
        }

        // The popup wraps its content and is focusable (last argument true), so it takes key input
        // such as the back key while open.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Post to parentView to ensure window token is valid
        parentView.post(new Runnable() {
            @Override public void run() {
                // Avoid window leak if context is an Activity that may be finishing/destroyed
                if (ctx instanceof Activity) {
                    Activity act = (Activity) ctx;
                    if (act.isFinishing() || act.isDestroyed()) {
                        return;
                    }
                }
                // The popup is centred over the parent's window and moved up by
                // POPUP_VERTICAL_OFFSET.
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, POPUP_VERTICAL_OFFSET);

                // The callback fires on every dismissal, including the close button below.
                if (callback != null) {
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            callback.onDismiss();
                        }
                    });
                }

                View popupCloseView = popupView.findViewById(R.id.close_popup);
                popupCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // This runs after showAtLocation, when the popup has its own window whose root
                // view carries WindowManager.LayoutParams. Adding FLAG_DIM_BEHIND with dimAmount
                // 0.6 and pushing the params through updateViewLayout dims everything behind the
                // popup.
                View container = popupWindow.getContentView().getRootView();
                if (container != null) {
                    WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.6f;
                    if (wm != null) wm.updateViewLayout(container, p);
                }
            }
        });

    }

    /**
     * Notified whenever a popup built here is dismissed.
     */
    public interface PopupCallback {
        void onDismiss();
    }

    public interface SimpleCallback {
        void callback();
    }

    /**
     * Receives the id of the clicked view; returning true makes showCustomPopup dismiss the popup
     * after the callback runs.
     */
    public interface PopupEventCallback<T> {
        boolean callback(T eventId);
    }

    /**
     * Same as the full overload, with the close button shown.
     */
    public static PopupWindow showCustomPopup(final Context ctx, final View initialParent,
                                              final int customLayoutID,
                                              final Map<Integer, String> customTextContent,
                                              final Map<Integer, PopupEventCallback<Integer>> clickEventCallbacks,
                                              boolean showLogo,
                                              final PopupCallback callback) {
        return showCustomPopup(ctx, initialParent, customLayoutID, customTextContent, clickEventCallbacks, showLogo, true, callback);
    }

    /**
     * Embeds the caller's layout in custom_popup_v2's customContent container and shows it in a
     * full-screen popup. It returns the PopupWindow so the caller can dismiss it, or null when no
     * parent view is usable. The window is returned before it appears, because showing is posted
     * to the parent's queue.
     */
    public static PopupWindow showCustomPopup(final Context ctx, final View initialParent,
                                              final int customLayoutID,
                                              final Map<Integer, String> customTextContent,
                                              final Map<Integer, PopupEventCallback<Integer>> clickEventCallbacks,
                                              boolean showLogo, boolean showDismiss,
                                              final PopupCallback callback) {

        // Determine a valid parent view
        View actualParent = initialParent;
        if (actualParent == null && ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                actualParent = activity.getWindow().getDecorView();
            }
        }
        final View parentView = actualParent;
        if (parentView == null) {
            Log.w("Util", "Cannot show popup: no valid parent view available");
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View popupView = inflater.inflate(R.layout.custom_popup_v2, null);
        LinearLayout customContent = popupView.findViewById(R.id.customContent);

        LayoutInflater customViewInflater = LayoutInflater.from(ctx);
        final View customView = customViewInflater.inflate(customLayoutID, null);

        customContent.setGravity(Gravity.CENTER);

        // MATCH_PARENT on both axes with centre gravity makes the caller's layout fill the
        // container.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
        params.gravity = Gravity.CENTER;
        customView.setLayoutParams(params);

        customContent.addView(customView);

        // For the four known alert layouts, view ids are mapped to string resources and localized.
        // Any other layout gets no localization. This runs before customTextContent, so caller
        // text given for the same id replaces the localized text.
        Map<Integer, Integer> localizedResourceMap = new HashMap<Integer, Integer>();
        if (customLayoutID == R.layout.android_data_permission_alert) {
            localizedResourceMap.put(R.id.title, R.string.android_data_permission_alert_title);
            localizedResourceMap.put(R.id.ok_button, R.string.android_data_permission_alert_ok_button);
            localizedResourceMap.put(R.id.skip_button, R.string.common_cancel);
        } else if (customLayoutID == R.layout.streaming_wifi_alert) {
            localizedResourceMap.put(R.id.title, R.string.stream_wifi_alert_title);
            localizedResourceMap.put(R.id.freqTitle, R.string.stream_wifi_alert_frequency_title);
            localizedResourceMap.put(R.id.chanTitle, R.string.stream_wifi_alert_channel_title);
            localizedResourceMap.put(R.id.message, R.string.stream_wifi_alert_message);
            localizedResourceMap.put(R.id.neverRemind, R.string.stream_wifi_alert_dont_remind_again_button);
        } else if (customLayoutID == R.layout.sync_new_permissions_detected_alert) {
            localizedResourceMap.put(R.id.title, R.string.permissions_changed_title);
            localizedResourceMap.put(R.id.ok_button, R.string.permissions_changed_button_batch_upload);
            localizedResourceMap.put(R.id.skip_button, R.string.common_cancel);
        } else if (customLayoutID == R.layout.android_data_autosync_alert) {
            localizedResourceMap.put(R.id.title, R.string.android_data_permission_auto_sync_alert_title);
            localizedResourceMap.put(R.id.message, R.string.android_data_permission_auto_sync_alert_message);
            localizedResourceMap.put(R.id.ok_button, R.string.android_data_permission_auto_sync_alert_ok_button);
            localizedResourceMap.put(R.id.skip_button, R.string.android_data_permission_auto_sync_alert_skip_button);
        }
        if (!localizedResourceMap.isEmpty())
            ViewLocalizationHelper.localizeViews(customView, ctx, localizedResourceMap);

        // Full-screen and focusable, unlike the wrap-content standard popup.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Each string is parsed as HTML: compact mode on Android N and later, the single-argument
        // fromHtml on older versions. Ids that aren't found in the custom layout, or that aren't
        // TextViews, are skipped.
        if (customTextContent != null) {
            for (Integer customViewId : customTextContent.keySet()) {
                View viewById = customView.findViewById(customViewId);
                if (viewById != null && viewById instanceof TextView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((TextView) viewById).setText(Html.fromHtml(customTextContent.get(customViewId), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        ((TextView) viewById).setText(Html.fromHtml(customTextContent.get(customViewId)));
                    }
                }
            }
        }

        // Only the custom layout is searched, so ids in the outer popup frame get no listener.
        // Each listener passes its own view id to the callback and dismisses the popup when the
        // callback returns true. It replaces any click listener the layout already set on that
        // view.
        if (clickEventCallbacks != null) {
            for (final Integer customViewId : clickEventCallbacks.keySet()) {
                View viewById = customView.findViewById(customViewId);
                if (viewById != null) {
                    final PopupEventCallback popCallback = clickEventCallbacks.get(customViewId);
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean autoDismiss = popCallback.callback(customViewId);
                            if (autoDismiss) popupWindow.dismiss();
                        }
                    });
                }
            }
        }

        if (!showLogo) {
            ImageView logo = popupView.findViewById(R.id.popup_logo);
            logo.setVisibility(View.GONE);
        }

        // The close view is hidden, though it still gets its click listener below.
        if (!showDismiss) {
            View close = popupView.findViewById(R.id.close_popup);
            close.setVisibility(View.GONE);
        }

        View popupCloseView = popupView.findViewById(R.id.close_popup);
        popupCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Here the dismiss listener is set before showing, so it is in place however soon the
        // popup is dismissed.
        if (callback != null) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    callback.onDismiss();
                }
            });
        }

        // Post to parentView to ensure window token is valid
        parentView.post(new Runnable() {
            @Override public void run() {
                // Avoid window leak if context is an Activity that may be finishing/destroyed
                if (ctx instanceof Activity) {
                    Activity act = (Activity) ctx;
                    if (act.isFinishing() || act.isDestroyed()) {
                        return;
                    }
                }
                // Centred over the parent's window with no offset, then dimmed behind as in the
                // standard popup.
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                View container = popupWindow.getContentView().getRootView();
                if (container != null) {
                    WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.6f;
                    if (wm != null) wm.updateViewLayout(container, p);
                }
            }
        });

        return popupWindow;
    }

    /**
     * Receives the URL of each resource the popup's web view loads.
     */
    public interface ResourceLoadCallback {
        boolean onResourceRequest(String url);
    }

    /**
     * Shows the web popup without resource interception.
     */
    public static void showWebviewPopup(final Context ctx, final View parentView, String url, final PopupCallback callback) {
        showWebviewPopup(ctx, parentView, url, callback, null);
    }

    /**
     * Shows url in a full-screen popup web view with JavaScript enabled. Unlike the other popups,
     * there is no fallback parent here, so parentView must not be null. Everything from the
     * dismiss listener to the page load runs in the posted runnable after the popup is shown.
     */
    public static void showWebviewPopup(final Context ctx, final View parentView, String url, final PopupCallback callback, final ResourceLoadCallback resourceInterceptCallback) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View popupView = inflater.inflate(R.layout.webview_popup, null);
        WebView view = popupView.findViewById(R.id.popup_web_content);
        view.setWebChromeClient(new WebChromeClient());
        view.getSettings().setJavaScriptEnabled(true);
        // Colour 0 is fully transparent, so the popup's own background shows through until the
        // page paints.
        view.setBackgroundColor(0);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        parentView.post(new Runnable() {
            @Override public void run() {
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

                if (callback != null) {
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override public void onDismiss() {
                            callback.onDismiss();
                        }
                    });
                }

                WebView webContainer = popupView.findViewById(R.id.popup_web_content);
                ProgressBar progressBar = popupView.findViewById(R.id.progressBar);

                // The progress bar stays visible and the web view stays hidden until
                // onPageFinished swaps them.
                progressBar.setVisibility(View.VISIBLE);
                webContainer.setVisibility(View.GONE);

                // onPageFinished reveals the page. onLoadResource calls super first, then forwards
                // each resource URL to the optional callback.
                webContainer.setWebViewClient(new LegacyTrustWebViewClient() {
                    @Override public void onPageFinished(WebView view, String url) {
                        progressBar.setVisibility(View.GONE);
                        webContainer.setVisibility(View.VISIBLE);
                    }

                    @Override public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                        if (resourceInterceptCallback != null) {
                            resourceInterceptCallback.onResourceRequest(url);
                        }
                    }
                });

                View popupCloseView = popupView.findViewById(R.id.close_popup);
                popupCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                View container = popupWindow.getContentView().getRootView();
                if (container != null) {
                    WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.6f;
                    if (wm != null) wm.updateViewLayout(container, p);
                }

                // The load starts last, so the WebViewClient above is already attached and its
                // onPageFinished can swap the progress bar out.
                webContainer.loadUrl(url);

            }
        });

    }

    /**
     * True when a service whose class name matches serviceClass appears in ActivityManager's
     * running-service list. On newer Android versions that list covers only the caller's own
     * services.
     */
    public static boolean isRunning(Class<?> serviceClass, Context ctx)
    {
        return (getRunningServiceInstance(serviceClass, ctx) != null);
    }
    /**
     * Finds the running service and cancels its control-panel PendingIntent. Returns true when the
     * service was found and false when it was not.
     */
    private static boolean cancelRunningInstance(Class<?> serviceClass, Context ctx) {

        ActivityManager.RunningServiceInfo serviceInfo = getRunningServiceInstance(serviceClass, ctx);
        if (serviceInfo != null) {
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            manager.getRunningServiceControlPanel(serviceInfo.service).cancel();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan that returns the first entry whose component class name equals serviceClass's
     * fully qualified name. Integer.MAX_VALUE as the limit asks for every entry.
     */
    private static ActivityManager.RunningServiceInfo getRunningServiceInstance(Class<?> serviceClass, Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service;
            }
        }
        return null;
    }

    /**
     * Hides the soft keyboard for the window that v is attached to, since the window token comes
     * from v.
     */
    public static void hideKeyboard(Context ctx, View v) {
        InputMethodManager imm =(InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Appends "?name=value" when isFirst is true and "&name=value" otherwise. Values go through
     * StringBuilder.append(Object), so null becomes "null", and nothing is URL-encoded. For
     * example, calls (true, "a", 1) then (false, "b", "x") build "?a=1&b=x".
     */
    public static void addParam(Boolean isFirst, StringBuilder output, String name, Object value) {
        output.append(isFirst ? "?" : "&");
        output.append(name); output.append("="); output.append(value);
    }
}
