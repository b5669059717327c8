/*
 * Shows slider entries, each a title plus an image loaded by Glide; each submit replaces the whole
 * list.
 */
package com.ixlarix.android.ui.main.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ixlarix.android.R;
import com.ixlarix.android.networks.response.home.Slider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RequestManager requestManager;
    /**
     * Starts empty; submitList keeps the given list by reference and must not be given null.
     */
    private List<Slider> list = new ArrayList<>();

    @Inject
    public SliderAdapter(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public void submitList(List<Slider> sliders) {
        list = sliders;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anonymous subclass because ViewHolder is abstract; views are looked up with findViewById
        // on each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Slider slider = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.slider_title)).setText(slider.getTitle());
        // The transparent placeholder shows while loading and covers the previous slide's image
        // when a row is reused.
        requestManager.load(slider.getImage()).placeholder(R.color.transparent)
                .into((ImageView) holder.itemView.findViewById(R.id.slider_imageview));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
