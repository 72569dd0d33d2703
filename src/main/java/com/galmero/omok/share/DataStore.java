package com.galmero.omok.share;

import com.galmero.omok.R;

public class DataStore {
	// The pictures that the games deal their boards from.
	public static int[] image_array_new_pool = { R.drawable.b_1, R.drawable.b_2, R.drawable.b_3,
			R.drawable.b_4, R.drawable.b_5, R.drawable.b_6, R.drawable.b_7, R.drawable.b_8,
			R.drawable.b_9, R.drawable.b_10, R.drawable.b_11, R.drawable.b_12, R.drawable.b_13,
			R.drawable.b_14, R.drawable.b_15, R.drawable.b_16, R.drawable.b_17, R.drawable.b_18,
			R.drawable.b_19, R.drawable.b_20, R.drawable.b_21, R.drawable.b_22, R.drawable.b_23,
			R.drawable.b_24, R.drawable.b_25, R.drawable.b_26 };

	// The pictures revealed after a wrong cell: the same set in the same order, since the games
	// read both arrays with one index.
	public static int[] image_array_new_pool_fail = image_array_new_pool;
}
