/*
 * Builds one home-page floor per item: the floor name, an optional banner taken from the first
 * advert, and the floor's goods laid out by floorType. A "2*8" floor puts the first two goods in
 * large cards, a "4*8" floor the first four in price-only cards, and in both cases the remaining
 * goods go into a four-column grid; any other type puts every good in a three-column grid. Taps on
 * the banner, the more link, the cards and the grid cells each start an activity, passing the
 * advert URL, the category id or the goods' specId.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.GoodsListActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.WebViewActivity;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.FloorIndex;
import com.zenvivik.online.entity.GoodsList;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.GridLinearLayout;

import java.util.List;

public class MainAdapter extends QuickAdapter<FloorIndex> {

    /**
     * Keeps the Context passed in; the code below also uses the context field inherited from
     * QuickAdapter.
     */
    private Context mContext;


    public MainAdapter(Context context) {
        super(context, R.layout.main_item);
        mContext = context;
    }


    /**
     * 首页楼层
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final FloorIndex item) {
        //楼层名称
        helper.setText(R.id.floor_name, item.floorName);
        //广告图片
        ImageView simpleDraweeView = helper.getView(R.id.banner_img);
        // Only the first advert is used: when the list has one, its image fills the banner and the
        // banner click below reads the same entry's link. With no advert the banner is GONE, which
        // also keeps it from receiving taps.
        if (ListUtils.isEmpty(item.advPosition.advList)) {
            simpleDraweeView.setVisibility(View.GONE);
        } else {
            simpleDraweeView.setVisibility(View.VISIBLE);
            // The advert path is relative, so the shop host is prefixed before Glide loads it.
            Glide.with(context).load("http://www.shop.example" + item.advPosition.advList.get(0).resUrl).into(simpleDraweeView);
        }

        // Slots for both card layouts are fetched on every bind; only the branch matching
        // floorType writes to them.
        LinearLayout layout28 = helper.getView(R.id.layout28);
        LinearLayout layout48 = helper.getView(R.id.layout48);

        FrameLayout main_item28_layout1 = helper.getView(R.id.main_item28_layout1);
        ImageView item28_img1 = helper.getView(R.id.item28_img1);
        TextView item28_tv1 = helper.getView(R.id.item28_tv1);
        TextView item28_tv1_price = helper.getView(R.id.item28_tv1_price);

        FrameLayout main_item28_layout2 = helper.getView(R.id.main_item28_layout2);
        ImageView item28_img2 = helper.getView(R.id.item28_img2);
        TextView item28_tv2 = helper.getView(R.id.item28_tv2);
        TextView item28_tv2_price = helper.getView(R.id.item28_tv2_price);

        FrameLayout main_item48_layout1 = helper.getView(R.id.main_item48_layout1);
        ImageView item48_img1 = helper.getView(R.id.item48_img1);
        TextView item48_tv1_price = helper.getView(R.id.item48_tv1_price);

        FrameLayout main_item48_layout2 = helper.getView(R.id.main_item48_layout2);
        ImageView item48_img2 = helper.getView(R.id.item48_img2);
        TextView item48_tv2_price = helper.getView(R.id.item48_tv2_price);

        FrameLayout main_item48_layout3 = helper.getView(R.id.main_item48_layout3);
        ImageView item48_img3 = helper.getView(R.id.item48_img3);
        TextView item48_tv3_price = helper.getView(R.id.item48_tv3_price);

        FrameLayout main_item48_layout4 = helper.getView(R.id.main_item48_layout4);
        ImageView item48_img4 = helper.getView(R.id.item48_img4);
        TextView item48_tv4_price = helper.getView(R.id.item48_tv4_price);
        final GridLinearLayout gridView = helper.getView(R.id.goods_item_small);
        // Each bind starts with both card layouts and the grid hidden, so a reused row view never
        // keeps the layout of the floor it showed before.
        layout28.setVisibility(View.GONE);
        layout48.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);

        final List<GoodsList> goodsList = item.goodsList;
        // A floor with no goods shows no cards and no grid; the click handlers below are set for
        // every floor.
        if (!ListUtils.isEmpty(goodsList)) {
            // Two-card layout. Example with 7 goods: goods 0 and 1 fill the cards and subList(2,
            // 7) puts the other 5 in the grid; with 1 good the second card stays INVISIBLE,
            // holding its space but showing nothing.
            if ("2*8".equals(item.floorType)) {
                layout28.setVisibility(View.VISIBLE);
                layout48.setVisibility(View.GONE);

                // Inside a non-empty list this check always holds; it mirrors the size checks that
                // follow.
                if (goodsList.size() > 0) {
                    // Hidden first so a one-good floor shows no stale second card; the next check
                    // reveals it when a second good exists.
                    main_item28_layout2.setVisibility(View.INVISIBLE);
                    // thumbnail(0.4f) shows a copy at 40% of the target size first, and
                    // img_default covers the slot until either image arrives.
                    Glide.with(context).load("http://www.shop.example" + goodsList.get(0).goodsImage).thumbnail(0.4f).placeholder(R.drawable.img_default).into(item28_img1);
                    item28_tv1.setText(item.goodsList.get(0).goodsName);
                    item28_tv1_price.setText(String.format("¥%s", goodsList.get(0).goodsPrice));
                }
                if (goodsList.size() > 1) {
                    main_item28_layout2.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://www.shop.example" + goodsList.get(1).goodsImage).thumbnail(0.4f).placeholder(R.drawable.img_default).into(item28_img2);
                    item28_tv2.setText(item.goodsList.get(1).goodsName);
                    item28_tv2_price.setText(String.format("¥%s", goodsList.get(1).goodsPrice));
                }

                // subList is a view starting at goods index 2, so grid cell 0 is goods index 2;
                // the click handler therefore resolves cells through the adapter, not through the
                // full list.
                if (goodsList.size() > 2) {
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setColumns(4);
                    final GridItem2Adapter adapter = new GridItem2Adapter(mContext, item.goodsList.subList(2, goodsList.size()));
                    gridView.setAdapter(adapter);
                    gridView.bindLinearLayout();
                    gridView.setOnCellClickListener(new GridLinearLayout.OnCellClickListener() {
                        @Override
                        public void onCellClick(int index) {
                            Intent intent = new Intent(context, GoodsDetailActivity2.class);
                            Bundle bundle = new Bundle();
                            // getItem returns an Object, hence the cast back to GoodsList to read
                            // specId.
                            bundle.putString("specId", ((GoodsList)adapter.getItem(index)).specId);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if ("4*8".equals(item.floorType)) {
                layout48.setVisibility(View.VISIBLE);
                layout28.setVisibility(View.GONE);

                if (goodsList.size() > 0) {
                    // INVISIBLE rather than GONE keeps each empty slot's space in the layout.
                    main_item48_layout2.setVisibility(View.INVISIBLE);
                    main_item48_layout3.setVisibility(View.INVISIBLE);
                    main_item48_layout4.setVisibility(View.INVISIBLE);

                    Glide.with(context).load("http://www.shop.example" + goodsList.get(0).goodsImage).thumbnail(0.4f).placeholder(R.drawable.img_default).into(item48_img1);
                    // Cards in this layout show only the price, with no name.
                    item48_tv1_price.setText(String.format("¥%s", goodsList.get(0).goodsPrice));
                }
                if (goodsList.size() > 1) {
                    main_item48_layout2.setVisibility(View.VISIBLE);
                    main_item48_layout3.setVisibility(View.INVISIBLE);
                    main_item48_layout4.setVisibility(View.INVISIBLE);

                    Glide.with(context).load("http://www.shop.example" + goodsList.get(1).goodsImage).thumbnail(0.4f).placeholder(R.drawable.img_default).into(item48_img2);
                    item48_tv2_price.setText(String.format("¥%s", goodsList.get(1).goodsPrice));
                }
                if (goodsList.size() > 2) {
                    main_item48_layout2.setVisibility(View.VISIBLE);
                    main_item48_layout3.setVisibility(View.VISIBLE);
                    main_item48_layout4.setVisibility(View.INVISIBLE);

                    Glide.with(context).load("http://www.shop.example" + goodsList.get(2).goodsImage).thumbnail(0.4f).placeholder(R.drawable.img_default).into(item48_img3);
                    item48_tv3_price.setText(String.format("¥%s", goodsList.get(2).goodsPrice));
                }

                if (goodsList.size() > 3) {
                    main_item48_layout2.setVisibility(View.VISIBLE);
                    main_item48_layout3.setVisibility(View.VISIBLE);
                    main_item48_layout4.setVisibility(View.VISIBLE);

                    Glide.with(context).load("http://www.shop.example" + goodsList.get(3).goodsImage).thumbnail(0.4f).placeholder(R.drawable.img_default).into(item48_img4);
                    item48_tv4_price.setText(String.format("¥%s", goodsList.get(3).goodsPrice));
                }

                // Example with 10 goods: subList(4, 10) puts 6 goods in the grid, grid cell 0
                // being goods index 4.
                if (goodsList.size() > 4) {
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setColumns(4);
                    // the first four goods are already shown in the 4*8 layout
                    final GridItem2Adapter adapter = new GridItem2Adapter(mContext, item.goodsList.subList(4, goodsList.size()));
                    gridView.setAdapter(adapter);
                    gridView.bindLinearLayout();
                    gridView.setOnCellClickListener(new GridLinearLayout.OnCellClickListener() {
                        @Override
                        public void onCellClick(int index) {
                            Intent intent = new Intent(context, GoodsDetailActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("specId", ((GoodsList)adapter.getItem(index)).specId);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                layout48.setVisibility(View.GONE);
                layout28.setVisibility(View.GONE);

                gridView.setVisibility(View.VISIBLE);
                gridView.setColumns(3);
                final GridItem2Adapter adapter = new GridItem2Adapter(mContext, item.goodsList);
                gridView.setAdapter(adapter);
                gridView.bindLinearLayout();
                gridView.setOnCellClickListener(new GridLinearLayout.OnCellClickListener() {
                    @Override
                    public void onCellClick(int index) {
                        // Here the adapter holds the whole list, so a cell index equals the goods
                        // index.
                        Intent intent = new Intent(context, GoodsDetailActivity2.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("specId", ((GoodsList)adapter.getItem(index)).specId);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }
        // The advert link is read at tap time from the same entry the banner image came from.
        helper.setOnClickListener(R.id.banner_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", item.advPosition.advList.get(0).advUrl);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Opens the goods list with search type gcIdSearch and this floor's gcId.
        helper.setOnClickListener(R.id.floor_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("searchType","gcIdSearch");
                bundle.putString("gcId",item.gcId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Card handlers are set for every floor, whatever its type. Each reads a fixed goods index
        // when tapped: the first card of either layout maps to index 0, the second to index 1.
        helper.setOnClickListener(R.id.main_item28_layout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsList.get(0).specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.main_item28_layout2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsList.get(1).specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The four-card slots map in order to goods indexes 0 to 3, the same indexes whose images
        // and prices were set above.
        helper.setOnClickListener(R.id.main_item48_layout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsList.get(0).specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.main_item48_layout2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsList.get(1).specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.main_item48_layout3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsList.get(2).specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.main_item48_layout4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsList.get(3).specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }


}
