/*
 * Navigation actions that leave the home screen: one to search with no arguments, and one to the
 * movie grid that carries a tag and a title.
 */
package com.ixlarix.android.ui.main.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixlarix.android.R;

public class HomeFragmentDirections {

    @NonNull
    public static NavDirections actionHomeFragmentToSearchFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment);
    }

    @NonNull
    public static ActionHomeFragmentToGridMoviesFragment actionHomeFragmentToGridMoviesFragment(String tag, String title) {
        return new ActionHomeFragmentToGridMoviesFragment(tag, title);
    }

    /**
     * Its keys "tag" and "title" are the ones GridMoviesFragment reads, so renaming either side
     * leaves the grid screen without its arguments.
     */
    public static class ActionHomeFragmentToGridMoviesFragment implements NavDirections {
        private final String tag;
        private final String title;

        private ActionHomeFragmentToGridMoviesFragment(String tag, String title) {
            this.tag = tag;
            this.title = title;
        }

        @Override
        public int getActionId() {
            return R.id.action_homeFragment_to_gridMoviesFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Builds a new Bundle on each call; null strings are stored as nulls.
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            bundle.putString("title", title);
            return bundle;
        }
    }
}
