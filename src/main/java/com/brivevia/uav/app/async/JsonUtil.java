/*
 * Parses JSON with Gson in lenient mode after trimming the input, logging any failure and
 * returning null instead of throwing.
 */
package com.brivevia.uav.app.async;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

class JsonUtil {

	public static <T> T fromJson(String json, Type typeOfT) {

		try {
			JsonReader jsonReader = new JsonReader(new StringReader(json.trim()));
			jsonReader.setLenient(true);
			Gson gson = new Gson();

			return gson.fromJson(jsonReader, typeOfT);
		} catch (Exception e) {
			Log.e(JsonUtil.class.getSimpleName(), "Exception while parsing json: " + json + "\nException message: " + e.getMessage());
		}
		return null;
	}

	/**
	 * Same as the Type overload but takes a raw Class; a null json string fails at trim() and
	 * likewise yields null.
	 */
	public static <T> T fromJson(String json, Class classOfT) {

		try {
			JsonReader jsonReader = new JsonReader(new StringReader(json.trim()));
			jsonReader.setLenient(true);
			Gson gson = new Gson();

			return gson.fromJson(jsonReader, classOfT);
		} catch (Exception e) {
			Log.e(JsonUtil.class.getSimpleName(), "Exception while parsing json: " + json + "\nException message: " + e.getMessage());
		}
		return null;
	}

}
