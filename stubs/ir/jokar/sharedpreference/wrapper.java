// Stand-in for the jokar SharedPreferences library (no registry serves it): reads and writes the
// app's default shared preferences.
package ir.jokar.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class wrapper {
	private SharedPreferences prefs;

	/** The default preferences, named "<package>_preferences" as PreferenceManager names them. */
	public void Initialize() {
		prefs = BA.applicationContext.getSharedPreferences(BA.applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public String GetString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public int GetInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public boolean GetBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void SaveString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void SaveInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void SaveBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public void Remove(String key) {
		prefs.edit().remove(key).apply();
	}
}
