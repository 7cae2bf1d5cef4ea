/*
 * Shows one joke and lets the Previous and Next buttons walk through the list the screen was
 * opened from. onCreate reads the starting id and the list selection from the intent. showItem
 * loads that record and remembers its id in mId. Each button asks the database helper for the
 * neighbouring id within mSelection, and stepTo shows it. The helper is created in onCreate and
 * closed in onDestroy.
 */
package com.belvetix.husbandWifeJoke;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvetix.husbandWifeJoke.helper.DataBaseHelper;
import com.belvetix.husbandWifeJoke.models.ItemDetails;

import static com.belvetix.husbandWifeJoke.interfaces.Extras.ALL_LIST;
import static com.belvetix.husbandWifeJoke.interfaces.Extras.DATA;
import static com.belvetix.husbandWifeJoke.interfaces.Extras.SELECTION;

/**
 * Shows one joke and steps to the previous or next one of the list it was opened from.
 */
public class ItemDetailActivity extends Activity {

    private DataBaseHelper db;
    private int mSelection;
    /**
     * Id of the joke on screen, kept as text; both buttons parse it with Integer.parseInt, so it
     * must hold a decimal integer.
     */
    private String mId;
    private TextView tvTitle;
    private TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        db = new DataBaseHelper(this);
        // Without this extra, the buttons step through all jokes.
        mSelection = getIntent().getIntExtra(SELECTION, ALL_LIST);
        tvTitle = findViewById(R.id.tvDetailTitle);
        tvDescription = findViewById(R.id.tvDescription);
        // Must come after both findViewById calls, since showItem writes into those two views.
        showItem(getIntent().getStringExtra(DATA));

        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepTo(db.getPrevItemId(mSelection, Integer.parseInt(mId)));
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepTo(db.getNextItemId(mSelection, Integer.parseInt(mId)));
            }
        });
    }

    private void showItem(String id) {
        ItemDetails item = db.getRecordUsingid(id);
        mId = id;
        tvTitle.setText(item.getTitle());
        tvDescription.setText(item.getDescription());
    }

    // 0 means there is no previous or next joke: stay on this one.
    private void stepTo(int id) {
        if (id != 0)
            showItem(String.valueOf(id));
    }

    @Override
    protected void onDestroy() {
        db.closeDataBase();
        super.onDestroy();
    }
}
