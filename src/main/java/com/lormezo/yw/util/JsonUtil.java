/*
 * Turns JSON object text into a HashMap of its top-level fields. Nested objects and arrays stay as
 * org.json values, and text that fails to parse gives an empty map after the stack trace is
 * printed.
 */
package com.lormezo.yw.util;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 解析JSON对象文本，每个字段放入HashMap
	 */
	public static HashMap<String, Object> parseJsonFinal(String json) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, jsonObject.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
