/*
 * Holds one season row: an id, which leagueSeasons fills with the season year, a type name, a
 * display name, a formatted date range and an image, all read by seasonListAdapter.
 */
package com.pelterex.pelterex;

import android.graphics.Bitmap;

import java.io.Serializable;

public class seasonList implements Serializable {
    public String seasonName;
    public String displayName;
    public String date;
    public String id;

    Bitmap image;

    public seasonList(String id, String name, String displayName, String date, Bitmap image)
    {
        this.id = id;
        // The constructor's name argument is stored as seasonName.
        this.seasonName = name;
        this.displayName = displayName;
        this.date = date;
        this.image = image;
    }

    public String getSeasonName()
    {
        return seasonName;
    }

    public Bitmap getImage()
    {
        return image;
    }

    public String getId()
    {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDisplayName() {
        return displayName;
    }

}
