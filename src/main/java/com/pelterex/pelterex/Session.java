/*
 * Stores the chosen league's id and name in the app's default SharedPreferences, so one screen can
 * hand them to another across navigation.
 */
package com.pelterex.pelterex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {
    private SharedPreferences prefs;

    public Session(Context cntx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(cntx);
    }

    public void setIdLeague(String idLeague)
    {
        prefs.edit().putString("idLeague", idLeague).commit();
    }

    public String getIdLeague() {
        // Returns null when no id has been saved, or after clear.
        return prefs.getString("idLeague", null);
    }


    public void setNameLeague(String nameLeague)
    {
        prefs.edit().putString("nameLeague", nameLeague).commit();
    }

    public String getNameLeague() {
        return prefs.getString("nameLeague", null);
    }


    /**
     * Removes every key in the default preferences, not only these two.
     */
    public void clear()
    {
        prefs.edit().clear().commit();
    }
}
