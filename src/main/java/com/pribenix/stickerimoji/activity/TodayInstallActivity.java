/*
 * Runs an install-and-earn screen. On open it records how many apps are installed. Depending on
 * the stored install_click and app_install_verify flags, it then shows either a banner ad, or the
 * install button backed by an interstitial ad. When the user leaves the app through either ad, it
 * reports the click through HomeImpl, stores the current time and finishes. It also starts a
 * static timer that rechecks the installed-app count on the main thread every five seconds, and a
 * count above the baseline is reported as an install.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.home.HomeImpl;
import com.pribenix.stickerimoji.activity.home.HomeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class TodayInstallActivity extends Activity implements HomeView {
    private static final String TAG =  TodayInstallActivity.class.getSimpleName();
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    HomeImpl homeImpl;
    /**
     * Stays 0 until the user leaves through an ad or the interstitial has been closed once. While
     * it is 0, closing the interstitial opens NoTaskAvailableActivity.
     */
    int fullScreen=0;
    /**
     * Baseline of installed apps, taken in onCreate and raised by isPackageExisted when the count
     * grows.
     */
    int packegeTotal;
    public static boolean isAppInstalled;
    /**
     * Static, so the polling timer outlives this activity, which finishes as soon as the user
     * leaves through an ad.
     */
    public static Timer timer;
    PublisherInterstitialAd mInterstitialAd1;
    PackageManager pm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_after_activity);
        ButterKnife.bind(TodayInstallActivity.this);
        pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        homeImpl = new HomeImpl(TodayInstallActivity.this, (HomeView) TodayInstallActivity.this);
        // The count taken here is the baseline that every timer check compares against.
        packegeTotal = packages.size();
        txtAppbarList.setText("Install & Earn");
        txtInformtation.setText(Application.preferences.getapp2_install_description());
        // Clicked but not yet verified: only the banner is shown. A verified click and the default
        // case both show the button and preload the interstitial, so the last two branches behave
        // the same.
        if (Application.preferences.getinstall_click() == 1 && Application.preferences.getapp_install_verify() == 0) {
            btnAppInstall.setVisibility(View.GONE);
            setadv();
        } else if (Application.preferences.getinstall_click() == 1 && Application.preferences.getapp_install_verify() == 1) {
            btnAppInstall.setVisibility(View.VISIBLE);
            loadFullscrennAdd1();
        } else {
            btnAppInstall.setVisibility(View.VISIBLE);
            loadFullscrennAdd1();
        }

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showVeryfyResponce() {

    }

    @Override
    public void showDailyCheckInResponce() {

    }

    @Override
    public void showInstalLResponce(String successResponce) {
        Toast.makeText(TodayInstallActivity.this, successResponce, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btnAppInstall)
    public void onclickInstall() {
        // Does nothing until the interstitial has finished loading.
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            TodayInstallActivity.this.mInterstitialAd1.show();

        }
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * nextInt(5) gives 0 to 4, each picking one of five banner unit ids; 4 falls to the last
     * branch, so all five are equally likely.
     */
    private void setadv() {
        Random generator = new Random();
        int min = 0;
        int max = 5;
        int randomNumber = generator.nextInt(max) + min;
        AdView mAdView;
        mAdView = new AdView(TodayInstallActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        LinearLayout layoutViewAdd = findViewById(R.id.layoutViewAdd);
        if (randomNumber == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomNumber == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomNumber == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomNumber == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        layoutViewAdd.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            // Leaving the app through the banner counts as the install click. It is reported, the
            // time is stored for forTomer, and finish() does not stop the rest of this callback,
            // so the timer still starts.
            @Override
            public void onAdLeftApplication() {
                homeImpl.installclick();
                finish();
                fullScreen=1;
                afterCheckIn();
                forTomer();

                // One check at a time: the one an earlier visit left running stops here.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // Created on the main thread in this callback, so the posted checks run there,
                // where isPackageExisted can show its toast.
                final Handler handler = new Handler();
                TimerTask timertask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                // The first check runs at once, then every 5000 ms, until isPackageExisted sees a
                // larger count and cancels the timer.
                timer.schedule(timertask, 0, 5000);


            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

    }

    /**
     * Same five-way pick as setadv, but for interstitial unit ids. The ad is requested only if it
     * is not already loaded.
     */
    private void loadFullscrennAdd1() {
        Random generator = new Random();
        int max = 5;
        int randomNumber = generator.nextInt(max);
        mInterstitialAd1 = new PublisherInterstitialAd(TodayInstallActivity.this);
        if (randomNumber == 0) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (randomNumber == 1) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (randomNumber == 2) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (randomNumber == 3) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdClosed() {
                // The first close without having left the app leads to NoTaskAvailableActivity.
                // Setting fullScreen stops later closes from opening it again.
                if (fullScreen == 0) {
                    fullScreen = 1;
                    Intent intent = new Intent(TodayInstallActivity.this, NoTaskAvailableActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                homeImpl.installclick();
                // Set here so that a later onAdClosed skips the NoTaskAvailableActivity redirect.
                fullScreen=1;
                afterCheckIn();
                forTomer();
                finish();
                // One check at a time: the one an earlier visit left running stops here.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                final Handler handler = new Handler();
                TimerTask timertask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                timer.schedule(timertask, 0, 5000);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        if (!mInterstitialAd1.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest);
        }
    }

    /**
     * Polls the installed-app list. When it holds more entries than packegeTotal, the new total
     * becomes the baseline, a toast is shown, "7" is sent through appInstallWebService,
     * isAppInstalled is set and the timer stops. Example: baseline 120, now 121, gives one report.
     * A drop is neither reported nor lowers the baseline, so 120 to 119 to 120 reports nothing.
     * Separately it returns whether targetPackage is installed; the timer ignores that result.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        if (packages.size() > packegeTotal) {
            packegeTotal = packages.size();
            Toast.makeText(this, "Application Install successfully", Toast.LENGTH_SHORT).show();
            homeImpl.appInstallWebService("7");
            isAppInstalled=true;
            if (timer != null) {
                timer.cancel();
            }

        }
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    /**
     * Sets the timer flag and stores the current time as lucky_draw_hour, formatted MM/dd/yyyy
     * HH:mm:ss; forTomer reads it back with the same pattern, to whole seconds.
     */
    private void afterCheckIn() {
        Application.preferences.settimer(true);
        Calendar now = Calendar.getInstance();
        System.out.println("Current time => " + now.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String futuredate = simpleDateFormat.format(now.getTime());
        Application.preferences.setlucky_draw_hour(futuredate);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parses lucky_draw_hour and, when that time is not in the future, splits the elapsed
     * milliseconds into whole days, hours, minutes and seconds by subtracting each part in turn.
     * Example: 90061000 ms is 1 day (86400000), leaving 3661000; then 1 hour, leaving 61000; then
     * 1 minute, leaving 1000; then 1 second. A parse failure is printed and ignored.
     */
    private void forTomer() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date strDate = simpleDateFormat.parse(Application.preferences.getlucky_draw_hour());
            Date currentDate = new Date();
            if (!strDate.after(currentDate)) {
                long diff = currentDate.getTime() - strDate.getTime();
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                long remainingDay = days * 86400000;
                diff = diff - remainingDay;
                long remainingHMinutes = diff / (60 * 60 * 1000);
                remainingHMinutes = remainingHMinutes * 60 * 60 * 1000;
                diff = diff - remainingHMinutes;
                long remainingMinutes = diff / (60 * 1000);
                remainingMinutes = remainingMinutes * 60 * 1000;
                diff = diff - remainingMinutes;
                long remainingSecond = (diff / 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
