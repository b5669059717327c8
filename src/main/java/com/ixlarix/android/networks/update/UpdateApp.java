/*
 * Downloads an APK from a URL on a background thread while a percentage dialog shows progress, and
 * on success opens the system installer for it. Callers must call setContext before execute,
 * because it sets the target file path and builds the dialog that onProgressUpdate uses without a
 * null check. doInBackground returns null on success or the exception text on failure, and
 * onPostExecute uses that to choose between an error toast and installApk. The file name is fixed,
 * so each download overwrites the previous file.
 */
package com.ixlarix.android.networks.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

public class UpdateApp extends AsyncTask<String, Integer, String> {

    /**
     * Serves as both the dialog's maximum and the scale for percent progress, so a complete
     * download reports exactly 100.
     */
    private final int MAX_PROGRESS = 100;
    private Context mContext;
    private ProgressDialog mPDialog;
    private String mFile;

    public void setContext(Activity context) {
        mContext = context;
        // getExternalFilesDir returns null when shared storage is unavailable; requireNonNull then
        // throws here instead of building a path from null.
        mFile = Objects.requireNonNull(context.getExternalFilesDir(null))
                .getAbsolutePath() + "/vodu_update.apk";
        mPDialog = new ProgressDialog(mContext);
        mPDialog.setMessage("Please wait...");
        mPDialog.setMessage("Downloading, Please Wait!");
        mPDialog.setIndeterminate(false);
        mPDialog.setMax(MAX_PROGRESS);
        mPDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mPDialog.show();

    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only the first URL is used; calling execute with none throws inside the try and
            // comes back as an error string.
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            // When the server does not report a length, getContentLength below returns -1, no
            // progress is published, and the bar stays at 0 until the dialog closes.
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream(mFile)) {

                // Copies in 1 KB chunks. total is a long so total * MAX_PROGRESS cannot overflow
                // for large files; for example, 512000 of 1024000 bytes gives 512000 * 100 /
                // 1024000 = 50.
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        publishProgress((int) (total * MAX_PROGRESS / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
            }
            if (mPDialog != null)
                mPDialog.dismiss();
        } catch (Exception e) {
            Log.e("UpdateAPP", "Update error! " + e.getMessage());
            // The exception text becomes the task result, which onPostExecute shows in an error
            // toast; any partly written file stays on disk.
            return e.toString();
        }
        // A null result is the success signal checked in onPostExecute.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mPDialog != null)
            mPDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Runs on the UI thread and uses mPDialog with no null check, so setContext must have run
        // first.
        super.onProgressUpdate(progress);
        // setting current progress to the dialog
        mPDialog.setProgress(progress[0]);
        if (progress[0] == MAX_PROGRESS)
            mPDialog.setMax(MAX_PROGRESS);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mPDialog != null)
            mPDialog.dismiss();
        // A non-null result is always the failure string from doInBackground.
        if (result != null)
            Toast.makeText(mContext.getApplicationContext(), "Download error: " + result, Toast.LENGTH_LONG).show();
        else {
            Toast.makeText(mContext.getApplicationContext(), "File Downloaded", Toast.LENGTH_SHORT).show();
            // Installation is attempted only after the download finished without an exception.
            installApk();
        }
    }

    private void installApk() {
        try {
            File apkfile = new File(mFile);

            Intent promptInstall = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(mContext.getApplicationContext(),
                                                        mContext.getApplicationContext().getPackageName() + ".provider", apkfile);
                promptInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                List<ResolveInfo> resInfoList = mContext.getPackageManager()
                                                        .queryIntentActivities(promptInstall, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    mContext.grantUriPermission(mContext.getApplicationContext().getPackageName() + ".provider",
                                                apkUri,
                                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // setFlags replaces any earlier flags: NEW_TASK starts the installer in its own
                // task, and the read grant lets the installer open the content URI.
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                               | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                               | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Before Android 7.0 a plain file URI is accepted, so no FileProvider is involved.
                promptInstall.setAction(Intent.ACTION_VIEW);
                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Asks the installer not to treat the package as coming from an unknown source.
                promptInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                promptInstall.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(promptInstall); // установка программы

        } catch (Exception e) {
            // Failures such as no provider matching the authority or no app able to handle the
            // intent are caught, printed and shown in a toast rather than crashing the app.
            e.printStackTrace();
            Toast.makeText(mContext.getApplicationContext(), "Install error: " + e, Toast.LENGTH_LONG).show();
        }
    }
}
