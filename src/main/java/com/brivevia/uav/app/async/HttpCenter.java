/*
 * Sends the app's HTTP calls through one shared Volley queue and passes results to listener
 * callbacks. The static makeSimpleRequest paths send string requests and call the listener they
 * are given. The instance send* methods store the listener in mListener, then postRequest,
 * putRequest or getRequest either queue a JsonObjectRequest through requestObject or, when
 * offline, may persist the call with saveOfflineRequest and report onOffline. Both paths build
 * headers with getAuthHeaders and addLanguageCookieHeader and turn Volley errors into text with
 * parseVolleyErrorMessage. Instance callbacks read mListener when they fire, so a later send on
 * the same instance redirects responses still pending.
 */
package com.brivevia.uav.app.async;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.brivevia.uav.app.beans.request.OfflineRequest;
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob;
import com.brivevia.uav.app.helper.AlarmUtil;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.listener.IHttpStatusListener;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.storage.IProvider;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.states.OnlineState;
import com.brivevia.uav.core.localization.LocaleHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCenter {

	/**
	 * Charset name used when onResponse in makeSimpleRequest rebuilds the response string.
	 */
	protected static final String PROTOCOL_CHARSET = "utf-8";
	private Context mContext;
	/**
	 * Read at construction and re-read in saveOfflineRequest, which stores it with each queued
	 * offline request; requestObject reads the session itself.
	 */
	private String mUserHash;
	/**
	 * Holds the listener of the latest send* call; onSuccess, onError and onOffline deliver to
	 * whatever it holds at callback time.
	 */
	private IHttpRequestListener mListener;
	private static final String AUTHORIZATION_HEADER = "Authorization";
	private static final String TAG = "HttpCenter";
	/**
	 * Shared by static and instance requests; getRequestQueue builds it lazily under the class
	 * lock, so only one queue is created.
	 */
	private static RequestQueue sRequestQueue;

	/**
	 * The one Volley queue of the app's API clients, made on first use.
	 */
	public static synchronized RequestQueue getRequestQueue() {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(AppContext.get());
		}
		return sRequestQueue;
	}

	/**
	 * Builds HTTP Basic auth with the hash as user name and an empty password: "abc" becomes
	 * "abc:", encoded as "YWJjOg==", giving "Basic YWJjOg==". NO_WRAP keeps line breaks out of the
	 * header value. A null hash yields an empty mutable map that callers can still add to.
	 */
	public static Map<String, String> getAuthHeaders(String user_hash) {
		if (user_hash != null) {
			Map<String, String> headers = new HashMap<>();
			headers.put(AUTHORIZATION_HEADER, "Basic " + Base64.encodeToString(String.format("%s:%s", user_hash, "").getBytes(), Base64.NO_WRAP));
			return headers;
		} else {
			return new HashMap<>();
		}
	}

	/**
	 * Adds the Cookie header with airdata_language cookie to headers map.
	 * If Cookie already exists, updates or appends. Otherwise creates new Cookie header.
	 *
	 * @param headers The headers map to add Cookie header to (null is ignored)
	 */
	public static void addLanguageCookieHeader(Map<String, String> headers) {
		if (headers == null) {
			return;
		}
		try {
			// Any failure here, such as in the locale lookup, goes to the catch, which adds a
			// fixed "en" value instead.
			String languageCode = LocaleHelper.getLanguageCode(AppContext.get());
			String langCookieValue = "airdata_language=" + languageCode;

			// Check if Cookie already exists
			String existingCookie = headers.get("Cookie");

			// Examples: with no Cookie the result is "airdata_language=de"; "sid=1" becomes
			// "sid=1; airdata_language=de"; in "airdata_language=en; sid=1" only the language
			// value is replaced. Repeated calls therefore never add the key twice.
			if (existingCookie != null && !existingCookie.isEmpty()) {
				// Cookie header exists, append or update
				if (!existingCookie.contains("airdata_language=")) {
					// Append to existing cookies
					headers.put("Cookie", existingCookie + "; " + langCookieValue);
				} else {
					// Update existing cookie value
					String updatedCookie = existingCookie.replaceAll("airdata_language=[^;]*", langCookieValue);
					// If replaceAll didn't work (no match), manually replace
					if (updatedCookie.equals(existingCookie) && existingCookie.endsWith("airdata_language=")) {
						updatedCookie = existingCookie.replace("airdata_language=", langCookieValue);
					}
					headers.put("Cookie", updatedCookie);
				}
			} else {
				// No Cookie header exists, create new one
				headers.put("Cookie", langCookieValue);
			}
		} catch (Exception e) {
			Log.e(TAG, "Failed to add language cookie header", e);
			// Fallback: try to add default cookie if something goes wrong
			String existingCookie = headers.get("Cookie");
			// The fallback writes only when the key is absent, so an existing language value is
			// kept rather than forced to "en".
			if (existingCookie == null || existingCookie.isEmpty()) {
				headers.put("Cookie", "airdata_language=en");
			} else if (!existingCookie.contains("airdata_language=")) {
				headers.put("Cookie", existingCookie + "; airdata_language=en");
			}
		}
	}

	/**
	 * These overloads differ only in body and headers: the WithAuth forms add a Basic header from
	 * getAuthHeaders. All of them end in the four-argument makeSimpleRequest.
	 */
	public static void makeSimpleRequest(String url, final IHttpRequestListener listener) {
		makeSimpleRequest(url, listener, null, new HashMap<String, String>());
	}

	public static void makeSimpleRequestWithAuth(String url, String user_hash, final IHttpRequestListener listener) {
		makeSimpleRequest(url, listener, null, getAuthHeaders(user_hash));
	}

	public static void makeSimpleRequest(String url, String postContent, final IHttpRequestListener listener) {
		makeSimpleRequest(url, listener, postContent, new HashMap<String, String>());
	}

	public static void makeSimpleRequestWithAuth(String url, String user_hash, String postContent, final IHttpRequestListener listener) {
		Map<String, String> headers = getAuthHeaders(user_hash);
		// makeSimpleRequest adds the cookie again, but the second call finds the key and rewrites
		// it with the same value.
		addLanguageCookieHeader(headers);
		makeSimpleRequest(url, listener, postContent, headers);
	}

	/**
	 * Sends a StringRequest and reports to the listener passed in, not to mListener. On the
	 * offline path the listener is called without a null check, so it must be non-null there. The
	 * headers map is changed in place by the cookie step and returned as-is from getHeaders.
	 */
	public static void makeSimpleRequest(
			String url,
			final IHttpRequestListener listener,
			String postContent,
			final Map<String, String> headers
	) {

		if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
			listener.onOffline();
		} else {
			// Ensure language cookie is added to all requests
			if (headers != null) {
				addLanguageCookieHeader(headers);
			}

			RequestQueue requestQueue = getRequestQueue();
			// POST is chosen only when postContent has non-whitespace text. Null or "  " sends a
			// GET, and getBody then falls back to Volley's default body.
			StringRequest req = new StringRequest(
					postContent != null && !postContent.trim().isEmpty() ? Request.Method.POST : Request.Method.GET,
					url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							try {
								// Re-decodes the string's default-charset bytes as UTF-8; an
								// UnsupportedEncodingException leaves the response unchanged.
								response = new String(response.getBytes(), PROTOCOL_CHARSET);
							} catch (UnsupportedEncodingException e) {
							}

							//additionally removing escape part from degree
							if (url.contains("?forecast&") || url.contains("/forecast")) {
								Log.d(TAG, "Removing escape from degree for URL:" + url);
								response = response.replace("\\°", "°");
							} else {
								Log.d(TAG, "NOT removing escape from degree for URL:" + url);
							}

							listener.onSuccess(response);

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Log HTTP error details without exposing bodies
							NetworkResponse nr = error != null ? error.networkResponse : null;
							try {
								if (nr != null) {
									Log.d(TAG, "Error: HTTP " + nr.statusCode + ", length=" + ((nr.data != null) ? nr.data.length : 0));
								}
							} catch (Throwable t) {
								Log.d(TAG, "Failed logging error metadata", t);
							}

							// A JSON error body gives "status: error" text. When there is no
							// response body the helper returns null, and the Volley message, or
							// "Unknown Error", is passed on instead.
							String msg = HttpCenter.parseVolleyErrorMessage(error);
							Log.d(TAG, "Error message: " + msg);

							if (listener != null) {
								if (msg != null) {
									listener.onError(msg);
								} else {
									String fallback = error.getMessage();
									if (fallback == null) fallback = "Unknown Error";
									listener.onError(fallback);
								}

							}

						}
					}) {
				@Override
				public byte[] getBody() throws AuthFailureError {
					return postContent != null && !postContent.trim().isEmpty() ? postContent.getBytes() : super.getBody();
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					return headers;
				}

				@Override
				protected Response<String> parseNetworkResponse(NetworkResponse response) {
					return super.parseNetworkResponse(response);
				}


			};
			requestQueue.add(req);

		}

	}

	/**
	 * Captures the app context and the session's current user hash; saveOfflineRequest refreshes
	 * the hash later.
	 */
	public HttpCenter() {
		mContext = AppContext.get();
		mUserHash = AppSession.getUserHash();
	}

	public void sendPostRequest(APIEndpoint url, String content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash) throws JSONException {
		sendPostRequest(url, content, listener, saveRequestForLaterIfOffline, user_hash, null);
	}

	/**
	 * The content is parsed into a JSONObject first, so malformed text throws JSONException before
	 * any listener is stored or request sent.
	 */
	public void sendPostRequest(APIEndpoint url, String content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) throws JSONException {
		if (user_hash != null) {
			sendPostRequest(url, new JSONObject(content), listener, saveRequestForLaterIfOffline, user_hash, headers);
		} else {
			sendPostRequest(url, new JSONObject(content), listener, saveRequestForLaterIfOffline, null, headers);
		}
		
	}

	public void sendPostRequest(APIEndpoint url, JSONObject content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash) {
		sendPostRequest(url, content, listener, saveRequestForLaterIfOffline, user_hash, null);
	}

	public void sendPostRequest(APIEndpoint url, JSONObject content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) {
		mListener = listener;
		postRequest(url.toString(), content, saveRequestForLaterIfOffline, user_hash, headers);
	}

	public void sendPostRequest(String url, String content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash) throws JSONException {
		sendPostRequest(url, content, listener, saveRequestForLaterIfOffline, user_hash, null);
	}

	public void sendPostRequest(String url, String content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) throws JSONException {
		mListener = listener;
		postRequest(url, new JSONObject(content), saveRequestForLaterIfOffline, user_hash, headers);
	}

	public void sendPutRequest(String url, String content, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash) throws JSONException {
		mListener = listener;
		putRequest(url, new JSONObject(content), saveRequestForLaterIfOffline, user_hash, null);
	}

	/**
	 * Same offline handling as postRequest, but the call is queued under Volley's
	 * Request.Method.PUT code, 2.
	 */
	private void putRequest(String url, JSONObject content, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) {
		if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
			if (content != null && saveRequestForLaterIfOffline) {
				saveOfflineRequest(2, url, content.toString());
			}
			onOffline();
		} else {
			requestObject(Request.Method.PUT, url, content, user_hash,  headers);
		}
	}

	public void sendGetRequest(APIEndpoint url, HashMap<String, String> params, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash) {
		sendGetRequest(url, params, listener, saveRequestForLaterIfOffline, user_hash, null);
	}

	public void sendGetRequest(APIEndpoint url, HashMap<String, String> params, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) {
		mListener = listener;
		// The query string is appended to the endpoint's toString(): params {id=7} add "?id=7",
		// and null params add nothing.
		getRequest(url.toString() + HttpUtil.parseParamsIntoString(params), saveRequestForLaterIfOffline, user_hash, headers);
	}

	public void sendGetRequest(String url, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash) {
		sendGetRequest(url, listener, saveRequestForLaterIfOffline, user_hash, null);
	}

	public void sendGetRequest(String url, IHttpRequestListener listener, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) {
		mListener = listener;
		getRequest(url, saveRequestForLaterIfOffline, user_hash, headers);
	}

	/**
	 * When offline, the call is saved only if it has content and saveRequestForLaterIfOffline is
	 * set; onOffline fires in either case.
	 */
	private void postRequest(String url, JSONObject content, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) {
		if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
			if (content != null && saveRequestForLaterIfOffline) {
				saveOfflineRequest(1, url, content.toString());
			}
			onOffline();
		} else {
			requestObject(Request.Method.POST, url, content, user_hash,  headers);
		}
	}

	/**
	 * A GET has no body, so an offline GET is saved with null content whenever the flag is set; 0
	 * matches Volley's Request.Method.GET.
	 */
	private void getRequest(String url, boolean saveRequestForLaterIfOffline, String user_hash, Map<String, String> headers) {
		if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
			if (saveRequestForLaterIfOffline) {
				saveOfflineRequest(0, url, null);
			}
			onOffline();
		} else {
			requestObject(Request.Method.GET, url, null, user_hash, headers);
		}
	}

	/**
	 * Reads the JSON list stored under "user_requests", parses it into OfflineRequest objects,
	 * appends the new entry with the current user hash and writes the whole list back. It then
	 * starts the offline alarm and the ChecklistSyncJob schedule. Codes other than PUT or POST
	 * show as "GET" only in the log line; the stored entry keeps the int code.
	 */
	private void saveOfflineRequest(int method, String url, String content) {

		final String m;

		if (method == Request.Method.PUT) {
			m = "PUT";
		} else if (method == Request.Method.POST) {
			m = "POST";
		} else {
			m = "GET";
		}

		mUserHash = AppSession.getUserHash();
		Log.d(TAG, "Saving offline request, method:" + m + " url=" + sanitizeUrl(url));
		Gson gson = new Gson();

		final IProvider iProvider = ProviderFactory.getProvider(mContext, ProviderKeys.Provider.AIRDATA);
		final String fromPrefs = iProvider.read(
				"user_requests", "empty"
		);
		Log.d(TAG, "HttpCenter: loading USER_REQUESTS, length=" + fromPrefs.length());
		List<OfflineRequest> list = new ArrayList<>();
		// A missing key reads as the default "empty", which, like an empty string, starts a fresh
		// list.
		if (fromPrefs.equals("empty") || fromPrefs.isEmpty()) { // just creating new request list
			Log.d(TAG, "It looks like we have no existing offline list");
		} else {
			list = gson.fromJson(
					fromPrefs,
					new TypeToken<List<OfflineRequest>>() {
					}.getType()
			);
		}
		OfflineRequest object = new OfflineRequest(method, url, content, mUserHash);
		list.add(object);

		String requestJson = gson.toJson(list);
		Log.d(TAG, "HttpCenter: Saving offlineRequest USER_REQUESTS, count=" + list.size());
		iProvider.save(
				"user_requests", requestJson
		);
		LogTools.LogAD(TAG, "Saved Offline request for url:" + url);
		//notifying job service and starting alarm
		AlarmUtil.startOfflineAlarm(mContext);
		ChecklistSyncJob.scheduleWhenNetworkAvailable(mContext);
	}

	/**
	 * Uses the explicit hash, else the session's, and adds auth only for a non-empty hash,
	 * followed by the language cookie. A non-null extraHeaders map is filled in place, so the
	 * caller's map ends up holding the Authorization and Cookie entries.
	 */
	private void requestObject(final int method, final String url, JSONObject content, final String user_hash, final Map<String, String> extraHeaders) {

		String hash = null;
		if (user_hash != null) {
			hash = user_hash;
		} else {
			hash = AppSession.getUserHash();
		}
		Map<String, String> headers = extraHeaders != null ? extraHeaders : new HashMap<String, String>();
		if (!hash.isEmpty()) {
			headers.putAll(getAuthHeaders(hash));
		}
		// Always add language cookie header
		addLanguageCookieHeader(headers);
		requestObject(method, url, content, headers);
	}

	/**
	 * Volley parses the reply as a JSON object. On success the object's text goes to onSuccess;
	 * any failure, including a body that is not a JSON object, reaches onError.
	 */
	private void requestObject(final int method, final String url, JSONObject content, final Map<String, String> headers) {
		RequestQueue requestQueue = getRequestQueue();
		JsonObjectRequest req = new JsonObjectRequest(method, url, content
				, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				onSuccess(response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				HttpCenter.this.onError(error);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			}

			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				return super.parseNetworkResponse(response);
			}


		};
		requestQueue.add(req);
	}

	private void onSuccess(String response) {
		if (mListener != null) {
			mListener.onSuccess(response);
		}
	}

	private void onError(VolleyError error) {
		NetworkResponse nr = error != null ? error.networkResponse : null;
		try {
			if (nr != null) {
				Log.d(TAG, "Error: HTTP " + nr.statusCode + ", length=" + ((nr.data != null) ? nr.data.length : 0));
			}
		} catch (Throwable t) {
			Log.d(TAG, "Failed logging error metadata", t);
		}

		String msg = HttpCenter.parseVolleyErrorMessage(error);
		Log.d(TAG, "Error message: " + msg);

		// An IHttpStatusListener with a network response first receives the raw status and the
		// UTF-8 body, and then onError as well.
		if (mListener instanceof IHttpStatusListener && nr != null) {
			((IHttpStatusListener) mListener).onHttpStatus(nr.statusCode,
					nr.data != null ? new String(nr.data, StandardCharsets.UTF_8) : null);
		}
		// When parseVolleyErrorMessage gives null, the text is "Unknown error" followed by any
		// status code and Volley message.
		if (mListener != null) {
			if (msg != null) {
				mListener.onError(msg);
			} else {
				String fallback = "Unknown error";
				if (error.networkResponse != null) {
					fallback += error.networkResponse.statusCode + ": ";
				}
				if (error.getMessage() != null) {
					fallback += error.getMessage();
				}
				mListener.onError(fallback);
			}

		}
	}

	/**
	 * Turns the error body into UTF-8 text. A missing or empty body gives a placeholder, and text
	 * over 1500 characters is cut to its first 1500 plus an ellipsis.
	 */
	private static String errorBodyString(VolleyError error) {
		try {
			if (error == null || error.networkResponse == null || error.networkResponse.data == null) {
				return "<no response body>";
			}
			byte[] data = error.networkResponse.data;
			String s = new String(data, StandardCharsets.UTF_8);
			if (s.isEmpty()) return "<empty body>";
			if (s.length() > 1500) return s.substring(0, 1500) + "…";
			return s;
		} catch (Throwable t) {
			return "<unreadable: " + t.getMessage() + ">";
		}
	}

	/**
	 * A 401 with body {"error":"Bad token"} gives "401: Bad token", and a body without "error"
	 * gives "401: Unknown error". A body that is not JSON, or a null error, ends in the catch and
	 * yields "Error parsing response: ...". No response or no body returns null.
	 */
	public static String parseVolleyErrorMessage(com.android.volley.VolleyError error) {
		try {
			final NetworkResponse response = error.networkResponse;
			if (response != null && response.data != null) {
				String json = new String(
						response.data,
						StandardCharsets.UTF_8
				);

				JSONObject jsonObject = new JSONObject(json);

				return error.networkResponse.statusCode + ": " + jsonObject.optString("error", "Unknown error");
			}
		} catch (Exception e) {
			return "Error parsing response: " + e.getLocalizedMessage();
		}
		return null;
	}

	private void onOffline() {
		if (mListener != null) {
			mListener.onOffline();
		}
	}

	/**
	 * Cuts everything after the first '?': "/api/items?id=7" becomes "/api/items?[params
	 * redacted]". A URL without a query is returned whole.
	 */
	private static String sanitizeUrl(String url) {
		if (url == null) return null;
		int q = url.indexOf('?');
		return q >= 0 ? url.substring(0, q) + "?[params redacted]" : url;
	}

	private static String sanitizeHeaders(Map<String, String> headers) {
		if (headers == null) return "<none>";
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : headers.entrySet()) {
			if (sb.length() > 1) sb.append(", ");
			sb.append(e.getKey()).append("=[present]");
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Reports only the length: "abc" becomes "[length=3]".
	 */
	private static String sanitizeBody(String body) {
		if (body == null) return null;
		return "[length=" + body.length() + "]";
	}

	private static void logRequestStart(boolean isJson, int method, String url, Map<String, String> headers, String bodyForSanity) {
	}

	/**
	 * Keeps at most 512 characters and appends an ellipsis when it cuts.
	 */
	private static String previewBody(String body) {
		if (body == null) return null;
		return body.length() > 512 ? body.substring(0, 512) + "…" : body;
	}
}
