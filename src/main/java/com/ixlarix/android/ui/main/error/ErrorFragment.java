/*
 * Dialog that shows an error message with a reload button that calls back the given listener.
 * show() is the entry point and needs a FragmentActivity as context.
 */
package com.ixlarix.android.ui.main.error;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixlarix.android.R;

public class ErrorFragment extends DialogFragment {
    private static final String TAG = "ErrorFragment";
    private ErrorListener listener;
    private String message;

    public interface ErrorListener {
        void onReload();
    }

    public static void show(Context context, ErrorListener listener, String message) {
        ErrorFragment fragment = new ErrorFragment();
        fragment.listener = listener;
        fragment.message = message;
        // The cast throws for a context that is not a FragmentActivity; TAG names the dialog in
        // the fragment manager.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button of an AlertDialog dismisses it, and then the listener runs its
        // reload.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.reload, (dialog, which) -> listener.onReload())
                .create();
    }
}
