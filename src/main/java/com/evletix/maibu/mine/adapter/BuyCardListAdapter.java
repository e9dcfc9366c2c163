/*
 * Fills each RecyclerView row with a purchasable card's name, its type with validity period, and
 * its price. Row taps go to an optional listener, which receives the row's current adapter
 * position. The list is kept by reference, so a caller that changes it must notify the adapter
 * itself.
 */
package com.evletix.maibu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.BuyCardListBean;

import java.util.List;

/**
 * 可购买的会员卡列表
 */
public class BuyCardListAdapter extends RecyclerView.Adapter<BuyCardListAdapter.ViewHolder> {

    private Context mContext;
    private List<BuyCardListBean.BuyCardBean> buyCardBeans;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BuyCardListAdapter(Context context, List<BuyCardListBean.BuyCardBean> list) {
        this.mContext = context;
        this.buyCardBeans = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_buycard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BuyCardListBean.BuyCardBean bean = buyCardBeans.get(position);
        holder.tvCardName.setText(bean.getCard_name());
        // Type and validity are joined by two spaces with a day suffix; type Gold with period 365
        // shows Gold  365天, and a null field prints as null.
        holder.tvCardType.setText(bean.getType_name() + "  " + bean.getValidPeriod() + "天");
        // Price is shown as returned with only the yuan sign in front; 199.00 becomes ￥199.00.
        holder.tvCardMoney.setText("￥" + bean.getPrice());
        // A new listener is set on each bind and reads getAdapterPosition at click time, so the
        // position follows inserts and moves; it can be -1 (NO_POSITION) while a row is being
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return buyCardBeans == null ? 0 : buyCardBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCardName;
        TextView tvCardType;
        TextView tvCardMoney;

        public ViewHolder(View view) {
            super(view);
            tvCardName = (TextView) view.findViewById(R.id.tv_cardName);
            tvCardType = (TextView) view.findViewById(R.id.tv_cardType);
            tvCardMoney = (TextView) view.findViewById(R.id.tv_cardMoney);
        }
    }
}
