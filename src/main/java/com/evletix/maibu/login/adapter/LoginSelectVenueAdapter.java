/*
 * Supplies rows for a venue picker list from a list of LoginBackBean entries. getView reuses a
 * recycled row when it is given one and reads that row's ViewHolder back from the view tag. It
 * then picks the display text: a fixed name for a set of known venue ids, otherwise the bean's own
 * venue name. A non-empty result is set again as a spannable so its leading characters render
 * larger.
 */
package com.evletix.maibu.login.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.login.bean.LoginBackBean;
import com.evletix.maibu.utils.StringUtil;

import java.util.List;

public class LoginSelectVenueAdapter extends BaseAdapter {

    Context context;
    List<LoginBackBean> venues;


    public LoginSelectVenueAdapter(Context context, List<LoginBackBean> venues) {
        this.context = context;
        this.venues = venues;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows. getItem has no such guard and
        // must only be called for positions below this count.
        return venues == null ? 0 : venues.size();
    }

    @Override
    public LoginBackBean getItem(int i) {
        return venues.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (null == view) {
            // The holder is stored as the view's tag so that a recycled row can skip the
            // ButterKnife lookup when it is shown again.
            view = LayoutInflater.from(context).inflate(R.layout.item_newvenue, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LoginBackBean venueBean = getItem(i);
        // Venue ids are compared as strings, so an id such as "02" matches none of these branches
        // and falls through to getVenueName.
        if (venueBean.getVenue_id().equals("2")) {
            holder.tvVenueName.setText("Sample Sports 示例一店");
        } else if (venueBean.getVenue_id().equals("10")) {
            holder.tvVenueName.setText("Sample Sports 示例二店");
        } else if (venueBean.getVenue_id().equals("11")) {
            holder.tvVenueName.setText("Sample Sports 示例三店");
        } else if (venueBean.getVenue_id().equals("12")) {
            holder.tvVenueName.setText("Sample Sports 示例四店");
        } else if (venueBean.getVenue_id().equals("13")) {
            holder.tvVenueName.setText("Sample Sports 示例五店");
        } else if (venueBean.getVenue_id().equals("14")) {
            holder.tvVenueName.setText("Sample Sports 示例六店");
        } else if (venueBean.getVenue_id().equals("76")) {
            holder.tvVenueName.setText("Sample Sports 示例七店");
        } else if (venueBean.getVenue_id().equals("59")) {
            holder.tvVenueName.setText("Sample Sports 示例八店");
        } else if (venueBean.getVenue_id().equals("15")) {
            holder.tvVenueName.setText("Sample Sports 示例九店");
        } else {
            holder.tvVenueName.setText(venueBean.getVenueName());
        }


        // Enlarge the 13-character brand prefix (a shorter name as a whole)
        if (!StringUtil.isNullOrEmpty(holder.tvVenueName.getText().toString())) {
            Spannable WordtoSpan = new SpannableString(holder.tvVenueName.getText());
            // The true flag makes 16 a dip size. With a 20-character name the span covers indices
            // 0 to 13; with a 9-character name it covers all 9 characters.
            WordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, Math.min(13, WordtoSpan.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvVenueName.setText(WordtoSpan);
        }


        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tv_venueName)
        TextView tvVenueName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
