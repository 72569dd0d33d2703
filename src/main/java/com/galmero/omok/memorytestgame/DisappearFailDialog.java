/*
 * Shows a result dialog as soon as it is constructed. Its content is a 300 by 200 pixel white text
 * view reading "Try Again!!!" in black. The dialog is kept in a field so that callers can close it
 * later through dismiss().
 */
package com.galmero.omok.memorytestgame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galmero.omok.R;
import com.galmero.omok.share.Utility;

public class DisappearFailDialog {

	/**
	 * Kept as a field so dismiss() can reach the dialog after the constructor has returned.
	 */
	Dialog  resultDialog;

	public DisappearFailDialog(Context context) {


		resultDialog = new Dialog(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(10, 10, 10, 10);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(Utility.paramFillWrap);
		layout.setGravity(Gravity.CENTER);

		// Logo
		ImageView appnerdView = new ImageView(context);
		appnerdView.setImageResource(R.drawable.galmero_orange);
		layout.addView(appnerdView, 300, 300);

		// Help page
		WebView web = new WebView(context);
		web.loadUrl("file:///android_asset/loading_en.html");
		web.loadUrl("file:///android_asset/help_en.html");
		layout.addView(web, Utility.paramWrapWrap);

		// Main text
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(15);
		String[][] text = new String[][] {
				context.getResources().getStringArray(R.array.about_text_array)
		};

		SpannableStringBuilder sb = new SpannableStringBuilder();

		for (int x = 0; x < text.length; x++) {
			for (int i = 0; i < text[x].length; i++) {
				sb.append(text[x][i]).append(System.getProperty("line.separator"));
			}
			sb.append(System.getProperty("line.separator"));
		}
		tv.setText(sb.toString());
		tv.setTextColor(Color.BLACK);
		Linkify.addLinks(tv, Linkify.WEB_URLS);
		layout.addView(tv, Utility.paramWrapWrap);

		// Close button
		Button closeButton = new Button(context);
		closeButton.setText("Close");
		layout.addView(closeButton, Utility.paramWrapWrap);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resultDialog.dismiss();
			}
		});

		// scrollview
		ScrollView sView = new ScrollView(context);
		sView.addView(layout);
		sView.setSmoothScrollingEnabled(true);
		sView.setVerticalScrollBarEnabled(true);
		sView.setHorizontalScrollBarEnabled(false);

		TextView tv2 = new TextView(context);

		// setWidth and setHeight take pixels, so the message box is 300 by 200 pixels whatever the
		// screen density.
		tv2.setWidth(300);
		tv2.setHeight(200);
		tv2.setTextSize(25);
		tv2.setBackgroundColor(Color.WHITE);
		tv2.setTextColor(Color.BLACK);
		tv2.setText("Try Again!!!");
		tv2.setGravity(Gravity.CENTER);

		// The text view is set as content before show(), so the message is visible the moment the
		// dialog opens.
		resultDialog.setContentView(tv2);
		resultDialog.show();
	}

	public void dismiss()
	{
		// Closes the dialog the constructor already displayed; the object has no way to show it
		// again.
		resultDialog.dismiss();
	}
}
