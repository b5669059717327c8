/*
 * Screen showing one tag's movies in a three-column grid. The title and tag come from the fragment
 * arguments, the view model pages the movies, and each new paged list goes to the injected
 * adapter.
 */
package com.ixlarix.android.ui.main.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarix.android.R;
import com.ixlarix.android.utils.SharedPrefManager;
import com.ixlarix.android.viewmodel.ViewModelsProviderFactory;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

public class GridMoviesFragment extends DaggerFragment {

    @Inject
    ViewModelsProviderFactory providerFactory;
    @Inject
    GridMoviesAdapter adapter;
    @Inject
    SharedPrefManager sharedPrefManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_movies, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment was opened without arguments; the action from the home screen
        // supplies "tag" and "title".
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.grid_title)).setText(arguments.getString("title"));
        RecyclerView recyclerView = view.findViewById(R.id.grid_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        // Scoped to this fragment, so the same view model and its paged list survive configuration
        // changes; the factory builds it from the Dagger map.
        GridMoviesViewModel viewModel = new ViewModelProvider(this, providerFactory).get(GridMoviesViewModel.class);
        // Observed with the view lifecycle, so updates stop once the view is destroyed while the
        // fragment waits in the back stack. The token and tag count only on the first call,
        // because the view model keeps its list.
        viewModel.getMovies(sharedPrefManager.getToken(), arguments.getString("tag"))
                .observe(getViewLifecycleOwner(), adapter::submitList);
    }
}
