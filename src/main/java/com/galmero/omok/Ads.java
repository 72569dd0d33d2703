/*
 * A LinearLayout that hosts one AdMob view. It picks the ad size from Omok.RESOLUTION and requests
 * an ad as soon as it is constructed.
 */
package com.galmero.omok;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Ads extends LinearLayout
{
    static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID"; // PUT YOUR ADMOB ID FROM THEIR SITE HERE
    AdView adView = null;

    public Ads(Activity activity)
    {
        super(activity);
        // Uses the leaderboard size only when RESOLUTION equals Omok.TAB, and the standard banner
        // size otherwise.
        if (Omok.RESOLUTION==Omok.TAB)
        {
            adView = new AdView(activity, AdSize.IAB_LEADERBOARD, ADMOB_PUBLISHER_ID);
        }
        else
        {
            adView = new AdView(activity, AdSize.BANNER, ADMOB_PUBLISHER_ID);
        }

        setGravity(Gravity.CENTER);
        // Initiate a generic request to load it with an ad
        addView(adView);
        adView.loadAd(getFreshAdRequest());
    }

    public int get_size()
    {
        // This is the laid-out width in pixels, which stays 0 until the view has been measured and
        // laid out.
        return adView.getWidth();
    }

    public static AdRequest getFreshAdRequest()
    {
        // Each call builds a new request with no targeting options set.
        return new AdRequest();
    }
}
