/*
 * Builds a collapsible section with a header row (a title and an arrow) and a body that addItems
 * fills with one three-column TableView2 row per PhysicalInfoBean. Tapping the header does not
 * change anything by itself. It passes the opposite of isExpand to the registered
 * OnExpandChangedListener, which must call setExpand to act on it. setExpand starts an arrow
 * rotation, and only when that rotation ends does changeItemVisibility swap the arrow icon and
 * show or hide the body. isAnim makes rotations run one after another instead of overlapping.
 */
package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;

import java.util.List;

public class AssessItemView extends LinearLayout {

    private Context mContext;

    private TextView itemNameTv;

    private ImageView arrowImage;

    private LinearLayout itemLayout;

    private LinearLayout topLayout;



    /**
     * True from the start of an arrow rotation until its onAnimationEnd runs; startAnim checks it
     * so two rotations never overlap.
     */
    private boolean isAnim = false;

    /**
     * The requested state; the icon and body visibility catch up with it only after the rotation
     * finishes.
     */
    private boolean isExpand = false;

    private OnExpandChangedListener onExpandChangedListener;


    public boolean isExpand() {
        return isExpand;
    }

    /**
     * A call with the current value does nothing, so the same state never animates twice in a row
     * from here.
     */
    public void setExpand(boolean expand) {
        if(isExpand != expand) {
            isExpand = expand;
            startAnim();
        }
    }

    public AssessItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AssessItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssessItemView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_physical_item, this);
        itemNameTv = (TextView) findViewById(R.id.itemNameTv);
        arrowImage = (ImageView) findViewById(R.id.arrowImage);
        itemLayout = (LinearLayout)findViewById(R.id.itemLayout);
        topLayout = (LinearLayout)findViewById(R.id.topLayout);
        // With no listener registered, tapping the header has no visible effect.
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(null != onExpandChangedListener) {
                   onExpandChangedListener.onExpandChanged(!isExpand);
               }
            }
        });

        // Shows the initial collapsed state (isExpand starts false) right away, without any
        // rotation.
        changeItemVisibility();
    }

    /**
     * A delayed retry reads isExpand when it runs, not when it was scheduled, so it picks the
     * rotation for the latest state.
     */
    private void startAnim() {
        // While a rotation is still running, the call is retried 100 ms later instead.
        if(isAnim) {
            arrowImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnim();
                }
            }, 100);
            return;
        }

        Animation animation;
        if(isExpand) {
            animation = AnimationUtils.loadAnimation(mContext,R.anim.rotate_anim_expand);
        }else {
            animation = AnimationUtils.loadAnimation(mContext,R.anim.rotate_anim_unexpand);
        }
        // With fill-after off, the arrow returns to its unrotated drawing when the rotation ends;
        // changeItemVisibility then sets the right-pointing or downward icon to keep the final
        // look.
        animation.setFillAfter(false);
        if(null != animation) {
            arrowImage.startAnimation(animation);
            isAnim = true;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isAnim is cleared before the views update, so a pending retry can start the next
                // rotation.
                isAnim = false;
                changeItemVisibility();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setOnExpandChangedListener(OnExpandChangedListener onExpandChangedListener) {
        this.onExpandChangedListener = onExpandChangedListener;
    }

    /**
     * Expanded shows arrow_bottom_icon and a VISIBLE body; collapsed shows arrow_right_icon and a
     * GONE body, which takes no layout space.
     */
    private void changeItemVisibility() {
        if(isExpand) {
            arrowImage.setImageResource(R.mipmap.arrow_bottom_icon);
            itemLayout.setVisibility(View.VISIBLE);
        }else {
            arrowImage.setImageResource(R.mipmap.arrow_right_icon);
            itemLayout.setVisibility(View.GONE);
        }
    }

    public void setItemTilte(PhysicalInfoBean bean) {
        if(itemNameTv != null) {
            itemNameTv.setText(bean.getName());
        }
    }

    /**
     * Earlier rows are removed first, so each call replaces the list instead of adding to it. Each
     * bean becomes name, value plus unit, and target plus unit; for example, value "65" with unit
     * "kg" shows "65kg". An empty list leaves the body empty.
     */
    public void addItems(List<PhysicalInfoBean> list) {
        if(itemLayout != null) {
            itemLayout.removeAllViews();
            int size = list.size();

            for(int i = 0; i < size; i++){
                PhysicalInfoBean bean = list.get(i);
                TableView2 tableView = new TableView2(mContext);
                // These are color resource ids that TableView2 resolves through ContextCompat; it
                // applies them only when exactly three are given.
                tableView.setTextColorArray(new int[]{R.color.color_999999, R.color.color_C76DD8, R.color.color_A264ED});
                tableView.setTextArray(new String[]{bean.getName(), bean.getPhysical_value() + bean.getUnit(), bean.getTarget() + bean.getUnit()});
                // Every row except the first gets 20 px of top padding, which spaces the rows
                // without a gap above the first one.
                if(itemLayout.getChildCount() != 0) {
                    tableView.setPadding(0, 20,0,0);
                }
                itemLayout.addView(tableView);
            }

        }
    }

    public interface OnExpandChangedListener {
        public void onExpandChanged(boolean isExpand);
    }

}
