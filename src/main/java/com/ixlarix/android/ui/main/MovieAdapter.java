/*
 * Shows a fixed list of movies as cards, using GridMoviesAdapter's view holder for each card and
 * passing it the shared Glide request manager.
 */
package com.ixlarix.android.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ixlarix.android.R;
import com.ixlarix.android.networks.response.home.MovieData;
import com.ixlarix.android.ui.main.grid.GridMoviesAdapter;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<GridMoviesAdapter.ViewHolder> {
    private final RequestManager requestManager;
    private final List<MovieData> list;

    /**
     * Keeps the caller's list by reference, so changing that list later needs a matching notify
     * call on this adapter.
     */
    public MovieAdapter(RequestManager requestManager, List<MovieData> list, NavController navController) {
        this.requestManager = requestManager;
        this.list = list;
    }

    @NonNull
    @Override
    public GridMoviesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the card without attaching it to the parent, because RecyclerView attaches item
        // views itself.
        return new GridMoviesAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridMoviesAdapter.ViewHolder holder, int position) {
        // Binding is left to the holder, which gets the request manager along with each item.
        holder.bind(list.get(position), requestManager);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
