/*
 * Keeps a context and screen facts in static fields that its static helpers share. The constructor
 * must run first, since isTablet, get_ads_layout, shareInfo and showToast all read the stored
 * context. It also records the screen's pixel size and picks RESOLUTION from it. get_ads_layout
 * uses isTablet to choose between two ad layouts, and get_random_number returns a shuffled integer
 * range.
 */
package com.galmero.omok.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galmero.omok.R;

import java.util.Random;

public class Utility {
	static Context mContext;
	public static int RESOLUTION;
	public static int LOW = 0;
	public static int HIGH = 1;
	public static int TAB = 2;
	public static int MEDIUM = 3;

	public static ViewGroup.LayoutParams paramFillFill = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	public static ViewGroup.LayoutParams paramFillWrap = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	public static ViewGroup.LayoutParams paramWrapWrap = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	public Utility(Context c) {
		mContext = c;
		set_width_height();
		set_high_low_resolution();
	}

	public static boolean isTablet() {
		// Masks out the size bits of screenLayout, so both large and xlarge screens count as
		// tablets.
		return (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static LinearLayout get_ads_layout() {
		LayoutInflater mInflater;
		LinearLayout ads_layout;
		// The cast requires the stored context to be an Activity.
		mInflater = ((Activity) mContext).getLayoutInflater();
		if (isTablet())
			ads_layout = (LinearLayout) mInflater.inflate(
					R.layout.ads_iab_leaderboard_layout, null, false);
		else
			ads_layout = (LinearLayout) mInflater.inflate(
					R.layout.ads_banner_layout, null, false);
		return ads_layout;
	}

	public void set_width_height() {

		// The sizes are read once, when a Utility is constructed.
		screen_width = mContext.getResources().getDisplayMetrics().widthPixels;
		screen_height = mContext.getResources().getDisplayMetrics().heightPixels;

	}

	public void set_high_low_resolution() {

		// Only TAB or LOW is ever set here: 800x1280 gives TAB, while 800x960 gives LOW because
		// height must exceed 960.
		if (screen_width >= 800 && screen_height > 960) {
			RESOLUTION = TAB;
		} else
			RESOLUTION = LOW;
	}

	public static int[] get_random_number(int begin, int end) {
		// Seeding with the current time means two calls within the same millisecond produce the
		// same order.
		Random r = new Random(System.currentTimeMillis());

		// For begin 3 and end 5 the length is 3 and the list starts as [3,4,5]; when end is less
		// than begin the method returns null.
		int length = (end - begin) + 1;
		if (end >= begin) {
			int[] list = new int[length];
			for (int i = begin, j = 0; i <= end; i++, j++) {
				list[j] = i;
			}
			// shuffle by swapping each entry with a random one
			for (int i = 0; i < length; i++) {
				int temp = list[i];
				int randomIndex = r.nextInt(length);
				list[i] = list[randomIndex];
				list[randomIndex] = temp;
			}
			return list;
		}
		return null;
	}

	public static void shareInfo() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		sendIntent.setType("text/plain");
		mContext.startActivity(sendIntent);
	}

	public static int screen_width;
	public static int screen_height;

	public static void showToast(String s) {
		Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
	}

}
