package com.galmero.omok.memorytestgame;

import android.app.Activity;
import android.os.Bundle;

public class B_Random_Activity extends Activity{

/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new B_Random(this,3,3));
		
		
	}
}
