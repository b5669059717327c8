/*
 * Lists genre names as single text rows; each submit replaces the whole list and redraws it.
 */
package com.ixlarix.android.ui.main.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarix.android.R;
import com.ixlarix.android.models.GenreStyleType;

import java.util.ArrayList;
import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so the item count works before the first submit; submitList must not be given
     * null, as counting would then throw.
     */
    private List<String> list = new ArrayList<>();

    public GenreAdapter(GenreStyleType styleType) {
    }

    public void submitList(List<String> genres) {
        // The caller's list is kept without a copy; notifyDataSetChanged redraws every row, since
        // no diff is computed.
        list = genres;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anonymous subclass because ViewHolder is abstract; the bind cast needs the item layout's
        // root to be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
