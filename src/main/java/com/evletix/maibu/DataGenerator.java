/*
 * Supplies the three bottom tabs. Parallel arrays hold each tab's icon selector, title and pressed
 * icon, indexed by tab position 0 to 2. getFragments returns one fragment per tab in that same
 * order, and getTabView inflates the icon-and-title view for one position.
 */
package com.evletix.maibu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.leagueclass.LeagueClassFragment;
import com.evletix.maibu.mine.MineFragment;
import com.evletix.maibu.privatelessons.PrivateClassFragment;

public class DataGenerator {
    public static final int[] mTabRes = new int[]{R.drawable.tab_league_selector, R.drawable.tab_private_selector, R.drawable.tab_mine_selector};
    public static final String[] mTabTitle = new String[]{"团课", "私教课", "我的"};
    public static final int[] mTabResPressed = new int[]{R.mipmap.icon_team_press, R.mipmap.icon_private_press, R.mipmap.icon_mine_press};

    public static Fragment[] getFragments() {
        // Sized from mTabRes, but only the three slots below are filled; a tab added to the arrays
        // also needs a fragment here, or its slot stays null.
        Fragment fragments[] = new Fragment[mTabRes.length];
        fragments[0] = LeagueClassFragment.newInstance();
        fragments[1] = PrivateClassFragment.newInstance();
        fragments[2] = MineFragment.newInstance();
        return fragments;
    }

    public static View getTabView(Context context, int position) {
        // With a null parent, the layout_ attributes on the root of tab_content are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_content, null);
        ImageView tabImg = view.findViewById(R.id.tab_content_image);
        // position indexes the arrays directly, so it must be 0 to 2, or this throws
        // ArrayIndexOutOfBoundsException.
        tabImg.setImageResource(mTabRes[position]);
        TextView tabText = view.findViewById(R.id.tab_content_text);
        tabText.setText(mTabTitle[position]);
        return view;
    }
}
