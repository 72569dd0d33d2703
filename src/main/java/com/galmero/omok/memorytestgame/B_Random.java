/*
 * Runs a memory game inside a LinearLayout: a grid of square cells is built, a random few briefly
 * show pictures and then go blank, and the player must tap exactly those cells. restart builds the
 * picture arrays and the whole view tree, then first_image_appear_disappear picks the cells and
 * rDisappear, posted on the shared handler, blanks them. myListener checks each tap against
 * selected_cell_table and the hidden flags, then posts rSuccess or rFail; both open a dialog whose
 * button calls next_button_method to rebuild the board at a random size. The per-round arrays and
 * tables are instance fields read by all these steps, so restart must call its builders in its
 * fixed order.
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
import android.view.ViewGroup;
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
 * The tree it builds is this layout holding a RelativeLayout that holds flv; flv holds the title,
 * the score text, the game board of stacked row scroll views, and the button board with the ad box
 * nested in it.
 */
public class B_Random extends LinearLayout 
{
	
	protected static final int DRAG = 0;
    static int RESOLUTION = 0;
	/**
	 * Cells chosen to vanish this round, keyed by the cell index as a string; a tap counts as
	 * correct only when its cell index is a key here.
	 */
	Hashtable<String, XY_CELL_TABLE> selected_cell_table = new Hashtable<String, XY_CELL_TABLE>();
	public static LinearLayout.LayoutParams paramFillFill = new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
	public static LinearLayout.LayoutParams paramFillWrap = new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	public static LinearLayout.LayoutParams paramWrapWrap = new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	boolean flag = false;

	protected static final String TAG = null;
	static int LOW=0;
	static int HIGH=1;
	static int TAB=2;
	
	/**
	 * Static, so every instance posts on one handler; removeCallbacks still drops only this
	 * instance's runnables, since each Runnable below is a per-instance field.
	 */
	static Handler handler = new Handler();

	String status_text= "";

	String horizontal_match_pic ="";
	String vertical_match_pic ="";

	String removed_index ="";

	static Matrix matrix = new Matrix();
	static Matrix savedMatrix = new Matrix();

	static float scale = 1;
	Bitmap myBitmap = null;
	Bitmap nextBitmap = null;
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;


	float old_startX=0;
	float old_startY=0;

	int id_1= -1;
	int id_2= -1;
	int count_1= -1;
	int count_2= -1;

	int id_count =0;
	int count_count=0;

	String label_text="";

	boolean flag_done = false;

	int []xx;
	int []yy;

	/**
	 * Side of each square cell in pixels: screen width over the column count, e.g. 1080 / 5 = 216,
	 * so a row fills the width; it is also the vertical step between rows.
	 */
	int IMAGE_WIDTH_100;

	int  MAX_LENGTH;


	/**
	 * Every cell of the grid, keyed by its view id as a string, which equals its row-major index;
	 * reset empties it, so taps stop counting until restart fills it again.
	 */
	Hashtable<String, XY_T> table = new Hashtable<String, XY_T>();

	int MAX_COLS=5;
	int MAX_ROWS=4;

	/**
	 * Cells that vanish per round; set at random in init_variables and used for the loops, the
	 * blanking delay and the score.
	 */
	int NO_CELL_DISAPPEAR=3;

	int[] no_images_disappear = {2,3,4};
	int[] no_images_disappear_in_sequence = {1,2,3,4,5,6,7,8};

	/**
	 * Row-major indices of the chosen cells in pick order, NO_CELL_DISAPPEAR distinct entries.
	 */
	int[] array_of_image_to_disappear;
	/**
	 * True while a chosen cell is blanked and not yet found: rDisappear sets it, a correct tap
	 * clears it, and rFail_show_all reads it to find the missed cells.
	 */
	boolean[] array_of_image_to_disappear_flag;
	/**
	 * For each cell, an index into image_array_new and image_array_new_fail, not a resource id.
	 */
	int[] array_of_image_no_rows_by_cols;
	int[] init_blank_image_to_start;

	RelativeLayout game_board;
	LinearLayout button_board;
	LinearLayout flv;

	HorizontalScrollView[] hScroll;
	ScrollView[] vScroll;
	LinearLayout[] hLinearLayout;
	ImageView[] hImage;
	RelativeLayout.LayoutParams[] hMargin;

	/**
	 * Taps counted this round, right or wrong; once it reaches NO_CELL_DISAPPEAR no further tap is
	 * handled.
	 */
	int no_of_clicked_image=0;
	/**
	 * Kept across rounds, since neither reset nor restart touches it.
	 */
	int score=0;

	TextView tv;

	ImageView myImage;
	ImageView myImage2;

	int mImage;
	int temp_test;

	int [] pic_id;
	int [] image_random_array;
	int [] total_image;
	/**
	 * Resource ids for this round, r*c/2 of them; cells refer to them by index, so each picture
	 * sits on two cells.
	 */
	int [] image_array_new;
	/**
	 * Read with the same picture index as image_array_new, though filled by its own shuffle of a
	 * separate pool.
	 */
	int [] image_array_new_fail;
	int [] image_array_new_temp = {R.drawable.whiteimage3};
	
	int next_button_height = 50;
	int mRow=-1;
	int mCol=-1;
	
	MediaPlayer click_sound;
	MediaPlayer match_sound;
	MediaPlayer no_match_sound;
	Sp sp;

	/**
	 * Builds the first board at once, showing its chosen cells and scheduling their blanking, then
	 * opens the ready dialog on top.
	 */
	public B_Random(Context context, int a_row, int a_col)
	{
		super(context);
		new Utility(context);
		
		mContext=context;
		mRow=a_row;
		mCol=a_col;
		
		restart(a_row,a_col);
		
		readyToStartDialog();
		
	}	

	Context mContext;

	//Dialog shown before the game starts
	public void readyToStartDialog(){
		
		// The chosen cells are already on screen and may blank behind this dialog before the
		// player taps Ready.
		Dialog readyDialog = new Dialog(mContext);
		readyDialog.setTitle("Memory Test Game");
		//content: button
		Button readyButton = new Button(mContext);
		readyButton.setBackgroundResource(R.drawable.frame3); 
		readyButton.setWidth(300);
		readyButton.setHeight(300);
		readyButton.setTextSize(25);
		readyButton.setTypeface(null, Typeface.BOLD);
		readyButton.setTextColor(Color.BLACK);
		readyButton.setText(" Ready?");
		readyButton.setGravity(Gravity.CENTER);
		
		readyButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				readyDialog.dismiss();
				ui_thread_start_here();
			}
		});

		//set content to Dialog
		readyDialog.setContentView(readyButton);
		readyDialog.show();
		
	}
	
	/**
	 * After the player taps Ready, repeats the show-then-blank step with a fresh random pick of
	 * cells. The earlier round's cells are blanked now and dropped, so only the new ones count.
	 */
	public void ui_thread_start_here()
	{
		// Running rDisappear now, before array_of_image_to_disappear is overwritten by the new
		// pick, is what blanks the old cells; run later, it would blank the new ones.
		handler.removeCallbacks(rDisappear);
		rDisappear.run();
		selected_cell_table.clear();
		array_of_image_to_disappear_flag = new boolean[MAX_ROWS*MAX_COLS];
		first_image_appear_disappear(MAX_ROWS, MAX_COLS , array_of_image_to_disappear, hImage , selected_cell_table, 
				image_array_new, array_of_image_no_rows_by_cols);
		// 200 ms per vanishing cell, e.g. 4 cells stay visible for 800 ms.
		handler.postDelayed(rDisappear, NO_CELL_DISAPPEAR*200);
	}

	/**
	 * Sizes the per-round arrays for an a_r by a_c grid and picks how many cells vanish; several
	 * arrays made here are replaced by restart's later builders.
	 */
	public void init_variables(int a_r, int a_c)
	{
		int [] r = get_random_number(0, no_images_disappear.length-1);
		
		String rand_log="";
		for(int i=0; i < no_images_disappear.length; i++)
		{
			rand_log=rand_log+r[i]+" , ";
		}
		
		int length=(a_r*a_c)/4;
		Random random = new Random(System.currentTimeMillis());
		// nextInt needs a positive bound, so a_r*a_c must be at least 8. For 4 by 5 the length is
		// 5 and the count is 3 to 6; for 3 by 3 the length is 2 and the count is always 3.
		int no_disappear = random.nextInt(length-1)+3;
		NO_CELL_DISAPPEAR = no_disappear;

		no_of_clicked_image = 0;
		array_of_image_to_disappear = new int[NO_CELL_DISAPPEAR];

		IMAGE_WIDTH_100 = Utility.screen_width/(a_c);

		MAX_LENGTH = a_c*a_r;

		game_board = new RelativeLayout(mContext);

		pic_id = new int[MAX_LENGTH];
		image_random_array = new int [MAX_LENGTH];
		hImage = new ImageView[MAX_LENGTH];
		hMargin = new RelativeLayout.LayoutParams[a_r*a_c];
		button_board = new LinearLayout(mContext);
		hLinearLayout = new LinearLayout[a_r];
		init_blank_image_to_start = new int[a_r*a_c];
		array_of_image_to_disappear_flag = new boolean[a_r*a_c];
		array_of_image_no_rows_by_cols = new int[a_r*a_c];
		total_image = new int[a_r*a_c];
		image_array_new = new int[(a_r*a_c)/2];
		image_array_new_fail = new int[(a_r*a_c)/2];
	}


	/**
	 * Estimates how many rows of square cells fit under the screen after reserving 150 px; e.g.
	 * 1080 by 1920 with 5 columns gives cells of 216, 1770 / 216 = 8, minus 1 is 7 rows.
	 */
	public int get_rows(int max_col)
	{
		int h = Utility.screen_height - next_button_height - 100;
		return h/(Utility.screen_width/(max_col)) - 1;
	}


	/**
	 * Deals r*c/2 ids from the pool in one shuffled order, starting over in that same order if the
	 * pool runs out: a pool of 10 for 36 cells gives the 10 shuffled ids then the first 8 again.
	 * The pool must not be empty, since the outer loop ends only when the array is full.
	 */
	public int[] get_image_array_new(int a_r, int a_c, int[] data_image_array_new_pool)
	{
		int[] temp_image_array_new = new int[(a_r*a_c)/2];
		int[] random_image_array = get_random_number(0, data_image_array_new_pool.length-1);
		boolean end = false;

		int no=0;
		while(no < temp_image_array_new.length && end == false)
		{
			for(int j=0; j < data_image_array_new_pool.length; j++)
			{
				// Checked before each write so a pass stops as soon as the last slot is filled.
				if(end) break;
				{
					temp_image_array_new[no]=data_image_array_new_pool[random_image_array[j]];
					no++;

					if(no == temp_image_array_new.length)
					{
						end = true;
					}
				}
			}
		}
		return temp_image_array_new;
	}

	/**
	 * Same dealing as get_image_array_new, but from the fail pool with its own shuffle.
	 */
	public int[] get_image_array_new_fail(int a_r, int a_c, int[] data_image_array_new_pool_fail)
	{
		int[] temp_image_array_new_fail = new int[(a_r*a_c)/2];
		int[] random_image_array = get_random_number(0, data_image_array_new_pool_fail.length-1);
		boolean end = false;

		int no=0;
		while(no < temp_image_array_new_fail.length && end == false)
		{
			for(int j=0; j < data_image_array_new_pool_fail.length; j++)
			{
				if(end) break;
				{
					temp_image_array_new_fail[no]=data_image_array_new_pool_fail[random_image_array[j]];
					no++;

					if(no == temp_image_array_new_fail.length)
					{
						end = true;
					}
				}
			}
		}
		return temp_image_array_new_fail;
	}

	/**
	 * Lists the picture index for every cell before placement: with r*c/2 pictures and at least 8
	 * cells the loop runs twice, each pass a fresh shuffle of 0..r*c/2-1. For 3 by 5 only 14 of 15
	 * slots are filled, so the last stays 0 and picture 0 appears three times.
	 */
	public int[] get_total_image(int a_r, int a_c)  
	{
		int[] temp_total_image = new int[a_r*a_c];
		int[] image_random_mix =null;
		int[]unused_total = new int[a_r*a_c];
		int no_count = 0;
		String mix_log="";

		for(int i=0; i < (a_r*a_c)/image_array_new.length; i++)
		{
			image_random_mix = get_random_number(0, image_array_new.length-1);
			for(int j=0; j < image_array_new.length; j++)
			{
				temp_total_image[no_count++]=image_random_mix[j];
				mix_log=mix_log+image_random_mix[j]+" , ";
			}
		}

		return temp_total_image;

	}

	/**
	 * Returns all-false flags and, as side effects, scatters temp_total_image over the cells into
	 * the array_of_image_no_rows_by_cols field and zeroes init_blank_image_to_start; both fields
	 * must already hold r*c entries.
	 */
	public boolean[] get_array_of_image_to_disappear_flag(int a_r, int a_c , int[] temp_total_image)
	{
		int[] total_random_temp = get_random_number(0, temp_total_image.length-1);
		String flag_log="";
		boolean[] temp_array_of_image_to_disappear_flag = new boolean[a_r*a_c];

		for(int k=0; k < temp_total_image.length ; k++) 
		{
			temp_array_of_image_to_disappear_flag[k]=false;
			array_of_image_no_rows_by_cols[k]=temp_total_image[total_random_temp[k]];
			flag_log=flag_log+array_of_image_no_rows_by_cols[k]+" , ";
			init_blank_image_to_start[k]=0;
		}

		return temp_array_of_image_to_disappear_flag;	
	}

	/**
	 * Cell k gets temp_total_image[perm[k]] for a random permutation, so the pairs keep their
	 * counts and only their positions change.
	 */
	public int[] get_array_of_image_no_rows_by_cols(int a_r, int a_c , int[] temp_total_image)
	{
		int[] total_random_temp = get_random_number(0, temp_total_image.length-1);
		String layout_log="";
		layout_log=layout_log+temp_total_image.length+" , ";
		int[] temp_array_of_image_no_rows_by_cols = new int[a_r*a_c];

		for(int k=0; k < temp_total_image.length ; k++) 
		{
			temp_array_of_image_no_rows_by_cols[k]=temp_total_image[total_random_temp[k]];
			init_blank_image_to_start[k]=0;
		}

		return temp_array_of_image_no_rows_by_cols;	
	}

	public int[] get_init_blank_image_to_start(int a_r, int a_c)
	{
		get_random_number(0, (a_r*a_c)-1);
		int[] temp_init_blank_image_to_start = new int[a_r*a_c];
		for(int k=0; k < (a_r*a_c) ; k++) 
		{
			temp_init_blank_image_to_start[k]=0;
		}
		return temp_init_blank_image_to_start;
	}

	public void init_variable()
	{
	}

	/**
	 * Keeps the flags and the chosen cells, so an rFail_show_all posted just before can still find
	 * missed cells, while emptying table makes later taps ignored.
	 */
	public void reset()
	{
		no_of_clicked_image=0;
		id_1= -1;
		id_2= -1;
		id_count =0;
		count_1= -1;
		count_2= -1;
		count_count=0;
		table.clear();
		selected_cell_table.clear();
	}

	//title

	public TextView set_title()
	{
		String test_title = "(Random Row and Column)";

		TextView tv_title = new TextView(mContext);
		tv_title.setTypeface(null, Typeface.BOLD);
		tv_title.setText(test_title);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setTextSize(20);
		tv_title.setTextColor(Color.BLACK);

		return tv_title;
	}



	/**
	 * Order matters: the picture arrays come before the cell views that store their indices, flv
	 * before get_game_board reads its id, hLinearLayout before get_hScroll wraps each row, and
	 * game_board before get_button_board reads its id.
	 */
	public void restart(int a_r, int a_c)
	{
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.candyback);
		MAX_ROWS=a_r;
		MAX_COLS=a_c;

		// MAX_ROWS and MAX_COLS are set first because get_hLinearLayout_layout loops over
		// MAX_ROWS, not its argument.
		init_variables(MAX_ROWS, MAX_COLS);
		
		// These builders take columns then rows, but each uses only the product, so the sizes are
		// unchanged.
		init_blank_image_to_start = get_init_blank_image_to_start(MAX_COLS, MAX_ROWS);

		image_array_new=get_image_array_new(MAX_COLS, MAX_ROWS, DataStore.image_array_new_pool);
		
		image_array_new_fail=get_image_array_new_fail(MAX_COLS, MAX_ROWS, DataStore.image_array_new_pool_fail);
		
		total_image = get_total_image(MAX_COLS,MAX_ROWS);
		array_of_image_to_disappear_flag = get_array_of_image_to_disappear_flag(MAX_COLS, MAX_ROWS , total_image );
		array_of_image_no_rows_by_cols = get_array_of_image_no_rows_by_cols(MAX_COLS, MAX_ROWS , total_image );

		flv = get_flv_layout();
		hLinearLayout = get_hLinearLayout_layout(flv,MAX_ROWS, MAX_COLS);

		// Cells start blank; a picture is set only when a cell is picked or revealed.
		hImage = get_hImage(MAX_ROWS, MAX_COLS, image_random_array, array_of_image_no_rows_by_cols, hLinearLayout);
		game_board = get_game_board();
		hScroll = get_hScroll(MAX_ROWS,MAX_COLS,flv);
		hMargin = get_hMargin(MAX_ROWS,MAX_COLS);
		set_game_board(MAX_ROWS,MAX_COLS , hScroll, flv, game_board);

		button_board = get_button_board(flv);
		set_next_button(button_board);
		// Passed button_board, so the ad box ends up inside the button board rather than directly
		// in flv.
		set_button_board22(button_board);
		set_flv_layout(flv);

		first_image_appear_disappear(MAX_ROWS, MAX_COLS , array_of_image_to_disappear, hImage , selected_cell_table, image_array_new, array_of_image_no_rows_by_cols);
		// Drops any blanking still pending from an earlier board before scheduling this one, e.g.
		// 3 cells blank after 600 ms.
		handler.removeCallbacks(rDisappear);
		handler.postDelayed(rDisappear, NO_CELL_DISAPPEAR*200);
	}

	/**
	 * Vertical column for the title and score text; restart later appends the game board and the
	 * button board, in that order. Id 3000 is the value get_game_board reads.
	 */
	public LinearLayout get_flv_layout()
	{
		LinearLayout flv_layout = new LinearLayout(mContext);
		flv_layout.setGravity(Gravity.CENTER);
		flv_layout.setOrientation(LinearLayout.VERTICAL);
		flv_layout.setBackgroundResource(R.drawable.candyback); 
		flv_layout.setId(3000);

		flv_layout.addView(set_title());//insert title text

		tv = new TextView(mContext);//adding Scoring TextView
		tv.setTypeface(null, Typeface.BOLD);		
		tv.setTextSize(25);
		tv.setPadding(5, 5, 5, 5);
		tv.setTextColor(Color.LTGRAY);
		tv.setText("textview");
		tv.setGravity(Gravity.BOTTOM);
		tv.setText("Score ( " + score + " )");

		RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 

		tv_params.leftMargin = 10;
		tv_params.topMargin = Utility.screen_height/3;

		tv.setLayoutParams(tv_params);         
		flv_layout.addView(tv);        

		RelativeLayout.LayoutParams flv_params = 
				new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		flv_layout.setLayoutParams(flv_params);			

		return flv_layout;
	}

	DisappearSuccessDialog s;

	public void success_dislog()
	{ 
		s =new DisappearSuccessDialog(mContext);

	}

	/**
	 * success_dislog must run first, or s is null here and the call throws.
	 */
	public void success_dismiss()
	{
		s.dismiss();
	}

	DisappearFailDialog f;

	/**
	 * fail_dislog must run first, or f is null here and the call throws.
	 */
	public void fail_dismiss()
	{
		f.dismiss();
	}

	public void fail_dislog()
	{		
		f = new DisappearFailDialog(mContext);
	}


	/**
	 * Vibrates for 200 ms; the app needs the VIBRATE permission for this call.
	 */
	public void vibrate()
	{
		Vibrator vib = (Vibrator)(mContext).getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(200); 
	}


	public void setVisible_NEW_GAME_DIALOG()
	{
		String message = " New Game "; 
		new_game_dialog(message);
	}

	/**
	 * Same one-button dialog as readyToStartDialog, but its button builds a new board of random
	 * size instead of a new pick on this one.
	 */
	public void new_game_dialog(String title)
	{
		
		Dialog readyDialog = new Dialog(mContext);
		readyDialog.setTitle("Memory Test Game");
		//content: button
		Button readyButton = new Button(mContext);
		readyButton.setBackgroundResource(R.drawable.frame3); 
		readyButton.setWidth(300);
		readyButton.setHeight(300);
		readyButton.setTextSize(25);
		readyButton.setTypeface(null, Typeface.BOLD);
		readyButton.setTextColor(Color.BLACK);
		readyButton.setText(title);
		readyButton.setGravity(Gravity.CENTER);
		
		readyButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				readyDialog.dismiss();
				next_button_method();
			}
		});

		//set content to Dialog
		readyDialog.setContentView(readyButton);
		readyDialog.show();
		
		
	}	


	/**
	 * Releasing the earlier players first means only the new match_sound player is held.
	 */
	public void success_sound()
	{
		freeSound();

		match_sound = MediaPlayer.create(mContext, R.raw.magic);
		match_sound.start();

	}

	/**
	 * Takes the first NO_CELL_DISAPPEAR entries of a shuffled list of all cell indices, so picks
	 * are distinct; e.g. a shuffle starting 7, 2, 11 with 3 cells shows cells 7, 2 and 11. The
	 * table parameter hides the field, and both callers pass the field itself.
	 */
	public void first_image_appear_disappear(int a_r , int a_c , int[] temp_array_of_image_to_disappear, ImageView[] temp_hImage , 
			Hashtable<String, XY_CELL_TABLE> selected_cell_table, 
			int [] temp_image_array_new, int[] temp_array_of_image_no_rows_by_cols)
	{
		int [] r = get_random_number(0, (a_r*a_c) -1); 

		String loc_log="";
		String test_log="";

		for(int i=0; i<NO_CELL_DISAPPEAR; i++)
		{
			int loc = r[i];
			loc_log=loc_log+loc+" , ";
			temp_array_of_image_to_disappear[i]=loc;

			XY_CELL_TABLE t_cell = new XY_CELL_TABLE(loc);
			selected_cell_table.put(""+ loc, t_cell);

			test_log=test_log+" "+temp_array_of_image_no_rows_by_cols[loc];
			temp_hImage[loc].setImageResource(temp_image_array_new[temp_array_of_image_no_rows_by_cols[loc]]);
		}

	}


	public void show_all_if_fail()
	{
		for(int i=0; i<NO_CELL_DISAPPEAR; i++)
		{
			int loc = array_of_image_to_disappear[i];
			hImage[loc].setImageResource(image_array_new[array_of_image_no_rows_by_cols[loc]]);
		}
	}	

	/**
	 * Adds 500 per vanished cell, e.g. 4 cells give 2000, then plays the success sound and opens
	 * the New Game dialog.
	 */
	Runnable rSuccess = new Runnable() 
	{
		public void run() 
		{
			score+=NO_CELL_DISAPPEAR*500;
			tv.setTextColor(Color.BLACK); 
			tv.setText("Good Job!!! : Score ( "+score+" )");
			tv.setVisibility(View.VISIBLE);
			tv.setGravity(Gravity.CENTER);

			success_sound();
		
			setVisible();		  
			setVisible_NEW_GAME_DIALOG();
		}
	};

	/**
	 * Puts back the plain score text after a success or fail message.
	 */
	Runnable rSuccessDismiss = new Runnable() 
	{
		public void run() 
		{
			tv.setText("Score ( "+score+" )"); 

		}
	};



	/**
	 * Shows the fail picture only on chosen cells still flagged hidden, the ones the player
	 * missed; found cells keep their real picture.
	 */
	Runnable rFail_show_all = new Runnable() 
	{
		public void run() 
		{
			for(int i=0; i<NO_CELL_DISAPPEAR; i++)
			{
				int loc = array_of_image_to_disappear[i];
				if(array_of_image_to_disappear_flag[loc])
				{
					hImage[loc].setImageResource(image_array_new_fail[array_of_image_no_rows_by_cols[loc]]);
				}
			}
		}
	};

	Runnable rFail = new Runnable() 
	{
		public void run() 
		{
			tv.setTextColor(Color.BLACK);
			tv.setText("Try Again!!!"); 
			tv.setVisibility(View.VISIBLE);
			tv.setGravity(Gravity.CENTER);
			setVisible();
			setVisible_NEW_GAME_DIALOG();
		}
	};

	Runnable rFailDismiss = new Runnable() 
	{
		public void run() 
		{
			tv.setText("Score ( "+score+" )"); 
		}
	};

	/**
	 * Blanks each chosen cell and marks it hidden; taps on these cells count only after this,
	 * since a cell is revealed only while its flag is true.
	 */
	Runnable rDisappear = new Runnable() 
	{
		public void run() 
		{
			for(int i=0; i<NO_CELL_DISAPPEAR; i++)
			{
				hImage[array_of_image_to_disappear[i]].setImageResource(R.drawable.whiteimage3);
				array_of_image_to_disappear_flag[array_of_image_to_disappear[i]]=true;
			}
		}
	};

	/**
	 * Acts only on ACTION_DOWN and returns true every time, so the touch is consumed by the cell
	 * view.
	 */
	OnTouchListener myListener = new OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// The id set in get_hImage is the cell's row-major index, which also keys table.
				int count = v.getId();
				XY_T t = table.get(""+count);

				// t is null once reset has emptied table, which blocks taps between the end of a
				// round and the next restart.
				if(t!=null && no_of_clicked_image < NO_CELL_DISAPPEAR)
				{
					t.get_pic_id();
					int vv  = t.get_index();

					XY_CELL_TABLE c = selected_cell_table.get(""+vv);

					// A correct cell is revealed once; tapping an already revealed cell plays the
					// click but does not count again.
					if(c!=null)
					{
						int im = c.get_index();
						if(array_of_image_to_disappear_flag[im])
						{
							array_of_image_to_disappear_flag[im]=false; 
							hImage[im].setImageResource(image_array_new[array_of_image_no_rows_by_cols[im]]);		
							no_of_clicked_image++;
						}
						freeSound(); 
						click_sound = MediaPlayer.create(mContext, R.raw.clicksound);
						click_sound.start();

						if(no_of_clicked_image == NO_CELL_DISAPPEAR)
						{
							// Reset before posting so no tap in the 100 ms gap can count.
							reset();
							handler.postDelayed(rSuccess, 100); 		 
						}
					} 
					else
					{
						// A wrong cell ends the round: it gets the wrong-answer image, then missed
						// cells are shown and the try-again dialog opens.
						freeSound(); 
						match_sound = MediaPlayer.create(mContext, R.raw.nomatchsound);
						match_sound.start();
						no_of_clicked_image++;
						hImage[vv].setImageResource(R.drawable.wronganswer);
						vibrate();

						// Posted before rFail with the same delay, so it runs first; reset between
						// the posts leaves the flags it needs.
						handler.postDelayed(rFail_show_all, 100); 
						reset();
						handler.postDelayed(rFail, 100);
					}
				}
			}
			return true;
		}
	};

	/**
	 * Stops, releases and nulls each held player so a later create never overwrites a live player;
	 * also stops speech when sp is set.
	 */
	public void freeSound()
	{

		if(sp != null){
			sp.stop_tts();
		}
		if(click_sound != null)
		{
			if (click_sound.isPlaying()) 
			{
				click_sound.stop();
			}
			click_sound.release();
			click_sound = null;
		}
		if(match_sound != null)
		{
			if (match_sound.isPlaying()) 
			{
				match_sound.stop();
			}
			match_sound.release();
			match_sound = null;
		}
		if(no_match_sound != null)
		{
			if (no_match_sound.isPlaying()) 
			{
				no_match_sound.stop();
			}
			no_match_sound.release();
			no_match_sound = null;
		}

	}

	/**
	 * Loops over the MAX_ROWS field, so slots past that count in the a_r*a_c sized array stay
	 * null. Each row's click listener brings forward flv's child at the row's id, set in
	 * get_hImage.
	 */
	public LinearLayout[] get_hLinearLayout_layout(LinearLayout flv_param,int a_r, int a_c){
		LinearLayout[] temp_hLinearLayout = new LinearLayout[a_r*a_c];
		final LinearLayout fl = flv_param;
		for(int i=0; i < MAX_ROWS; i++)
		{
			temp_hLinearLayout[i] = new LinearLayout(mContext);
			temp_hLinearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
			temp_hLinearLayout[i].setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					int id = v.getId();
					View vvv = fl.getChildAt(id);
					if(vvv!=null)
					{
						fl.bringChildToFront(vvv);
					}
				}

			});
		}
		return temp_hLinearLayout;
	}	


	/**
	 * Cells are made in row-major order, so row j, column i has index j*a_c+i, used both as the
	 * view id and as the key in table with its picture index and row.
	 */
	public ImageView[] get_hImage(int a_r, int a_c, int[] temp_image_random_array, 
			int[] temp_array_of_image_no_rows_by_cols, LinearLayout[] hLinearLayout){

		int[] random = get_random_number(0, a_c-1); 
		int no_count=0;
		int count_l=0;
		ImageView[] temp_hImage = new ImageView[a_r*a_c];

		for(int j=0; j<a_r; j++) // row
		{	
			for(int i=0; i<a_c; i++) // column
			{	
				temp_image_random_array[i]=temp_image_random_array[random[i]];
				temp_hImage[no_count]=new ImageView(mContext);
				temp_hImage[no_count].setClickable(true);
				temp_hImage[no_count].setPadding(5, 5, 5, 5);

				XY_T t = new XY_T(no_count, temp_array_of_image_no_rows_by_cols[no_count],j);

				String key =""+no_count;
				table.put(key, t);

				temp_hImage[no_count].setId(no_count);
				temp_hImage[no_count].setImageResource(R.drawable.whiteimage3);
				hLinearLayout[j].addView(temp_hImage[no_count],IMAGE_WIDTH_100,IMAGE_WIDTH_100);
				// Set once per cell, so a row ends with its last cell's index: with 5 columns row
				// 0 gets id 4 and row 1 gets id 9.
				hLinearLayout[j].setId(count_l++);

				temp_hImage[no_count].setOnTouchListener(myListener);

				no_count++;
			}
		}
		return temp_hImage;
	}

	public RelativeLayout get_game_board()
	{
		RelativeLayout temp_game_board = new RelativeLayout(mContext);
		
		temp_game_board.setGravity(Gravity.CENTER);
		temp_game_board.setId(2000);

		RelativeLayout.LayoutParams board_params = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		board_params.addRule(RelativeLayout.CENTER_HORIZONTAL, flv.getId());

		temp_game_board.setLayoutParams(board_params);

		return temp_game_board;
	}


	/**
	 * Reads rows from the hLinearLayout field, not a parameter, and stacks each in its own scroll
	 * view one cell height lower, e.g. margins 0, 216, 432; scroll ids run 0 to a_r-1.
	 */
	public HorizontalScrollView[] get_hScroll(int a_r, int a_c,final LinearLayout temp_flv)
	{
		//only row number is inserted 
		int count_child = 0;
		HorizontalScrollView[] temp_hScroll = new HorizontalScrollView[a_r];
		RelativeLayout.LayoutParams[] hMargin = new RelativeLayout.LayoutParams[a_r];
		for(int i=0; i < a_r; i++){
			hMargin[i] = new RelativeLayout.LayoutParams
					(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

			hMargin[i].leftMargin = 0; 
			hMargin[i].topMargin = IMAGE_WIDTH_100*i;

			temp_hScroll[i] = new HorizontalScrollView(mContext);
			temp_hScroll[i].setId(count_child++);
			temp_hScroll[i].setLayoutParams(hMargin[i]);
			temp_hScroll[i].addView(hLinearLayout[i]);

			temp_hScroll[i].setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					int id = v.getId();
					View vvv = temp_flv.getChildAt(id);
					if(vvv!=null)
					{
						vvv.setBackgroundColor(Color.CYAN);
						temp_flv.bringChildToFront(vvv);
					}
				}
			});
		}
		return temp_hScroll;
	}

	/**
	 * Same per-row top margins as get_hScroll makes, returned on their own.
	 */
	public RelativeLayout.LayoutParams[] get_hMargin(int a_r, int a_c)
	{
		RelativeLayout.LayoutParams[] temp_hMargin = new RelativeLayout.LayoutParams[a_r];
		for(int i=0; i < a_r; i++){
			temp_hMargin[i] = new RelativeLayout.LayoutParams
					(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			temp_hMargin[i].leftMargin = 0; 
			temp_hMargin[i].topMargin = IMAGE_WIDTH_100*i;
		}
		return temp_hMargin;
	}	


	/**
	 * Adds the board to flv after the title and score text.
	 */
	public void set_game_board(int a_r, int a_c, HorizontalScrollView[] temp_hScroll,   LinearLayout temp_flv, RelativeLayout temp_game_board)
	{
		for(int i=0; i < a_r ; i++) 
			temp_game_board.addView(temp_hScroll[i]);
		temp_game_board.setPadding(0, 0, 0, 5);
		temp_flv.addView(temp_game_board);

	}


	/**
	 * Reads game_board's id, so get_game_board must have run first; id 1000 is what
	 * set_button_board22 anchors below.
	 */
	public LinearLayout get_button_board(LinearLayout temp_flv){
		LinearLayout temp_button_board = new LinearLayout(mContext);

		temp_button_board.setBackgroundColor(Color.LTGRAY);

		temp_button_board.setGravity(Gravity.CENTER);
		temp_button_board.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams button_params = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		temp_button_board.setLayoutParams(button_params);

		button_params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		button_params.addRule(RelativeLayout.CENTER_HORIZONTAL, game_board.getId());
		temp_button_board.setId(1000);

		temp_flv.addView(temp_button_board);//insert button_board

		return temp_button_board;
	}

	public void set_next_button(LinearLayout temp_button_board)
	{
		new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		setInvisible();
	}

	public void setInvisible()
	{
	}


	public void setVisible()
	{
	}

	public LinearLayout set_button_board22(LinearLayout temp_flv)
	{
		LinearLayout button_board22 = new LinearLayout(mContext);

		button_board22.setGravity(Gravity.CENTER);
		button_board22.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams button_board22_params = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		button_board22.setLayoutParams(button_board22_params);


		button_board22_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		button_board22_params.addRule(RelativeLayout.BELOW, button_board.getId());

		// The context is cast to Activity, so this throws ClassCastException when the view is
		// built from another kind of Context.
		new Ads((Activity) mContext);
		
		button_board22.addView(Utility.get_ads_layout());

		temp_flv.addView(button_board22);//insert button_board
		return button_board22;
	}

	/**
	 * Rows and columns each come out 3 to 6, e.g. nextInt(4) = 1 gives 4; even 3 by 3 passes
	 * init_variables' size rule. No ready dialog follows, so the new cells show and blank at once.
	 */
	public void next_button_method()
	{
		if(tv!=null) tv.setVisibility(View.INVISIBLE);
		reset();

		Random random_rows = new Random(System.currentTimeMillis());
		int r = random_rows.nextInt(4)+3;

		Random random_cols = new Random();
		int c = random_cols.nextInt(4)+3;

		mRow=r;
		mCol=c;
		
		removeAllViews();

		restart(r, c);
	}




	/**
	 * Wraps flv in a RelativeLayout and adds it to this layout, which next_button_method has
	 * emptied beforehand.
	 */
	public void set_flv_layout(LinearLayout temp_flv)
	{
		RelativeLayout main_board = new RelativeLayout(mContext);
		main_board.setBackgroundResource(R.drawable.candyback);
		
		main_board.addView(temp_flv);
		addView(main_board);		
	}

	/**
	 * Hands FlipFlipAnimation a 0 to 180 range with the view's half width and height; before
	 * layout both are 0. fillAfter keeps the end state after 500 ms.
	 */
	public void start_animation(ImageView v)
	{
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

	public void showToast(String msg)
	{
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}



	//returns the numbers from begin to end in shuffled order, or null if end < begin
	public int[] get_random_number(int begin, int end)
	{
		int temporary;
		int temp;

		Random random = new Random(System.currentTimeMillis());
		int length=end-begin+1;

		if(end>=begin)
		{
			int [] result = new int[length];

			for(int i = begin,z = 0; i <= end; i++,z++) {
				result[z]=i;
			}

			// Swaps each slot with one picked from the whole array, so the result is a
			// permutation; e.g. [0,1,2] with picks 2, 2, 0 becomes [2,1,0], [2,0,1], then [1,0,2].
			for(int i = 0; i < length; i++) {
				temp = result[i];
				temporary = random.nextInt(length);
				result[i] = result[temporary];
				result[temporary] = temp;
			}

			return result;
		}
		else return null;
	}

	/**
	 * Presence in selected_cell_table is what marks a cell as chosen; index is the cell's
	 * row-major index.
	 */
	public class XY_CELL_TABLE
	{
		int index;

		public XY_CELL_TABLE(int cell_index)
		{
			index=cell_index;
		}

		public int get_index()
		{
			return index;
		}
	}


	/**
	 * Per-cell record made in get_hImage: row-major index, picture index into image_array_new, and
	 * row.
	 */
	public class XY_T
	{
		int index;
		int pic_id;
		int whichrowlayout;

		public XY_T(int cell_index,int picture_id, int row_layout)
		{
			index=cell_index;
			pic_id = picture_id;
			whichrowlayout = row_layout;
		}

		public int get_index()
		{
			return index;
		}

		public int get_pic_id()
		{
			return pic_id;
		}

		public int get_which_row_layout()
		{
			return whichrowlayout;
		}
	}
}
