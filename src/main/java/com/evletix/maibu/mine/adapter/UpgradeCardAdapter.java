/*
 * Binds upgradable card entries to RecyclerView rows that show an image, name, service, package
 * and price. Row taps go, with the row's current adapter position, to an optional listener. It
 * follows the same pattern as the purchasable card adapter and adds an image loaded through
 * GlideUtils.
 */
package com.evletix.maibu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.UpgradeCardListBean;
import com.evletix.maibu.utils.GlideUtils;

import java.util.List;

/**
 * 可升级的会员卡列表
 */
public class UpgradeCardAdapter extends RecyclerView.Adapter<UpgradeCardAdapter.ViewHolder> {

    private Context mContext;
    private List<UpgradeCardListBean.UpgradeCardBean> upgradeCards;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public UpgradeCardAdapter(Context context, List<UpgradeCardListBean.UpgradeCardBean> list) {
        this.mContext = context;
        this.upgradeCards = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_upgradecard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        UpgradeCardListBean.UpgradeCardBean bean = upgradeCards.get(position);
        holder.tvCardName.setText(bean.getCardName());
        holder.tvService.setText(bean.getService());
        holder.tvSetMeal.setText(bean.getSetMeal());
        // Money gets only the yuan sign in front, so a null value shows as ￥null.
        holder.tvMoney.setText("￥" + bean.getMoney());
        // Called on every bind, including for recycled rows, with this item's pic.
        GlideUtils.loadImageView(mContext, bean.getPic(), holder.ivCard);
        // A fresh listener is set on each bind and reads the position when clicked, so it follows
        // moves; it can be -1 (NO_POSITION) during a removal.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return upgradeCards == null ? 0 : upgradeCards.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCard;
        TextView tvCardName;
        TextView tvService;
        TextView tvSetMeal;
        TextView tvMoney;

        /**
         * Views are looked up once per holder and reused on each bind, so these ids must exist in
         * item_upgradecard.
         */
        public ViewHolder(View view) {
            super(view);
            ivCard = (ImageView) view.findViewById(R.id.iv_card);
            tvCardName = (TextView) view.findViewById(R.id.tv_cardName);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvSetMeal = (TextView) view.findViewById(R.id.tv_setMeal);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
