/*
 * Shows a list of ItemDetails in a RecyclerView, each row showing the item's description and a
 * favourite icon. Tapping the favourite area flips the item's flag in memory, swaps the icon and
 * writes the new value through DataBaseHelper.updateFavourite. Tapping the row starts
 * ItemDetailActivity with the item's id under DATA and the constructor's selection under
 * SELECTION. Each ViewHolder makes its own DataBaseHelper from the adapter's context.
 */
package com.belvetix.husbandWifeJoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetix.husbandWifeJoke.ItemDetailActivity;
import com.belvetix.husbandWifeJoke.R;
import com.belvetix.husbandWifeJoke.helper.DataBaseHelper;
import com.belvetix.husbandWifeJoke.models.ItemDetails;
import com.belvetix.husbandWifeJoke.utils.Constant;

import java.util.ArrayList;

import static com.belvetix.husbandWifeJoke.interfaces.Extras.DATA;
import static com.belvetix.husbandWifeJoke.interfaces.Extras.SELECTION;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    Context context;
    /**
     * The caller's list is kept as given, not copied; bind changes favourite flags on these same
     * objects, so the caller sees the toggles.
     */
    private final ArrayList<ItemDetails> items;
    private final OnItemClickListener listener = null;
    private int lastPosition = -1;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * The adapter never branches on this value; it only forwards it to the details screen.
     */
    private int mSelection;

    public interface OnItemClickListener {
        void onItemClick(ItemDetails item);
    }
    public ItemAdapter(Context context, ArrayList<ItemDetails> items, int selection) {

        this.context = context;
        this.items = items;
        this.mSelection = selection;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the XML layout params apply, while
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so bind must reset the icon, text and both click listeners for
        // every position it is given.
        holder.bind(items.get(position), listener);



    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so a caller that changes the list must notify the adapter.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;
        private LinearLayout ll_favourite;
        /**
         * Created once per holder and reused across every bind of that holder.
         */
        final DataBaseHelper db = new DataBaseHelper(context);

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTitle);
            image = itemView.findViewById(R.id.ivFavorite);
            ll_favourite = itemView.findViewById(R.id.llFavoriteClcik);


        }

        public void bind(final ItemDetails item, final OnItemClickListener listener) {
            // Set on every bind because a recycled holder still shows the previous item's icon.
            if (item.isFavorite()) {
                image.setImageResource(R.drawable.ic_detail_favourite_icon);
            } else {
                image.setImageResource(R.drawable.ic_action_list_unfavourite);
            }

            // Replaced on each bind so the listener captures the item now shown; a true flag turns
            // off (icon off, stored "0"), a false flag turns on (icon on, stored "1").
            ll_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isFavorite())
                    {
                        image.setImageResource(R.drawable.ic_action_list_unfavourite);
                        // The in-memory flag changes with the row, so a later rebind shows the new
                        // state without reloading from the database.
                        item.setFavorite(false);
                        // remove from favourites
                        db.updateFavourite(item.getId(), false);
                    }
                    else
                    {
                        image.setImageResource(R.drawable.ic_detail_favourite_icon);
                        item.setFavorite(true);
                        // add to favourites
                        db.updateFavourite(item.getId(), true);
                    }
                }
            });

            // The row shows the description, not the title.
            this.name.setText(item.getDescription());

            this.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // open details screen
                    Constant.detailsOpened++;
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // Needed when context is not an Activity, since starting an activity from
                    // another context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The id goes as a String, the same form DataBaseHelper reads it back with.
                    intent.putExtra(DATA, item.getId());
                    // The selection value from the constructor is passed on unchanged, so the
                    // details screen knows which list the item came from.
                    intent.putExtra(SELECTION, mSelection);
                    context.startActivity(intent);
                }
            });
        }
    }

}
