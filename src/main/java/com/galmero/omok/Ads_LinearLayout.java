/*
 * A vertical, full-width container holding one Ads banner. The context must be an Omok instance or
 * the cast throws.
 */
package com.galmero.omok;

import android.content.Context;
import android.widget.LinearLayout;

import com.galmero.omok.share.Utility;

public class Ads_LinearLayout extends LinearLayout
{
	public Ads_LinearLayout(Context context)
	{
		super(context);
		setOrientation(LinearLayout.VERTICAL);
 		setLayoutParams(Utility.paramFillWrap);
		addView(new Ads((Omok) context));
	}
}
