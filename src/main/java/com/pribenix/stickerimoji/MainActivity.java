/*
 * Hosts the app's four bottom tabs, the fragment shown in the content area, a banner ad and an
 * interstitial ad. Each tab click goes to a show…Fragment method. That method recolors every tab
 * label and icon, then passes a new fragment and its class-name tag to replaceFragment, which
 * reuses a back-stack entry with that tag when one exists. Wallet and Profile first check the
 * saved profile_update value. When it is empty they open EditProfileFragment and record the
 * requesting tab in the static isFrom, which updatePofile reads later. Back presses pop the stack
 * and call updateAppbar to re-highlight the tab that matches the new top fragment.
 */
package com.pribenix.stickerimoji;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pribenix.stickerimoji.activity.CondtionActivity;
import com.pribenix.stickerimoji.fragment.CategoryFragment;
import com.pribenix.stickerimoji.fragment.EditProfileFragment;
import com.pribenix.stickerimoji.fragment.ProfileFragment;
import com.pribenix.stickerimoji.fragment.StatusFragment;
import com.pribenix.stickerimoji.fragment.WalletFragment;
import com.pribenix.stickerimoji.utils.RedirectFragment;
import com.pribenix.stickerimoji.whts.BaseActivity;

import java.util.Random;

public class MainActivity extends BaseActivity implements RedirectFragment {
    private static final String TAG = "MainActivity1";
    @BindView(R.id.layoutHome)
    RelativeLayout layoutHome;
    @BindView(R.id.layoutStatus)
    RelativeLayout layoutStatus;
    @BindView(R.id.layoutWallet)
    RelativeLayout layoutWallet;
    @BindView(R.id.layoutProfile)
    RelativeLayout layoutProfile;

    /**
     * Looked up with findViewById in onCreate rather than through the view binding, so unbind
     * never clears it.
     */
    ImageView circularImageView;

    @BindView(R.id.imgHome)
    ImageView imgHome;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.imgWallet)
    ImageView imgWallet;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.txtHome)
    TextView txtHome;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtWallet)
    TextView txtWallet;
    @BindView(R.id.txtProfile)
    TextView txtProfile;

    @BindView(R.id.imgMenu)
    ImageView imgMenu;

    @BindView(R.id.layoutPrivacy)
    LinearLayout layoutPrivacy;


    /**
     * Filled from resource arrays in onCreate; the icon array can hold null slots, see
     * loadScreenIcons.
     */
    private String[] screenTitles;
    private Drawable[] screenIcons;
    ProgressDialog pd;
    TextView txtAppbarList;
    /**
     * Static and public, so it outlives this instance; onResume replaces it with a fresh instance
     * and onDestroy clears it.
     */
    public static PublisherInterstitialAd mInterstitialAd;

    /**
     * ButterKnife.bind must run before showWalletFragment, because the show methods recolor the
     * bound tab views. Application.preferences must already exist, because addBanner and the
     * profile check read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        circularImageView = findViewById(R.id.imageViewProfile);
        // Clears every notification this app has posted as soon as the main screen opens.
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();


        addBanner();
        // The Wallet tab is the starting tab, or the edit-profile form when no profile has been
        // saved yet.
        showWalletFragment();
        txtAppbarList = findViewById(R.id.txtAppbarList);
    }

    /**
     * Builds a banner AdView in code, picks one of five ad unit ids from preferences at random,
     * adds it to the layoutViewAdd container and starts loading.
     */
    private void addBanner() {

        Random random = new Random();
        // nextInt(5) gives 0 to 4. For example, 3 selects banner4, and 4 falls to the else branch
        // and selects banner5.
        int rab = random.nextInt(5);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        LinearLayout v = findViewById(R.id.layoutViewAdd);

        if (rab == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (rab == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (rab == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (rab == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        // The view is attached before loadAd, so the ad appears in place as soon as it loads.
        v.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * The menu icon and the privacy row both open CondtionActivity.
     */
    @OnClick(R.id.imgMenu)
    public void onclickMenu() {
        startActivity(new Intent(MainActivity.this, CondtionActivity.class));
    }

    @OnClick(R.id.layoutPrivacy)
    public void onclickPrivacy() {
        startActivity(new Intent(MainActivity.this, CondtionActivity.class));
    }

    @OnClick(R.id.layoutHome)
    public void onclickHome() {
        showHomeFragment();
    }

    @OnClick(R.id.layoutStatus)
    public void onclickStatus() {
        showStatusFragment();
    }

    @OnClick(R.id.layoutWallet)
    public void onclickWallet() {
        showWalletFragment();
    }

    @OnClick(R.id.layoutProfile)
    public void onclickProfile() {
        showProfileFragment();
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * Resolves each entry of the ld_activityScreenIcons typed array to a Drawable, keeping the
     * same indexes as the resource.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray screenIconsTypedArray = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[screenIconsTypedArray.length()];
        for (int i = 0; i < screenIconsTypedArray.length(); i++) {
            int id = screenIconsTypedArray.getResourceId(i, 0);
            // getResourceId returns the default 0 for entries that are not resource references,
            // and those slots stay null.
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        // TypedArray objects are pooled, so it is returned once the ids have been read.
        screenIconsTypedArray.recycle();
        return icons;
    }

    /**
     * Highlights Home in colorPrimary and the other three tabs in colorGreyText, then shows
     * CategoryFragment.
     */
    private void showHomeFragment() {
        // The privacy row is visible only on the Home tab; every other show method hides it.
        layoutPrivacy.setVisibility(View.VISIBLE);
        txtHome.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtStatus.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtWallet.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtProfile.setTextColor(getResources().getColor(R.color.colorGreyText));

        imgHome.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.home, getResources().getColor(R.color.colorPrimary)));
        imgStatus.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.status, getResources().getColor(R.color.colorGreyText)));
        imgWallet.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.wallet, getResources().getColor(R.color.colorGreyText)));
        imgProfile.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.profile, getResources().getColor(R.color.colorGreyText)));

        CategoryFragment fragment = new CategoryFragment();
        replaceFragment(fragment, CategoryFragment.class.getSimpleName());
    }

    /**
     * Records which tab sent the user to EditProfileFragment: 1 for Wallet, 2 for Profile, and 0
     * until either has happened. It is static, so the value survives activity recreation within
     * the process.
     */
    public static int isFrom = 0;

    /**
     * Highlights Wallet. It shows WalletFragment when profile_update holds any non-empty text;
     * otherwise it sets isFrom to 1 and shows EditProfileFragment.
     */
    private void showWalletFragment() {
        layoutPrivacy.setVisibility(View.GONE);
        txtHome.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtStatus.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtWallet.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtProfile.setTextColor(getResources().getColor(R.color.colorGreyText));


        imgHome.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.home, getResources().getColor(R.color.colorGreyText)));
        imgStatus.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.status, getResources().getColor(R.color.colorGreyText)));
        imgWallet.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.wallet, getResources().getColor(R.color.colorPrimary)));
        imgProfile.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.profile, getResources().getColor(R.color.colorGreyText)));


        // equalsIgnoreCase("") is true only for an empty string, so the negation means a profile
        // has been saved.
        if (!Application.preferences.getprofile_update().equalsIgnoreCase("") || !Application.preferences.getprofile_update().equalsIgnoreCase("")) {
            WalletFragment fragment = new WalletFragment();
            replaceFragment(fragment, WalletFragment.class.getSimpleName());

        } else {
            isFrom = 1;
            EditProfileFragment fragment = new EditProfileFragment();
            replaceFragment(fragment, EditProfileFragment.class.getSimpleName());

        }

    }


    /**
     * Highlights Status and always shows StatusFragment, with no profile check.
     */
    private void showStatusFragment() {
        layoutPrivacy.setVisibility(View.GONE);
        txtHome.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtWallet.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtProfile.setTextColor(getResources().getColor(R.color.colorGreyText));
        imgHome.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.home, getResources().getColor(R.color.colorGreyText)));
        imgStatus.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.status, getResources().getColor(R.color.colorPrimary)));
        imgWallet.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.wallet, getResources().getColor(R.color.colorGreyText)));
        imgProfile.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.profile, getResources().getColor(R.color.colorGreyText)));



        StatusFragment fragment = new StatusFragment();
        replaceFragment(fragment, StatusFragment.class.getSimpleName());
    }

    /**
     * Like showWalletFragment, but it opens ProfileFragment, and on the edit path it sets isFrom
     * to 2 so updatePofile returns to this tab.
     */
    private void showProfileFragment() {
        layoutPrivacy.setVisibility(View.GONE);
        txtHome.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtStatus.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtWallet.setTextColor(getResources().getColor(R.color.colorGreyText));
        txtProfile.setTextColor(getResources().getColor(R.color.colorPrimary));

        imgHome.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.home, getResources().getColor(R.color.colorGreyText)));
        imgStatus.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.status, getResources().getColor(R.color.colorGreyText)));
        imgWallet.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.wallet, getResources().getColor(R.color.colorGreyText)));
        imgProfile.setImageDrawable(changeDrawableColor(getApplicationContext(), R.drawable.profile, getResources().getColor(R.color.colorPrimary)));


        if (!Application.preferences.getprofile_update().equalsIgnoreCase("") || !Application.preferences.getprofile_update().equalsIgnoreCase("")) {
            ProfileFragment fragment = new ProfileFragment();
            replaceFragment(fragment, ProfileFragment.class.getSimpleName());
        } else {
            isFrom = 2;
            EditProfileFragment fragment = new EditProfileFragment();
            replaceFragment(fragment, EditProfileFragment.class.getSimpleName());
        }

    }


    /**
     * Tints a drawable resource a single color and returns it, for use by the tab icons.
     */
    public Drawable changeDrawableColor(Context mContext, int id, int newColor) {
        // mutate() gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        Drawable mDrawable = ContextCompat.getDrawable(mContext, id).mutate();
        // SRC_IN keeps the icon's alpha shape and replaces its pixels with newColor.
        mDrawable.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
        return mDrawable;
    }

    /**
     * Shows a fragment in R.id.content with the tag as both fragment tag and back-stack name. If
     * that tag is already on the back stack, the entries above it are popped so it becomes current
     * again; the passed-in fragment is then never used.
     */
    public void replaceFragment(Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flag 0 pops down to the most recent entry named fragmentTag but leaves that entry on the
        // stack.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragmentTag, 0);

        if (!fragmentPopped && fragmentManager.findFragmentByTag(fragmentTag) == null) { //fragment not in back stack, create it.

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.content, fragment, fragmentTag);
            // Naming the entry with the tag is what lets the popBackStackImmediate(fragmentTag, 0)
            // call above find it later.
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
    }

    /**
     * Each call creates and shows a new modal dialog that cannot be cancelled by back or outside
     * touch. It is closed only through hideProgressbar, which dismisses whichever dialog pd
     * currently points to.
     */
    public void showProgressbar() {
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait");
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Dismisses the dialog if it is showing. An IllegalArgumentException from dismiss is printed
     * and any other exception is ignored.
     */
    public void hideProgressbar() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();

            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            // Cleared in every case, so repeated calls do nothing and the next showProgressbar
            // starts fresh.
            pd = null;
        }
    }


    /**
     * When only one transaction is on the back stack, back closes the activity instead of popping
     * to an empty content area.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
            // After the pop, the tabs are re-highlighted to match the fragment now in
            // R.id.content. The show method it calls finds that tag already present, so no new
            // transaction is added.
            updateAppbar(getSupportFragmentManager().findFragmentById(R.id.content));
        }
    }

    /**
     * Maps the visible fragment's tag back to its tab. Both EditProfileFragment and
     * ProfileFragment map to the Profile tab; an unknown tag or a null fragment changes nothing.
     */
    private void updateAppbar(Fragment fragment) {
        if (fragment != null) {
            String fragmentTag = fragment.getTag();


            if (fragmentTag.equals(CategoryFragment.class.getSimpleName())) {
                showHomeFragment();
            } else if (fragmentTag.equals(EditProfileFragment.class.getSimpleName())) {
                showProfileFragment();
            } else if (fragmentTag.equals(ProfileFragment.class.getSimpleName())) {
                showProfileFragment();
            } else if (fragmentTag.equals(WalletFragment.class.getSimpleName())) {
                showWalletFragment();
            } else if (fragmentTag.equals(StatusFragment.class.getSimpleName())) {
                showStatusFragment();
            }
        }
    }

    @Override
    public void updatePofile(String from) {
        // Only isFrom picks the next tab: back to the tab that asked, 2 opens Profile, anything
        // else, including 0, opens Wallet.
        if (isFrom == 2) {
            showProfileFragment();
        } else {
            showWalletFragment();
        }

    }

    /**
     * A new interstitial is created and requested each time the activity comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showFullscrennAdd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial holds this activity; the next onResume builds a new one.
        mInterstitialAd = null;
    }

    /**
     * Creates a new interstitial, picks one of five full-screen ad unit ids from preferences at
     * random (same 0 to 4 mapping as addBanner), and starts loading it.
     */
    private void showFullscrennAdd() {
        Random random = new Random();
        int rab = random.nextInt(5);

        mInterstitialAd = new PublisherInterstitialAd(this);
        if (rab == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (rab == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (rab == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (rab == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        // The load, failure and close callbacks do nothing, so the load result is not acted on
        // here.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
            }
        });

        if (!mInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest1);

        }
    }
}
