/*
 * Keeps the app's key-value settings in one private SharedPreferences file and notifies Observable
 * listeners after each successful write. A lazily built single instance is reached through
 * getInstance. The set method stores a typed value, the getters read with fixed defaults, and the
 * remove methods delete one key or all keys. Each committed write marks the object as changed and
 * passes a SavedValues tag to observers, so they learn the kind of change but not which key
 * changed. Login state depends on the driver id key, which logout blanks.
 */
package com.obvono.www.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obvono.www.MyApplication;

import java.util.List;
import java.util.Observable;

public class SharedData extends Observable {
    public static final String TAG = "SharedData";

    /**
     * These values are passed as the argument to each observer's update call, which tells the
     * observer what kind of change happened.
     */
    public enum SavedValues {
        ONE_DATA_ADDED, ONE_DATA_REMOVED, ALL_DATA_REMOVED
    }

    private static SharedData _instance;

    SharedPreferences _settings;

    public static final String PREFS_NAME = "com.driver.helper";

    public static final String carCode_ = "carCode_";
    public static final String carEngine_ = "carEngine_";
    public static final String carNumber_A = "carNumber_A";
    public static final String carNumber_B = "carNumber_B";
    public static final String _imei = "_imei";
    public static final String _local_phone = "_local_phone";

    public static final String _plate_number = "plate_number";
    public static final String _driver_token = "driver_token";
    public static final String _user_phone = "user_phone";
    public static final String _driver_name = "_driver_name";
    public static final String _user = "_user";
    public static final String _user_type = "_user_type";
    public static final String _avatar = "avatar";
    public static final String _driver_id = "driver_id";
    public static final String _id_card_number = "_id_card_number";
    public static final String _first_start = "first_start";
    public static final String _regId = "regId";
    public static final String _user_vehicleName = "user_vehicleName";
    public static final String SP_DOWNLOAD_PATH = "download.path";

    public static final String car_info_auth = "car_info_auth";
    public static final String person_info_auth = "person_info_auth";
    public static final String driver_info_auth = "driver_info_auth";

    private SharedData() {
        Log.e(TAG, "init");
        Log.e(TAG, "SharedData: " + MyApplication.getInstance().getApplicationContext());
        // The application context lets this instance outlive any screen.
        _settings = MyApplication.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    }

    /**
     * Returns true only when a non-empty driver id is stored. Because getString returns "" for a
     * missing key, a fresh install and a logged-out user both give false.
     */
    public boolean isLogin() {
        if (getString(_driver_id) != null && getString(_driver_id).length() > 0) return true;
        else return false;
    }

    public static SharedData getInstance() {
        if (_instance == null) {
            _instance = new SharedData();
        }
        return _instance;
    }

    /**
     * Drops the cached instance, so the next getInstance call builds a new one. Observers added to
     * the old instance get no notices from the new one.
     */
    public void cancel() {
        Log.e(TAG, "cancel");
        _instance = null;
    }

    /**
     * Uses the synchronous commit, so the returned result tells whether the write reached storage.
     * The call to setChanged must come first, because notifyObservers does nothing while the
     * changed flag is clear.
     */
    public boolean set(String key, Object value) {
        SharedPreferences.Editor editor = _settings.edit();
        set(key, value, editor);
        boolean commit = editor.commit();
        if (commit) {
            this.setChanged();
            this.notifyObservers(SavedValues.ONE_DATA_ADDED);
        }
        return commit;
    }

    /**
     * Chooses the typed put method by the value's runtime class. A value of any other type, such
     * as a List or null, writes nothing. Example: an Integer 5 is stored through putInt and read
     * back by getInt.
     */
    private void set(String databaseKey, Object value, SharedPreferences.Editor editor) {

        if (value instanceof String) {
            editor.putString(databaseKey, value.toString());
        } else if (value instanceof Boolean) {
            editor.putBoolean(databaseKey, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(databaseKey, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(databaseKey, (Integer) value);
            Log.i(TAG, "Databasekey " + databaseKey);
            Log.i(TAG, "value " + value);
        } else if (value instanceof Long) {
            editor.putLong(databaseKey, (Long) value);
        } else if (value instanceof List<?>) {
            // lists are not stored
        }
    }

    public String getString(String key) {
        return _settings.getString(key, "");
    }

    public boolean getBooleanDefValueFalse(String key) {
        return _settings.getBoolean(key, false);
    }

    public boolean getBooleanDefValueTrue(String key) {
        return _settings.getBoolean(key, true);
    }


    /**
     * A missing key reads as -1 here and in getInt and getLong, so a stored -1 cannot be told
     * apart from a key that was never set.
     */
    public float getFloat(String key) {
        return _settings.getFloat(key, -1);
    }

    public int getInt(String key) {
        return _settings.getInt(key, -1);
    }

    public long getLong(String key) {
        return _settings.getLong(key, -1);
    }

    public boolean removeAll() {
        SharedPreferences.Editor editor = _settings.edit();
        editor.clear();
        boolean commit = editor.commit();
        if (commit) {
            this.setChanged();
            this.notifyObservers(SavedValues.ALL_DATA_REMOVED);
        }
        return commit;
    }

    public boolean removeDB(String key) {
        SharedPreferences.Editor editor = _settings.edit();
        editor.remove(key);
        boolean commit = editor.commit();
        if (commit) {
            this.setChanged();
            this.notifyObservers(SavedValues.ONE_DATA_REMOVED);
        }
        return commit;
    }


    /**
     * Writes empty strings instead of removing the keys. Each set call commits on its own and
     * sends ONE_DATA_ADDED, so observers receive seven separate notices.
     */
    public void logout() {
        set(_driver_id, "");
        set(_plate_number, "");
        set(_driver_token, "");
        set(_user_phone, "");
        set(_driver_name, "");
        set(_avatar, "");
        set(_user_vehicleName, "");
    }
}
