// Stand-in for the ad service's AdSize: the ad service is not rebuilt. It names the two sizes
// that the app asks for.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize IAB_LEADERBOARD = new AdSize();
}
