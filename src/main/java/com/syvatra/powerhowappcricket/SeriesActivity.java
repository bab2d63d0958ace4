/*
 * Shows one series. The series key and name come from the launching intent and are stored in
 * static fields; the name fills the title, and four tabs are bound both ways to a pager sized by
 * the tab count. A Facebook banner loads first, and only its error callback creates an AdMob
 * banner inside the admobview layout. That banner's outcome then switches visibility: success
 * reveals the admobad layout and failure reveals startappbannerlayout. onDestroy releases the
 * Facebook banner and, when it was created, the AdMob view.
 */
package com.syvatra.powerhowappcricket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import unnamed.AppConfig;
import unnamed.SeriesPagerAdapter;

public class SeriesActivity extends AppCompatActivity {


    /**
     * Null until the Facebook banner fails and loadAdmobBanner runs, hence the null check in
     * onDestroy.
     */
    public com.google.android.gms.ads.AdView adView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Static, so each new series screen overwrites the key and name seen by every instance.
     */
    public static String seriesKey;
    public static String seriesName;
    //ads variables
    public LinearLayout bannerContainer;
    public AdView fbBanner;
    /**
     * Reached only from the Facebook banner's onError. The cast requires the view with id
     * admobview to be a RelativeLayout.
     */
    public void loadAdmobBanner() {
        View view = findViewById(R.id.admobview);
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        ((RelativeLayout)view).addView(adView);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed() {

            }

            // Failure reveals the startappbannerlayout container as the last fallback; the admobad
            // container is left as it was.
            @Override
            public void onAdFailedToLoad(int i) {
                // Code to be executed when an ad request fails.
                ((LinearLayout)findViewById(R.id.startappbannerlayout)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            // The admobad container becomes visible only once an ad has actually loaded, so it
            // stays hidden while the request is pending or after it fails.
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                ((LinearLayout)findViewById(R.id.admobad)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });

    }

    /**
     * Must run after bannerContainer is looked up in onCreate, because the banner is added to it
     * immediately.
     */
    public void loadFbBanner() {
        // Instantiate an AdView object.
        String bannerId = AppConfig.fbBannerId;
        fbBanner = new AdView(this, bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        bannerContainer.addView(fbBanner);

        AdListener listener = new AdListener() {
            // An error switches to the AdMob banner, while the Facebook view stays in its
            // container.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                loadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fbBanner.setAdListener(listener);
        fbBanner.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        // Looked up before loadFbBanner, which adds the banner to this container.
        bannerContainer = findViewById(R.id.banner_container_series);
        loadFbBanner();

        // If the intent lacks these extras, both static fields become null.
        seriesKey = getIntent().getStringExtra("serieskey");
        seriesName = getIntent().getStringExtra("seriesname");
        tabLayout = findViewById(R.id.series_tablyout);
        viewPager = findViewById(R.id.series_viewpager);
        TextView title = findViewById(R.id.series_title);
        title.setText(seriesName);
        ImageView back = findViewById(R.id.series_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TabLayout.Tab matches = tabLayout.newTab();
        matches.setText("MATCHES");
        tabLayout.addTab(matches);
        TabLayout.Tab teams = tabLayout.newTab();
        teams.setText("TEAMS");
        tabLayout.addTab(teams);
        TabLayout.Tab stats = tabLayout.newTab();
        stats.setText("STATS");
        tabLayout.addTab(stats);
        TabLayout.Tab pointTable = tabLayout.newTab();
        pointTable.setText("POINT TABLE");
        tabLayout.addTab(pointTable);
        // The tab count is 4 here, which gives the pager one page per tab.
        final SeriesPagerAdapter adapter = new SeriesPagerAdapter(            //To add Adapter
                getSupportFragmentManager(),
                tabLayout.getTabCount()
        );
        viewPager.setAdapter(adapter);
        // Tab clicks move the pager, and the page-change listener below moves the tab selection on
        // swipes, keeping the two in sync.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onDestroy() {
        // fbBanner always exists by now because onCreate creates it; adView exists only if the
        // fallback banner ran.
        fbBanner.destroy();
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
