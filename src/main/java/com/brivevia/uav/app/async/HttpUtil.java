/*
 * Builds URL query strings for GET calls and creates progress dialogs, among them a rounded upload
 * dialog that shows only a percentage.
 */
package com.brivevia.uav.app.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Window;

import com.brivevia.uav.app.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
	/**
	 * The first pair gets "?" and each later pair "&": {a=1, b=2} gives "?a=1&b=2" or "?b=2&a=1",
	 * since HashMap order is unspecified. Keys and values are concatenated as given, and a null or
	 * empty map returns "".
	 */
	public static String parseParamsIntoString(HashMap<String, String> params) {
		String paramsString = "";

		if (params == null) {
			return paramsString;
		} else {
			for (Map.Entry<String, String> entry : params.entrySet())
			{
				if (paramsString.length() > 0) {
					paramsString += "&";
				}
				if (paramsString.length() == 0) {
					paramsString += "?";
				}
				paramsString += entry.getKey() + "=" + entry.getValue();
			}
		}
		return paramsString;
	}

	/**
	 * The dialog shows the http_loading text and the user cannot dismiss it.
	 */
	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(context.getString(R.string.http_loading));
		mProgressDialog.setCancelable(false);
		return mProgressDialog;
	}

	public static ProgressDialog createRoundedUploadProgressDialog(final Context context) {
		return createRoundedUploadProgressDialog(context, null);
	}

	/**
	 * A horizontal bar from 0 to 100 shown only as a percentage; a null number format hides the
	 * "n/100" label, and failures in either setter are ignored.
	 */
	@SuppressWarnings("deprecation")
	public static ProgressDialog createRoundedUploadProgressDialog(final Context context, CharSequence title) {
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setIndeterminate(false);
		pd.setMax(100);
		pd.setProgress(0);
		pd.setCancelable(false);
		if (title != null) pd.setTitle(title);

		// Show progress as a percentage only, without the current/max numbers
		try {
			pd.setProgressPercentFormat(NumberFormat.getPercentInstance());
			pd.setProgressNumberFormat(null);
		} catch (Throwable ignored) { }

		// On show, the window background is replaced by a white shape with 24 dp corners inset by
		// 8 dp; any failure keeps the default background.
		pd.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override public void onShow(DialogInterface dialog) {
				try {
					final float radiusPx = dp(context, 24);
					final int insetPx = (int) dp(context, 8);
					GradientDrawable bg = new GradientDrawable();
					bg.setColor(0xFFFFFFFF);
					bg.setCornerRadius(radiusPx);
					InsetDrawable inset = new InsetDrawable(bg, insetPx);

					Window w = pd.getWindow();
					if (w != null) {
						w.setBackgroundDrawable(inset);
					}
				} catch (Throwable ignored) { }
			}
		});

		return pd;
	}

	/**
	 * Converts dp to pixels by screen density: 24 dp at density 2.0 is 48 px.
	 */
	private static float dp(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
