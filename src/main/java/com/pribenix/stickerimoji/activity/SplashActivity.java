/*
 * Runs the launch screen. It loads and validates sticker packs on a background task. In parallel,
 * once phone-state and storage permissions are granted, it collects the names of folders and .jpg
 * files under a fixed storage directory, records the device id and build details, and asks
 * SplashImpl for the initial server call. SplashImpl reports back through the SplashView methods,
 * which may show an update dialog, a maintenance dialog or an error. The counter isGo joins the
 * two paths: the finished sticker load and a normal server reply each add one, and whichever
 * arrives second opens MainActivity.
 */
package com.pribenix.stickerimoji.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.splash.SplashImpl;
import com.pribenix.stickerimoji.activity.splash.SplashView;
import com.pribenix.stickerimoji.model.Category;
import com.pribenix.stickerimoji.whts.BaseActivity;
import com.pribenix.stickerimoji.whts.StickerPack;
import com.pribenix.stickerimoji.whts.StickerPackLoader;
import com.pribenix.stickerimoji.whts.StickerPackValidator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements SplashView {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Scan root, set only after the permissions are granted; null until then.
     */
    private File root;
    /**
     * Build summary that isvm fills and callWebService sends with the initial call; it stays empty
     * until isvm runs.
     */
    String detail = "";
    boolean isDevicetype = false;
    ProgressDialog pd;
    TelephonyManager telephonyManager;
    /**
     * Counts finished start-up steps. Reaching exactly 2 (the sticker load plus a normal server
     * reply, in either order) leaves the splash.
     */
    int isGo = 0;
    private LoadListAsyncTask loadListAsyncTask;
    /**
     * Collects every scanned folder and .jpg file. getfile appends to it and nothing in this class
     * clears it.
     */
    ArrayList<File> fileList = new ArrayList<File>();
    /**
     * Reset in onCreate, since a static list outlives earlier instances of this activity.
     */
    public static ArrayList<Category> arrayCategory;
    SplashImpl splashImpl;
    /**
     * Loaded packs, set by the task's onPostExecute only when loading succeeds.
     */
    public static ArrayList<StickerPack> stickerPackList1;
    /**
     * Names of the entries in fileList, cleared and refilled each time the scan runs.
     */
    public static ArrayList<String> arrayListName = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        Fresco.initialize(SplashActivity.this);
        arrayCategory = new ArrayList<>();
        overridePendingTransition(0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Shown before the task starts so that one dialog covers both the sticker load and the
        // server call.
        showProgressbar();
        loadListAsyncTask = new LoadListAsyncTask(SplashActivity.this);
        loadListAsyncTask.execute();
        // Stores "11" as this build's version marker. showLoginMethod compares it as a number with
        // the server's app_update value to decide whether to ask for an update.
        Application.preferences.setIsAppUpdate("11");
        // Must be created before chekPermission, because on an already-granted or pre-M device
        // chekPermission calls callWebService at once, and that uses splashImpl.
        splashImpl = new SplashImpl(SplashActivity.this, SplashActivity.this);
        chekPermission();
    }

    private void chekPermission() {
        // Below API 23 permissions are granted at install, so this path skips the folder scan and
        // goes straight to the server call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callWebService();
        } else {
            int phoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int readStoragePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // All three permissions must be granted. If any is missing, all three are requested
            // again with request code 2, which onRequestPermissionsResult handles.
            if (phoneStatePermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
                root = new File("storage/emulated/0", "iMozi/");
                getfile(root);
                arrayListName.clear();
                for (int i = 0; i < fileList.size(); i++)
                    arrayListName.add(fileList.get(i).getName());
                callWebService();
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // Same scan as in chekPermission, so both paths fill arrayListName before the
                    // server call.
                    root = new File("storage/emulated/0", "iMozi/");
                    getfile(root);
                    arrayListName.clear();
                    for (int i = 0; i < fileList.size(); i++)
                        arrayListName.add(fileList.get(i).getName());
                    callWebService();
                } else {
                    hideProgressbar();
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Walks dir depth-first, adding each folder before its contents and each file whose name ends
     * in .jpg. A dir that cannot be listed gives null and adds nothing. Example: iMozi holding
     * folder a with x.jpg, plus b.png, adds iMozi/a and iMozi/a/x.jpg. Returns the shared
     * fileList, not a new list.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    fileList.add(listFile[i]);
                    getfile(listFile[i]);

                } else {
                    if (listFile[i].getName().endsWith(".jpg")) {

                        fileList.add(listFile[i]);
                    }
                }

            }
        }
        return fileList;
    }

    /**
     * Saves the telephony device id in preferences. isvm must run before the web call, because it
     * is what fills detail, which is sent together with isvm's boolean result.
     */
    private void callWebService() {
        telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        String deviceIMEI = telephonyManager.getDeviceId();
        Application.preferences.setDeviceId(deviceIMEI);
        isDevicetype = isvm();
        splashImpl.callInitialWebService("", "", isDevicetype, detail);
    }

    @Override
    public void showProgressbar() {
        // The registration's dialog takes the place of the one shown in onCreate.
        hideProgressbar();
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideProgressbar() {
        try {
            if ((pd != null) && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            pd = null;
        }
    }

    @Override
    public void showLoginSuccess() {
        showLoginMethod();
    }

    /**
     * Three outcomes. If the stored version marker is below the server's app_update, a
     * non-cancelable dialog sends the user to the update link and finishes. Otherwise, if
     * app_maintainance equals "0" in any case, a non-cancelable dialog shows the maintenance text
     * and finishes on OK. Otherwise this reply counts as one of the two isGo steps.
     */
    private void showLoginMethod() {
        // Example: stored "11" and server "12" give 11 < 12, so the update dialog appears and
        // MainActivity is never opened from here.
        if (Integer.valueOf(Application.preferences.getIsAppUpdate()) < Integer.valueOf(Application.preferences.getapp_update())) {
            final Dialog dialog = new Dialog(SplashActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMassage = dialog.findViewById(R.id.taxtMessage);
            txtMassage.setText(Application.preferences.getupdate_msg());
            dialog.show();
            dialog.setCancelable(false);
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Application.preferences.getapp_update_link()));
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                    dialog.dismiss();
                }
            });
        } else {
            if (Application.preferences.getapp_maintainance().equalsIgnoreCase("0")) {
                final Dialog dialog = new Dialog(SplashActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView txtMassage = dialog.findViewById(R.id.taxtMessage);
                txtMassage.setText(Application.preferences.getmaintanance_msg());
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                TextView txtOk = dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        dialog.dismiss();
                    }
                });

            } else {
                // If the sticker task already finished, isGo becomes 2 here and MainActivity
                // opens; otherwise onPostExecute opens it later.
                isGo++;
                if (isGo == 2) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    @Override
    public void showNotUpdate(String error) {
        // Only a toast; isGo is not advanced, so the splash stays on screen.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void signoutGoogle(String message) {


    }

    @Override
    public void showSomethingwetWrong() {
        // OK closes the dialog and finishes the splash, so start-up ends here.
        final Dialog dialog = new Dialog(SplashActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView txtMassage = dialog.findViewById(R.id.taxtMessage);
        txtMassage.setText("Something went wrong pleasetry again later");
        dialog.show();
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();

            }
        });
    }

    /**
     * Writes a six-line summary of build properties into detail, one "Build.X value" line each.
     * Returns true when the product equals one of the listed names, when the fingerprint,
     * manufacturer or model contains one of the listed substrings, or when both brand and device
     * contain "generic".
     */
    public boolean isvm() {
        boolean result;
        StringBuilder builder = new StringBuilder();
        builder.append("Build.PRODUCT").append(" ").append(Build.PRODUCT).append("\n");
        builder.append("Build.FINGERPRINT").append(" ").append(Build.FINGERPRINT).append("\n");
        builder.append("Build.MANUFACTURER").append(" ").append(Build.MANUFACTURER).append("\n");
        builder.append("Build.MODEL").append(" ").append(Build.MODEL).append("\n");
        builder.append("Build.BRAND").append(" ").append(Build.BRAND).append("\n");
        builder.append("Build.DEVICE").append(" ").append(Build.DEVICE).append("\n");
        detail = builder.toString();
        result = Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk_google_phone_x86")
                || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("sdk_x86")
                || Build.PRODUCT.equals("vbox86p")
                || Build.FINGERPRINT.contains("generic")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86");

        return result || (Build.BRAND.contains("generic") && Build.DEVICE.contains("generic"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onPostExecute from touching a destroyed activity, since a cancelled
        // AsyncTask calls onCancelled instead.
        if (loadListAsyncTask != null && !loadListAsyncTask.isCancelled()) {
            loadListAsyncTask.cancel(true);
        }
    }

    /**
     * Reached from onPostExecute when isGo hits 2. Unlike the path in showLoginMethod, it also
     * closes the progress dialog.
     */
    private void goInside() {
        hideProgressbar();
        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Only the text of the error_message view changes. isGo is not advanced, so the splash does
     * not move on.
     */
    private void showErrorMessage(String error) {
        hideProgressbar();
        final TextView errorView = findViewById(R.id.error_message);
        errorView.setText(getString(R.string.error_message, error));
    }

    /**
     * Holds the activity only weakly, so the background work does not keep a destroyed splash
     * alive. If the reference is cleared, the task produces an error pair or skips the UI update.
     */
    static class LoadListAsyncTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        private final WeakReference<SplashActivity> contextWeakReference;

        LoadListAsyncTask(SplashActivity context) {
            this.contextWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids) {
            try {
                final Context context = contextWeakReference.get();
                if (context != null) {
                    ArrayList<StickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (StickerPack stickerPack : stickerPackList) {
                        // A pack that fails validation throws, and the catch below turns that into
                        // an error for the whole load.
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                return new Pair<>(e.getMessage(), null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair) {
            final SplashActivity splashActivity = contextWeakReference.get();
            if (splashActivity != null) {
                if (stringListPair.first != null) {
                    splashActivity.showErrorMessage(stringListPair.first);
                } else {
                    // Packs are stored before isGo is counted, so they are already set whenever
                    // the splash moves on.
                    stickerPackList1 = stringListPair.second;
                    // Counts the sticker load. If the server reply already counted, this reaches 2
                    // and goInside runs.
                    splashActivity.isGo++;
                    if (splashActivity.isGo == 2) {
                        splashActivity.goInside();
                    }
                }
            }
        }
    }
}
