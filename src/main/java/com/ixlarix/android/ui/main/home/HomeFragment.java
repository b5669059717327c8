/*
 * Runs the home screen: a slider pager on top, a horizontal genre strip and a vertical list of
 * category rows, all fed by HomeViewModel's LiveData. onCreate starts the network requests, skips
 * the slider and home lists when the launching intent already carries them, and registers the
 * Firebase token. onViewCreated builds the adapters, may jump straight to a notification's target,
 * wires the views and then subscribes to the three LiveData streams. Pull-to-refresh re-issues all
 * three requests, and the same observers update the views. The fragment also opens search with a
 * shared-element transition and acts as the listener for the error dialog.
 */
package com.ixlarix.android.ui.main.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ixlarix.android.R;
import com.ixlarix.android.models.GenreStyleType;
import com.ixlarix.android.models.NotificationTarget;
import com.ixlarix.android.networks.response.home.HomeResponse;
import com.ixlarix.android.networks.response.home.Slider;
import com.ixlarix.android.ui.Resource;
import com.ixlarix.android.ui.main.MainActivity;
import com.ixlarix.android.ui.main.error.ErrorFragment;
import com.ixlarix.android.utils.AppUtils;
import com.ixlarix.android.utils.DeviceUtils;
import com.ixlarix.android.utils.HorizontalSpacingItemDecoration;
import com.ixlarix.android.utils.SharedPrefManager;
import com.ixlarix.android.utils.VerticalSpacingItemDecoration;
import com.ixlarix.android.viewmodel.ViewModelsProviderFactory;

import dagger.android.support.DaggerFragment;

import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends DaggerFragment implements View.OnClickListener , ErrorFragment.ErrorListener {
    private static final String TAG = "HomeFragment";

    @Inject
    ViewModelsProviderFactory providerFactory;
    @Inject
    VerticalSpacingItemDecoration itemDecoration;
    @Inject
    HorizontalSpacingItemDecoration horizontalSpacingItemDecoration;
    @Inject
    SliderAdapter sliderAdapter;
    @Inject
    RequestManager requestManager;
    @Inject
    SharedPrefManager sharedPrefManager;
    private HomeViewModel viewModel;
    private HomeAdapter homeAdapter;
    private ProgressBar progressBar;
    private ProgressBar sliderProgressBar;
    private NavController navController;
    /**
     * sliderList and homeResponseList hold only intent-supplied data; the LiveData observers never
     * update them.
     */
    private List<Slider> sliderList;
    private List<HomeResponse> homeResponseList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GenreAdapter genreAdapter;
    private NotificationTarget notificationTarget;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras come from the hosting MainActivity's intent, so this fragment assumes that
        // activity. The "target", "homeResponseList" and "sliderList" entries may each be absent
        // and then stay null.
        Bundle bundle = ((MainActivity) getActivity()).getIntent().getExtras();
        if (bundle != null) {
            notificationTarget = (NotificationTarget) bundle.getSerializable("target");
            homeResponseList = (List<HomeResponse>) bundle.getSerializable("homeResponseList");
            sliderList = (List<Slider>) bundle.getSerializable("sliderList");
        }

        viewModel = new ViewModelProvider(this, providerFactory).get(HomeViewModel.class);
        Log.d(TAG, "onCreate: " + viewModel);
        // A request is issued only for a list the intent did not supply; genres below are always
        // fetched.
        if (sliderList == null) {
            viewModel.getSlider(sharedPrefManager.getToken());
        }

        if (homeResponseList == null) {
            viewModel.getHomeResponse(sharedPrefManager.getToken());
        }


        viewModel.getGenre(sharedPrefManager.getToken());
        // Without Play services no Firebase token is requested, so none is stored or sent.
        if (DeviceUtils.isGooglePlayServicesAvailable(getActivity())) {
            getFirebaseToken();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are created per view, after the navigation controller exists, because
        // HomeAdapter needs the controller for its rows' buttons and carousels.
        navController = Navigation.findNavController(view);
        homeAdapter = new HomeAdapter(horizontalSpacingItemDecoration, requestManager, navController);
        genreAdapter = new GenreAdapter(GenreStyleType.HOME_STYLE);
        // Notification navigation runs before the views are set up. navNotificationToTarget clears
        // the target, so a view recreated later does not navigate again.
        if (notificationTarget != null){
            navNotificationToTarget();
        }
        // Order matters: the swipe layout and progress bars must be found before the observers
        // subscribe, because the observer callbacks set these views.
        setupSwipeRefresh(view);
        setupView(view);
        setupViewPager(view);
        setupRecyclerView(view);
        setupGenreRecyclerView(view);
        setEventListener(view);
        observeSliderLiveData();
        observeHomeLiveData();
        observeGenreLiveData();

    }

    private void setupSwipeRefresh(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // A refresh re-requests all three lists; the home observer stops the spinner on success or
        // error.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getSlider(sharedPrefManager.getToken());
            viewModel.getHomeResponse(sharedPrefManager.getToken());
            viewModel.getGenre(sharedPrefManager.getToken());
        });
    }

    private void observeGenreLiveData() {
        // Removing the observers bound to this view's lifecycle first means a repeated call leaves
        // one observer instead of two.
        viewModel.getGenreLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getGenreLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<String>>>() {
            @Override
            public void onChanged(Resource<List<String>> listResource) {
                // Only SUCCESS is handled; loading and error states leave the genre strip as it
                // is.
                switch (listResource.getStatus()){
                    case SUCCESS:
                        genreAdapter.submitList(listResource.getData());
                        break;

                }
            }
        });

    }

    private void getFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed task or a null result leaves the stored Firebase token
                        // unchanged and sends nothing.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        InstanceIdResult result = task.getResult();
                        if (result != null) {
                            String token = result.getToken();
                            sharedPrefManager.saveFirebaseToken(token);
                            // The token is sent after it is saved, read back from the preferences
                            // together with the app's own token.
                            viewModel.sendToken(sharedPrefManager.getToken(), sharedPrefManager.getFirebaseToken());
                        }
                    }
                });
    }

    private void setupGenreRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.home_genre_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(horizontalSpacingItemDecoration);
        recyclerView.setAdapter(genreAdapter);
    }

    private void setEventListener(View view) {
        view.findViewById(R.id.home_search).setOnClickListener(this);
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.home_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(homeAdapter);
        // Intent-supplied rows are shown at once because onCreate made no request for them, so no
        // SUCCESS event would arrive to fill the list.
        if (homeResponseList != null){
            homeAdapter.submitList(homeResponseList);
        }

    }

    private void observeHomeLiveData() {
        viewModel.getHomeLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getHomeLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<HomeResponse>>>() {
            @Override
            public void onChanged(Resource<List<HomeResponse>> listResource) {
                switch (listResource.getStatus()) {
                    case LOADING:
                        // The full-screen progress bar shows only when the list is empty; on a
                        // pull-to-refresh with rows already shown, only the swipe indicator spins.
                        if (homeAdapter.getItemCount() > 0) {
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            Log.d(TAG, "onChanged: loading");
                        }
                        break;
                    case ERROR:
                        progressBar.setVisibility(View.GONE);
                        // The error dialog gets this fragment as its listener, so the dialog can
                        // call back into onReload.
                        ErrorFragment.show(getContext(), HomeFragment.this, listResource.getMessage());
                        Log.d(TAG, "onChanged: error " + listResource.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                    case SUCCESS:
                        progressBar.setVisibility(View.GONE);
                        homeAdapter.submitList(listResource.getData());
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                }
            }
        });

    }

    private void observeSliderLiveData() {

        viewModel.getSliderLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getSliderLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<Slider>>>() {
            @Override
            public void onChanged(Resource<List<Slider>> listResource) {
                // Slider errors only hide the spinner and log; unlike the home list, no dialog is
                // shown.
                switch (listResource.getStatus()) {
                    case LOADING:
                        sliderProgressBar.setVisibility(View.VISIBLE);
                        Log.d(TAG, "onChanged: loading");
                        break;
                    case ERROR:
                        sliderProgressBar.setVisibility(View.GONE);
                        Log.d(TAG, "onChanged: error " + listResource.getMessage());
                        break;
                    case SUCCESS:
                        sliderProgressBar.setVisibility(View.GONE);
                        sliderAdapter.submitList(listResource.getData());
                        break;
                }
            }
        });
    }

    private void setupView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        sliderProgressBar = view.findViewById(R.id.slider_progressBar);

    }

    private void setupViewPager(View view) {

        ViewPager2 viewPager = view.findViewById(R.id.home_viewpager);
        viewPager.setAdapter(sliderAdapter);

        TabLayout tabLayout = view.findViewById(R.id.pageIndicatorView);
        // The tab strip serves as a page indicator: the empty strategy leaves each tab unlabelled,
        // and attach() makes one tab per slider page and keeps the selected tab in step with
        // swipes.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();

        // As with the home rows, an intent-supplied slider list is shown directly because it was
        // never requested.
        if (sliderList != null) {
            sliderAdapter.submitList(sliderList);
        }


    }


    @Override
    public void onClick(View v) {
        // Only the search view is registered with this listener, but the id is checked so that any
        // other click is ignored.
        if(v.getId()==R.id.home_search){
            navToSearch(v);
        }

    }

    private void navToSearch(View view) {
        int duration = getResources().getInteger(R.integer.search_transition_duration);
        Log.d(TAG, "navToSearch: ");
        // The transitions are set on this fragment before navigating so they apply when leaving
        // and when coming back. The shared element links the search view to the search screen's
        // matching transition name.
        setExitTransition(new MaterialElevationScale(/* growing= */false).setDuration(duration));
        setReenterTransition(new MaterialElevationScale(/* growing= */true).setDuration(duration));
        String extraTransitionName = getResources().getString(R.string.searchTransitionName);
        FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder().addSharedElement(view, extraTransitionName).build();
        navController.navigate(HomeFragmentDirections.actionHomeFragmentToSearchFragment(), extras);
    }

    @Override
    public void onReload() {
        // A reload from the error dialog hands over to AppUtils.restartAPP instead of re-issuing
        // the view-model requests.
        AppUtils.restartAPP(requireContext());

    }
    private void navNotificationToTarget() {
        // Movie and reply targets navigate, while channel and social targets do nothing. The
        // target is nulled only after this step because both navigation helpers read its id.
        if (notificationTarget.isMovie()) navToMovieDetails();
        else if (notificationTarget.isReply()) navToReply();
        else if (notificationTarget.isChannel()) {
        } else if (notificationTarget.isSocial()) {
        }
        notificationTarget = null;
    }
    private void navToReply() {
        Log.d(TAG, "navToReply: ");
        Bundle bundle = new Bundle();
        bundle.putInt("requestId" , notificationTarget.getId());
        navController.navigate(R.id.replyFragment ,bundle);
    }
    private void navToMovieDetails() {
        Log.d(TAG, "navToMovieDetails: " + notificationTarget.getId());
        Bundle bundle = new Bundle();
        // Uses the same "movieId" argument key as GridMoviesAdapter, so the details screen
        // receives the id the same way from both entry points.
        bundle.putInt("movieId" , notificationTarget.getId());
        navController.navigate(R.id.detailsFragment, bundle);
    }
}
