/*
 * Binds a list of leagueList items to a ListView, filling each row's name text and logo image from
 * the item at that position.
 */
package com.pelterex.pelterex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class leagueListAdapter extends ArrayAdapter<leagueList> {
    private Context mcontext;
    private int mresource;

    public leagueListAdapter(Context context, int resource, ArrayList<leagueList> objects) {
        super(context, resource, objects);
        mcontext = context;
        mresource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a new row from the layout id given to the constructor on each call; that layout
        // must contain name_league and img_league views.
        View view = LayoutInflater.from(mcontext).inflate(mresource, parent, false);
        TextView name = view.findViewById(R.id.name_league);
        ImageView imageLeague = view.findViewById(R.id.img_league);

        name.setText(getItem(position).getName_league());
        imageLeague.setImageBitmap(getItem(position).getImage());
        return view;

    }

}
