/*
 * Shows a paged list of movies as poster cards, each with an optional category label, and opens
 * the details screen when a card is tapped. The paging base class supplies items by position and
 * uses the title-based diff callback to decide which cards change when a new page list arrives.
 * onBindViewHolder passes each loaded item and the injected Glide request manager to
 * ViewHolder.bind, which fills the card and sets its click target.
 */
package com.ixlarix.android.ui.main.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixlarix.android.R;
import com.ixlarix.android.networks.response.home.MovieData;

import javax.inject.Inject;

public class GridMoviesAdapter extends PagedListAdapter<MovieData , GridMoviesAdapter.ViewHolder> {
    private final RequestManager requestManager;
    /**
     * Both checks compare titles only, so titles must be non-null; an item whose title is
     * unchanged counts as the same, unchanged card and is not rebound.
     */
    private static final DiffUtil.ItemCallback<MovieData> diffCallback = new DiffUtil.ItemCallback<MovieData>() {
        @Override
        public boolean areItemsTheSame(MovieData oldItem, MovieData newItem) {
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(MovieData oldItem, MovieData newItem) {
            return oldItem.getTitle().equals(newItem.getTitle());
        }
    };

    @Inject
    public GridMoviesAdapter(RequestManager requestManager) {
        super(diffCallback);
        this.requestManager = requestManager;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View itemView = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.cardview_movie, parent, false);
         return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MovieData item = getItem(position);

        // getItem returns null for positions whose page has not loaded yet when placeholders are
        // enabled; those cards are skipped.
        if (item != null) {
            holder.bind(item, requestManager);
        }


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView labelTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.movie_imageview);
            labelTextView = itemView.findViewById(R.id.movie_label);
        }
    public void bind(MovieData movieData, RequestManager requestManager){
        requestManager
                .load(movieData.getPoster())
                .placeholder(R.color.transparent)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(imageView);

        // Both branches set visibility because holders are recycled: a card that showed a label
        // must hide it for a movie without one.
        if (movieData.getCategory()!=null && movieData.getCategory().hasLabel()) {
            labelTextView.setVisibility(View.VISIBLE);
            labelTextView.setText(movieData.getCategory().getLabel());
        } else {
            labelTextView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so it captures this movie's id, which is passed
        // under "movieId" to the details destination.
        itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("movieId" , movieData.getId());
            Navigation.findNavController(itemView).navigate(R.id.detailsFragment, bundle);
        });
    }
}
}
