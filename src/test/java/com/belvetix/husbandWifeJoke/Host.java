/*
 * Test helper that starts MainActivity under Robolectric and reads its list rows. startMain must
 * run first in each test: it links the helper's fixed database folder to Robolectric's app
 * database folder, then creates and resumes the activity. row lays the list out so that a holder
 * exists, and text and favouriteIcon read that holder.
 */
package com.belvetix.husbandWifeJoke;

import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static com.belvetix.husbandWifeJoke.helper.DataBaseHelper.DATABASE_NAME;
import static com.belvetix.husbandWifeJoke.helper.DataBaseHelper.DATABASE_PATH;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, as a device has it: DataBaseHelper's absolute DATABASE_PATH
 * is the folder of the app's own database file.
 */
final class Host {

    static MainActivity startMain() throws Exception {
        File dbDir = RuntimeEnvironment.getApplication().getDatabasePath(DATABASE_NAME).getParentFile();
        // DATABASE_PATH ends in one separator, which is cut off so that the link is the folder
        // itself.
        Path link = Paths.get(DATABASE_PATH.substring(0, DATABASE_PATH.length() - 1));
        Files.createDirectories(link.getParent());
        // Removes a link left by an earlier test, because createSymbolicLink throws if the path
        // already exists.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dbDir.toPath());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The list row at a position, laid out as the screen shows it. */
    static RecyclerView.ViewHolder row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rvItems);
        // Scrolling, then measuring and laying out at 480 by 800, makes the RecyclerView bind the
        // row; without a layout pass no holder exists and the lookup returns null.
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    static boolean favouriteIcon(RecyclerView.ViewHolder row) {
        ImageView icon = row.itemView.findViewById(R.id.ivFavorite);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_detail_favourite_icon;
    }
}
