/*
 * Shows one season's league table. It reads the league id, season year, season name and league
 * name from the launching intent, then getStanding fetches the standings on a worker thread,
 * downloads each team's logo there too, and lists the standingList rows through a
 * standingListAdapter. A banner ad loads on creation. On back or up it writes the league id and
 * name to Session, which leagueSeasons reads to rebuild its screen for the same league.
 */
package com.pelterex.pelterex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class standingActivity extends AppCompatActivity {

    private ProgressDialog pDialog;
    ListView listV_standing;
    /**
     * Filled on the worker thread in doInBackground and given to the adapter in onPostExecute.
     */
    ArrayList<standingList> standingLists = new ArrayList<>();
    String season_year;
    String season_name;
    String league_id;
    String league_name;
    private AdView mAdView;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standing);
        listV_standing = findViewById(R.id.listView_standing);
        Intent intent = getIntent();
        // These keys match the extras leagueSeasons puts; a missing extra gives null, which then
        // appears in the request URL as the text null.
        league_id = intent.getStringExtra("league_id");
        season_year = intent.getStringExtra("year");
        season_name = intent.getStringExtra("season_name");
        league_name = intent.getStringExtra("name_league");

        // The initialization callback does nothing here; the banner request below is sent without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setTitle(season_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        new getStanding().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        session = new Session(standingActivity.this);
        // Saving the id and name lets leagueSeasons, which checks Session first, show the same
        // league after returning.
        session.setIdLeague(league_id);
        session.setNameLeague(league_name);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        session = new Session(standingActivity.this);
        session.setIdLeague(league_id);
        session.setNameLeague(league_name);
        super.onBackPressed();
    }


    /**
     * Same task structure as getSeasons: a non-cancelable progress dialog spans the fetch, and
     * toasts from the worker thread go through runOnUiThread.
     */
    private class getStanding extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(standingActivity.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            HttpHandler httpHandler = new HttpHandler();
            String URL;
            // season_year is sent as the season query value, and the rows are requested with
            // sort=asc.
            URL = "https://api-football.example/leagues/" + league_id + "/standings?season=" + season_year +"&sort=asc";

            String jsonStr = httpHandler.makeServiceCall(URL);

            if (jsonStr != null) {
                try {

                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONObject data = jsonObject.getJSONObject("data");
                    data.getString("name");
                    JSONArray standings = data.getJSONArray("standings");
                    for (int i = 0; i < standings.length(); i++) {
                        JSONObject listStanding = standings.getJSONObject(i);

                        JSONObject objTeam = listStanding.getJSONObject("team");
                        String team_name = objTeam.getString("shortDisplayName");
                        // Default logo address, used when the team has no logos array.
                        String team_logo = "https://www.google.com/search?q=white+color&sxsrf=ALeKk02y32DudO13WRx6R-VhAfbJDbPQQg:1618919127063&tbm=isch&source=iu&ictx=1&fir=4lZfv6Wd9m_vGM%252COmHTy6EzLvhnYM%252C_&vet=1&usg=AI4_-kTz_X4_asXThBkTNH9p3kSKVy1BZw&sa=X&ved=2ahUKEwih9_Pb34zwAhXVb30KHQXtC7YQ9QF6BAgLEAE&biw=1360&bih=657#imgrc=4lZfv6Wd9m_vGM";
                        if (objTeam.has("logos")) {
                            JSONArray objLogos = objTeam.getJSONArray("logos");
                            // Only the first logo's href is used; an empty logos array makes
                            // getJSONObject(0) throw a JSONException, which ends the loop.
                            team_logo = objLogos.getJSONObject(0).getString("href");
                        }
                        // Stats are read by fixed position, not by name: index 8 becomes rank, 6
                        // k_p, 0 k_w, 2 k_d, 1 k_l, 4 k_f, 5 k_a and 9 k_gd, so the array needs at
                        // least ten entries or a JSONException stops parsing.
                        JSONArray stats = listStanding.getJSONArray("stats");
                        String rank = stats.getJSONObject(8).getString("value");
                        String k_p = stats.getJSONObject(6).getString("value");
                        String k_w = stats.getJSONObject(0).getString("value");
                        String k_d = stats.getJSONObject(2).getString("value");
                        String k_l = stats.getJSONObject(1).getString("value");
                        String k_f = stats.getJSONObject(4).getString("value");
                        String k_a = stats.getJSONObject(5).getString("value");
                        String k_gd = stats.getJSONObject(9).getString("value");

                        // The logo is fetched synchronously for every team, one request after
                        // another on this worker thread; a null bitmap is stored when the download
                        // fails.
                        Bitmap img = getBitmapFromURL(team_logo);
                        standingLists.add(new standingList(team_name, img, rank, k_p, k_w, k_d, k_l, k_f, k_a, k_gd));

                    }


                } catch (JSONException e) {
                    // Teams parsed before the failure remain in standingLists and are still
                    // listed.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "JsonParsingError:" + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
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
            // Dismiss the progress dialog

            if (pDialog.isShowing())
                pDialog.dismiss();


            // Created after parsing finishes, on the UI thread.
            standingListAdapter adapter = new standingListAdapter(standingActivity.this, R.layout.standing_resource, standingLists);
            listV_standing.setAdapter(adapter);
        }
    }

    /**
     * Same download helper as in leagueSeasons: opens the connection, decodes the stream to a
     * Bitmap and returns null on IOException or undecodable data.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

}
