/*
 * An activity whose entire content is a B_Progressive view built with this activity and the
 * arguments 2 and 2.
 */
package com.galmero.omok.memorytestgame;

import android.app.Activity;
import android.os.Bundle;

public class B_Progressive_Activity extends Activity{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new B_Progressive(this,2,2));
		
	}
}
