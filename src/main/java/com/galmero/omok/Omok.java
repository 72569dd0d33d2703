/*
 * Builds the launcher screen, whose buttons are stacked in a vertical layout in the order of games
 * with an ad banner below them, and routes each click by the button's position in that layout. The
 * two board games replace this activity's content view in place, the two row-and-column games
 * start their own activities, and the last two entries show the about info or share. onCreate must
 * run before any click, because it fills layout and sets RESOLUTION.
 */
package com.galmero.omok;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galmero.omok.matchgame.A_Final_MatchTwoPics;
import com.galmero.omok.memorytestgame.B_Progressive_Activity;
import com.galmero.omok.memorytestgame.B_Random_Activity;
import com.galmero.omok.memorytestgame.B_Three_By_Three;
import com.galmero.omok.share.Utility;

public class Omok extends Activity implements View.OnClickListener {
    /**
     * Copied from Utility.RESOLUTION in onCreate, and holds 0 until then.
     */
    public static int RESOLUTION;
    public static int TAB = 2;

    String[] games = { "Matching Two Pictures", "Memory Test Game", "Random Row and Column",
            "Progressive Row and Column", "About", "Share" };
    LinearLayout layout;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before RESOLUTION and paramFillWrap are read from Utility; the instance itself is
        // not kept.
        new Utility(this);
        RESOLUTION = Utility.RESOLUTION;

        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < games.length; i++) {
            Button button = new Button(this);
            button.setText(games[i]);
            button.setOnClickListener(this);
            layout.addView(button, Utility.paramFillWrap);
        }
        // The banner is added after the loop, so its index, games.length or 6, matches no case in
        // onClick.
        layout.addView(new Ads_LinearLayout(this));
        setContentView(layout);
    }

    // The buttons are the first children of layout, in the order of games.
    public void onClick(View v) {
        // indexOfChild gives -1 for a view that is not in layout, and no case matches it, so such
        // a click does nothing.
        switch (layout.indexOfChild(v)) {
        case 0:
            // The board has 4 rows and 4 columns, which makes 16 cells.
            setContentView(new A_Final_MatchTwoPics(this, 4, 4));
            break;
        case 1:
            setContentView(new B_Three_By_Three(this, 3, 3));
            break;
        case 2:
            startActivity(new Intent(this, B_Random_Activity.class));
            break;
        case 3:
            startActivity(new Intent(this, B_Progressive_Activity.class));
            break;
        case 4:
            new AboutInfo(this);
            break;
        case 5:
            Utility.shareInfo();
            break;
        }
    }
}
