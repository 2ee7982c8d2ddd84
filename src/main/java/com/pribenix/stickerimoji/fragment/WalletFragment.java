/*
 * Shows a wallet screen with the task and referral balances, and sends taps on its images to other
 * activities, gated by counters and limits read from Application.preferences. onCreateView
 * inflates the layout, binds views and click handlers through ButterKnife, and caches the
 * WifiManager that the install path consults. onResume refreshes the balances and picks whether
 * the spin or the install image shows. An install tap either opens TodayInstallActivity at once,
 * refuses while Wi-Fi is on when is_wifi_available is not "0", or, with the timer flag set, starts
 * a countdown whose onFinish repeats the Wi-Fi check before opening it.
 */
package com.pribenix.stickerimoji.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.GiftcardActivity;
import com.pribenix.stickerimoji.activity.InviteActivity;
import com.pribenix.stickerimoji.activity.MoreappsActivity;
import com.pribenix.stickerimoji.activity.SpinActivity;
import com.pribenix.stickerimoji.activity.TodayInstallActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletFragment extends Fragment {
    private static final String TAG = "CategoryFragment";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are null between those two points.
     */
    Unbinder unbinder;
    @BindView(R.id.txtCoinTask)
    TextView txtCoinTask;
    @BindView(R.id.txtRefferalCoin)
    TextView txtRefferalCoin;
    @BindView(R.id.imgReffer)
    ImageView imgReffer;
    @BindView(R.id.imgVouchar)
    ImageView imgVouchar;
    @BindView(R.id.imgInstall)
    ImageView imgInstall;
    @BindView(R.id.imgSpin)
    ImageView imgSpin;
    int TotalCoin;
    PublisherInterstitialAd mInterstitialAd1;
    /**
     * Set in onCreateView and read by onclickInstall and by the countdown's onFinish, so both need
     * onCreateView to have run first.
     */
    WifiManager wifi;
    @BindView(R.id.imgMoreApps)
    ImageView imgMoreApps;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_fragment, container, false);
        // Binding must follow inflation, since every annotated view and click handler is looked up
        // in the freshly inflated layout.
        unbinder = ButterKnife.bind(this, view);
        wifi = (WifiManager) (getActivity().getApplicationContext()).getSystemService(Context.WIFI_SERVICE);
        return view;
    }

    @OnClick(R.id.imgSpin)
    public void onclickSPin() {

        // SpinActivity opens only when verified installs are below the install limit and spins are
        // below the spin limit; installs at the limit give a toast, while spins alone at their
        // limit give nothing.
        if (Application.preferences.getinstall_limit() > Application.preferences.getapp_install_verify()) {
            if (Application.preferences.getspin_limit() > Application.preferences.getspin()) {
                Intent intent = new Intent(getActivity(), SpinActivity.class);
                startActivity(intent);

            }
        } else {
            Toast.makeText(getActivity(), "Your Today Task Finish", Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.imgInstall)
    public void onclickInstall() {
        // Same install comparison as in onclickSPin with the operands swapped: verified installs
        // must still be below the limit.
        if (Application.preferences.getapp_install_verify() < Application.preferences.getinstall_limit()) {
            // A stored "0" skips the Wi-Fi test; any other value blocks this path while Wi-Fi is
            // enabled and asks for mobile data instead.
            if (Application.preferences.getis_wifi_available().equalsIgnoreCase("0")) {
                goInside();
            } else {
                if (wifi.isWifiEnabled()) {
                    // Full-screen translucent dialog whose only button dismisses it; nothing else
                    // is started.
                    final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText("Please turn on mobile data to access application");
                    dialog.show();
                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    goInside();
                }
            }


        } else {
            // Reached when verified installs have met or passed the limit; this dialog uses the
            // non-fullscreen translucent theme.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText("Your Today task Finished");
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shared end of both install branches that passed the Wi-Fi check. With the timer flag set it
     * starts the remaining wait and shows a toast, and the countdown's onFinish later opens
     * TodayInstallActivity and clears the flag. Otherwise it repeats the limit test that
     * onclickInstall already passed and opens the activity directly.
     */
    private void goInside() {
        if (Application.preferences.gettimer()) {
            forTomer();
            Toast.makeText(getActivity(), "Try after some time", Toast.LENGTH_LONG).show();
        } else {
            if (Application.preferences.getapp_install_verify() < Application.preferences.getinstall_limit()) {
                Intent intent = new Intent(getActivity(), TodayInstallActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Your Today Task Finish", Toast.LENGTH_LONG).show();


            }

        }
    }

    /**
     * Holds the one live countdown, so startTimer can cancel the previous one and onDestroy the
     * last; null until the first start.
     */
    CountDownTimer cTimer;

    @OnClick(R.id.imgMoreApps)
    public void onclickMoreApps() {
        startActivity(new Intent(getActivity(), MoreappsActivity.class));
    }

    // Starts a countdown for what remains of a 30-minute wait since the stored time
    private void forTomer() {

        try {
            // The stored lucky_draw_hour must match this pattern; a parse failure jumps to the
            // catch below, no countdown starts, the timer flag stays set and the toast in goInside
            // still shows.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date d = simpleDateFormat.parse(Application.preferences.getlucky_draw_hour());
            Date toDate = new Date();
            // A stored time in the future starts no countdown, so the flag stays set and each tap
            // only shows the toast.
            if (!d.after(toDate)) {
                long diffMs = toDate.getTime() - d.getTime();

                // The whole time since the stored click counts. The hours, minutes and seconds
                // below add back up to exactly diffSec.
                long diffSec = diffMs / 1000;
                long hours = diffSec / 3600;
                long minute = (diffSec - hours * 3600) / 60;
                long seconds = diffSec - hours * 3600 - minute * 60;

                // These are the seconds left of the 30-minute wait. For example, 12 min 30 s
                // elapsed gives 1800 - 750 = 1050 s, which is 1,050,000 ms. After 30 minutes this
                // value is zero, so that a wait of many days can't overflow the milliseconds.
                int hr = (int) Math.max(30 * 60 - (hours * 3600 + minute * 60 + seconds), 0);

                // CountDownTimer calls onFinish at once for a zero duration, so a wait that has
                // already run out carries on immediately.
                startTimer(hr * 1000);
            }


        } catch (Exception e) {
            // Any exception here is printed and swallowed, leaving cTimer as it was.
            e.printStackTrace();
        }
    }

    /**
     * Counts down the given milliseconds in one-second ticks and acts only in onFinish. A tap
     * during the wait replaces the countdown of the tap before.
     */
    void startTimer(int time) {
        if (cTimer != null)
            cTimer.cancel();
        // The 1000 ms interval only drives the empty onTick; all work waits for onFinish.
        cTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (cTimer != null) {
                    cTimer.cancel();
                }
                // Repeats the Wi-Fi rule of onclickInstall, since Wi-Fi may have changed during
                // the wait. The timer flag is cleared only on the two paths that open
                // TodayInstallActivity, so a blocked finish leaves it set; the next tap runs
                // forTomer again, and since thirty minutes have by then passed, the wait is zero.
                if (Application.preferences.getis_wifi_available().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(getActivity(), TodayInstallActivity.class);
                    startActivity(intent);
                    Application.preferences.settimer(false);
                } else {
                    if (wifi.isWifiEnabled()) {
                        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);
                        TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                        taxtMessage.setText("Please turn on mobile data to access application");
                        dialog.show();
                        TextView txtOk = dialog.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), TodayInstallActivity.class);
                        startActivity(intent);
                        Application.preferences.settimer(false);

                    }
                }
            }
        };
        cTimer.start();
    }

    @OnClick(R.id.imgVouchar)
    public void onclickVouchar() {

        Intent intent = new Intent(getActivity(), GiftcardActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.imgReffer)
    public void onclickInvite() {
        Intent intent = new Intent(getActivity(), InviteActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Concatenating with an empty string only turns the numbers into text; re-reading here
        // refreshes them whenever the fragment resumes, for example after SpinActivity or
        // TodayInstallActivity closes.
        txtCoinTask.setText(Application.preferences.gettask_net_balance() + "");
        txtRefferalCoin.setText(Application.preferences.getrefer_net_balance() + "");
        // After this block exactly one of imgSpin and imgInstall is visible: spin when the spin
        // counter is 0 or installs have reached the limit, install otherwise.
        if (Application.preferences.getspin_counter() == 0) {
            imgSpin.setVisibility(View.VISIBLE);
            imgInstall.setVisibility(View.GONE);
        } else {
            if(Application.preferences.getinstall_limit()>Application.preferences.getapp_install_verify()){
                imgInstall.setVisibility(View.VISIBLE);
                imgSpin.setVisibility(View.GONE);
            }else {
                imgSpin.setVisibility(View.VISIBLE);
                imgInstall.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the views bound in onCreateView; the countdown is not tied to the view and keeps
        // running until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // cTimer outlives the view, so it is cancelled here in onDestroy rather than in
        // onDestroyView.
        if (cTimer != null)
            cTimer.cancel();
    }


}
