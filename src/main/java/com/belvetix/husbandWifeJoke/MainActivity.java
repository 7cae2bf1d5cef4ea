/*
 * Copies the shipped joke database on launch, shows all jokes in the RecyclerView, and switches
 * between all jokes and favourites with two buttons. Each switch queries the helper again and
 * installs a fresh ItemAdapter, so favourite changes reach the list only after a button press.
 */
package com.belvetix.husbandWifeJoke;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvetix.husbandWifeJoke.adapter.ItemAdapter;
import com.belvetix.husbandWifeJoke.helper.DataBaseHelper;

import static com.belvetix.husbandWifeJoke.interfaces.Extras.ALL_LIST;
import static com.belvetix.husbandWifeJoke.interfaces.Extras.FAVOURITE_LIST;

/**
 * Launcher: copies the shipped database on the first start and lists all jokes or the favourites.
 */
public class MainActivity extends Activity {

    private DataBaseHelper db;
    private RecyclerView rvItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        db = new DataBaseHelper(this);
        // Runs before the first query in showList, which needs the copied database.
        db.createDatabase();

        rvItems = findViewById(R.id.rvItems);
        showList(ALL_LIST);

        findViewById(R.id.btnAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(ALL_LIST);
            }
        });
        findViewById(R.id.btnFavourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(FAVOURITE_LIST);
            }
        });
    }

    /**
     * Any selection other than FAVOURITE_LIST loads every record; the selection is also handed to
     * the adapter.
     */
    private void showList(int selection) {
        rvItems.setAdapter(new ItemAdapter(this, selection == FAVOURITE_LIST
                ? db.getAllFavouritesRecords() : db.getAllRecords(), selection));
    }

    @Override
    protected void onDestroy() {
        db.closeDataBase();
        super.onDestroy();
    }
}
