/*
 * Runs a memory-matching round on a grid of covered pictures: each tap reveals one cell, and after
 * two taps a delayed check either locks the pair or covers both cells again. The constructor calls
 * restart, which picks half as many distinct drawables as there are cells, pairs and shuffles
 * their indices, then builds rows of square ImageViews inside scroll views stacked in a
 * RelativeLayout, with a header, an ads view and a next button. The table and the selection fields
 * (id_1, id_2, count_1, count_2, id_count) are shared between the touch listener and the two
 * runnables. When no cell is clickable any more, the next button appears, and pressing it rebuilds
 * the board through restart.
 */
package com.galmero.omok.matchgame;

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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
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
 * A vertical LinearLayout that holds a whole round; mContext must be an Activity, because
 * set_flv_addview_layout casts it to one when it creates the Ads view.
 */
public class A_Final_MatchTwoPics extends LinearLayout
{
		protected static final String TAG = null;
		
		static int RESOLUTION;
		
		protected static final int DRAG = 0;
		
		public static LinearLayout.LayoutParams paramFillFill =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		public static LinearLayout.LayoutParams paramFillWrap =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		public static LinearLayout.LayoutParams paramWrapWrap =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
 
	 		// UI Thread handler
			static Handler handler = new Handler();
			
			static int LOW = 0;
			static int HIGH = 1;
			static int TAB = 2;
			
			static Matrix matrix = new Matrix();
			static Matrix savedMatrix = new Matrix();
			static float scale = 1f;
  
  			int beginRow;
  			int endRow;
			
			int removeRow;
			int removeCol;
			 
			boolean flag = false;
			int keyrow = 3;
			int keycol = 3;
			
			int no_of_match = 3;
			
			int temp_test;
			 
			TableLayout gameTable2;
			TableRow [] rows2;
			FrameLayout framelayout;
			
			int mImage;
			 
			MediaPlayer click_sound;
			MediaPlayer match_sound;
			MediaPlayer no_match_sound;
			
			String str9 = "";
			
			int startY = -1;
			int startX = -1;
			String str000 = "";
			
			int LEFT = 0;
			int RIGHT = 1;
			int UP = 2;
			int DOWN = 3;
			int move_distance = 25;
			String horizontal_match_pic	= "";
			String vertical_match_pic	= "";
			String removed_index=	"";
			String [] match_pic_x;

			ImageView myImage;
			ImageView myImage2;
			Bitmap myBitmap = null;
			Bitmap nextBitmap = null;
			
	         PointF start = new PointF();
	         PointF mid = new PointF();	
	         float oldDist = 1f;
	         float old_startX = 0;
	         float old_startY = 0;
			
			int [][]  xyz;
			int [][]  x_location;
			int [][]  y_location;
			int[]  xx;
			int[]  yy;
			RelativeLayout.LayoutParams [][] xy_lay_array;
			
			String titleStr ;
			TextView tv_title;
			 
			Sp sp;
			ImageView sound_button;
			
			
			
			int MAX_COLS = 4;
			int MAX_ROWS = 4;
			
			/**
			 * Side in pixels of one square cell, the screen width divided by the column count; a
			 * 480-pixel screen with 4 columns gives 120. init_variable recomputes it for each
			 * board size.
			 */
			int IMAGE_WIDTH_100 = Utility.screen_width/MAX_COLS;
			int MAX_LENGTH		= MAX_COLS * MAX_ROWS;
			
			/**
			 * These arrays are sized for the default 4 by 4 board; init_variable and restart
			 * reassign them for the requested size.
			 */
			RelativeLayout.LayoutParams [] r_lay = new RelativeLayout.LayoutParams[MAX_LENGTH];
			int [] pic_id = new int[MAX_LENGTH];
			int [] image_random_array = new int[MAX_LENGTH];
			
			ImageView [] hImage = new ImageView [MAX_LENGTH];
			ImageView [] vImage = new ImageView [MAX_LENGTH];
			
			LinearLayout [] hLinearLayout = new LinearLayout[MAX_COLS];
			/**
			 * Holds 0 for every cell, an index into image_array_new_temp, so every cell's
			 * face-down image is the cover drawable.
			 */
			int [] total_image_final_temp = new int [MAX_ROWS * MAX_COLS];
			/**
			 * Picture shown by each cell, as an index into image_array_new rather than a drawable
			 * id; it is filled in shuffled cell order.
			 */
			int [] total_image_final = new int [MAX_ROWS * MAX_COLS];
			int [] total_image = new int[MAX_ROWS * MAX_COLS];
			/**
			 * Drawable ids of the distinct pictures in this round, one per pair.
			 */
			int [] image_array_new = new int[MAX_ROWS * MAX_COLS/2];
			
			
			int index_x;
				
				LinearLayout lay;
				LinearLayout flv;
				
				HorizontalScrollView [] hScroll;
				ScrollView [] vScroll;
				RelativeLayout flv2;

				LinearLayout lay2;        // layout
				LinearLayout [] layout;
				RelativeLayout [] r;
			 	
				
				/**
				 * Picture indices of the first and second revealed cell; the touch listener
				 * compares them.
				 */
				int id_1 = -1;
				int id_2 = -1;
				/**
				 * Cell positions of the revealed pair; the runnables use them to lock or re-cover
				 * exactly those two views.
				 */
				int count_1 = -1;
				int count_2 = -1;
				int count_3 = -1;
				
				/**
				 * Number of cells revealed in the current attempt: 1 records the first cell, 2
				 * triggers the comparison, and both runnables set it back to 0.
				 */
				int id_count = 0;
				int count_count = 0;
				
				String str5 = "";
				
				boolean flag_done = false;
				/**
				 * Maps a cell position, written as a decimal string, to its XY_T; the touch
				 * listener looks up the touched view's id here. get_hImage fills it, and each
				 * restart overwrites it key by key.
				 */
				Hashtable<String, XY_T> table = new Hashtable<String, XY_T>();
				ImageView new_game_button;
				int next_button_height = 50;
				 
				
				int BACK_0 = 0;
				int BACK_1 = 1;
				int back_flag = BACK_1;
				
				int REQUEST_EXIT_intent_pink = 1000;
				int mRow = -1;
				int mCol = -1;
				
				/**
				 * Counts finished two-cell attempts, matched or not, for the title line; both
				 * next-round methods reset it to 0.
				 */
				int total_flip_count = 0;        
  				Button hint_button;
				
				String hintStr = "Hint: Click pictures to match.";
				
				/**
				 * When false, the sound players are still created but never started.
				 */
				boolean soundFlag = true; 
				
				/**
				 * Single-entry array holding the cover drawable; total_image_final_temp and rImage
				 * index into it.
				 */
				int [] image_array_new_temp = {R.drawable.coverimage};
				
  				Context mContext;   
				
  				
			/**
			 * Builds the full board first and only then shows the ready dialog over it.
			 */
			public A_Final_MatchTwoPics(Context context,  int a_row, int a_col)
			{
				super(context);
				mContext = context;
				mRow = a_row;
				mCol = a_col;
				
				restart(a_row, a_col);
				
				readyToStartDialog();
				
			}
			  
			/**
			 * The dialog's only button dismisses it, and nothing waits for that, so the board
			 * underneath already accepts taps.
			 */
			public void readyToStartDialog()
			{
				final Dialog readyDialog = new Dialog(mContext);
				readyDialog.setTitle("Matching Two Pictures");
				
				Button readyButton = new Button(mContext);
				readyButton.setBackgroundResource(R.drawable.frame3);
				readyButton.setWidth(300);
				readyButton.setHeight(300);
				readyButton.setTextSize(25);
				readyButton.setTypeface(null, Typeface.BOLD);
				readyButton.setTextColor(Color.BLACK);
				readyButton.setText(" Ready?");
				readyButton.setGravity(Gravity.CENTER);
				
				readyButton.setOnClickListener(new OnClickListener ()
				{
					@Override
					public void onClick(View arg0)
					{
						 readyDialog.dismiss();
					}		
				});
				
				readyDialog.setContentView(readyButton);
				
				readyDialog.show();
				
			}
			
 			public void ui_thread_start_here()
			{}
		
				/**
				 * Sizes the cell width and per-cell arrays for a_r by a_c and creates fresh
				 * container layouts; restart must call it before anything reads them. For 3 rows
				 * and 4 columns MAX_LENGTH is 12 and image_array_new gets 6 slots; 3 by 3 rounds
				 * the pair count down to 4. flv2 gets id 10000 so the ads layout can be placed
				 * below it.
				 */
				public void init_variable(int a_r, int a_c)
				{
					// All layout UI init variable MUST be here.
					IMAGE_WIDTH_100 = Utility.screen_width/a_c;
					 
					// All layout UI init variable MUST be here.
					MAX_LENGTH		= a_r * a_c;
					
					r_lay = new RelativeLayout.LayoutParams[MAX_LENGTH];
					pic_id = new int[MAX_LENGTH];
					image_random_array = new int[MAX_LENGTH];
					
					hImage = new ImageView [MAX_LENGTH];
					
					hLinearLayout = new LinearLayout[a_c]; 
					
					 
					total_image_final_temp = new int [a_r * a_c];
					total_image_final = new int [a_r * a_c];
					total_image = new int[a_r * a_c];
					image_array_new = new int[a_r * a_c/2];
					
					hScroll = new HorizontalScrollView[a_c];
			
					vScroll = new ScrollView[a_c];
						
					flv = new LinearLayout(mContext);
					flv2 = new RelativeLayout(mContext);
					flv2.setId(10000);
					
				}

		
		/**
		 * The order of steps matters: arrays and flv2 are created first, then the picture choice
		 * feeds pairing and shuffling, then rows, cells and scroll views are built, and the
		 * header, ads and buttons are added last, ending with flv added to this view. Callers that
		 * rebuild must call removeAllViews first, as next_button_method does.
		 */
		public void restart(int a_r, int a_c)
			{
			 		   					
				   this.setOrientation(LinearLayout.VERTICAL);
					
				   MAX_ROWS = a_r;
				   MAX_COLS = a_c;
					init_variable(MAX_ROWS, MAX_COLS);   					
					
					image_array_new = get_image_array_new(MAX_ROWS, MAX_COLS);
					
					// Allocate space for total number of images
					total_image = get_total_image(MAX_ROWS, MAX_COLS, image_array_new);
					
					// Cover image index for every cell
					total_image_final_temp = get_total_image_final_temp(total_image); 
					
					total_image_final = get_total_image_final(total_image);     				// Random order of pictures
				
					flv = get_flv_layout();												// set title
					
					hLinearLayout = get_hLinearLayout(MAX_ROWS, MAX_COLS, flv);			// Set hLinearLayout
					 
					hImage = get_hImage(a_r, a_c, hLinearLayout, image_random_array, total_image_final, image_array_new_temp,  total_image_final_temp);							// Set hImage, index
 
					hScroll = get_hScroll(a_r, a_c, flv, hLinearLayout, flv2);
					set_flv_addview_layout(flv, flv2); 
	 
			}	
		
		
		
			/**
			 * Takes the first a_r*a_c/2 entries of a shuffled permutation of pool indices, so the
			 * chosen drawables are distinct; a pool of 20 with a 4 by 4 board yields 8. If the
			 * pool is too small, a toast is shown and the returned array stays all zeros.
			 */
			public int [] get_image_array_new(int a_r, int a_c)
			{
				int [] temp_image_array_new = new int[a_r * a_c/2];
				
				int []image_random_array = get_random_number(0, DataStore.image_array_new_pool.length-1);
				
				if (temp_image_array_new.length <= DataStore.image_array_new_pool.length)
				{			
					for (int k = 0; k < temp_image_array_new.length; k++)
					{
						temp_image_array_new[k] = DataStore.image_array_new_pool[image_random_array[k]];
					}
				}
				else
				{
					showToast("Error - #image not available - can't start the program - image_array_new_pool !!!! ");
				}
				
				return temp_image_array_new;
			}
			
			
			/**
			 * Same size check, but copies the first pool entries in pool order with no shuffling.
			 */
			public int [] get_image_array_new_original(int a_r, int a_c)
			{
				int [] temp_image_array_new = new int[a_r * a_c/2];
				
 				if (temp_image_array_new.length <= DataStore.image_array_new_pool.length)
				{			
					for (int k = 0; k < temp_image_array_new.length; k++)
					{
						temp_image_array_new[k] = DataStore.image_array_new_pool[k];
					}
				}
				else
				{
					showToast("Error - #image not available - can't start the program - image_array_new_pool !!!! ");
				}
				
				return temp_image_array_new;
			}
			
				/**
				 * Fills the board with indices into the picture array: the outer loop runs
				 * (a_r*a_c)/length times, which is 2 when length is half the cells, and each pass
				 * appends a fresh permutation of 0..length-1. For 2 by 2 with 2 pictures a result
				 * is 1,0,0,1, so with an even cell count each index appears twice. For 3 by 3 only
				 * 8 of the 9 cells are filled, and the last stays 0.
				 */
				public int [] get_total_image(int a_r, int a_c, int [] temp_image_array_new)
				{
					int image_length = temp_image_array_new.length;
					int [] image_copy = new int[image_length];
					int [] temp_total_image = new int[a_r * a_c];
					
					int [] image_random_mix;
 					int no_count = 0;
					
					String str2 = "";
					for (int i = 0; i< (a_r*a_c)/temp_image_array_new.length; i++)
 					{
						image_random_mix = get_random_number(0, temp_image_array_new.length-1);
 						
						for (int j = 0; j < temp_image_array_new.length; j++)
						{
							temp_total_image[no_count++] = image_random_mix[j];					
							str2 += image_random_mix[j] + " , ";
 						}
					}
					
					return temp_total_image;
			}
				
			
				/**
				 * Returns zeros, one per cell; each 0 selects the lone cover drawable in
				 * image_array_new_temp.
				 */
				public int [] get_total_image_final_temp(int [] temp_total_image)
				{
					int [] temp_total_image_final_temp = new int[temp_total_image.length];
					
					for (int k = 0; k < temp_total_image.length; k++)
					{
 						temp_total_image_final_temp[k] = 0;
					}
					return temp_total_image_final_temp;
				}
			
				
				/**
				 * Moves entries through a random permutation of positions. Input 1,0,0,1 with
				 * permutation 2,3,0,1 gives 0,1,1,0. Only positions change, so the pairs survive.
				 */
				public int [] get_total_image_final(int [] temp_total_image)
				{
					int [] total_random_temp = get_random_number(0, temp_total_image.length-1);
					String str3 = "";
					
					int [] temp_total_image_final = new int[temp_total_image.length];
					for (int k = 0; k < temp_total_image.length; k++)
					{
							temp_total_image_final[k] = temp_total_image[total_random_temp[k]];
							str3 += temp_total_image_final[k] + " , ";
					}
					
					return temp_total_image_final;
				}
				
				
			/**
			 * Also stores the view in tv_title, which both runnables update with the flip count,
			 * so it must exist before any tap is handled.
			 */
			public TextView set_title()
			{ 
				titleStr = "Find the two matching pictures. ";
			 
 				tv_title = new TextView(mContext);
   				tv_title.setTypeface(null, Typeface.BOLD);
				tv_title.setText(titleStr);
				tv_title.setGravity(Gravity.CENTER);
				tv_title.setTextSize(20);
				tv_title.setTextColor(Color.BLACK);
				tv_title.setPadding(5, 5, 5, 5);
				return tv_title;
				 
			}
			
			
			/**
			 * Vertical root column that starts with the title; the board, ads and next button are
			 * appended below it, and the sound and hint bar is inserted above it at index 0.
			 */
			public LinearLayout get_flv_layout()
			{
				LinearLayout temp_flv = new LinearLayout(mContext);
				temp_flv.setGravity(Gravity.CENTER);
				temp_flv.setOrientation(LinearLayout.VERTICAL);
				temp_flv.setBackgroundResource(R.drawable.candyback); 
				temp_flv.addView(set_title());
				return temp_flv;
			}
			
			
			/**
			 * Creates the toggle and sets its first icon from soundFlag; set_sound_on_off reads
			 * sound_button, so it can only run after that field is assigned.
			 */
			public ImageView set_sound_button()
			{
				sound_button = new ImageView(mContext);
				
				sound_button.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (soundFlag)
						{
							soundFlag = false;
						}
						else if (!soundFlag)
						{
							soundFlag = true;
						}
						set_sound_on_off();
					}
					
				});
				
				set_sound_on_off();
				
				
				return sound_button;
			}
			
			
			public void set_sound_on_off()
			{
				if (soundFlag)
				{
					sound_button.setImageResource(R.drawable.sound_on);
				}
				else
				{
					sound_button.setImageResource(R.drawable.sound_off);
				}
			}
		

			
	/**
	 * Builds one horizontal layout per board row. Its click handler brings to the front the child
	 * of temp_flv whose index equals the row's id, and get_hImage later changes those ids.
	 */
	public LinearLayout [] get_hLinearLayout(int a_r, int a_c, final LinearLayout temp_flv)
	{	
		LinearLayout [] temp_hLinearLayout = new LinearLayout[a_r];
 		for (int i = 0; i < a_r ; i++)
		{
 			temp_hLinearLayout[i] = new LinearLayout(mContext);
 			temp_hLinearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
 			temp_hLinearLayout[i].setOnClickListener(new OnClickListener()
 			{
				@Override
				public void onClick(View v)
				{
					int id = v.getId();
					View vvv = temp_flv.getChildAt(id);	
 
					if (vvv != null)
					{
						 temp_flv.bringChildToFront(vvv);
					}
 				}
			});
		}
		return temp_hLinearLayout;
 	}
	
				
		
	/**
	 * Creates one square ImageView per cell in row-major order, so position no_count = row*a_c +
	 * column, and the same number is the view id and the table key. Every cell starts showing the
	 * cover and carries a 500 ms flip from 0 to 360 degrees. The picture a cell reveals is fixed
	 * by temp_total_image_final at its position.
	 */
	public ImageView [] get_hImage(int a_r, int a_c, LinearLayout[] temp_hLinearLayout,  int [] temp_image_random_array, int[] temp_total_image_final, int [] temp_image_array_new_temp, int [] temp_total_image_final_temp)
	{
		ImageView [] temp_hImage = new ImageView[a_r * a_c];
 	 
		int [] random;
 		int count_l = 0;

		int [] image_random_array_2 = new int[a_c];
		
		random = get_random_number(0, a_c-1);
		
 		int no_count = 0;
		
		for (int j = 0; j< a_r; j++)
		{
			for (int i = 0; i < a_c; i++)
			{	
				// Reorders image_random_array in place; neither it nor image_random_array_2
				// decides which picture a cell shows.
				temp_image_random_array[i] = temp_image_random_array[random[i]];	
 				image_random_array_2[i] = temp_image_random_array[random[i]];
				
				 temp_hImage[no_count] = new ImageView(mContext);
 				 temp_hImage[no_count].setClickable(true);
  				temp_hImage[no_count].setPadding(5,5,5,5);
 				
 				// The row index j is stored with the cell so it can be traced back to its row
 				// layout.
 				XY_T t = new XY_T(no_count, temp_total_image_final[no_count],  j);
				String s = no_count + "";
				table.put(s, t);
 				
				// The id doubles as the lookup key, so onTouch can find the cell from the touched
				// view alone.
				temp_hImage[no_count].setId(no_count);
 				// every cell starts showing the cover image
 				temp_hImage[no_count].setImageResource(temp_image_array_new_temp[temp_total_image_final_temp[0]]);
 				
 				int start = 0;        
                 int end = 360;        
                 float centerX = IMAGE_WIDTH_100/2.0f;        
                 float centerY = IMAGE_WIDTH_100/2.0f;        
                 FlipFlipAnimation rotation = new FlipFlipAnimation(start, end, centerX, centerY);
                 rotation.setDuration(500);
                 rotation.setFillAfter(true);
                 rotation.setInterpolator(new AccelerateInterpolator());
                 temp_hImage[no_count].setAnimation(rotation);
                 
 				temp_hLinearLayout[j].addView(temp_hImage[no_count], IMAGE_WIDTH_100, IMAGE_WIDTH_100);
				// This runs once per cell, so the row keeps the last value: with 4 columns, row 0
				// ends with id 3 and row 1 with id 7.
				temp_hLinearLayout[j].setId(count_l++);
				temp_hImage[no_count].setOnTouchListener(myTouchListener);
  				no_count++;
			}
		}	
		 
		return temp_hImage;
	}
		  
    
		
		
	/**
	 * Wraps each row in its own HorizontalScrollView whose id is the row index, and stacks the
	 * scroll views in temp_flv2 by top margin. With 120-pixel cells, row 2 sits 240 pixels down.
	 * temp_flv2 is then appended to temp_flv.
	 */
	public HorizontalScrollView [] get_hScroll(int a_r, int a_c, final LinearLayout temp_flv, LinearLayout [] temp_hLinearLayout, RelativeLayout temp_flv2)
	{
		   int count_child = 0;
		   
			RelativeLayout.LayoutParams hLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams [] hMargin = new RelativeLayout.LayoutParams[a_r];	
			HorizontalScrollView [] temp_hScroll = new HorizontalScrollView[a_r];
			
				for (int i = 0; i < a_r; i++)
				{
					hMargin[i] = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					temp_hScroll[i] = new HorizontalScrollView(mContext);
					temp_hScroll[i].setId(count_child++);	
					
					temp_hScroll[i].setLayoutParams(hMargin[i]);
					temp_hScroll[i].addView(temp_hLinearLayout[i]);
					
					temp_hScroll[i].setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v){
						int id = v.getId();					
						View vvv = temp_flv.getChildAt(id);	
							
						if (vvv != null)
						{
							vvv.setBackgroundColor(Color.CYAN);
							 temp_flv.bringChildToFront(vvv);
						}	
					}
				});

				hMargin[i].leftMargin = 0;
				hMargin[i].topMargin = i * IMAGE_WIDTH_100;
				temp_flv2.setLayoutParams(hLayoutParam);
				temp_flv2.addView(temp_hScroll[i]);
		}	
		// end for
				
			temp_flv.setLayoutParams(hLayoutParam);
	 		temp_flv.addView(temp_flv2);
	 		return temp_hScroll;
	}
			
				
			
			/**
			 * Builds the ads layout below flv2, the next button below it and an empty hint button,
			 * then calls setInvisible so a round starts with the hint shown and the next button
			 * hidden. The sound and hint bar goes in at index 0, above the title, and flv is added
			 * to this view last.
			 */
			public void set_flv_addview_layout(LinearLayout temp_flv, RelativeLayout temp_flv2)
			{		
					RelativeLayout ads_page = new RelativeLayout(mContext);
					RelativeLayout.LayoutParams bLayout3 =    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);       
					bLayout3.addRule(RelativeLayout.BELOW, temp_flv2.getId());
					ads_page.setGravity(Gravity.CENTER);
					ads_page.setId(20000);
					ads_page.setLayoutParams(bLayout3);
			
					ads_page.addView(new Ads((Activity)mContext));   
					// The view added to the column is the one Utility.get_ads_layout returns, not
					// ads_page.
					temp_flv.addView(Utility.get_ads_layout());   
				
					
					new_game_button = new ImageButton(mContext);
					
					RelativeLayout.LayoutParams bLayout2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);      
					 
				 	bLayout2.addRule(RelativeLayout.BELOW, ads_page.getId());
				 	new_game_button.setLayoutParams(bLayout2);
				 	new_game_button.setId(50000);
					new_game_button.setImageResource(R.drawable.next);
				 	new_game_button.setOnClickListener(new OnClickListener()
				 	{
						@Override
						public void onClick(View v) { 
							next_button_method();
						}
					});	
					
					 temp_flv.addView(new_game_button);
					
					 hint_button = new Button(mContext);
					 hint_button.setId(109);
					 hint_button.setTextSize(20);
					 hint_button.setTypeface(null, Typeface.BOLD);
					 hint_button.setText("");
					 
					 setInvisible();
				 
			 	// single LinearLayout at the top
			 	LinearLayout temp_flv777 = new LinearLayout(mContext);
			 	temp_flv777.setGravity(Gravity.CENTER);
			    temp_flv777.setOrientation(LinearLayout.HORIZONTAL);
			    temp_flv777.addView(set_sound_button());
			    temp_flv777.addView(hint_button);
			    temp_flv.addView(temp_flv777, 0);
				this.addView(temp_flv); 
						
			}
			
			
			/**
			 * End-of-round state: hides the hint and shows the next button. are_you_done calls it
			 * once every cell is locked.
			 */
			public void setVisible()
			{
				hint_button.setVisibility(ImageView.INVISIBLE);
	     		new_game_button.setVisibility(ImageView.VISIBLE);
			}
		
			
			/**
			 * Start-of-round state: shows the hint text and hides the next button.
			 */
			public void setInvisible()
			{
				hint_button.setVisibility(ImageView.VISIBLE);
				hint_button.setText(hintStr);
				new_game_button.setVisibility(ImageView.INVISIBLE);
			}
				 
			
			 

		
		/**
		 * Stops and releases each player before a new one is created, so each call leaves no clip
		 * held; nulling each reference makes a later call skip it. Text to speech is stopped when
		 * sp is set.
		 */
		public void freeSound()
		{
 			if (sp != null)
 			{
	 			sp.stop_tts();
 			}
			
			if (click_sound != null)
 			{
				if (click_sound.isPlaying())
				{
					click_sound.stop();
				}
				
				click_sound.release();
				click_sound = null; 
  			}
			
  			if (match_sound != null)
 			{
				if (match_sound.isPlaying())
				{
					match_sound.stop();
				}
				
				match_sound.release();
				match_sound = null; 
 			}
 			
  			if (no_match_sound != null)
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
		 * Runs 700 ms after a matching second tap. It plays the match clip, counts the attempt,
		 * and locks both cells by making them unclickable so the touch listener ignores them. It
		 * then clears the selection and checks whether the round is over.
		 */
		Runnable rSuccess = new Runnable()
		{
			@Override
			public void run()
			{ 
					freeSound();
					
					String str_1 = "" + count_1;
					XY_T t = table.get(str_1);
					int id = t.get_pic_id(); 
				 	
				 	match_sound = MediaPlayer.create(mContext, R.raw.matchsound);
				 	if (soundFlag)
				 	{
				 		match_sound.start();
				 	}
				 	 
				 	total_flip_count += 1;
				 	tv_title.setText(titleStr + "\n  [ #Flip=" + total_flip_count + "]");
   				 	
				 	hImage[count_1].setClickable(false);
					hImage[count_2].setClickable(false);
						
					id_1 =-1;
					id_2 = -1;
					id_count = 0;
					count_1 = -1;
					count_2 = -1;
					count_count = 0;
					  
					are_you_done();
			}
		};
		
		
		/**
		 * Runs 700 ms after a mismatched second tap, so the player sees both pictures first. It
		 * plays the no-match clip through match_sound and counts the attempt. It then puts the
		 * cover back on both cells and clears the selection, leaving them playable.
		 */
		Runnable rImage = new Runnable()
		{	
			@Override
			public void run()
			{	 
					freeSound();
				 
				 	match_sound = MediaPlayer.create(mContext, R.raw.nomatchsound);
				 	if (soundFlag)
				 	{
				 		match_sound.start();
				 	}
				 	
				 	total_flip_count += 1;
				 	tv_title.setText(titleStr + "\n  [ #Flip=" + total_flip_count + "]");
				 	
					// No match - set image to original resource id: R.drawable.coverimage
				 	hImage[count_1].setImageResource(image_array_new_temp[total_image_final_temp[count_1]]);
					hImage[count_2].setImageResource(image_array_new_temp[total_image_final_temp[count_2]]);
					
					id_1 =-1;
					id_2 = -1;
					id_count = 0;
					count_1 = -1;
					count_2 = -1;
					count_3 = -1;
					count_count = 0;
						 
			}
		};	
 
		
		/**
		 * Acts only on ACTION_DOWN and returns true for every event, consuming it. Cells already
		 * locked fail the isClickable test and are skipped.
		 */
		OnTouchListener myTouchListener = new OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	                
	                 switch (event.getAction()) 
	        	        {
	 		               case MotionEvent.ACTION_DOWN:  
	 		                   {
	 		                       int count = v.getId();
	 		                       String sCount = "" + count;
	 		                       
	 		                       XY_T t = table.get(sCount);
	 		                       if (t != null)
	 		                       {	   
	 		                    	   if (hImage[t.get_index()].isClickable())	
	 		                    	   {
	 		                    		   int id = t.get_pic_id();
	 		                    		   
	 		                    		   str5 += "total_image_final[t.get_pic_id()] =  "  +  t.get_pic_id();	
	 		                    		   
	 		                    		   freeSound();
					 	
										 	click_sound = MediaPlayer.create(mContext, R.raw.clicksound);
										 	if (soundFlag)
										 	{
										 		click_sound.start();
										 	}
										 	
											float event_x = event.getRawX();
											float event_y = event.getRawY();
											 
											float img_x = v.getLeft();
											float img_y = v.getTop();
											
											 // The counter picks the step; only the values 1 and 2
											 // act, and both runnables reset it to 0.
											 id_count += 1;
											 count_count  += 1;
											 
											if (id_count == 1)
											{ 		 
												if (hImage[t.get_index()] != null)
												{
													hImage[t.get_index()].setImageResource(image_array_new[t.get_pic_id()]); 
												}	
											 				 				 				
												count_1 = t.get_index();
												id_1 = id;
											}
											else if (id_count == 2)
											{	
												if (hImage[t.get_index()] != null)
												{
													hImage[t.get_index()].setImageResource(image_array_new[t.get_pic_id()]); 
												}												
												
												count_2 = t.get_index(); 
												id_2 = id;
		
						  						// Equal picture indices at different positions count
						  						// as a match. Tapping the same cell twice gives
						  						// equal indices and equal positions, so it takes the
						  						// no-match path and that cell is re-covered.
						  						if ((id_1 == id_2) && (count_1 != count_2))
						  						{		
													handler.postDelayed(rSuccess, 700); 		
						  						}
						  						else 
						  						{  
						  							handler.postDelayed(rImage,  700);
						 		    			}
											}// end else if 
		                    	   }
	 		                    }// if t != null
	 		                  }// BLOCK
	                     break;	
	        	        }// switch
	        return true;
	        } 
		}; // onTouch
		
		
		/**
		 * Only rSuccess clears clickability, so a zero count means every pair has been found; on a
		 * 4 by 4 board the eighth match brings it to 0.
		 */
		public void are_you_done()
		{
			int noClickable = 0;
			for (int i = 0; i < hImage.length; i++)
			{
				if (hImage[i].isClickable())
				{
					noClickable++;
				}
			}
 			
			if (noClickable == 0)
			{
				setVisible();
			}
 		}
		
		/**
		 * Clears this view and rebuilds a board of the same size. The pool check repeats the one
		 * in get_image_array_new; when it fails, a toast is shown and the view stays empty.
		 */
		public void next_button_method()
		{		
			removeAllViews();
 			if ((mRow * mCol/2) <= DataStore.image_array_new_pool.length)
			{
				restart(mRow, mCol);   
			}	  
			else
			{
				showToast("Error - next button method - new game");
			}
	
			total_flip_count = 0;
		}

		
		/**
		 * Adds two rows and two columns per round, so 4 by 4 becomes 6 by 6, which needs 18
		 * pictures. When the pool cannot supply that many, the board falls back to 4 by 4.
		 */
		public void next_button_method_icrease_by_plus_2()
		{		
			removeAllViews();
			mRow = mRow+2;
			mCol = mCol+2;
			
			if ((mRow * mCol/2) <= DataStore.image_array_new_pool.length)
			{
				restart(mRow, mCol);   
			}	  
			else
			{
				mRow = 4;
				mCol = 4;
				restart(mRow, mCol);   				
			}
			
			
			total_flip_count = 0;
		}
		
		
		/**
		 * Removes from every row any cell whose left edge is at 500 pixels. Columns are walked
		 * from last to first so that a removal does not shift children not yet visited.
		 */
		public void testRemove(int x, int y)
		{
			ImageView im;
			LinearLayout h;
			for (int i = 0; i < MAX_ROWS; i++)
			{
				h = hLinearLayout[i];
				for (int j = MAX_COLS - 1; j >= 0; j--)
				{
					im = (ImageView)h.getChildAt(j);
					if (im.getLeft() == 500)
					{
						h.removeView(im);
					}
				}
			}			
			
		}

		/**
		 * Flips v half a turn about its center over 500 ms, and setFillAfter keeps the final
		 * angle. Before layout the width and height are 0, which puts the pivot at the corner.
		 */
		public void start_animation(ImageView v)
		{
			int start = 0;        
	        int end = 180;        
	        float centerX = v.getWidth()/2.0f;        
	        float centerY = v.getHeight()/2.0f;  
	        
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
		
	
		// Returns the numbers begin..end in shuffled order, or null if end < begin
		public int [] get_random_number(int begin, int end)
		{	
			// Seeded from the clock, so calls made in the same millisecond produce the same order.
			Random random = new Random(System.currentTimeMillis());
				 
				// For begin 0 and end 3, length is 4; when end is below begin nothing is built and
				// null is returned.
				int length = end - begin + 1; 
		 
				if ( end >= begin)
				{
					int [] result = new int[length];
					int i = begin;
					int j = 0;

				for (i = begin; i <= end; i++, j++)
				{
					result[j] = i;
				}
						
				// Swaps each position with a random position anywhere in the array. With draws
				// 2,2,0,3, the array 0,1,2,3 becomes 2,1,0,3, then 2,0,1,3, then 1,0,2,3, and
				// stays 1,0,2,3.
				for (i = 0; i < length; i++)
				{
					int temporary = result[i];
					int index = random.nextInt(length);
					result[i] = result[index];
					result[index] = temporary;
				}
			
				return result;
			}
		
		return null;
	}
	
		
		/**
		 * Record for one cell: its position, which is also its view id, its picture index into
		 * image_array_new, and its row. As an inner class, each instance is tied to the board that
		 * created it.
		 */
		public class XY_T
		{
			int index;
			int pic_id;
			int whichrowlayout;
			
			public XY_T(int in, int id, int whichlay)
			{
				index = in;
				pic_id = id;
				whichrowlayout = whichlay;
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

	
}// class
