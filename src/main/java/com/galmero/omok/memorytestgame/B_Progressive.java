/*
 * Runs a memory game on a grid of picture cells: half of the cells, chosen at random, briefly show
 * their pictures and are then blanked, and the player must tap each of them. restart builds the
 * picture placement and the view tree, shows the chosen cells and posts rDisappear to blank them
 * after NO_CELL_DISAPPEAR*200 ms. The shared touch listener checks each tap against
 * selected_cell_table and the flags that rDisappear sets. Finding every chosen cell posts
 * rSuccess, and any other tap posts rFail. Both record the outcome in the static Last_Row_No and
 * success_flag_status and open a dialog whose button calls next_button_method, which rebuilds a
 * square board one size up after a win or one size down after a loss, never below 2 by 2.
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
 * A vertical LinearLayout that hosts the whole game; the view tree inside it is removed and built
 * again for every new board.
 */
public class B_Progressive extends LinearLayout  {

	/**
	 * Static, so shared by all instances; the constructor sets it, and every builder, dialog and
	 * sound call reads it, so nothing here works before a constructor has run.
	 */
	static Context mContext;

    protected static final String TAG = null;
    protected static final int DRAG =0;
    public static LinearLayout.LayoutParams paramFillFill= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    public static LinearLayout.LayoutParams paramFillWrap= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    public static LinearLayout.LayoutParams paramWrapWrap= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    static int LOW=0;
    static int HIGH=1;
    
    static int TAB=2;

    static  int RESOLUTION; 


    /**
     * A single static handler carries every delayed step (hiding cells, success, failure), so
     * removeCallbacks on it cancels pending work of any instance.
     */
    static Handler handler = new Handler();

    int mImage;
    static Matrix matrix = new Matrix();
    static Matrix savedMatrix = new Matrix();

    static float scale=1f;   

    int xx [];
    int yy [];
    boolean flag;

    int temp_test;

    /**
     * Current board size; static, and read by the result texts in rSuccess and rFail as well as by
     * next_button_method.
     */
    static int AA_row;
    static  int AA_col;
    /**
     * Outcome and row count of the last finished round; rSuccess and rFail write them and
     * next_button_method reads them to pick the next size.
     */
    static boolean success_flag_status=false;
    static int Last_Row_No;

    String str9="";
    /**
     * Side length in pixels of every square cell: the screen width divided by the column count,
     * set in init_variables.
     */
    int IMAGE_WIDTH_100;
    String horizontal_match_pic="";
    String vertical_match_pic="";
    String removed_index="";

    ImageView myImage;
    ImageView myImage2;

    /*for top level*/
    LinearLayout flv;


    /*For level 1*/
    RelativeLayout game_board;
    /**
     * Indexed by cell number in row-major order, so the cell at row r, column c sits at r*cols+c,
     * and each view's id equals that number.
     */
    ImageView hImage[];  //Images in H layout
    RelativeLayout.LayoutParams hMargin[];

    ScrollView vScroll[];

    Bitmap myBitmap=null;
    Bitmap nextBitmap=null;

    /*For H level*/
    LinearLayout hLinearLayout[];  //Intermediate layout to display images
    HorizontalScrollView hScroll[];    //Scroll view to display whole picture

    PointF start = new PointF();

    float oldDist=1f;

    PointF mid = new PointF();
    float old_startX=0;
    float old_startY=0;

    int id_1=-1;
    int id_2=-1;
    int count_1=-1;
    int count_2=-1;

    int id_count=0;
    int count_count=0;
    String str5="";

    boolean flag_done=false;

    DisappearSuccessDialog s;
    DisappearFailDialog f;

    Sp sp;

    int pic_id[];
    int image_random_array[];
    /**
     * Maps each cell number, written as a decimal string, to its XY_T; the touch listener looks
     * every tap up here, and reset empties it so that taps are ignored until restart fills it
     * again.
     */
    Hashtable<String,XY_T> table = new Hashtable<String, XY_T>();
    /**
     * Holds, under the same string keys, the cells picked to be remembered this round; a tap on a
     * cell that is not in it counts as a wrong answer.
     */
    Hashtable<String,XY_CELL_TABLE> selected_cell_table = new Hashtable<String, XY_CELL_TABLE>();
 

    /*Disappear Game Development*/
    int array_of_image_to_disappear[];  //Which images will disappear
    /**
     * True while a picked cell is blanked and not yet found; rDisappear sets it and a correct tap
     * clears it, so each picked cell is counted only once.
     */
    boolean array_of_image_to_disappear_flag[];  //Which images will disappeared ?
    /**
     * For each cell, an index into image_array_new rather than a resource id; with an even cell
     * count every index appears exactly twice.
     */
    int array_of_image_no_rows_by_cols[];  //Image no to be displayed outside rows and cols
    
    int init_blank_image_to_start[] ;  //full 0 values to init a board of row by cols


    int total_image[] ; //total images to mix up
 
    int score=0;
    int next_button_height=50;

    int image_array_new_temp[]={R.drawable.whiteimage3};
 

    /**
     * The board is built and its first round is started by restart before the ready dialog appears
     * over it.
     */
    public B_Progressive(Context context,int a_row,int a_col) {
        super(context);
       new Utility(context);
       
        mContext=context;
        
        AA_row=a_row;
        AA_col=a_col;
        
        restart(a_row,a_col);
        readyToStartDialog();
        
    }
    
    public void readyToStartDialog(){
         final Dialog readyDialog = new Dialog(mContext);
         readyDialog.setTitle("Memory Test Game");
         
         Button readyButton = new Button(mContext);
         readyButton.setBackgroundResource(R.drawable.frame3);
         readyButton.setWidth(300);
         readyButton.setHeight(300);
         readyButton.setTextSize(25);
         readyButton.setTypeface(null,Typeface.BOLD);
         readyButton.setTextColor(Color.BLACK);
         readyButton.setText(" Ready?");
         readyButton.setGravity(Gravity.CENTER);
         
        readyButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                 
            	readyDialog.dismiss();
            	ui_thread_start_here();
            }
        }
        );
        
        readyDialog.setContentView(readyButton);
        
        readyDialog.show();
    	
    }
    
    /**
     * Picks a fresh set of cells and shows them again. restart has already run one such round when
     * the board was built. That round's cells are blanked now and dropped, so only the new ones
     * count.
     */
    public void ui_thread_start_here(){
   	 
    	handler.removeCallbacks(rDisappear);
    	rDisappear.run();
    	selected_cell_table.clear();
    	// A fresh all-false array, so no cell from the round just blanked can still be counted as
    	// found.
    	array_of_image_to_disappear_flag=new boolean[MAX_ROWS*MAX_COLS];
    	first_image_appear_disappear(MAX_ROWS,MAX_COLS,array_of_image_to_disappear,hImage,selected_cell_table,image_array_new,array_of_image_no_rows_by_cols);
        // The delay grows with the number of cells to remember, 200 ms each: 8 cells on a 4 by 4
        // board stay visible for 1.6 seconds.
        handler.postDelayed(rDisappear, NO_CELL_DISAPPEAR*200);
    	
    }
    
    
    
    /**
     * Defaults only; restart overwrites MAX_ROWS and MAX_COLS with the board size before any
     * builder reads them.
     */
    int MAX_COLS=5;
    int MAX_ROWS=4;
    int MAX_LENGTH;
    /**
     * Number of cells to remember in a round; init_variables sets it from no_cell_disappear, which
     * gives half the cells.
     */
    int NO_CELL_DISAPPEAR=2;
    /**
     * Counts correct finds and wrong taps in the current round; the touch listener stops acting
     * once it reaches NO_CELL_DISAPPEAR.
     */
    int no_of_clicked_image=0;
    
    int no_images_disappear[]={2,3,4};
    
    int no_images_disappear_in_sequence[]={1,2,3,4,5,6,7,8};
       
    
    
    public int no_cell_disappear(int a_r,int a_c ){
    	
    	int no_disappear=-1;
    	int r[]=get_random_number(0,no_images_disappear.length-1);
    	String str="";
    	for(int i=0;i<no_images_disappear.length;i++){
    		str=str+r[i]+" , ";
    	}
    	
    	int length=(a_r*a_c)*2/3;
    	
    	Random random = new Random(System.currentTimeMillis());
    	
    	no_disappear=random.nextInt(length-1);
    	
    	if(no_disappear<=((a_r*a_c)/2)){
    		no_disappear=(a_r*a_c)/2;
    	}
    	else if(no_disappear>((a_r*a_c)*2/3)){
    		no_disappear=(a_r*a_c)*1/3;
    	}
    	
    	 
    	
    	// The value returned is half the cell count rounded down: 12 for a 5 by 5 board, 2 for 2
    	// by 2.
    	return (a_r*a_c)/2;
    }
    
    /**
     * Allocates the per-board arrays for an a_r by a_c grid and sets the derived sizes; restart
     * calls it first because the builders after it fill these arrays and read IMAGE_WIDTH_100 and
     * NO_CELL_DISAPPEAR.
     */
    public void init_variables(int a_r,int a_c){
    	NO_CELL_DISAPPEAR=no_cell_disappear(a_r,a_c);
    	no_of_clicked_image=0;
    	// Sized to NO_CELL_DISAPPEAR, since first_image_appear_disappear writes exactly that many
    	// slots and rDisappear reads them all.
    	array_of_image_to_disappear=new int[NO_CELL_DISAPPEAR];
      
        // Integer division: a 480-wide screen with 5 columns gives 96 pixel cells, so one row
        // fills the width.
        IMAGE_WIDTH_100=Utility.screen_width/a_c;
    	MAX_LENGTH=a_c*a_r;
    	game_board=new RelativeLayout(mContext);
    	pic_id=new int[MAX_LENGTH];
    	image_random_array=new int[MAX_LENGTH];
 
    	
    	hImage=new ImageView[MAX_LENGTH];
        hMargin=new RelativeLayout.LayoutParams[a_r*a_c];
     
    	button_board=new LinearLayout(mContext);
    	hLinearLayout=new LinearLayout[a_r];
    	
         init_blank_image_to_start=new int[a_r*a_c];
        array_of_image_to_disappear_flag=new boolean[a_r*a_c];
        array_of_image_no_rows_by_cols=new int[a_r*a_c];
    	total_image=new int[a_r*a_c];
        // Half as many pictures as cells, because get_total_image places each picture index on two
        // cells.
        image_array_new=new int[(a_r*a_c)/2];
        image_array_new_fail=new int[(a_r*a_c)/2];
    }
    
    int image_array_new[];
    int image_array_new_fail[];
    
    /**
     * Estimates how many rows fit below the buttons: with a 480 by 800 screen and 5 columns, h is
     * 800-50-100 = 650, a cell is 96, 650/96 is 6, and the result is 5.
     */
    public int get_rows(int max_col){
    	int h=Utility.screen_height-next_button_height-100;      
   	 	return (h/(Utility.screen_width/max_col))-1;
    }
    
    /**
     * Picks the pictures for this board: (a_r*a_c)/2 resource ids taken from the pool in one
     * shuffled order. For 4 by 4 and a pool of 5, the 8 slots take the 5 shuffled ids and then the
     * first 3 of the same order again.
     */
    public int[] get_image_array_new(int a_r,int a_c,int data_image_array_new_pool[]){
       int temp_image_array_new[]=new int[(a_r*a_c)/2];
    
    	int random_image_array[]=get_random_number(0,data_image_array_new_pool.length-1);
    
    	int no=0;
    	boolean end=false;
    	// The pool is walked in one shuffled order, repeated from the start if it holds fewer
    	// images than needed.
    	while(no<temp_image_array_new.length&&!end){
		    	for(int j=0;j<data_image_array_new_pool.length&&!end;j++){
		    		temp_image_array_new[no]=data_image_array_new_pool[random_image_array[j]];
		    		no++;
		    		// Ends both loops as soon as the result is full, even part way through a pass
		    		// over the pool.
		    		if(no==temp_image_array_new.length){end=true;}
		    	}
    	}
    	
    	return temp_image_array_new;
    }
    
    /**
     * The same walk over the fail pool, with its own shuffle, giving an array as long as
     * image_array_new; rFail_show_all reads it with the same picture indices, so slot k here is
     * not tied to slot k there.
     */
    public int[] get_image_array_new_fail(int a_r,int a_c,int data_image_array_new_pool_fail[]){

        int temp_image_array_new_fail[]=new int[(a_r*a_c)/2];
    	int random_image_array[]=get_random_number(0,data_image_array_new_pool_fail.length-1);
    	int no=0;
    	boolean end=false;
    	while(no<temp_image_array_new_fail.length&&!end){
		    	for(int j=0;j<data_image_array_new_pool_fail.length&&!end;j++){
		    		temp_image_array_new_fail[no]= data_image_array_new_pool_fail[random_image_array[j]];
		    		no++;
		    		if(no==temp_image_array_new_fail.length){end=true;}
		    	}
    	}
    	
    	return temp_image_array_new_fail;
    }
    
    /**
     * Builds the picture indices before placement, appending one shuffle of 0..n-1 per pass for
     * (a_r*a_c)/n passes, where n is the number of pictures. It reads the field image_array_new,
     * so get_image_array_new must run first. On 4 by 4, n is 8 and two passes fill all 16 slots;
     * on 3 by 3, n is 4, two passes fill 8 and the ninth slot keeps 0.
     */
    public int[] get_total_image(int a_r,int a_c){

    	int image_length=a_r*a_c;
        int temp_total_image[]=new int[image_length];
    	
    	int image_random_mix[]=new int[image_length];

    	int no_count=0;
    	String str2="";
    	for(int i=0;i<(a_r*a_c)/image_array_new.length;i++){
	    	 image_random_mix=get_random_number(0,image_array_new.length-1);

	    	for(int j=0;j<image_array_new.length;j++){
	    		temp_total_image[no_count++]=image_random_mix[j];
	    		str2=str2+image_random_mix[j]+" , ";
	    		
	    	}
    	}
    	return temp_total_image;
    }
   
    /**
     * Returns all-false flags for every cell and, as a side effect, writes a shuffled copy of
     * temp_total_image into the field array_of_image_no_rows_by_cols and zeroes
     * init_blank_image_to_start. restart then replaces that field with the result of
     * get_array_of_image_no_rows_by_cols, so the placement used is the second shuffle.
     */
    public boolean[] get_array_of_image_to_disappear_flag(int a_r,int a_c,int temp_total_image[]){

      		int total_random_temp[]=get_random_number(0,temp_total_image.length-1);
       		String str3="";
     
    		boolean temp_array_of_image_to_disappear_flag[]=new boolean [a_r*a_c];
    		
          	for(int k=0;k<temp_total_image.length;k++){
      			
          		temp_array_of_image_to_disappear_flag[k]=false;
          		array_of_image_no_rows_by_cols[k]=temp_total_image[total_random_temp[k]];
          		str3=str3+array_of_image_no_rows_by_cols[k]+" , ";
          		init_blank_image_to_start[k]=0;
          		
      		}
      	
      	return temp_array_of_image_to_disappear_flag;
 
    }
    
  
    
    /**
     * Places the pictures: slot k takes temp_total_image at the k-th position of a shuffle, so the
     * result holds the same indices in a new order, one per cell in row-major order.
     */
    public int[] get_array_of_image_no_rows_by_cols(int a_r,int a_c,int temp_total_image[] ){

      	int total_random_temp[]=get_random_number(0,temp_total_image.length-1);
       	String str3="";
      	String result33=str3+temp_total_image.length+" , ";
    		
    		/*set all image no. to  each rows and cols*/
      		int temp_array_of_image_no_rows_by_cols[]=new int[a_r*a_c];
      		
      		for(int k=0;k<temp_total_image.length;k++){
          		 
          		temp_array_of_image_no_rows_by_cols[k]=temp_total_image[total_random_temp[k]];
          		init_blank_image_to_start[k]=0;
          		
      		}
      		
		return temp_array_of_image_no_rows_by_cols;
    }
    
    /**
     * Returns a_r*a_c zeros.
     */
    public int[] get_init_blank_image_to_start(int a_r,int a_c){
    	
    	int total_random_temp[]=get_random_number(0,(a_r*a_c)-1);
       
       	
      		int temp_init_blank_image_to_start[]=new int[a_r*a_c];
      		for(int k=0;k<a_r*a_c;k++){
      			temp_init_blank_image_to_start[k]=0;
      			
      		}
     		return temp_init_blank_image_to_start;
    }
    
    public void init_variable(){
     

     
    }

 
    /**
     * Ends input for the round by zeroing the counters and emptying both tables. With table empty
     * the touch listener finds no XY_T for any cell, which is what stops taps after a win or a
     * wrong answer until restart fills it again.
     */
    public void reset(){

        no_of_clicked_image=0;
    	id_1=-1;  id_2=-1;  id_count=0;  count_1=-1; count_2=-1; count_count=0;
        table.clear();
        selected_cell_table.clear();
    }
    
    
    
	/**
	 * Builds the fixed heading placed at the top of flv.
	 */
	public TextView set_title(){
		String test_title="(Progressive Row and Column)";
		TextView tv_title=new TextView(mContext);
		tv_title.setTypeface(null,Typeface.BOLD);  
		tv_title.setText(test_title);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setTextSize(20);
		tv_title.setTextColor(Color.BLACK);
			return tv_title;
	}
    

	
    LinearLayout button_board;
    /**
     * Rebuilds the board at a_r by a_c and starts a round. The steps run in a required order:
     * init_variables before any builder, the picture arrays before get_hImage and
     * first_image_appear_disappear, flv before get_game_board, which reads its id, game_board
     * before get_button_board, and the field button_board assigned before set_button_board22 reads
     * its id.
     */
    public void restart(int a_r,int a_c){
 
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.candyback);
 
        MAX_ROWS=a_r;
        MAX_COLS=a_c;
        
        
        init_variables(MAX_ROWS,MAX_COLS);
        // These builders use only the product of their two size arguments, so passing columns
        // before rows gives the same result.
        init_blank_image_to_start=get_init_blank_image_to_start(MAX_COLS,MAX_ROWS);
        image_array_new=get_image_array_new(MAX_COLS,MAX_ROWS,DataStore.image_array_new_pool);
        image_array_new_fail=get_image_array_new_fail(MAX_COLS,MAX_ROWS,DataStore.image_array_new_pool_fail);
        total_image=get_total_image(MAX_COLS,MAX_ROWS);
        array_of_image_to_disappear_flag=get_array_of_image_to_disappear_flag(MAX_COLS,MAX_ROWS,total_image );
        array_of_image_no_rows_by_cols=get_array_of_image_no_rows_by_cols(MAX_COLS,MAX_ROWS,total_image );
        flv=get_flv_layout();
    	hLinearLayout=get_hLinearLayout_layout(flv,MAX_ROWS,MAX_COLS);
    	// Creates every cell blank, with its id and table entry, inside the row layouts.
    	hImage=get_hImage(MAX_ROWS,MAX_COLS,image_random_array,array_of_image_no_rows_by_cols,hLinearLayout);
      
    	game_board=get_game_board();
    	hScroll=get_hScroll(MAX_ROWS,MAX_COLS,flv);
    	hMargin=get_hMargin(MAX_ROWS,MAX_COLS);
    	set_game_board(MAX_ROWS,MAX_COLS,hScroll,flv,game_board);
    	button_board=get_button_board(flv);
    	set_next_button(button_board);
        set_button_board22(button_board);
    	
 	    set_flv_layout(flv);
    	first_image_appear_disappear(MAX_ROWS,MAX_COLS,array_of_image_to_disappear,hImage,selected_cell_table,image_array_new,array_of_image_no_rows_by_cols);
        // Any hide still pending from an earlier round is cancelled, so only this round's
        // rDisappear fires against the new arrays.
        handler.removeCallbacks(rDisappear);
        handler.postDelayed(rDisappear, NO_CELL_DISAPPEAR*200);
       }
    
    
    /**
     * Creates the top-level column: the heading, then the score text kept in the field tv, which
     * rSuccess and rFail write into. Its id 3000 is what get_game_board refers to.
     */
    public LinearLayout get_flv_layout(){
     	LinearLayout flv2= new LinearLayout(mContext); 
    	flv2.setGravity(Gravity.CENTER);
    	flv2.setOrientation(LinearLayout.VERTICAL);
   	    flv2.setBackgroundResource(R.drawable.candyback);
    	flv2.setId(3000);
       flv2.addView(set_title());
       
    	tv= new TextView(mContext);
    	tv.setTextSize(25);
   		tv.setPadding(5, 5, 5, 5);
   		tv.setTextColor(Color.BLACK);
   		tv.setText("textview");
   		tv.setGravity(Gravity.BOTTOM);
    	// The placeholder text is replaced at once by the running score; score is an instance
    	// field that restart never resets, so it carries over between boards.
    	tv.setText("Score ( "+score  +" )");
    	RelativeLayout.LayoutParams bLayout223 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	bLayout223.leftMargin=10;
    	// Places the score text a third of the way down the screen.
    	bLayout223.topMargin=Utility.screen_height/3;
    	tv.setLayoutParams(bLayout223);
    	 
    	flv2.addView(tv);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  	 
    	flv2.setLayoutParams(layoutParams1);
  
    	 return flv2;
    }
    
 
    
    
 
    public void success_dislog(){
    	 s= new DisappearSuccessDialog(mContext);
    	 
     }
    
    /**
     * s is assigned only by success_dislog, so that must have run before this is called.
     */
    public void success_dismiss(){
   	 	s.dismiss();
   	 	
    }
    
   
    /**
     * f is assigned only by fail_dislog, so that must have run before this is called.
     */
    public void fail_dismiss(){
		f.dismiss();

    }

    public void fail_dislog(){
    	f= new DisappearFailDialog(mContext);
    	 
    }
    
    public void vibrate(){
	    // Vibrates for 200 ms; the platform requires the VIBRATE permission for this call.
	    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
	    vibrator.vibrate(200);
	    	
    }
    public void setVisible(){
    	
    	
    }

    MediaPlayer match_sound;
    MediaPlayer click_sound;
    MediaPlayer no_match_sound;


    /**
     * Releases whatever player is held, then creates and starts the success sound.
     */
    public void success_sound(){
    	freeSound();
    	
 
    	match_sound=MediaPlayer.create(mContext, R.raw.magic);
    	match_sound.start();
    	
    }
    
    public void setVisible_NEW_GAME_DIALOG(){
    	new_game_dialog(" New Game ");
    }
    
    /**
     * Offers the next board in a dialog; its button dismisses the dialog and calls
     * next_button_method to build it.
     */
    public void new_game_dialog(String title){
    	
    	 final Dialog readyDialog = new Dialog(mContext);
         readyDialog.setTitle("Memory Test Game");
         
         Button readyButton = new Button(mContext);
         readyButton.setBackgroundResource(R.drawable.frame3);
         readyButton.setWidth(300);
         readyButton.setHeight(300);
         readyButton.setTextSize(25);
         readyButton.setTypeface(null,Typeface.BOLD);
         readyButton.setTextColor(Color.BLACK);
         readyButton.setText(title);
         readyButton.setGravity(Gravity.CENTER);
         
        readyButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
            	readyDialog.dismiss();
            	next_button_method();
            }
        }
        );
        
        readyDialog.setContentView(readyButton);
        
        readyDialog.show();
    	
    }
    

  
    /**
     * Picks NO_CELL_DISAPPEAR cells from the front of one shuffle of all cell numbers, so no cell
     * is picked twice, records them in temp_array_of_image_to_disappear and selected_cell_table,
     * and shows each one's picture.
     */
    public void first_image_appear_disappear(int a_r,int a_c,int temp_array_of_image_to_disappear[],ImageView temp_hImage[],Hashtable<String,XY_CELL_TABLE> selected_cell_table,int temp_image_array_new[],int temp_array_of_image_no_rows_by_cols[]){
    	int r[]=get_random_number(0,(a_r*a_c)-1);
    	String str="";
    	int loc=-1;
    	String test_str="";
    	
    	for(int i=0;i<NO_CELL_DISAPPEAR;i++){
    		loc=r[i];
    		str=str+loc+" , ";
    		temp_array_of_image_to_disappear[i]=loc;
       		XY_CELL_TABLE t_cell = new XY_CELL_TABLE(loc);
    		selected_cell_table.put(loc+"", t_cell);
    		test_str=test_str+" "+temp_array_of_image_no_rows_by_cols[loc];
    		// Two lookups: the picture index placed on the cell, then the resource id stored for
    		// that index.
    		temp_hImage[loc].setImageResource(temp_image_array_new[temp_array_of_image_no_rows_by_cols[loc]]);
    	}

    	
    }

    /**
     * Blanks every picked cell and sets its flag. The flags start false, so the touch listener
     * counts a picked cell only after this has run.
     */
    Runnable rDisappear = new Runnable() {
        public void run() {
        	for(int i=0;i<NO_CELL_DISAPPEAR;i++){
        		hImage[array_of_image_to_disappear[i]].setImageResource(R.drawable.whiteimage3);
        		array_of_image_to_disappear_flag[array_of_image_to_disappear[i]]=true;	
        	}
        }
    };
    
    /**
     * Marker kept in selected_cell_table; its index equals the key it is stored under.
     */
    public class XY_CELL_TABLE{
    	int index;
		
       	public XY_CELL_TABLE(int in){
    		index=in;
    	}
    	public int get_index(){
    		return index;
    	}
    }

    
    /**
     * Per-cell record kept in table: cell number, picture index placed there and row number.
     */
    public class XY_T{
    	int index;
    	int pic_id;
    	int whichrowlayout;
    	
    	public XY_T(int in,int id,int whichlay){
    		index=in;
    		pic_id=id;
    		whichrowlayout=whichlay;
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
     * Shows the real picture of every picked cell, found or not.
     */
    public void show_all_if_fail(){
    	int loc=-1;
    	for(int i=0;i<NO_CELL_DISAPPEAR;i++){
    		loc=array_of_image_to_disappear[i];
    		hImage[loc].setImageResource(image_array_new[array_of_image_no_rows_by_cols[loc]]);
    	}
    }
    
    /**
     * Stops text-to-speech if sp is set and stops and releases all three players, nulling them;
     * every sound is created right after this call, so at most one player is held at a time.
     */
    public void freeSound(){

    	if(sp!=null){sp.stop_tts();}
    	
    	if(click_sound!=null){ 
    		if(click_sound.isPlaying()){
    			click_sound.stop();
    		}
			click_sound.release();
			click_sound=null;
    	
    	}
    	
    	if(match_sound!=null){
    		if(match_sound.isPlaying()){
    			match_sound.stop();
    		}
			match_sound.release();
			match_sound=null;
    	
    	}
    	
    	if(no_match_sound!=null){ 
    		if(no_match_sound.isPlaying()){
    			no_match_sound.stop();
    		}
			no_match_sound.release();
			no_match_sound=null;
    	}
    }
    

    
    /**
     * Creates one horizontal layout for each of the first MAX_ROWS slots. Tapping one brings to
     * the front the child of flv whose position equals that layout's id, if such a child exists;
     * the ids are set later in get_hImage.
     */
    public LinearLayout[] get_hLinearLayout_layout(LinearLayout flv222,int a_r,int a_c){
    	LinearLayout temp_hLinearLayout[]=new LinearLayout[a_r*a_c];
    	// Held in a local so that the click listeners below can capture it.
    	LinearLayout fl=flv222;

    	for(int i=0;i<MAX_ROWS;i++){
    		temp_hLinearLayout[i]=new LinearLayout(mContext);
    		temp_hLinearLayout[i].setOrientation(LinearLayout.HORIZONTAL);

    		temp_hLinearLayout[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                          int id=v.getId();
                          View vvv=fl.getChildAt(id);
                          if(vvv!=null){
                        	  fl.bringChildToFront(vvv);	  
                          }
                }
            });
    		
    	}

    	return temp_hLinearLayout;
    	
    }
    
    
    /**
     * Builds a_r*a_c blank cells in row-major order. Each cell's id and table key are its number,
     * and its XY_T carries the picture index placed there, so a tap can be judged without looking
     * at the image.
     */
    public ImageView[] get_hImage(int a_r,int a_c,int temp_image_random_array[],int temp_array_of_image_no_rows_by_cols[],LinearLayout hLinearLayout[]){
    	
        int random[]=get_random_number(0,a_c-1);
    
        int no_count=0;
        int count_l=0;
 
		ImageView temp_hImage[]=new ImageView[a_r*a_c];
    	for(int j=0;j<a_r;j++){
	        for(int i=0;i<a_c;i++){
	            temp_image_random_array[i]=temp_image_random_array[random[i]];
	            temp_hImage[no_count]=new ImageView(mContext);
	            temp_hImage[no_count].setClickable(true);
	            temp_hImage[no_count].setPadding(5, 5, 5, 5);
	            
	    		XY_T t = new XY_T(no_count,temp_array_of_image_no_rows_by_cols[no_count],j);
	            String s=no_count+"";
	    		table.put(s,  t);
	    		
	    		temp_hImage[no_count].setId(no_count);
	 
		        /*set blank image*/
	    		temp_hImage[no_count].setImageResource(R.drawable.whiteimage3);
	  
	    		// Every cell is a square of IMAGE_WIDTH_100 pixels, so a row spans the screen
	    		// width.
	    		hLinearLayout[j].addView(temp_hImage[no_count], IMAGE_WIDTH_100, IMAGE_WIDTH_100);
	    		// Reassigned for each cell, so a row ends with its last cell's number as id: with
	    		// 4 columns, row 0 gets 3 and row 1 gets 7.
	    		hLinearLayout[j].setId(count_l++);
	    		
		        // All cells share one listener, which tells them apart by the view id set above.
		        temp_hImage[no_count].setOnTouchListener(myListener);
		        
		        no_count++;
	    	}
    		
    	}
    	
    	return temp_hImage;
    }
    
    
    /**
     * Relative container for the rows; it reads flv's id, so get_flv_layout must have run.
     */
    public RelativeLayout get_game_board(){
    	RelativeLayout temp_game_board=new RelativeLayout(mContext);
    	temp_game_board.setGravity(Gravity.CENTER);
    	temp_game_board.setId(2000);
    	
        RelativeLayout.LayoutParams layoutParams123 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams123.addRule(RelativeLayout.CENTER_HORIZONTAL, flv.getId());
        temp_game_board.setLayoutParams(layoutParams123);
        
    	return temp_game_board;
    }
    
    
    /**
     * Wraps each row layout in a horizontal scroll view offset down by one cell height per row, so
     * the rows stack inside the relative game board; the scroll views get ids 0 to a_r-1. Tapping
     * one tints the child of flv at that position cyan and brings it to the front.
     */
    public HorizontalScrollView[] get_hScroll(int a_r,int a_c,LinearLayout temp_flv ){
    	int count_child=0;
    	HorizontalScrollView temp_hScroll[]=new HorizontalScrollView[a_r];
    	RelativeLayout.LayoutParams hMargin[]=new RelativeLayout.LayoutParams[a_r];
       		    
	        for(int i=0;i<a_r;i++){
		
				
		        hMargin[i]= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        hMargin[i].leftMargin=0;
		        hMargin[i].topMargin=IMAGE_WIDTH_100*i;
   
		        /*Horizontal scroll view that holds one row of images*/
		 
		        temp_hScroll[i]=new HorizontalScrollView(mContext);
		        temp_hScroll[i].setId(count_child++);
		        
		        temp_hScroll[i].setLayoutParams(hMargin[i]);
		        temp_hScroll[i].addView(hLinearLayout[i]);
		        
		        temp_hScroll[i].setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                          int id=v.getId();
	                          View vvv=temp_flv.getChildAt(id);
	                          if(vvv!=null){
	                        	  vvv.setBackgroundColor(Color.CYAN);
	                        	  temp_flv.bringChildToFront(vvv);	                        	  
	                          }
	                }
	            });
		        
		 
    	}

 
    	return temp_hScroll;
    	
    }
    
    
    /**
     * Gives the same offsets that get_hScroll applies: row i sits IMAGE_WIDTH_100*i pixels down.
     */
    public RelativeLayout.LayoutParams[] get_hMargin(int a_r,int a_c){
    	
    	RelativeLayout.LayoutParams temp_hMargin[]=new RelativeLayout.LayoutParams[a_r];
        for(int i=0;i<a_r;i++){
	        temp_hMargin[i]= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        temp_hMargin[i].leftMargin=0;
	        temp_hMargin[i].topMargin=IMAGE_WIDTH_100*i;
    	}
    	
    	return temp_hMargin;
    	
    }
    
    
    /**
     * Adds the rows to the board, then the board to flv below its heading and score.
     */
    public void set_game_board(int a_r,int a_c,HorizontalScrollView temp_hScroll[],LinearLayout temp_flv,RelativeLayout temp_game_board){
    	    for(int i=0;i<a_r;i++){
    	    	temp_game_board.addView(temp_hScroll[i]);
    	    }

	        temp_game_board.setPadding(0, 0, 0, 5);	        
		    temp_flv.addView(temp_game_board);

    }
    
    
    /**
     * Grey strip added to flv under the board; it reads game_board's id, so get_game_board must
     * have run, and its own id 1000 is what set_button_board22 positions against.
     */
    public LinearLayout get_button_board(LinearLayout temp_flv){
     	LinearLayout temp_button_board=new LinearLayout(mContext);
    	temp_button_board.setBackgroundColor(Color.LTGRAY);
    	temp_button_board.setGravity(Gravity.CENTER);
    	temp_button_board.setOrientation(LinearLayout.VERTICAL);
    
        RelativeLayout.LayoutParams bLayout2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        temp_button_board.setLayoutParams(bLayout2);
        bLayout2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bLayout2.addRule(RelativeLayout.CENTER_HORIZONTAL, game_board.getId());
        temp_button_board.setId(1000);
        
        temp_flv.addView(temp_button_board);
    	return temp_button_board;
    }
    
    public void set_next_button(LinearLayout temp_button_board){
    	
	    RelativeLayout.LayoutParams bLayout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    setInvisible();
    }
    
    
    
    public void setInvisible(){
    	
    }
 
/**
 * Builds the ad strip and adds it into the layout passed in, which restart gives as button_board.
 * The cast needs the context to be an Activity; any other context throws ClassCastException.
 */
public LinearLayout set_button_board22(LinearLayout temp_flv){
	
    new Ads ((Activity) mContext);
	LinearLayout button_board22=new LinearLayout(mContext);
	button_board22.setGravity(Gravity.CENTER);
	button_board22.setOrientation(LinearLayout.VERTICAL);

	RelativeLayout.LayoutParams bLayout22 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	button_board22.setLayoutParams(bLayout22);

	bLayout22.addRule(RelativeLayout.CENTER_HORIZONTAL);
	bLayout22.addRule(RelativeLayout.BELOW, button_board.getId());

	button_board22.addView(Utility.get_ads_layout());

	temp_flv.addView(button_board22);
	return button_board22;
	
}

    /**
     * Builds the next square board from the last result: one size up after a win, one size down
     * after a loss, never below 2 by 2. Winning on 4 by 4 gives 5 by 5; losing on 3 by 3 gives 2
     * by 2; losing on 2 by 2 gives 1, which the check below raises back to 2.
     */
    public void next_button_method(){
    	if(tv!=null){tv.setText("Score ( "+score  +" )");}	

    	reset();
    	
     	// restart adds a whole new view tree, so the old one is removed first or both would be
     	// shown.
     	removeAllViews();
     	if(success_flag_status){
    		// Last_Row_No was copied from AA_row by rSuccess or rFail, so every board after the
    		// first is square whatever shape the first one had.
    		AA_row=Last_Row_No+1;
    		AA_col=Last_Row_No+1;
        	restart(AA_row,AA_col );

    	}
    	else  if(!success_flag_status){
    		AA_row=Last_Row_No-1;
    		AA_col=Last_Row_No-1;
    		if(AA_row<=2&&AA_col<=2){
    			AA_row=2;
    			AA_col=2;	
    			Last_Row_No=AA_row;
    		}
         	restart(AA_row,AA_col);

    	}
    
     	
     	 
    }
    
    /**
     * Another rebuild that draws rows and columns separately, each from 3 to 6, since nextInt(4)
     * yields 0 to 3.
     */
    public void next_button_method_original(){

    	if(tv!=null){tv.setVisibility(View.INVISIBLE);}	

    	reset();
    	Random random=  new Random(System.currentTimeMillis() );
    	int r= random.nextInt(4)+3;

    	Random random2=  new Random(System.currentTimeMillis() );
    	int c= random2.nextInt(4)+3;
    	
    
    	removeAllViews();
      	restart(r,c);
    }
    
    /**
     * Wraps flv in a relative layout and attaches it to this view; this step makes the built board
     * appear.
     */
    public void set_flv_layout(LinearLayout temp_flv){
        RelativeLayout  main_board =new RelativeLayout(mContext);
        main_board.setBackgroundResource(R.drawable.candyback);
    
    	main_board.setId(111);
    	main_board.addView(temp_flv);
 
        addView(main_board);
    
    } 
    
    
    TextView tv;

    /**
     * Flips the view from 0 to 180 degrees about its centre over 500 ms and keeps the final state;
     * before layout its width and height are 0, so the centre would fall on its corner.
     */
    public void start_animation(ImageView v) {
        float centerX = (float) (v.getWidth() / 2.0);
        float centerY = (float) (v.getHeight() / 2.0);

        FlipFlipAnimation rotation;
        rotation = new FlipFlipAnimation(0, 180, centerX, centerY);

        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
  
        v.startAnimation(rotation); 
    }


    
public void showToast(String msg) {
      Toast.makeText( mContext, msg, Toast.LENGTH_LONG).show();
 
      
  }
    
 	
	/*Returns the numbers begin..end in shuffled order, or null if end < begin*/
	public int[] get_random_number(int begin, int end){
		 Random random=  new Random(System.currentTimeMillis() );
	  	  
		 // For begin 0 and end 3 this is 4; when end is below begin the array is not built and
		 // null is returned.
		 int length = end - begin + 1;
	  
	 
	  
	    if (end >= begin) {
	
	    	int result[] = new int[length];
	
	    	int a = begin, b = 0;
	    	while (a <= end)
	    	{
	    		result[b] = a;
	    		a++;
	    		b++;
	    	}
	    	int temp;
	    	int num;
	    	// Each position is swapped with a random position anywhere in the range, so every
	    	// value stays in the array exactly once in a new order.
	    	for(int i=0; i < length; i++)
	    	{
	    		temp = result[i];
	       	  num = random.nextInt(length);
	    		result[i] = result[num];
	      		result[num] = temp;
	    		
	    	}
	
	    	return result;
	    }
	    return null;
	}    
 
    /**
     * One listener for all cells; it acts only on ACTION_DOWN and always returns true, so it
     * consumes the whole touch gesture.
     */
    OnTouchListener myListener =  new OnTouchListener() {
      	@Override
        public boolean onTouch(View v, MotionEvent event) {
           
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
       
          	  XY_T t=null;
              int count = v.getId();  //get cell index
              t=table.get(""+count);
        
              // A null t means reset has emptied table, so taps after the round ends do nothing;
              // the count check also stops at NO_CELL_DISAPPEAR taps.
              if(t!=null&&no_of_clicked_image<NO_CELL_DISAPPEAR){
             
	           	   /*game logic here*/
	           	   int clicked_pic_id=t.get_pic_id(); 
	           	   int index=t.get_index();
		           XY_CELL_TABLE c=selected_cell_table.get(""+index);
		           if(c!=null){
		           		 int im = c.get_index();
		           		 
		           		 // Only a picked cell that is still blanked counts; tapping one already
		           		 // found, or one that rDisappear has not yet blanked, plays the click but
		           		 // adds nothing.
		           		 if(array_of_image_to_disappear_flag[im]){
		           			array_of_image_to_disappear_flag[im]=!array_of_image_to_disappear_flag[im];
		           			hImage[im].setImageResource(image_array_new[array_of_image_no_rows_by_cols[im]]);
		           			no_of_clicked_image++;
		           		 }
	  
		                freeSound();
		                 
		               click_sound= MediaPlayer.create(mContext, R.raw.clicksound);   	               	 
		                click_sound.start();
		           		
		                // All picked cells are found: reset blocks further taps and rSuccess runs
		                // 100 ms later.
		                if (no_of_clicked_image == NO_CELL_DISAPPEAR) {
			            	 reset();
			            	 handler.postDelayed(rSuccess, 100);
		                }
		           	}
		           else{
		             	// A tap on any cell that was not picked ends the round as a loss at once,
		             	// and the wrong cell shows the wrong-answer image.
		             	freeSound();
		           		 
		   		        
		           		match_sound= MediaPlayer.create(mContext, R.raw.nomatchsound);	               	 
		           		match_sound.start();
		           		no_of_clicked_image++;
		           		hImage[index].setImageResource(R.drawable.wronganswer);
		           		 
		           		vibrate();
		           
		                // rFail_show_all is posted before rFail with the same delay, so the missed
		                // cells are filled in before the loss text and dialog appear; reset
		                // between the two posts leaves the arrays they read untouched.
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
     * Adds 500 points per remembered cell, so a 4 by 4 win with 8 cells adds 4000, then announces
     * the next size, plays the success sound, records the win and offers the next board.
     */
    Runnable rSuccess = new Runnable() {
        public void run() {

         	score+=NO_CELL_DISAPPEAR*500;
         	tv.setTextColor(Color.BLACK);
         	tv.setText("Good Job!!! : Score ( "+score  +" )");
         	// AA_row+1 matches the size next_button_method will build, since Last_Row_No is set to
         	// AA_row a few lines below.
         	tv.append( "\n Next table will be "+(AA_row+1)+" by "+(AA_row+1)+".");
         	tv.setVisibility(View.VISIBLE);
         	tv.setGravity(Gravity.CENTER);
    
         	success_sound();
        	setVisible();
         	setVisible_NEW_GAME_DIALOG();
         	Last_Row_No=AA_row;
        	success_flag_status=true;
    	   
        }
    };

    
    /**
     * Puts back the plain running score text.
     */
    Runnable rSuccessDismiss = new Runnable() {
        public void run() {
        	
        	tv.setText("Score ( "+score  +" )");

 
        }
    };
    

    
    /**
     * For each picked cell still blanked, shows the fail-set picture at the same picture index;
     * cells already found keep their real picture.
     */
    Runnable rFail_show_all = new Runnable() {
        public void run() {
 
         	int loc=-1;
        	for(int i=0;i<NO_CELL_DISAPPEAR;i++){
        		loc=array_of_image_to_disappear[i];
        		if(array_of_image_to_disappear_flag[loc]){
 
        			hImage[loc].setImageResource(image_array_new_fail[array_of_image_no_rows_by_cols[loc]]);
 
        		}
        	}
          
        }
    };
    
    
    /**
     * Announces the loss and the next size, records the loss for next_button_method and offers the
     * next board; the score is left unchanged.
     */
    Runnable rFail = new Runnable() {
        public void run() {
         	tv.setTextColor(Color.BLACK);
         	tv.setText("Try Again!!!");
         	// The next board is square, sized from the row count. A board of 2 rows does not
         	// shrink, so the message keeps 2 by 2.
         	if(AA_row==2){
             	tv.append( "\n Next table will be "+AA_row+" by "+AA_row  );
         	}
         	else{
             	tv.append( "\n Next table will be "+(AA_row-1)+" by "+(AA_row-1)  );
         	}
       
         	tv.setVisibility(View.VISIBLE);
         	tv.setGravity(Gravity.CENTER);
    	
           	
        	setVisible();
         	setVisible_NEW_GAME_DIALOG();
         	Last_Row_No=AA_row;
       	  	success_flag_status=false;
  

        }
    };
    
    Runnable rFailDismiss = new Runnable() {
        public void run() {
      	 	
        	tv.setText("Score ( "+score  +" )");
    
         }
    };
    
  }
