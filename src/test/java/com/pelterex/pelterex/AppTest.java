/*
 * Drives the app through Robolectric: each test builds activities with setup(), taps list rows and
 * builds the next screen from the intent the tap starts. It checks titles, row texts and extras
 * against data served by a Python process on a free local port. HttpHandler is pointed at that
 * server through the api.base system property set before each test. AsyncTasks run inline, so each
 * screen's list is loaded by the time setup() returns.
 */
package com.pelterex.pelterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelterex.pelterex.Helper.BitmapHelper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Walks the app screen by screen, each created from the intent the one before it starts, against
 * the stand-in API server of stubs/api.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Every server process started, so tearDown can destroy them all after the last test.
     */
    private static final List<Process> servers = new ArrayList<>();
    /**
     * Base address of the shared data server; it is started on first use and reused by later
     * tests.
     */
    private static String sample;

    /** Starts stubs/api/server.py on a free port with the given data file and returns its base. */
    private static String serve(String data) throws Exception {
        // Binding port 0 lets the OS choose a free port; the socket closes right away so the
        // server can bind it.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        servers.add(new ProcessBuilder("python3", "stubs/api/server.py", "" + port, data).inheritIO().start());
        // Polls up to 100 times, 100 ms apart (about 10 s), until the server accepts a connection.
        // If it never does, the base is still returned and later requests fail.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        return "http://127.0.0.1:" + port;
    }

    @Before
    public void setUp() throws Exception {
        if (sample == null)
            sample = serve("stubs/api/data.json");
        // Reset each time because errorsAreToasted points it elsewhere.
        System.setProperty("api.base", sample);
        // The flag is static, so a failing ad from one test would otherwise carry into the next.
        InterstitialAd.failToShow = false;
        // AsyncTask work runs on the calling thread, so doInBackground and onPostExecute finish
        // inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @AfterClass
    public static void tearDown() {
        for (Process p : servers)
            p.destroy();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a row and returns the one intent that it starts. */
    private static Intent tap(Activity screen, int listId, int row) {
        ((ListView) screen.findViewById(listId)).performItemClick(null, row, row);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A second started intent makes this fail, so a tap that opens a screen twice is caught;
        // the ad test relies on this.
        assertNull(shadowOf(screen).getNextStartedActivity());
        return next;
    }

    private static View row(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        // Asks the adapter directly for a fresh view of the row.
        return list.getAdapter().getView(row, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static leagueSeasons seasons() {
        // Opens the seasons of row 0, the English Premier League with id eng.1.
        return open(leagueSeasons.class, tap(open(MainActivity.class, null), R.id.list_league, 0));
    }

    @Test
    public void leagueListShowsLeaguesAndOpensTheTappedOne() {
        MainActivity main = open(MainActivity.class, null);
        ListView list = main.findViewById(R.id.list_league);
        assertEquals(2, list.getCount());
        assertEquals("Spanish LALIGA", text(row(main, R.id.list_league, 1), R.id.name_league));

        Intent intent = tap(main, R.id.list_league, 0);
        assertEquals(leagueSeasons.class.getName(), intent.getComponent().getClassName());
        assertEquals("English Premier League", intent.getStringExtra("league_name"));
        assertEquals("eng.1", intent.getStringExtra("league_id"));
        assertNotNull(BitmapHelper.getInstance().getBitmap());
        // The badge handed over is the very bitmap of the tapped row's leagueList.
        assertEquals(((leagueList) list.getItemAtPosition(0)).getImage(), BitmapHelper.getInstance().getBitmap());
    }

    @Test
    public void seasonsShowOneRowPerSeasonTypeWithDatesCut() {
        leagueSeasons seasons = seasons();
        assertEquals("English Premier League", seasons.getSupportActionBar().getTitle());
        // 2020 has two types, 2019 none.
        assertEquals(2, ((ListView) seasons.findViewById(R.id.list_season)).getCount());
        View row = row(seasons, R.id.list_season, 1);
        assertEquals("Preseason", text(row, R.id.txt_seasonName));
        assertEquals("2020-21 English Premier League", text(row, R.id.txt_displayName));
        // Each date is shown as yyyy-MM-dd, with the start and end joined by " - ".
        assertEquals("2020-08-01 - 2020-09-11", text(row, R.id.txt_date));
        assertNotNull(((ImageView) row.findViewById(R.id.img_seasons)).getDrawable());
    }

    @Test
    public void standingsOpenAfterTheAdAndAtOnceWithoutOne() {
        leagueSeasons seasons = seasons();
        // The first tap shows the loaded ad, and its dismissal opens the standings once.
        Intent first = tap(seasons, R.id.list_season, 0);
        // The fake ad calls its shown and dismissed callbacks within show(), so the standings
        // intent is started before tap returns.
        assertEquals(standingActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("Regular Season", first.getStringExtra("season_name"));
        // The ad was used up, so the next tap opens the standings at once.
        Intent second = tap(seasons, R.id.list_season, 1);
        assertEquals("Preseason", second.getStringExtra("season_name"));
        assertEquals("2020", second.getStringExtra("year"));
        assertEquals("eng.1", second.getStringExtra("league_id"));
        assertEquals("English Premier League", second.getStringExtra("name_league"));
        // An ad that fails to show opens the standings too.
        InterstitialAd.failToShow = true;
        assertEquals("Regular Season", tap(seasons(), R.id.list_season, 0).getStringExtra("season_name"));
    }

    @Test
    public void standingsShowTeamsInRankOrderWithColumnsByStatPosition() {
        standingActivity standings = open(standingActivity.class, tap(seasons(), R.id.list_season, 0));
        assertEquals("Regular Season", standings.getSupportActionBar().getTitle());
        ListView list = standings.findViewById(R.id.listView_standing);
        assertEquals(3, list.getCount());
        assertEquals("Man United", text(row(standings, R.id.listView_standing, 1), R.id.txt_teamname));
        View row = row(standings, R.id.listView_standing, 0);
        String[] shown = new String[8];
        int[] ids = {R.id.txt_rank, R.id.txt_teamname, R.id.k_p, R.id.k_w, R.id.k_d, R.id.k_l, R.id.k_f, R.id.k_a};
        for (int i = 0; i < ids.length; i++)
            shown[i] = text(row, ids[i]);
        // These columns are rank, team name, then k_p, k_w, k_d, k_l, k_f and k_a for Man City,
        // the top row.
        assertEquals("1 Man City 38 27 5 6 83 32", String.join(" ", shown));
        // 51 equals 83 − 32, the k_f and k_a values above.
        assertEquals("51", text(row, R.id.k_gd));
        assertNotNull(((ImageView) row.findViewById(R.id.img_standing)).getDrawable());
    }

    @Test
    public void upAndBackKeepTheLeagueFromStandingsAndClearItFromSeasons() {
        leagueSeasons seasons = seasons();
        standingActivity standings = open(standingActivity.class, tap(seasons, R.id.list_season, 0));
        assertEquals(leagueSeasons.class.getName(), standings.getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), seasons.getSupportParentActivityIntent().getComponent().getClassName());
        // Reads the league values that the standings and seasons screens save.
        Session session = new Session(standings);

        // Going up from standings keeps the league id for the seasons screen.
        assertTrue(standings.onSupportNavigateUp());
        assertEquals("eng.1", session.getIdLeague());
        // A seasons screen opened with no extras shows the saved league, then forgets it.
        leagueSeasons reopened = open(leagueSeasons.class, new Intent());
        assertEquals("English Premier League", reopened.getSupportActionBar().getTitle());
        assertEquals(2, ((ListView) reopened.findViewById(R.id.list_season)).getCount());
        // Opening the seasons screen that way cleared the saved id.
        assertNull(session.getIdLeague());

        // Back from standings saves the league again, name included.
        standings.onBackPressed();
        assertEquals("English Premier League", session.getNameLeague());
        seasons.onSupportNavigateUp();
        // Up from seasons clears the saved league.
        assertNull(session.getIdLeague());
        standings.onBackPressed();
        seasons.onBackPressed();
        // Back from seasons clears it as well.
        assertNull(session.getIdLeague());
    }

    @Test
    public void errorsAreToasted() throws Exception {
        // Nothing listens on port 1, so HttpHandler returns null and the "couldn't get data" toast
        // shows.
        System.setProperty("api.base", "http://127.0.0.1:1");
        open(MainActivity.class, null);
        assertEquals("Couldn't get data from server.", ShadowToast.getTextOfLatestToast());

        File bad = File.createTempFile("bad", ".json");
        // A league with a season that has only a year; the seasons screen's parsing rejects it, as
        // the toast check below shows.
        Files.write(bad.toPath(), "{\"leagues\":[{\"id\":\"x\",\"name\":\"X\",\"seasons\":[{\"year\":\"2020\"}]}]}".getBytes());
        System.setProperty("api.base", serve(bad.getPath()));
        open(leagueSeasons.class, new Intent().putExtra("league_id", "x"));
        // 17 is the length of "JsonParsingError:"; the exception's message that follows it varies.
        assertEquals("JsonParsingError:", ShadowToast.getTextOfLatestToast().substring(0, 17));
    }
}
