/*
 * Builds an expandable section whose header shows a title and an arrow, and whose body gets one
 * four-column TableView row per PhysicalInfoBean from addItems. A header tap only reports the
 * opposite of isExpand to the OnExpandChangedListener, and the listener decides whether to call
 * setExpand. setExpand starts a rotation of the arrow. When the rotation ends,
 * changeItemVisibility updates the icon and the body visibility, and isAnim holds back any new
 * rotation until then.
 */
package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class PhysicalInfoItemView extends LinearLayout {

    private Context mContext;

    private TextView itemNameTv;

    private ImageView arrowImage;

    private LinearLayout itemLayout;

    private LinearLayout topLayout;



    /**
     * Set when a rotation starts and cleared in onAnimationEnd; while it is true, startAnim keeps
     * rescheduling itself.
     */
    private boolean isAnim = false;

    /**
     * The requested state, which the body reflects only after the arrow rotation completes.
     */
    private boolean isExpand = false;

    private OnExpandChangedListener onExpandChangedListener;


    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Only a real change starts a rotation; repeating the current value does nothing.
     */
    public void setExpand(boolean expand) {
        if(isExpand != expand) {
            isExpand = expand;
            startAnim();
        }
    }

    public PhysicalInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PhysicalInfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhysicalInfoItemView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_physical_item, this);
        itemNameTv = (TextView) findViewById(R.id.itemNameTv);
        arrowImage = (ImageView) findViewById(R.id.arrowImage);
        itemLayout = (LinearLayout)findViewById(R.id.itemLayout);
        topLayout = (LinearLayout)findViewById(R.id.topLayout);
        // Taps are reported, not applied: without a listener, or if the listener never calls
        // setExpand, nothing changes.
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(null != onExpandChangedListener) {
                   onExpandChangedListener.onExpandChanged(!isExpand);
               }
            }
        });

        // Applies the starting collapsed look immediately, without animating.
        changeItemVisibility();
    }

    /**
     * When the retry finally runs, it uses the current isExpand to choose between the expand and
     * collapse rotations.
     */
    private void startAnim() {
        // If a rotation is still running, the call is retried 100 ms later instead.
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
        // Fill-after is disabled, so the rotated frame is not kept; the icon swap in
        // changeItemVisibility provides the final orientation.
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
                // Clearing the flag first allows a queued retry to start its rotation on its next
                // attempt.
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
     * Expanded means arrow_bottom_icon and a VISIBLE body; collapsed means arrow_right_icon and a
     * GONE body that takes no space.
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
     * Replaces all earlier rows on every call, so an empty list clears the body. Each row holds
     * name, standard range, value with unit, and assessment.
     */
    public void addItems(List<PhysicalInfoBean> list) {
        if(itemLayout != null) {
            itemLayout.removeAllViews();
            int size = list.size();

            for(int i = 0; i < size; i++){
                PhysicalInfoBean bean = list.get(i);
                TableView tableView = new TableView(mContext);
                // Four color resource ids, one per column; TableView applies them only because
                // exactly four are given.
                tableView.setTextColorArray(new int[]{R.color.color_999999, R.color.color_C76DD8, R.color.color_A264ED,R.color.color_855EFE});
                String standard = "";
                // The range appears only when both bounds are non-empty and non-zero. For example,
                // "18.5" and "24" give "18.5-24", while a minimum of "0" gives an empty range.
                if(TextUtils.isEmpty(bean.getMinimum()) || TextUtils.isEmpty(bean.getMaximum())) {
                    standard = "";
                }else if( (Float.parseFloat(bean.getMinimum()) == 0) || (Float.parseFloat(bean.getMaximum()) == 0)) {
                    standard = "";
                }else {
                    standard = bean.getMinimum() + "-" + bean.getMaximum();
                }
                // Value and unit are joined with no space; "65" and "kg" show as "65kg".
                tableView.setTextArray(new String[]{bean.getName(), standard , bean.getPhysical_value() + bean.getUnit(), bean.getAssessment()});
                // Only the second and later rows get 20 px of top padding, which separates rows
                // with no gap above the first.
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
