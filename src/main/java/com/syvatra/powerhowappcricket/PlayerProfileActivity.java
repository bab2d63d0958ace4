/*
 * Shows one player's profile. The player key from the launching intent drives three things: a
 * circle-cropped photo load, a Volley request that fills the name and nationality views, and a
 * three-tab pager. A banner ad loads at once. One second later, and only if screenState still says
 * the screen is in front, house, StartApp and Facebook interstitials are requested, each according
 * to its AppConfig flag. A failed Facebook interstitial falls back to AdMob. The decode methods
 * store their results in fields, so they must run before those fields are read.
 */
package com.syvatra.powerhowappcricket;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.syvatra.powerhowappcricket.exomoonad.HouseAdsInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.HouseAdsListener;
import unnamed.PlayerPagerAdapter;

public class PlayerProfileActivity extends AppCompatActivity {
    //ads variables
    public LinearLayout bannerContainer;
    /**
     * Created by loadBanner during onCreate. onDestroy calls destroy on it directly, so that
     * creation must come first.
     */
    public AdView fbBanner;
    /**
     * Stays null unless the delayed runnable ran with the Facebook flag on, hence the null check
     * in onDestroy.
     */
    public InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * 1 while the activity is resumed, 2 after pause, back press or destroy. The delayed runnable
     * reads it to skip interstitials once the user has left.
     */
    public int screenState;
    public HouseAdsInterstitial houseAdsInterstitial;
    /**
     * Set by decodeHouseAdsKey in onCreate and read by loadHouseAdsInterstitial, which runs only
     * after the one-second delay.
     */
    public String houseAdsKey;
    //data variables
    public RequestQueue requestQueue;
    public TextView nameView,countryView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView profileImage;
    /**
     * Filled by decodeImageBaseUrl and used as the photo URL prefix: imageBaseUrl + playerKey +
     * ".jpg".
     */
    public String imageBaseUrl;
    /**
     * Static, so the most recently created profile screen overwrites the value for every instance.
     */
    public static String playerKey;

    public String decodedText;

    /**
     * Dashes are removed first, so the remaining length must be a multiple of three and each group
     * must start with a decimal digit, or substring and parseInt throw. Example: group 541 gives
     * 0x41 = 65, and 65 XOR 5 = 68, the character 'D'. An empty input returns an empty string. The
     * result is also left in decodedText.
     */
    public String decodeText(String encoded){
        String temp = encoded.replace("-","");
        decodedText = "";
        // each 3-char group: a decimal key digit followed by two hex digits, XORed into one char
        for(int i = 0; i < temp.length(); i+=3){
            decodedText = decodedText + (char) ((Integer.parseInt(temp.substring(i+1,i+3),16)) ^ (Integer.parseInt(String.valueOf(temp.charAt(i)))));
        }
        return decodedText;
    }

    /**
     * Uses the same three-character decoding as decodeText, but stores the result in houseAdsKey
     * for the house interstitial.
     */
    public String decodeHouseAdsKey(String encoded){
        String temp = encoded.replace("-","");
        houseAdsKey = "";
        // each 3-char group: a decimal key digit followed by two hex digits, XORed into one char
        for(int i = 0; i < temp.length(); i+=3){
            houseAdsKey = houseAdsKey + (char) ((Integer.parseInt(temp.substring(i+1,i+3),16)) ^ (Integer.parseInt(String.valueOf(temp.charAt(i)))));
        }
        return houseAdsKey;
    }

    /**
     * Uses the same decoding again and stores the result in imageBaseUrl, which the Glide load in
     * onCreate reads.
     */
    public String decodeImageBaseUrl(String encoded){
        String temp = encoded.replace("-","");
        imageBaseUrl = "";
        // each 3-char group: a decimal key digit followed by two hex digits, XORed into one char
        for(int i = 0; i < temp.length(); i+=3){
            imageBaseUrl = imageBaseUrl + (char) ((Integer.parseInt(temp.substring(i+1,i+3),16)) ^ (Integer.parseInt(String.valueOf(temp.charAt(i)))));
        }
        return imageBaseUrl;
    }

    /**
     * Called near the start of onCreate so that imageBaseUrl is set before the photo URL is built.
     */
    public void initEncodedKeys(){
        decodeText("36b-773-97d-777-172-43e-728-42b-964-766-878-676-477-52b-665-577-56c-467-260-772-47e-67c-42a-86b-16e-66b-12e-360-97b-26b-665-664-471-379-47e-22f-160-769-266-674-16e-26b-662-728-87b-773-362-276-576-827-272-864-263-871-461-577-629");
        decodeImageBaseUrl("46c-377-672-878-576-53f-32c-32c-66f-52b-467-87a-26b-261-269-663-97d-261-664-22c-261-56a-76a-926-576-276-362-87c-774-827-861-469-463-22d-761-263-665-267-44d-568-869-562-164-172-22d");
    }

    @Override
    public void onBackPressed() {
        // Marks the screen as left before finishing, so a still-pending delayed runnable will not
        // request interstitials.
        screenState = 2;
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);
        // Must come before the Glide call, which concatenates imageBaseUrl.
        initEncodedKeys();
        screenState = 1;
        decodeHouseAdsKey("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");
        //add banner
        bannerContainer = findViewById(R.id.banner_container_player);
        loadBanner();
        // After 1000 ms the runnable acts only if screenState is still 1, meaning no pause, back
        // press or destroy happened in between. Each flag is checked separately, so several
        // interstitial sources can be requested in the same run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(screenState == 1){
                    if(AppConfig.houseAdsFlag.equals("1")){
                        loadHouseAdsInterstitial();
                    }
                    if(AppConfig.startAppFlag.equals("1")){
                        showStartAppAd();
                    }
                    if(AppConfig.fbInterstitialFlag.equals("1")){
                        loadFbInterstitial();
                    }
                }
            }
        },1000);
        // Read before both the photo URL and loadPlayerInfo use it. Without the extra it is null,
        // and string concatenation writes "null" into both URLs.
        playerKey = getIntent().getStringExtra("playerkey");
        profileImage = findViewById(R.id.p_profile);
        //get image and display
        Glide.with(this)
                .load(imageBaseUrl+playerKey+".jpg")
                .apply(new RequestOptions().circleCrop())
                .into(profileImage);
        nameView = findViewById(R.id.p_name);
        countryView = findViewById(R.id.p_country);
        LinearLayout back = findViewById(R.id.p_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The response arrives asynchronously; until it does, the name and country views keep
        // whatever they showed before.
        loadPlayerInfo();
        tabLayout = findViewById(R.id.player_tablyout);
        viewPager = findViewById(R.id.player_viewpager);
        TabLayout.Tab info = tabLayout.newTab();
        info.setText("INFO");
        tabLayout.addTab(info);
        TabLayout.Tab batting = tabLayout.newTab();
        batting.setText("BATTING");
        tabLayout.addTab(batting);
        TabLayout.Tab bowling = tabLayout.newTab();
        bowling.setText("BOWLING");
        tabLayout.addTab(bowling);
        // The adapter receives the tab count, 3 here, so the pager has exactly one page per tab
        // added above.
        final PlayerPagerAdapter adapter = new PlayerPagerAdapter(            //To add Adapter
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
        screenState = 2;
        // The banner always exists by now; the interstitial exists only if the delayed runnable
        // created it.
        fbBanner.destroy();
        if(fbInterstitial != null){
            fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        screenState = 2;
        super.onPause();
    }

    @Override
    public void onResume() {
        screenState = 1;
        super.onResume();
    }

    public void loadPlayerInfo(){
        // Joins StartActivity's static baseUrl with the API path and the player key. baseUrl is
        // set only when StartActivity's onCreate has run in this process; otherwise it is null.
        String playerUrl = StartActivity.baseUrl+AppConfig.apiPath+"stats/player/"+playerKey;
        // The queue is created once, on the first call, and reused afterwards.
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                playerUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("RESPONCE", "onResponse: "+response );
                        try {
                            // A response without "info" leaves the views unchanged. An "info"
                            // object lacking "name" or "nationality" throws JSONException, which
                            // is caught and only printed; the name may already have been set when
                            // nationality fails.
                            if(response.has("info")){
                                JSONObject jsonObject = response.getJSONObject("info");
                                nameView.setText(jsonObject.getString("name"));
                                countryView.setText(jsonObject.getString("nationality"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        requestQueue.add(jsonObjectRequest);
    }

    public void loadBanner() {
        // Instantiate an AdView object.
        String bannerId = AppConfig.fbBannerId;
        // A fixed 50dp-high banner, added to bannerContainer, which onCreate must look up before
        // calling this method.
        fbBanner = new AdView(this, bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        bannerContainer.addView(fbBanner);

        // Every callback is empty, so a failed banner load here has no fallback.
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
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

    /**
     * Creates a new interstitial on each call and shows it as soon as it loads.
     */
    public void loadFbInterstitial(){
        fbInterstitial = new InterstitialAd(this, AppConfig.fbInterstitialId);
        // Set listeners for the Interstitial Ad
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            // An error is the only path to the AdMob interstitial.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                loadAdmobInterstitial();
            }

            // Shows immediately on load, going through the static accessor to reach the activity's
            // field.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                getFbInterstitial(PlayerProfileActivity.this).show();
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
        fbInterstitial.setAdListener(listener);
        fbInterstitial.loadAd();
    }

    public void loadAdmobInterstitial(){
        // The last step of the interstitial fallback: the ad is shown on load, and a load failure
        // does nothing further.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AppConfig.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if(getAdmobInterstitial(PlayerProfileActivity.this).isLoaded()){
                    getAdmobInterstitial(PlayerProfileActivity.this).show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public void showStartAppAd(){
        StartAppAd.showAd(this);
    }

    public void loadHouseAdsInterstitial(){
        // Needs houseAdsKey, which decodeHouseAdsKey set in onCreate.
        houseAdsInterstitial = new HouseAdsInterstitial(this,houseAdsKey);
        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // Shows the ad only when the house-ads object reports it as loaded.
                if(houseAdsInterstitial.isAdLoaded()){
                    houseAdsInterstitial.show();
                }
            }

            @Override
            public void onAdLoadFailed(Exception e) {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onApplicationLeft() {

            }
        });
        houseAdsInterstitial.loadAd();
    }

    /**
     * Lets the anonymous listeners reach the activity's current fbInterstitial field through an
     * explicit activity reference.
     */
    public static InterstitialAd getFbInterstitial(PlayerProfileActivity activity) {
        return activity.fbInterstitial;
    }

    /**
     * Same pattern as getFbInterstitial, for the AdMob interstitial used in
     * loadAdmobInterstitial's listener.
     */
    public static com.google.android.gms.ads.InterstitialAd getAdmobInterstitial(PlayerProfileActivity activity) {
        return activity.admobInterstitial;
    }
}
