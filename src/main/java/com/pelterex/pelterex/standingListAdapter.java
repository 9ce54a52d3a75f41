/*
 * Fills each league table row from a standingList item: the team name, rank, the seven k_ values
 * and the team logo, each copied into the view with the matching id.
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

public class standingListAdapter extends ArrayAdapter<standingList> {
    private Context mcontext;
    private int mresource;

    public standingListAdapter(Context context, int resource, ArrayList<standingList> objects) {
        super(context, resource, objects);
        mcontext = context;
        mresource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a fresh row from the constructor's layout id; that layout must
        // contain every id looked up below, or findViewById returns null and setText throws.
        View view = LayoutInflater.from(mcontext).inflate(mresource, parent, false);
        TextView team_name = view.findViewById(R.id.txt_teamname);
        TextView rank = view.findViewById(R.id.txt_rank);
        TextView k_p = view.findViewById(R.id.k_p);
        TextView k_w = view.findViewById(R.id.k_w);
        TextView k_d = view.findViewById(R.id.k_d);
        TextView k_l = view.findViewById(R.id.k_l);
        TextView k_f = view.findViewById(R.id.k_f);
        TextView k_a = view.findViewById(R.id.k_a);
        TextView k_gd = view.findViewById(R.id.k_gd);
        ImageView img_team = view.findViewById(R.id.img_standing);

        // Values are shown as the raw strings parsed from the server, with no formatting or number
        // conversion.
        team_name.setText(getItem(position).getTeam_name());
        rank.setText(getItem(position).getRank());
        k_p.setText(getItem(position).getK_p());
        k_w.setText(getItem(position).getK_w());
        k_d.setText(getItem(position).getK_d());
        k_l.setText(getItem(position).getK_l());
        k_f.setText(getItem(position).getK_f());
        k_a.setText(getItem(position).getK_a());
        k_gd.setText(getItem(position).getK_gd());
        // A null logo, from a failed download, leaves the image empty.
        img_team.setImageBitmap(getItem(position).getTeam_image());
        return view;

    }

}
