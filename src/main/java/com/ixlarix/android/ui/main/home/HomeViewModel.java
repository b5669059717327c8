/*
 * Loads the home screen's slider, sections and genres, each into its own LiveData of Resource, and
 * registers the push token. Every request goes through load(), which publishes loading at once and
 * then success or error when the call completes. Callers start a request with its method and
 * observe the matching LiveData getter.
 */
package com.ixlarix.android.ui.main.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixlarix.android.networks.api.HomeApi;
import com.ixlarix.android.networks.response.home.HomeResponse;
import com.ixlarix.android.networks.response.home.Slider;
import com.ixlarix.android.ui.Resource;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends ViewModel {
    private final HomeApi homeApi;
    private final MutableLiveData<Resource<List<Slider>>> sliderLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<HomeResponse>>> homeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<String>>> genreLiveData = new MutableLiveData<>();

    @Inject
    public HomeViewModel(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    public void getSlider(String token) {
        load(homeApi.slider(token), sliderLiveData);
    }

    public void getHomeResponse(String token) {
        load(homeApi.home(token), homeLiveData);
    }

    public void getGenre(String token) {
        load(homeApi.genres(token), genreLiveData);
    }

    public void sendToken(String token, String firebaseToken) {
        // The token call reports to a new LiveData that nothing observes, so its result is never
        // read.
        load(homeApi.token(token, firebaseToken), new MutableLiveData<>());
    }

    public LiveData<Resource<List<Slider>>> getSliderLiveData() {
        return sliderLiveData;
    }

    public LiveData<Resource<List<HomeResponse>>> getHomeLiveData() {
        return homeLiveData;
    }

    public LiveData<Resource<List<String>>> getGenreLiveData() {
        return genreLiveData;
    }

    /**
     * Must be called on the main thread, because the loading state uses setValue; the outcome uses
     * postValue, which works from any thread.
     */
    private static <T> void load(Call<T> call, MutableLiveData<Resource<T>> liveData) {
        liveData.setValue(Resource.loading());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Any 2xx response counts as success even with a null body, which gives
                // success(null); other codes become messages such as "Server error 404".
                liveData.postValue(response.isSuccessful()
                        ? Resource.success(response.body())
                        : Resource.error("Server error " + response.code()));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and parsing failures carry the exception's message, which can be null.
                liveData.postValue(Resource.error(t.getMessage()));
            }
        });
    }
}
