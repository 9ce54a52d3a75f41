/*
 * Lists one league's seasons and opens the standings of the tapped season, with a banner ad and an
 * interstitial ad. The league id and name come from Session when standingActivity left them there
 * on going back or up, otherwise from the launching intent. The getSeasons task fetches the
 * seasons on a worker thread, turns each season type into a seasonList row and hands the list to a
 * seasonListAdapter. A tap stores its row in sl, then either shows the loaded interstitial, whose
 * dismissal opens standingActivity, or opens it at once. Back and up clear Session so the next
 * launch reads the intent.
 */
package com.pelterex.pelterex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelterex.pelterex.Helper.BitmapHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class leagueSeasons extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * Holds a loaded interstitial that has not been shown yet; set to null once shown, on a failed
     * load or on a failed show, so taps then navigate directly.
     */
    private InterstitialAd mInterstitialAd;

    String league_id;
    String league_name;
    Bitmap image_seasons;

    private AdView mAdView;
    private Session session;

    ListView listV_season;
    /**
     * Filled by getSeasons on its worker thread and only handed to the adapter after the task
     * finishes.
     */
    ArrayList<seasonList> listSeasons = new ArrayList<>();

    /**
     * The last tapped season, kept in a field because the ad dismissal callback builds the
     * standings intent from it after the tap handler has returned.
     */
    seasonList sl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_seasons);
        // The interstitial load starts from this callback, after the Mobile Ads SDK reports
        // initialization complete; nothing else in this activity requests one.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                createPersonalizedAd();
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        listV_season = findViewById(R.id.list_season);
        Intent intent = getIntent();

        session = new Session(leagueSeasons.this);
        // standingActivity writes the id and name to Session on back or up; when no id is stored,
        // the intent's league_name and league_id extras are used instead.
        if(session.getIdLeague()==null) {
            league_name = intent.getStringExtra("league_name");
            league_id = intent.getStringExtra("league_id");
        }
        else{
            league_id = session.getIdLeague();
            league_name = session.getNameLeague();
        }
        // The same bitmap is attached to every season row.
        image_seasons = BitmapHelper.getInstance().getBitmap();
        getSupportActionBar().setTitle(league_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


       // Starts the season fetch; the list has no adapter until onPostExecute, so a tap cannot
       // reach listSeasons before it is filled.
       new getSeasons().execute();


        listV_season.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sl = listSeasons.get(position);
                // A ready ad is shown and navigation waits for its dismissal callback; otherwise
                // the standings open immediately with the same four extras.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(leagueSeasons.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    //Intent for opening Activity of another Button
                    Intent intent = new Intent(leagueSeasons.this, standingActivity.class);
                    // These keys must match what standingActivity reads: league_id, year,
                    // season_name and name_league; year carries the season's id.
                    intent.putExtra("league_id", league_id);
                    intent.putExtra("year", sl.getId());
                    intent.putExtra("season_name", sl.getSeasonName());
                    intent.putExtra("name_league", league_name);

                    startActivity(intent);
                }

            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Clearing makes the next launch of this screen take the league from its intent rather
        // than from a saved value.
        session = new Session(leagueSeasons.this);
        session.clear();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        session = new Session(leagueSeasons.this);
        session.clear();
        super.onBackPressed();
    }

    /**
     * Builds a plain ad request with no extra settings and starts loading the interstitial.
     */
    private void createPersonalizedAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        createInterstitialAd(adRequest);
    }

    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("adsOnLoad", "onAdLoaded");

                        // Ties navigation to the ad: dismissing it opens the standings for sl.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(leagueSeasons.this, standingActivity.class);
                                intent.putExtra("league_id", league_id);
                                intent.putExtra("year", sl.getId());
                                intent.putExtra("season_name", sl.getSeasonName());
                                intent.putExtra("name_league", league_name);
                                startActivity(intent);
                            }

                            // When the ad fails to show, it is dropped and the standings open
                            // as on dismissal, so later taps navigate directly.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error

                        Log.i("adsOnFailure",loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
     * which is why its toasts go through runOnUiThread.
     */
    private class getSeasons extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(leagueSeasons.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            HttpHandler httpHandler = new HttpHandler();
            String URL;
            // Appends league_id and /seasons to the leagues path; for league id 39 the path ends
            // in leagues/39/seasons.
            URL = "https://api-football.example/leagues/" + league_id + "/seasons";

            // A null result takes the else branch and shows the server error toast.
            String jsonStr = httpHandler.makeServiceCall(URL);
            // Session is cleared once its league has been used for this fetch, so a later launch
            // of this screen reads the intent again.
            session.clear();
            if (jsonStr != null) {
                try {

                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray seasons = data.getJSONArray("seasons");
                    // Each season contributes one row per entry in its types array, so a season
                    // with three types gives three rows sharing the same year and display name.
                    for (int i = 0; i < seasons.length(); i++) {
                        JSONObject seasonObj = seasons.getJSONObject(i);
                        String year = seasonObj.getString("year");
                        String displayName = seasonObj.getString("displayName");
                        JSONArray types = seasonObj.getJSONArray("types");
                        for(int j=0; j<types.length(); j++){
                            JSONObject listTypes = types.getJSONObject(j);
                            String name = listTypes.getString("name");
                            String startDate = listTypes.getString("startDate");
                            String endDate = listTypes.getString("endDate");
                            // Only the first ten characters of each start and end value are kept,
                            // and the two are joined with " - " into the row's date text.
                            startDate = startDate.substring(0, 10);
                            endDate = endDate.substring(0, 10);
                            String date = startDate + " - " + endDate;

                            listSeasons.add(new seasonList(year, name, displayName, date, image_seasons));

                        }

                    }

                } catch (JSONException e) {
                    // Rows added before the failing element stay in listSeasons and are still
                    // shown in onPostExecute.
                    e.printStackTrace();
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
            // Dismiss the progress dialog

            if (pDialog.isShowing())
                pDialog.dismiss();


            // The adapter is created only now, after parsing, so the ListView never sees the list
            // while the worker thread is adding to it.
            seasonListAdapter adapter = new seasonListAdapter(leagueSeasons.this, R.layout.seasons_resource, listSeasons);
            listV_season.setAdapter(adapter);
        }
    }


    /**
     * Downloads an image over HTTP and decodes it; returns null on any IOException, and
     * BitmapFactory also yields null when the bytes are not a decodable image.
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
