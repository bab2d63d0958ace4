/*
 * Entry screen. Its onCreate decodes a server address into the static baseUrl, which
 * PlayerProfileActivity later reads to build API URLs. It then adds two tabs, binds them both ways
 * to a pager sized by the tab count, and selects the first tab.
 */
package com.syvatra.powerhowappcricket;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.SplashPagerAdapter;

public class StartActivity extends AppCompatActivity{

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Static and set in onCreate, so other activities see it only after this activity has been
     * created in the same process.
     */
    public static String baseUrl;
    //web url

    public String decodeBaseUrl(String encoded){
        // Each three-character group is a key digit followed by two hex digits. For example, 541
        // gives 65 XOR 5 = 68, the character 'D'. After the dashes are removed, the length must be
        // a multiple of three.
        encoded = encoded.replace("-","");
        baseUrl = "";
        // each 3-char group: a decimal key digit followed by two hex digits, XORed into one char
        for(int i = 0; i < encoded.length(); i+=3){
            baseUrl = baseUrl + (char) ((Integer.parseInt(encoded.substring(i+1,i+3),16)) ^ (Integer.parseInt(String.valueOf(encoded.charAt(i)))));
        }
        return baseUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Sets baseUrl before the pager adapter is attached and before any later screen reads it.
        decodeBaseUrl("76f-87c-470-777-774-933-42b-32c");
        tabLayout = findViewById(R.id.tablyout);
        viewPager = findViewById(R.id.viewpager);
        TabLayout.Tab profile = tabLayout.newTab();
        profile.setText("XYZ");
        tabLayout.addTab(profile);
        TabLayout.Tab permission = tabLayout.newTab();
        permission.setText("XYZ");
        tabLayout.addTab(permission);
        // A tab count of 2 gives the pager two pages.
        final SplashPagerAdapter adapter = new SplashPagerAdapter(            //To add Adapter
                getSupportFragmentManager(),
                tabLayout.getTabCount()
        );
        viewPager.setAdapter(adapter);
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
        // getTabAt(0) is non-null here because two tabs were just added; selecting it explicitly
        // keeps the pager and the tabs aligned on the first page.
        final TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
    }

}
