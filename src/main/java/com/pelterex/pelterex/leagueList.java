/*
 * Holds one league row for a list: its display name, an id and a logo bitmap, all set once in the
 * constructor and read through getters.
 */
package com.pelterex.pelterex;

import android.graphics.Bitmap;

import java.io.Serializable;

public class leagueList implements Serializable{
    public String name_league;
    public String id;
    Bitmap image;

    public leagueList(String name, Bitmap image, String id)
    {
        this.id = id;
        this.name_league = name;
        this.image = image;
    }

    public String getId()
    {
        return id;
    }

    public Bitmap getImage()
    {
        return image;
    }

    public String getName_league()
    {
        return name_league;
    }



}
