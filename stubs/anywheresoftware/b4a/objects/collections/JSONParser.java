// Stand-in for the runtime's JSON parser (no registry serves the runtime): objects become
// java.util.Map, arrays java.util.List and JSON null null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/**
	 * Expects a top-level object, an array failing the cast; the runtime's parser also offers
	 * NextArray and NextValue.
	 */
	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject((java.util.Map) convert(new JSONTokener(text).nextValue()));
		return m;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			java.util.Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Iterator<String> it = jo.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(jo.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray ja = (JSONArray) o;
			java.util.List<Object> l = new ArrayList<Object>();
			for (int i = 0; i < ja.length(); i++)
				l.add(convert(ja.get(i)));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
