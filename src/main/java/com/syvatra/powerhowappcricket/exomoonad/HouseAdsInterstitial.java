/*
 * Loads and shows one full-screen house ad. loadAd makes two chained Volley requests, first for
 * the list and then for the chosen image. Their callbacks fill link and image, and the caller
 * learns of each outcome through the listener. show later reads both fields. setAdListener must be
 * called before loadAd or show, because every callback calls the listener without a null check.
 */
package com.syvatra.powerhowappcricket.exomoonad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HouseAdsListener;

/**
 * A full-screen ad of the app's own. loadAd reads the JSON list of ads at the URL, takes the
 * first one with an "image" and loads that image; show puts it on screen with a close control,
 * and a tap on the image opens the ad's "link".
 */
public class HouseAdsInterstitial {

    private final Context context;
    private final String url;
    private HouseAdsListener listener;
    /**
     * Stays null until the image request answers, so isAdLoaded is false while the list or the
     * image is still on its way, and after any failure.
     */
    private Bitmap image;
    /**
     * Set as soon as an entry is chosen, before its image arrives, so link can hold a value while
     * image is still null.
     */
    private String link;

    public HouseAdsInterstitial(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setAdListener(HouseAdsListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return image != null;
    }

    public void loadAd() {
        // Each call builds a new queue, and the image request goes through the same queue as the
        // list.
        final RequestQueue queue = Volley.newRequestQueue(context);
        // Shared by the list request and the image request, so a failure at either step reaches
        // onAdLoadFailed.
        final Response.ErrorListener failed = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onAdLoadFailed(error);
            }
        };
        queue.add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray ads) {
                // Entries are tried in order. For [{"link":"a"},{"image":"x.jpg","link":"b"}],
                // optString gives "" for the missing image of the first entry, so the second is
                // chosen and link becomes "b".
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    if (ad != null && !ad.optString("image").isEmpty()) {
                        link = ad.optString("link");
                        queue.add(new ImageRequest(ad.optString("image"), new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap bitmap) {
                                image = bitmap;
                                listener.onAdLoaded();
                            }
                        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, failed));
                        // Stops at the first usable entry. The failure below is reached only when
                        // no entry has an image, which includes an empty array.
                        return;
                    }
                }
                listener.onAdLoadFailed(new Exception("No house ad with an image"));
            }
        }, failed));
    }

    public void show() {
        // show does not check isAdLoaded; it uses image and link as loadAd left them.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout layout = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after the tap; only the close control or a dismissal ends
                // it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                listener.onApplicationLeft();
            }
        });
        layout.addView(imageView);
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(0xFFFFFFFF);
        close.setBackgroundColor(0xFFC62828);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Added after the image so it draws on top at the top-right corner. Callers that walk the
        // layout find the image at child 0 and the close control at child 1.
        layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Fires on every dismissal, including the back key, so onAdClosed is not tied to the close
        // control.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onAdClosed();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        // Reported right after the dialog is put up, not when it is drawn.
        listener.onAdShown();
    }
}
