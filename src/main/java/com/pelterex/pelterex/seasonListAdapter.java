/*
 * Binds seasonList items to ListView rows, copying each item's season name, display name, date
 * range and image into the matching views of the row layout.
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

public class seasonListAdapter extends ArrayAdapter<seasonList> {
    private Context mcontext;
    private int mresource;

    public seasonListAdapter(Context context, int resource, ArrayList<seasonList> objects) {
        super(context, resource, objects);
        mcontext = context;
        mresource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated from the constructor's layout id on every call, so that layout
        // must provide txt_date, txt_displayName, txt_seasonName and img_seasons.
        View view = LayoutInflater.from(mcontext).inflate(mresource, parent, false);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_displayName = view.findViewById(R.id.txt_displayName);
        TextView txt_seasonName = view.findViewById(R.id.txt_seasonName);
        ImageView imageLeague = view.findViewById(R.id.img_seasons);

        txt_seasonName.setText(getItem(position).getSeasonName());
        txt_displayName.setText(getItem(position).getDisplayName());
        txt_date.setText(getItem(position).getDate());
        // A null bitmap leaves the image view empty.
        imageLeague.setImageBitmap(getItem(position).getImage());
        return view;

    }

}
