/*
 * Holds one team's row in a league table: team name, logo bitmap, rank and the k_ statistic
 * strings, all filled by the constructor and read through getters by standingListAdapter.
 */
package com.pelterex.pelterex;

import android.graphics.Bitmap;

import java.io.Serializable;

public class standingList implements Serializable {
    public String team_name;
    public Bitmap team_image;
    public String rank;
    public String k_p;
    public String k_w;
    public String k_d;
    public String k_l;
    public String k_f;
    public String k_a;
    public String k_gd;

    /**
     * Argument order matters: standingActivity passes the values taken from the stats positions in
     * exactly this order, and each value is kept as the string the server sent.
     */
    public standingList(String team_name, Bitmap team_image, String rank, String k_p, String k_w, String k_d, String k_l, String k_f, String k_a, String k_gd)
    {
        this.team_name = team_name;
        // team_image is null when the logo could not be downloaded or decoded.
        this.team_image=team_image;
        this.rank=rank;
        this.k_p=k_p;
        this.k_w=k_w;
        this.k_d=k_d;
        this.k_l=k_l;
        this.k_f=k_f;
        this.k_a=k_a;
        this.k_gd=k_gd;
    }

    public Bitmap getTeam_image(){
        return team_image;
    }
    public String getK_a(){
        return k_a;
    }

    public String getK_d(){
        return k_d;
    }

    public String getK_f(){
        return k_f;
    }

    public String getK_gd(){
        return k_gd;
    }

    public String getK_l(){
        return k_l;
    }

    public String getK_p(){
        return k_p;
    }

    public String getK_w(){
        return k_w;
    }

    public String getRank(){
        return rank;
    }

    public String getTeam_name(){
        return team_name;
    }

}
