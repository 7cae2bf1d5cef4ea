/*
 * Starts the launcher screen through Host and prints one line per list row, marking favourites
 * with an asterisk; it asserts nothing.
 */
package com.belvetix.husbandWifeJoke;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints the list that its launcher screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = Host.startMain();
        int count = ((RecyclerView) main.findViewById(R.id.rvItems)).getAdapter().getItemCount();
        // Each row is laid out through Host.row before it is read, so rows below the screen print
        // too.
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder row = Host.row(main, i);
            System.out.println((Host.favouriteIcon(row) ? "[*] " : "[ ] ") + Host.text(row));
        }
    }
}
