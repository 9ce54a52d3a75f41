/*
 * Loads the league list in a background task and shows it, then opens the seasons screen for a
 * tapped league. The task calls HttpHandler for the league JSON and turns each entry into a
 * leagueList. Each entry's logo bitmap is downloaded through leagueSeasons.getBitmapFromURL. When
 * the task finishes, the list is bound to the ListView through leagueListAdapter. A progress
 * dialog covers the screen from onPreExecute until onPostExecute. A tap puts the league's badge in
 * the BitmapHelper singleton and starts leagueSeasons with the league's name and id as extras.
 */
package com.pelterex.pelterex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelterex.pelterex.Helper.BitmapHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: lists the leagues and opens the seasons of the tapped one.
 */
public class MainActivity extends AppCompatActivity {

    private ProgressDialog pDialog;

    ListView listV_league;
    /**
     * Filled by getLeagues on the worker thread and then wrapped by the adapter, so a row's
     * position is also its index here.
     */
    ArrayList<leagueList> listLeagues = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listV_league = findViewById(R.id.list_league);

        // The list has no adapter until onPostExecute, so there are no rows to tap before the
        // leagues arrive.
        new getLeagues().execute();

        listV_league.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leagueList ll = listLeagues.get(position);
                // The seasons screen shows this badge on each of its rows.
                BitmapHelper.getInstance().setBitmap(ll.getImage());
                // leagueSeasons reads these keys; for the first league they hold "English Premier
                // League" and "eng.1", as the tests check.
                Intent intent = new Intent(MainActivity.this, leagueSeasons.class);
                intent.putExtra("league_name", ll.getName_league());
                intent.putExtra("league_id", ll.getId());
                startActivity(intent);
            }
        });
    }

    private class getLeagues extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            HttpHandler httpHandler = new HttpHandler();
            // A null result means any network failure and takes the else branch below; the
            // api.base property can redirect this address.
            String jsonStr = httpHandler.makeServiceCall("https://api-football.example/leagues");

            if (jsonStr != null) {
                try {
                    // Expects {"data":[{"id","name","logos":{"light":url}},...]}. A missing key
                    // throws JSONException partway through, and the leagues added before it stay
                    // in the list.
                    JSONArray data = new JSONObject(jsonStr).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject league = data.getJSONObject(i);
                        String logo = league.getJSONObject("logos").getString("light");
                        // The logo is fetched here on the worker thread, so every row already
                        // holds its bitmap before the adapter is built.
                        listLeagues.add(new leagueList(league.getString("name"),
                                leagueSeasons.getBitmapFromURL(logo), league.getString("id")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // doInBackground runs off the UI thread, so the toast is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "JsonParsingError:" + e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Couldn't get data from server.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Built even after an error, with whatever rows were added, which may be none.
            leagueListAdapter adapter = new leagueListAdapter(MainActivity.this, R.layout.league_resource, listLeagues);
            listV_league.setAdapter(adapter);
        }
    }
}
