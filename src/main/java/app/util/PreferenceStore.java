/*
 * Saves or loads a single typed value in a named SharedPreferences store opened in private mode.
 * Each public call first copies its key, value and type into instance fields, then a private
 * helper switches on that type to pick the matching accessor. The fields carry state from the
 * public method to its helper, so calls on one shared instance overwrite each other's key, type
 * and result.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * Picks the SharedPreferences accessor; StringVal maps to getString and putString.
     */
    public enum ValueType {
        Boolean, Float, Integer, Long, StringVal
    }

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private String key = "";
    private Object value;
    private Object result;
    private ValueType type = ValueType.StringVal;


    /**
     * Missing keys yield false, 0, 0, 0 or null depending on the type. A stored value of a
     * different type under the same key makes the getter throw ClassCastException.
     */
    private void readValue(){
        switch (type){
            case Boolean:
                result = prefs.getBoolean(key, false);
                break;
            case Float:
                result = prefs.getFloat(key, 0);
                break;
            case Integer:
                result = prefs.getInt(key, 0);
                break;
            case Long:
                result = prefs.getLong(key, 0);
                break;
            case StringVal:
                result = prefs.getString(key, null);
                break;
        }
    }

    /**
     * The value must box the exact matching type. Passing the Integer 3 with type Float fails the
     * cast, and a null value with a primitive type fails on unboxing.
     */
    private void writeValue(){
        switch (type){
            case Boolean:
                editor.putBoolean(key, (boolean)value);
                break;
            case Float:
                editor.putFloat(key, (float)value);
                break;
            case Integer:
                editor.putInt(key, (int)value);
                break;
            case Long:
                editor.putLong(key, (long)value);
                break;
            case StringVal:
                editor.putString(key, (String)value);
                break;
        }
    }

    public void save(String storeName, String key, Object value, ValueType type, Activity activity){
        this.key = key;
        this.value = value;
        this.type = type;
        try {
            // Any exception in this block, including a cast failure, is
            // printed and nothing is written.
            prefs = activity.getSharedPreferences(storeName, Context.MODE_PRIVATE);
            editor = prefs.edit();
            writeValue();
            // commit writes to disk synchronously before save returns.
            editor.commit();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * There is no try block here, so accessor exceptions reach the caller, who must cast the
     * returned Object to the boxed class for the requested type.
     */
    public Object load(String storeName, String key, ValueType type, Activity activity){
        this.key = key;
        this.type = type;
        prefs = activity.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        readValue();
        return result;
    }
}
