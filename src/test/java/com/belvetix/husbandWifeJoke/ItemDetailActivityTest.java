/*
 * Checks the details screen against the seven shipped jokes: the clicked joke appears, and
 * Previous and Next move one joke at a time within the current list and stay put at either end.
 * Each test starts from the list screen through Host and opens details by replaying the intent
 * that the row click sent.
 */
package com.belvetix.husbandWifeJoke;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    /** Clicks the list row and starts the details screen with the intent that the click sent. */
    private static ItemDetailActivity open(MainActivity main, int position) {
        Host.row(main, position).itemView.performClick();
        return Robolectric.buildActivity(ItemDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the button on the same activity and returns the title shown afterwards.
     */
    private static String step(ItemDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        return title(detail);
    }

    private static String title(ItemDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tvDetailTitle)).getText().toString();
    }

    @Test
    public void showsClickedJokeAndStepsThroughAllStayingAtTheEnds() throws Exception {
        MainActivity main = Host.startMain();
        // The list row's tvTitle holds the joke text, which the details screen shows in
        // tvDescription.
        String joke = Host.text(Host.row(main, 2));
        ItemDetailActivity detail = open(main, 2);
        assertEquals("Anniversary", title(detail));
        assertEquals(joke, ((TextView) detail.findViewById(R.id.tvDescription)).getText().toString());

        // From row 2 (Anniversary), two steps back reach row 0 (The Map); a third finds no
        // previous joke and stays.
        assertEquals("The Diet", step(detail, R.id.btnPrevious));
        assertEquals("The Map", step(detail, R.id.btnPrevious));
        assertEquals("The Map", step(detail, R.id.btnPrevious));
        assertEquals("The Diet", step(detail, R.id.btnNext));

        // Row 6 is the last joke, so Next stays on Listening.
        detail = open(main, 6);
        assertEquals("Listening", title(detail));
        assertEquals("Listening", step(detail, R.id.btnNext));
        assertEquals("Shopping", step(detail, R.id.btnPrevious));
    }

    @Test
    public void fromFavouritesStepsThroughFavouritesAlone() throws Exception {
        MainActivity main = Host.startMain();
        // Marks rows 1 (The Diet) and 4 (Cooking) as favourites before switching lists.
        Host.row(main, 1).itemView.findViewById(R.id.llFavoriteClcik).performClick();
        Host.row(main, 4).itemView.findViewById(R.id.llFavoriteClcik).performClick();
        main.findViewById(R.id.btnFavourites).performClick();

        ItemDetailActivity detail = open(main, 0);
        assertEquals("The Diet", title(detail));
        // The Diet is the first favourite and Cooking the last, so Next skips rows 2 and 3, and
        // both ends hold.
        assertEquals("The Diet", step(detail, R.id.btnPrevious));
        assertEquals("Cooking", step(detail, R.id.btnNext));
        assertEquals("Cooking", step(detail, R.id.btnNext));
        assertEquals("The Diet", step(detail, R.id.btnPrevious));
    }
}
