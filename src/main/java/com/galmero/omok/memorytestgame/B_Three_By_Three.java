/*
 * Runs one memory-test round at a time on a rows by cols grid of picture cells: a random set of
 * cells shows its pictures, a second later they go blank, and the player must tap exactly those
 * cells. start() chains the setup in a fixed order: it picks the target count, sizes the arrays,
 * gives each cell a picture index, builds the views, then shows and hides the targets through a
 * shared Handler. The touch listener checks each tap against selected_cell_table and the per-cell
 * hidden flags. Finding every target posts the success runnable, while a tap on any other cell
 * posts the fail reveal and message. Both outcomes clear the tap tables and end with a dialog
 * whose button rebuilds the board for a new round.
 */
package com.galmero.omok.memorytestgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmero.omok.Ads;
import com.galmero.omok.FlipFlipAnimation;
import com.galmero.omok.R;
import com.galmero.omok.share.DataStore;
import com.galmero.omok.share.Sp;
import com.galmero.omok.share.Utility;

import java.util.Hashtable;
import java.util.Random;

/**
 * All round state lives in this view's fields, and each round rebuilds the child views and arrays.
 * The score is the only game value carried between rounds, since neither reset() nor start()
 * touches it.
 */
public class B_Three_By_Three extends LinearLayout{
	public static LinearLayout.LayoutParams	paramFillFill 	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	public static LinearLayout.LayoutParams	paramFillWrap 	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	public static LinearLayout.LayoutParams	paramWrapWrap 	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * These stay -1 until the constructor or a set_row_col method assigns them. Arrays sized from
	 * them are only reallocated by set_variables(), so a size change takes effect at the next
	 * start().
	 */
	int MAX_COLS = -1;
	int MAX_ROWS = -1;

	TextView tv;

	boolean flag=false;

	int mImage;
	int IMAGE_WIDTH_100;
	int MAX_LENGTH;

	static int RESOLUTION;
	String str9="";
	int[] xx;
	int[] yy;

	static int LOW = 0;
	static int HIGH = 1;
	static int TAB = 2;

	String horizontal_match_pic = "";
	String vertical_match_pic  = "";

	RelativeLayout.LayoutParams[] r_lay;
	LinearLayout[] hLinearLayout;

	int pic_id[];
	int[] image_random_array;
	ImageView[] hImage;

	int temp_test;

	ScrollView[] vScroll;
	HorizontalScrollView[] hScroll;


	String removed_index = "";


	Bitmap myBitmap = null;
	Bitmap nextBitmap = null;


	protected static final int DRAG = 0;

	protected static final String TAG = null;
	PointF start = new PointF();
	PointF mid = new PointF();

	float oldDist = 1f;
	float old_startX = 0.0f;
	float old_startY = 0.0f;

	/**
	 * These are static, so every instance of this view shares the handler and both matrices.
	 */
	static Handler handler = new Handler();
	static Matrix matrix = new Matrix();
	static Matrix savedMatrix = new Matrix();
	static float scale = 1.0f;

	int id_1 = -1;
	int id_2 = -1;

	int count_1 = -1;
	int count_2 = -1;

	int id_count = 0;
	int count_count = 0;

	Context mContext;
	String str5 ="";

	int init_blank_image_to_start[];

	boolean flag_done = false;
	/**
	 * Maps a cell's view id, as a decimal string, to its XY_T. The touch listener ignores any cell
	 * not found here, so clearing this table in reset() freezes the board until
	 * disappear_appear_game() refills it.
	 */
	Hashtable <String, XY_T> table = new Hashtable <String, XY_T>();
	/**
	 * Keys are the cell indices picked as targets this round; being in this table is what makes a
	 * tap correct.
	 */
	Hashtable <String, XY_CELL_TABLE> selected_cell_table = new Hashtable <String, XY_CELL_TABLE>();

	/**
	 * set_variables() replaces this with a random value from no_images_disappear before any board
	 * is built.
	 */
	int NO_CELL_DISAPPEAR = 3;
	int no_of_clicked_image = 0;
	int score = 0;

	int next_button_height = 50;
	boolean soundFlag = true;
	/**
	 * Holds the target cell indices in the order they were picked, NO_CELL_DISAPPEAR of them.
	 */
	int array_of_image_to_disappear[];
	/**
	 * Indexed by cell; an entry is true while that target is blank and not yet found.
	 */
	boolean array_of_image_to_disappear_flag[];

	int image_array_new[];
	int image_array_new_fail[];
	/**
	 * Indexed by cell; each entry gives the position in image_array_new of that cell's picture.
	 */
	int array_of_image_no_rows_by_cols[];
	int total_image[];
	int[] image_array_new_temp = { R.drawable.whiteimage3 };

	ImageView myImage;
	ImageView myImage2;

	Button hint_button;

	
	/**
	 * Each array lists the possible target counts for one grid size. set_no_images_disappear()
	 * picks the array, and set_variables() picks one entry from it.
	 */
	int[] no_images_disappear = { 2,3, 4, 5, 6, 7 };
	int[] no_images_disappear_3by3 = { 2,3, 4, 5, 6, 7 };
	int[] no_images_disappear_4by4 = { 2,3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
	int[] no_images_disappear_5by5 = { 2,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
	int[] no_images_disappear_6by7 = { 2,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };


	/**
	 * Posted one second after the targets are shown. It blanks each target and marks it hidden,
	 * and only a hidden target lets a later tap count.
	 */
	Runnable rDisappear = new Runnable() {
		public void run() {
			for(int i=0;i<NO_CELL_DISAPPEAR;i++){
				hImage[array_of_image_to_disappear[i]].setImageResource(R.drawable.whiteimage3);	
				array_of_image_to_disappear_flag[array_of_image_to_disappear[i]] = true;
			}
		}
	};
	
	View.OnTouchListener myListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event){
			int action = event.getAction();
			if(action == MotionEvent.ACTION_DOWN){
				// A cell's id equals its position 0..MAX_LENGTH-1 in hImage, as set in
				// disappear_appear_game().
				int count = v.getId();
				XY_T t = table.get(""+count);
				// The count check stops taps once the round is decided. A missing table entry also
				// stops them after reset() has cleared the table.
				if(t!=null && no_of_clicked_image < NO_CELL_DISAPPEAR){
					t.get_pic_id();
					int index =  t.get_index();
					XY_CELL_TABLE c = selected_cell_table.get(""+index);
					if(c!=null){
						int im = c.get_index();
						// Only a target that is still hidden counts. A second tap on a found cell,
						// or a tap before rDisappear has run, plays the click but adds nothing.
						// Example: with 3 targets, hits on three distinct hidden cells bring the
						// count to 3 and end the round.
						if(array_of_image_to_disappear_flag[im]){
							array_of_image_to_disappear_flag[im] = false;
							hImage[im].setImageResource(image_array_new[array_of_image_no_rows_by_cols[im]]);
							no_of_clicked_image++;
						}
						// The previous player is released before a new one is created, so at most
						// one player is held at a time.
						freeSound();
						click_sound = MediaPlayer.create(mContext, R.raw.clicksound);
						if(soundFlag){
							click_sound.start();
						}
						if(no_of_clicked_image==NO_CELL_DISAPPEAR){
							// reset() runs before the success runnable, so the cleared table
							// blocks further taps during the 100 ms delay.
							reset();
							handler.postDelayed(rSuccess, 100);

						}
					}else{
						// A tap on any cell that is not a target ends the round at once. The cell
						// shows a wrong-answer mark and the device vibrates. After 100 ms the
						// remaining hidden targets are revealed, then the try-again message
						// follows; the reveal is posted first.
						freeSound();
						match_sound = MediaPlayer.create(mContext, R.raw.nomatchsound);
						if(soundFlag){
							match_sound.start();
						}
						no_of_clicked_image++;
						hImage[index].setImageResource(R.drawable.wronganswer);
						vibrate();
						handler.postDelayed(rFail_show_all, 100);
						reset();
						handler.postDelayed(rFail, 100);
					}
				}
			}
			return true;
		}
	};
	
	Runnable rSuccess = new Runnable() {
		public void run() {
			// The score grows by 500 per target, so a round with 4 targets adds 2000.
			score = score + NO_CELL_DISAPPEAR*500;
			tv.setTextColor(Color.BLACK);
			tv.setText("Good Job!!! : Score ( "+score+" )");
			tv.setVisibility(View.VISIBLE);
			tv.setGravity(Gravity.CENTER);
			success_sound();
			// setVisible() hides the hint button, then the New Game dialog offers the next round.
			setVisible();
			setVisible_NEW_GAME_DIALOG();
		}
	};

	Runnable rSuccessDismiss = new Runnable() {
		public void run() {
			tv.setText("Score ( "+score+" )");
		}
	};


	Runnable rFail_show_all = new Runnable() {
		public void run() {
			for(int i=0;i<NO_CELL_DISAPPEAR;i++){
				int loc = array_of_image_to_disappear[i];
				// Only targets the player did not find get their fail picture; found ones keep the
				// normal picture.
				if(array_of_image_to_disappear_flag[loc]){
					hImage[loc].setImageResource(image_array_new_fail[array_of_image_no_rows_by_cols[loc]]);
				}
			}
		}
	};

	Runnable rFail = new Runnable() {
		public void run() {
			tv.setTextColor(Color.BLACK);
			tv.setTypeface(null, Typeface.BOLD);
			tv.setText("Try Again!!!");
			tv.setVisibility(View.VISIBLE);
			tv.setGravity(Gravity.CENTER);
			setVisible();
			setVisible_NEW_GAME_DIALOG();
		}
	};

	Runnable rFailDismiss = new Runnable() {
		public void run() {
			tv.setText("Score ( "+score+" )");
		}
	};


	MediaPlayer click_sound;
	MediaPlayer match_sound;
	MediaPlayer no_match_sound;
	DisappearSuccessDialog s;
	DisappearFailDialog f;
	Sp sp;
	ImageView sound_button;

	/**
	 * start() builds a first board right away, and the Ready dialog is shown over it. Pressing the
	 * dialog button discards that board and starts a fresh round.
	 */
	public B_Three_By_Three(Context context, int theRow, int theCol) {
		super(context);
		new Utility(context);
		mContext = context;

		MAX_COLS = theCol;
		MAX_ROWS = theRow;

		start();
		new_game_dialog(" Ready? ");

	}

	/**
	 * Stores the new size for the next start(); no views or arrays are rebuilt here.
	 */
	public void  set_row_col_v2(int aRow,int aCol){

		MAX_COLS = aCol;
		MAX_ROWS = aRow;

		int h = Utility.screen_height-next_button_height-(new Ads((Activity)mContext).get_size());
		int i = (h/(Utility.screen_width/MAX_COLS)) - 1;
	}

	/**
	 * Fixes the grid at 3 by 3, used from the next start().
	 */
	public void  set_row_col(){

		MAX_COLS = 3;

		int h = Utility.screen_height-next_button_height-(new Ads((Activity)mContext).get_size());
		int i = (h/(Utility.screen_width/MAX_COLS)) - 1;

		MAX_ROWS = 3;
	}

	/**
	 * Each press removes all child views and clears the touch tables, then start() builds a fresh
	 * board with new targets. The same dialog therefore serves as both the Ready prompt and the
	 * New Game prompt.
	 */
	public void new_game_dialog(String title){
		final Dialog readyDialog = new Dialog(mContext);
		readyDialog.setTitle("Memory Test Game");
		Button readyButton = new Button(mContext);
		readyButton.setBackgroundResource(R.drawable.frame3);
		readyButton.setWidth(300);
		readyButton.setHeight(300);
		readyButton.setTextSize(25f);
		readyButton.setTypeface(null, Typeface.BOLD);
		readyButton.setTextColor(Color.BLACK);
		readyButton.setText(title);
		readyButton.setGravity(Gravity.CENTER);

		readyButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				readyDialog.dismiss();
				if(tv!=null){
					tv.setText("Score ( "+score+" )");
				}
				removeAllViews();
				reset();
				start();
			}
		});
		readyDialog.setContentView(readyButton);
		readyDialog.show();

	}

	/**
	 * Repeats the last two steps of start(): it shows a new random set of targets and hides them
	 * one second later. It relies on the arrays and hImage that start() built.
	 */
	public void ui_thread_start_here(){

		first_image_appear_disappear();
		handler.postDelayed(rDisappear, 1000);
	}

	public void set_no_images_disappear(){
		// Only the row count selects the pool; for example 6 rows uses the 6by7 counts whatever
		// the column count. Any other row count falls back to the 3 by 3 pool.
		switch (MAX_ROWS) {
		case 3:
			no_images_disappear = no_images_disappear_3by3;
			break;
		case 4:
			no_images_disappear = no_images_disappear_4by4;
			break;
		case 5:
			no_images_disappear = no_images_disappear_5by5;
			break;
		case 6:
			no_images_disappear = no_images_disappear_6by7;
			break;
		default:
			no_images_disappear = no_images_disappear_3by3;
			break;
		}
	}

	/**
	 * The order matters. The target count must be known before set_variables() sizes
	 * array_of_image_to_disappear, and each cell's picture must be assigned before
	 * disappear_appear_game() records it in table. The cells must also exist before targets can be
	 * shown.
	 */
	public void start(){

		set_no_images_disappear();
		set_variables();
		start_set_data_image_of_array();
		disappear_appear_game();
		first_image_appear_disappear();
		// Cancels any hide still pending from an earlier round, so it cannot blank the new targets
		// early.
		handler.removeCallbacks(rDisappear);
		handler.postDelayed(rDisappear, 1000);
	}

	public void set_variables(){

		// The first entry of a shuffled index list picks a random count. For 3 by 3 the pool is
		// 2..7, so NO_CELL_DISAPPEAR is one of those six values.
		int[] r = get_random_number(0, no_images_disappear.length-1);
		String str = "";
		for(int i=0; i <no_images_disappear.length; i++) {
			str = str + r[i] + " , ";
		}

		NO_CELL_DISAPPEAR = no_images_disappear[r[0]];
		no_of_clicked_image =0;
		array_of_image_to_disappear_flag = new boolean[MAX_ROWS*MAX_COLS];
		array_of_image_to_disappear = new int[NO_CELL_DISAPPEAR];


		// Cells are square with side screen_width/MAX_COLS; a 1080 px screen with 3 columns gives
		// 360 px cells.
		IMAGE_WIDTH_100 = (Utility.screen_width/MAX_COLS);
		MAX_LENGTH = MAX_COLS*MAX_ROWS;

		r_lay = new RelativeLayout.LayoutParams[MAX_LENGTH];
		pic_id = new int[MAX_LENGTH];
		image_random_array = new int[MAX_LENGTH];
		hImage = new ImageView[MAX_LENGTH];
		hLinearLayout = new LinearLayout[MAX_ROWS];
		init_blank_image_to_start = new int[MAX_ROWS*MAX_COLS];
		array_of_image_no_rows_by_cols = new int[MAX_ROWS*MAX_COLS];
		total_image = new int[MAX_ROWS*MAX_COLS];
		// Half the cell count gives the number of distinct pictures, one per pair; 3 by 3 gives 4.
		image_array_new = new int[(MAX_ROWS*MAX_COLS)/2];
		image_array_new_fail = new int[(MAX_ROWS*MAX_COLS)/2];

	}

	/**
	 * Leaves the score and the grid arrays alone; it clears only the per-round tap state and both
	 * tables.
	 */
	public void reset(){
		no_of_clicked_image =0;
		id_1 = -1;
		id_2 = -1;
		id_count = 0;

		count_1 = -1;
		count_2 = -1;
		count_count = 0;

		table.clear();
		selected_cell_table.clear();

	}

	public void success_dislog(){
		s = new DisappearSuccessDialog(mContext);
	}
	public void success_dismiss(){
		s.dismiss();
	}

	public void fail_dismiss(){
		f.dismiss();
	}

	public void fail_dislog(){
		f = new DisappearFailDialog(mContext);
	}

	public void vibrate(){
		Vibrator v = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 200 ms.
		v.vibrate(200);		
	}

	public void success_sound(){
		freeSound();
		match_sound = MediaPlayer.create(mContext, R.raw.magic);
		if(soundFlag){
			match_sound.start();
		}
	}

	// SET WHICH PICTURE BLANK AND DISAPPEAR AT FIRST
	public void first_image_appear_disappear(){
		// Targets are the first NO_CELL_DISAPPEAR entries of a shuffled list of all cell indices,
		// so no cell is picked twice. Each target is recorded, entered in selected_cell_table and
		// shown with its picture until rDisappear blanks it.
		int[] r = get_random_number(0, MAX_ROWS*MAX_COLS-1);
		String str = "";
		for(int i=0;i<NO_CELL_DISAPPEAR;i++) {
			int loc = r[i];
			str = str + loc + " , ";
			array_of_image_to_disappear[i] = loc;
			
			XY_CELL_TABLE t_cell = new XY_CELL_TABLE(loc);
			selected_cell_table.put(""+loc, t_cell);

			hImage[loc].setImageResource(image_array_new[array_of_image_no_rows_by_cols[loc]]);
		}
	}

	/**
	 * Reveals every target with its normal picture, whether or not it was found.
	 */
	public void show_all_if_fail(){
		for(int i=0;i<NO_CELL_DISAPPEAR;i++){
			int loc = array_of_image_to_disappear[i];
			hImage[loc].setImageResource(image_array_new[array_of_image_no_rows_by_cols[loc]]);
		}

	}


	/**
	 * Stops speech through sp when one is set, then stops and releases each of the three players
	 * and leaves them null. Every sound path calls this before it creates a new player.
	 */
	public void freeSound(){
		if(sp!=null){
			sp.stop_tts();	
		}
		if(click_sound!=null){
			if(click_sound.isPlaying()){
				click_sound.stop();
			}
			click_sound.release();
			click_sound = null;	
		}

		if(match_sound!=null){
			if(match_sound.isPlaying()){
				match_sound.stop();
			}
			match_sound.release();
			match_sound = null;	
		}
		
		if(no_match_sound!=null){
			if(no_match_sound.isPlaying()){
				no_match_sound.stop();
			}
			no_match_sound.release();
			no_match_sound = null;	
		}
	}

	
	public void start_set_data_image_of_array(){
		image_array_new = new int[(MAX_ROWS*MAX_COLS)/2];
		image_array_new_fail = new int[(MAX_ROWS*MAX_COLS)/2];

		// CREATE IMAGE ARRAYS TO ID OF IMAGE
		int no = 0;
		boolean end = false;
		// The shuffled pool order decides which pictures appear this round. If the pool holds
		// fewer pictures than needed, the while loop wraps around and pictures repeat.
		int[] random_image_array = get_random_number(0, DataStore.image_array_new_pool.length-1);
		while(no<image_array_new.length && !end){
			for(int j=0;j<DataStore.image_array_new_pool.length && !end;j++){
				image_array_new[no] = DataStore.image_array_new_pool[random_image_array[j]];
				// The fail picture comes from the same pool position, so image_array_new_fail[n]
				// is the fail version of image_array_new[n].
				image_array_new_fail[no] = DataStore.image_array_new_pool_fail[random_image_array[j]];
				no++;
				if(no==image_array_new.length){
					end = true;
				}
			}
		}

		
		// MAKE TOTAL_IMAGE WHICH HAS THE IMAGES AS MUCH AS ROWS * COLS
		int no_count = 0;
		String str2 = "";
		// Each pass adds every picture index once in random order, and the integer quotient sets
		// the number of passes. For 4 by 4 there are 8 pictures, and 16/8 = 2 passes give each
		// picture twice. For 3 by 3 there are 4 pictures, so 9/4 = 2 passes fill 8 of 9 entries,
		// and the ninth keeps its default 0, meaning picture 0.
		for(int i=0;i<MAX_ROWS*MAX_COLS/image_array_new.length;i++){
			int[] image_random_mix = get_random_number(0, image_array_new.length-1);
			for(int j=0;j<image_array_new.length;j++){
				total_image[no_count++] = image_random_mix [j];
				str2 = str2 + image_random_mix[j]+" , ";
			}
		}
		// A second shuffle spreads the entries over the cells, and every hidden flag starts false.
		int[] total_random_temp = get_random_number(0, total_image.length-1);		
		String str3 = "";
		for(int k=0; k < total_image.length; k++) {
			array_of_image_to_disappear_flag[k] = false;
			array_of_image_no_rows_by_cols[k] = total_image[total_random_temp[k]];
			str3 = str3 + array_of_image_no_rows_by_cols[k] + " , ";
			init_blank_image_to_start[k] = 0;
		}


	}


	/**
	 * Works like start_set_data_image_of_array(), except that it takes pictures from the start of
	 * the pool in stored order instead of shuffled order.
	 */
	public void start_set_data_image_of_array_ORIGINAL(){
		image_array_new = new int[(MAX_ROWS*MAX_COLS)/2];
		image_array_new_fail = new int[(MAX_ROWS*MAX_COLS)/2];

		// CREATE IMAGE ARRAYS TO ID OF IMAGE
		int no = 0;
		boolean end = false;
		while(no<image_array_new.length && !end){
			for(int j=0;j<DataStore.image_array_new_pool.length && !end;j++){
				image_array_new[no] = DataStore.image_array_new_pool[j];
				image_array_new_fail[no] = DataStore.image_array_new_pool_fail[j];
				no++;
				if(no==image_array_new.length){
					end = true;
				}
			}
		}


		// MAKE TOTAL_IMAGE WHICH HAS THE IMAGES AS MUCH AS ROWS * COLS
		int no_count = 0;
		String str2 = "";
		for(int i=0;i<MAX_ROWS*MAX_COLS/image_array_new.length;i++){
			int[] image_random_mix = get_random_number(0, image_array_new.length-1);
			for(int j=0;j<image_array_new.length;j++){
				total_image[no_count++] = image_random_mix [j];
				str2 = str2 + image_random_mix[j]+" , ";
			}
		}
		int[] total_random_temp = get_random_number(0, total_image.length-1);		
		String str3 = "";
		for(int k=0; k < total_image.length; k++) {
			array_of_image_to_disappear_flag[k] = false;
			array_of_image_no_rows_by_cols[k] = total_image[total_random_temp[k]];
			str3 = str3 + array_of_image_no_rows_by_cols[k] + " , ";
			init_blank_image_to_start[k] = 0;
		}


	}

	public TextView set_title(){
		String str = "Memory Test Game";

		String test_title = str+" ("+MAX_ROWS+" by "+MAX_COLS+")";

		TextView tv_title = new TextView(mContext);
		tv_title.setTypeface(null, Typeface.BOLD);
		tv_title.setText(test_title);
		tv_title.setTypeface(null, Typeface.BOLD);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setTextSize(20.0f);
		tv_title.setTextColor(Color.BLACK);

		return tv_title;
	}

	RelativeLayout flv2;
	/**
	 * Builds the whole view tree for a round, wrapped in flv2 and added to this view. Top to
	 * bottom it holds the sound and hint row, the title, the score line, the grid, a gray button
	 * board and the ads layout. All cells start blank; pictures are set later by
	 * first_image_appear_disappear().
	 */
	public void disappear_appear_game(){

		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(R.drawable.candyback);

		final LinearLayout flv = new LinearLayout(mContext);
		flv.setGravity(Gravity.CENTER);
		flv.setOrientation(LinearLayout.VERTICAL);
		flv.setBackgroundResource(R.drawable.candyback);
		flv.setId(3000);

		flv.addView(set_title());
		
		tv = new TextView(mContext);
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextSize(20.0f);
		tv.setPadding(5,5,5,5);
		tv.setTextColor(Color.GRAY);
		tv.setText("textview");
		tv.setGravity(Gravity.BOTTOM);

		tv.setText("Score ( "+score+" )");
		RelativeLayout.LayoutParams bLayout223 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(bLayout223);			
		bLayout223.leftMargin= 10;
		bLayout223.topMargin = Utility.screen_height/3;
		
		flv.addView(tv);

		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		flv.setLayoutParams(layoutParams1); 


		int[] random = get_random_number(0, MAX_COLS-1);

		LinearLayout la = new LinearLayout(mContext);
		la.setOrientation(LinearLayout.HORIZONTAL);

		hScroll = new HorizontalScrollView[MAX_ROWS];
		final RelativeLayout.LayoutParams[] hMargin = new RelativeLayout.LayoutParams[MAX_ROWS];

		int i;
		int count_child = 0;
		int count_l = 0;

		for ( i = 0; i<MAX_ROWS; i++) {
			hLinearLayout[i] = new LinearLayout(mContext);
			hLinearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
			// Brings to front the child of flv whose position equals this row's id. With the ids
			// set below, row j gets id (j+1)*MAX_COLS-1, for example 2, 5 and 8 with three
			// columns.
			hLinearLayout[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int id = v.getId();
					View vv = flv.getChildAt(id);	

					if(vv != null){
						flv.bringChildToFront(vv);	
					}
				}
			});
		}

		int no_count=0;

		for (int j = 0; j < MAX_ROWS; j++) {
			for ( i = 0; i<MAX_COLS; i++) {
				final int i1 = image_random_array[random[i]];
				image_random_array[i] = image_random_array[random[i]];
				hImage[no_count] = new ImageView(mContext);
				hImage[no_count].setClickable(true);
				hImage[no_count].setPadding(5,5,5,5);

				// Registers the cell under its id with its picture index and row, which lets the
				// touch listener map a tapped view back to a cell.
				XY_T t = new XY_T(no_count, array_of_image_no_rows_by_cols[no_count], j);
				String s = no_count+"";
				table.put(s, t);

				hImage[no_count].setId(no_count);
				hImage[no_count].setImageResource(R.drawable.whiteimage3);
				r_lay[no_count] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				hLinearLayout[j].addView(hImage[no_count], IMAGE_WIDTH_100, IMAGE_WIDTH_100);
				// The id is set once per cell, so each row ends up with the id of its last cell.
				hLinearLayout[j].setId(count_l++);
				hImage[no_count].setOnTouchListener(myListener);
				no_count++;
			}
		}
		final RelativeLayout game_board = new RelativeLayout(mContext);
		game_board.setGravity(Gravity.CENTER);
		game_board.setId(2000);
		RelativeLayout.LayoutParams layoutParams123 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams123.addRule(RelativeLayout.CENTER_HORIZONTAL, flv.getId());
		game_board.setLayoutParams(layoutParams123); 

		for (int j = 0; j < MAX_ROWS; j++) {
			hMargin[j] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			hScroll[j] = new HorizontalScrollView(mContext);
			// The row scroll views get ids 0..MAX_ROWS-1, and each click handler treats its id as
			// a child position in flv.
			hScroll[j].setId(count_child++);	
			hScroll[j].setLayoutParams(hMargin[j]);			
			hScroll[j].addView(hLinearLayout[j]);
			hScroll[j].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int id = v.getId();
					View vv = flv.getChildAt(id);	
					if(vv != null){
						vv.setBackgroundColor(Color.CYAN);
						flv.bringChildToFront(vv);	
					}
				}
			});
			hMargin[j].leftMargin = 0;
			// Stacks rows inside the RelativeLayout by moving row j down j cell heights.
			hMargin[j].topMargin = IMAGE_WIDTH_100*j;
			game_board.addView(hScroll[j]);
		}
		game_board.setPadding(0, 0, 0, 5);

		flv.addView(game_board);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
		
		LinearLayout button_board = new LinearLayout(mContext);
		button_board.setBackgroundColor(Color.LTGRAY);
		button_board.setGravity(Gravity.CENTER);
		button_board.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams bLayout2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		button_board.setLayoutParams(bLayout2);		
		bLayout2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bLayout2.addRule(RelativeLayout.CENTER_HORIZONTAL, game_board.getId());

		
		hint_button = new Button(mContext);
		hint_button.setTextSize(20.0f);
		hint_button.setTypeface(null, Typeface.BOLD);
		hint_button.setText("");
		// Shows the hint button with the target count, which needs array_of_image_to_disappear
		// already sized by set_variables().
		setInvisible();
		
		LinearLayout temp_flv777 = new LinearLayout(mContext);
		temp_flv777.setGravity(Gravity.CENTER);
		temp_flv777.setOrientation(LinearLayout.HORIZONTAL);
		temp_flv777.addView(set_sound_button());
		temp_flv777.addView(hint_button);
		// Index 0 puts the sound and hint row above the title.
		flv.addView(temp_flv777, 0);
		
		button_board.setId(1000);
		flv.addView(button_board);

				
		new Ads((Activity)mContext);
		
		final LinearLayout button_board22 = new LinearLayout(mContext);
		button_board22.setGravity(Gravity.CENTER);
		button_board22.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout.LayoutParams bLayout22 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		button_board22.setLayoutParams(bLayout22);	
		bLayout22.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bLayout22.addRule(RelativeLayout.BELOW, button_board.getId());
		button_board22.addView(Utility.get_ads_layout());
		flv.addView(button_board22);

		
		flv2 = new RelativeLayout(mContext);
		flv2.setBackgroundResource(R.drawable.candyback);
		flv2.addView(flv);
		this.addView(flv2);
	}

	/**
	 * Each click flips soundFlag and swaps the icon. Sounds are still created while the flag is
	 * off, but they are not started.
	 */
	public ImageView set_sound_button(){
		sound_button = new ImageView(mContext);
		sound_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(soundFlag){
					soundFlag = false;
				}else if(!soundFlag){
					soundFlag = true;
				}
				set_sound_on_off();
			}
		});
		set_sound_on_off();
		return sound_button;
	}

	public void set_sound_on_off(){
		if(soundFlag){
			sound_button.setImageResource(R.drawable.sound_on);
		}else{
			sound_button.setImageResource(R.drawable.sound_off);
		}
	}

	public void setVisible_NEW_GAME_DIALOG(){
		new_game_dialog(" New Game ");
	}
	/**
	 * Hides the hint button; both round endings call it.
	 */
	public void setVisible(){
		hint_button.setVisibility(View.INVISIBLE);
	}

	/**
	 * Example: three targets give the text "Hint: Click 3 Images which disappeared."
	 */
	public void setInvisible(){
		hint_button.setVisibility(View.VISIBLE);
		hint_button.setText("Hint: Click "+array_of_image_to_disappear.length+" Images which disappeared."); 
	}


	/**
	 * Flips the view from 0 to 180 degrees about its centre over 500 ms; setFillAfter keeps the
	 * final position.
	 */
	public void start_animation(ImageView v) {

		int start = 0;
		int end = 180;
		float centerX = v.getWidth() / 2.0f;
		float centerY = v.getHeight() / 2.0f;
		FlipFlipAnimation rotation = new FlipFlipAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		v.startAnimation(rotation);
	}

	


	public void showToast(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}


	/**
	 * Returns the numbers begin..end in shuffled order, by swapping each position with a random
	 * one, or null when end < begin. For example, (0, 3) gives some order of 0, 1, 2 and 3.
	 * Callers take the first few entries to get distinct values.
	 */
	public int[] get_random_number(int begin, int end) {
		Random random = new Random(System.currentTimeMillis());

		int length = end - begin + 1;
		int[] result = null;

		if (end >= begin) {
			result = new int[length];

			int temporary = 0;

			for (int i = begin, j = 0; i <= end; i++, j++) {
				result[j] = i;
			}

			for (int i = 0; i < length; i++) {
				temporary = result[i];
				int index = random.nextInt(length);
				result[i] = result[index];
				result[index] = temporary;
			}
			return result;
		}
		return null;
	}


	/**
	 * Per-cell record kept in table: the cell index, its picture index from
	 * array_of_image_no_rows_by_cols, and its row.
	 */
	public class XY_T{

		int index;
		int pic_id;
		int whichrowlayout;

		public XY_T(int in,int id,int whichlay){
			index = in;
			pic_id = id;
			whichrowlayout = whichlay;
		}
		public int get_index(){
			return index;
		}
		public int get_pic_id(){
			return pic_id;
		}

		public int get_which_row_layout(){
			return whichrowlayout;
		}
	}



	/**
	 * Marks a target cell in selected_cell_table. It carries only the cell index, which the touch
	 * listener uses to check and reveal that cell.
	 */
	public class XY_CELL_TABLE{

		int index;

		public XY_CELL_TABLE(int in){   
			index = in;
		}
		public int get_index(){
			return index;
		}
	}


}
