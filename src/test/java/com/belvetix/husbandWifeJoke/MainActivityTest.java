/*
 * Checks the list screen: it starts with all seven shipped jokes, and a favourite toggle changes
 * the row icon, the stored record and the favourites list.
 */
package com.belvetix.husbandWifeJoke;

import android.support.v7.widget.RecyclerView;

import com.belvetix.husbandWifeJoke.helper.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsEveryShippedJoke() throws Exception {
        MainActivity main = Host.startMain();
        int rows = ((RecyclerView) main.findViewById(R.id.rvItems)).getAdapter().getItemCount();
        assertEquals(7, rows);
        assertEquals(new DataBaseHelper(main).getCount(), rows);
    }

    @Test
    public void favouriteToggleIsStoredAndFavouritesListHoldsOnlyIt() throws Exception {
        MainActivity main = Host.startMain();
        // Position 2 holds the record with id 3, as the database check below confirms.
        RecyclerView.ViewHolder row = Host.row(main, 2);
        String joke = Host.text(row);
        row.itemView.findViewById(R.id.llFavoriteClcik).performClick();
        assertTrue(Host.favouriteIcon(row));
        assertTrue(new DataBaseHelper(main).getRecordUsingid("3").isFavorite());

        main.findViewById(R.id.btnFavourites).performClick();
        RecyclerView list = main.findViewById(R.id.rvItems);
        assertEquals(1, list.getAdapter().getItemCount());
        // A new row is fetched because the Favourites click installed a new adapter.
        row = Host.row(main, 0);
        assertEquals(joke, Host.text(row));
        assertTrue(Host.favouriteIcon(row));

        row.itemView.findViewById(R.id.llFavoriteClcik).performClick();
        assertFalse(Host.favouriteIcon(row));
        // Untoggling only flips the icon; the list drops to zero rows once Favourites queries
        // again.
        main.findViewById(R.id.btnFavourites).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        main.findViewById(R.id.btnAll).performClick();
        // All seven jokes are still there after the toggle.
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
