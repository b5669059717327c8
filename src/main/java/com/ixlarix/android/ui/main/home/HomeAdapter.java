/*
 * Renders the home screen as a vertical list of category rows, each with a title, an optional
 * see-all button and a horizontal carousel of that category's movies. submitList replaces the
 * whole row list and redraws everything. onBindViewHolder hands each row to ViewHolder.bind, which
 * builds a new movie adapter for the carousel and wires the button to the grid screen. Every row
 * shares the request manager and navigation controller given at construction, and every carousel
 * shares the spacing decoration.
 */
package com.ixlarix.android.ui.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ixlarix.android.R;
import com.ixlarix.android.networks.response.home.HomeResponse;
import com.ixlarix.android.ui.main.MovieAdapter;
import com.ixlarix.android.utils.HorizontalSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private static final String TAG = "CategoryMovieAdapter";

    private List<HomeResponse> list;
    private final HorizontalSpacingItemDecoration itemDecoration;
    private final RequestManager requestManager;
    private final NavController navController;

    public HomeAdapter(HorizontalSpacingItemDecoration itemDecoration, RequestManager requestManager, NavController navController) {
        this.itemDecoration = itemDecoration;
        this.requestManager = requestManager;
        list = new ArrayList<>();
        this.navController = navController;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_category_movies, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeResponse homeResponse = list.get(position);
        if (homeResponse != null) {
            holder.bind(homeResponse, requestManager, navController);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's reference,
     * so results must be non-null. notifyDataSetChanged redraws every row because no diff is
     * computed.
     */
    public void submitList(List<HomeResponse> results) {
            list.clear();
            list.addAll(results);
            notifyDataSetChanged();
    }


    /**
     * Non-static so the constructor can reach the adapter's itemDecoration.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView textView;
        Button button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.category_movies_recyclerview);
            textView = itemView.findViewById(R.id.category_movies_textview);
            button = itemView.findViewById(R.id.category_movies_button);
            // The layout manager and decoration are set once per holder here, not in bind, so
            // recycling a row never stacks another decoration.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(itemDecoration);
        }

        public void bind(HomeResponse homeResponse, RequestManager requestManager, NavController navController) {
            textView.setText(homeResponse.getTitle());


            // INVISIBLE keeps the button's space, so rows with and without a tag keep the same
            // layout. Disabling the button also stops the listener below from firing for a null or
            // empty tag.
            if (homeResponse.getTag() == null || homeResponse.getTag().isEmpty()){
                button.setVisibility(View.INVISIBLE);
                button.setEnabled(false);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setEnabled(true);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the grid screen with this row's tag and title as the navigation
                    // arguments.
                    HomeFragmentDirections.ActionHomeFragmentToGridMoviesFragment action =
                            HomeFragmentDirections.actionHomeFragmentToGridMoviesFragment(homeResponse.getTag(),
                                    homeResponse.getTitle());
                    navController.navigate(action);

                }
            });
            // A fresh MovieAdapter is made on every bind. The null branch drops a recycled row's
            // previous carousel so it does not show another category's movies.
            if (homeResponse.getData() != null && homeResponse.getData().getMovies() != null){
                MovieAdapter movieAdapter = new MovieAdapter(requestManager,
                        homeResponse.getData().getMovies(), navController);
                recyclerView.setAdapter(movieAdapter);
            } else {
                recyclerView.setAdapter(null);
            }

        }
    }
}
