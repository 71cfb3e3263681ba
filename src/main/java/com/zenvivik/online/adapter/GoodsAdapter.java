/*
 * Lists the goods of an order by supplying the hooks of the project ViewHolderListAdapter.
 * getConvertView inflates a row, getHolder makes an empty ChildViewHolder, findView fills it, and
 * refreshView binds one item. Each row shows the image, name, price and quantity. A tap on the
 * image or the name opens GoodsDetailActivity2 for the item's specId through
 * startActivityForResult on the Activity passed in.
 */
package com.zenvivik.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.OrderGoods;

public class GoodsAdapter extends ViewHolderListAdapter<OrderGoods, GoodsAdapter.ChildViewHolder> {
    /**
     * Kept apart from the base context because startActivityForResult needs an Activity; it also
     * serves Glide and the resource lookups.
     */
    private Activity mContext;


    public GoodsAdapter(Context context, Activity  mContext) {
        super(context);
        this.mContext=mContext;
    }

    @Override
    protected void findView(View convertView, ChildViewHolder holder, OrderGoods item) {
        holder.img = (ImageView) convertView.findViewById(R.id.img);
        holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
        holder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
        holder.txt_number = (TextView) convertView.findViewById(R.id.txt_number);
    }

    @Override
    protected View getConvertView(OrderGoods item, LayoutInflater mInflater, int position) {
        // Inflated with a null parent, so the layout params on the row's XML root are not applied.
        return mInflater.inflate(R.layout.order_detail_list_item, null);
    }

    @Override
    protected ChildViewHolder getHolder() {
        return new ChildViewHolder();
    }

    @Override
    protected void refreshView(int position, final OrderGoods item, View convertView, ChildViewHolder holder) {
        // Loads from the shop host with a half-size thumbnail first, and img_default is shown
        // until the image arrives.
        Glide.with(mContext)
                .load("http://www.shop-host.example" +item.goodsImage)
                .thumbnail(0.5f)
                .placeholder(R.drawable.img_default)
                .into(holder.img);

        // The second argument is the fallback passed to getUnNullString: an empty string for the
        // name and "-" for the price.
        holder.txt_name.setText(getUnNullString(item.goodsName, ""));

        holder.txt_price.setText(String.format("￥%s",
                getUnNullString(item.goodsPrice, "-")));
        holder.txt_price.setTextColor(mContext.getResources().getColor(R.color.now_buy));
        // number_sb is a format string, and goodsNum fills it as text.
        holder.txt_number.setText(String.format(mContext.getString(R.string.number_sb), item.goodsNum + ""));

        // The image and the name get identical listeners on each bind, so they open the current
        // item's specId. Request code 0 returns to the Activity's onActivityResult.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle=new Bundle();
                bundle.putString("specId",item.specId);
                intent.putExtras(bundle);
                mContext.startActivityForResult(intent,0);
            }
        });

        holder.txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle=new Bundle();
                bundle.putString("specId",item.specId);
                intent.putExtras(bundle);
                mContext.startActivityForResult(intent,0);
            }
        });
    }

    /**
     * Holds the four views found once in findView, so refreshView uses them without looking them
     * up again.
     */
    class   ChildViewHolder {
        public ImageView img;
        public TextView txt_name;
        public TextView txt_number;
        public TextView txt_price;
    }

}
