package com.pelterex.pelterex;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start here, not a test (mvn test leaves it out): README runs it with -Dtest=Start. It
 * opens the launcher in Robolectric, the app's host, and prints its title and the rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Without this, setup returns before the leagues load, and no rows print.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_league);
        System.out.println(main.getSupportActionBar().getTitle());
        // If the fetch failed, the count is zero and only the title prints.
        for (int i = 0; i < list.getCount(); i++)
            System.out.println(((leagueList) list.getItemAtPosition(i)).getName_league());
    }
}
