/*
 * Lists the goods of an Order that is passed in as the serializable extra "order", and lets the
 * user open a product or review it. Tapping an item's image or name opens GoodsDetailActivity2
 * with its specId. The review button opens ReviewEditActivity for a result and stores the item's
 * recId in reviewId. When that result returns RESULT_OK, the matching item is marked as evaluated
 * and the list redraws. The back button signals OrderTotalActivity's static handler when one
 * exists, then returns RESULT_OK.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.ReviewAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    /**
     * recId of the last item whose review editor was opened; onActivityResult uses it to find
     * which row to mark.
     */
    private String reviewId;
    @BindView(R.id.review_rv)
    RecyclerView rv;
    List<OrderGoods> goodsList;
    private ReviewAdapter reviewAdapter;
    private Order order;
    @Override
    public int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText(R.string.evaluation_of_drying);
        goodsList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        // Assumes the "order" extra is present; the list and the later review requests all come
        // from this Order.
        order = (Order) bundle.getSerializable("order");
        goodsList = order.orderGoodsList;
        rv.setLayoutManager(new LinearLayoutManager(this));
        back_btn.setOnClickListener(this);
        reviewAdapter = new ReviewAdapter();
        reviewAdapter.setNewData(goodsList);
        rv.setAdapter(reviewAdapter);

        reviewAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so the item is read from the same data the
                // row shows.
                OrderGoods orderGoods = (OrderGoods) reviewAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.review_sdv:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("specId", orderGoods.specId);
                        skipActivity(GoodsDetailActivity2.class, bundle);
                        break;
                    case R.id.review_name:
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("specId", orderGoods.specId);
                        skipActivity(GoodsDetailActivity2.class, bundle2);
                        break;
                    case R.id.btn_review:
                        reviewId =  orderGoods.recId;
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("orderSn", order.orderSn);
                        bundle3.putSerializable("OrderGoods", orderGoods);
                        // Request code 0 is the only case onActivityResult handles.
                        skipActForResult(ReviewEditActivity.class, bundle3, 0);
                        break;
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other non-OK results leave every item unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    for(int i=0;i<reviewAdapter.getData().size();i++){
                        // Marks only the first item whose recId equals reviewId. For example,
                        // after reviewing recId "7", that row's evaluation status becomes 1 and
                        // the loop stops.
                        if(reviewAdapter.getItem(i).recId.equals(reviewId)){
                            reviewAdapter.getItem(i).setEvaluationStatus(1);
                            break;
                        }
                    }
                    // Redraws the whole list so the changed status shows.
                    reviewAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // The handler is static and may be null; when it is set, it receives a blank
                // message before this screen closes.
                if (OrderTotalActivity.handler != null) {
                    Message message = OrderTotalActivity.handler.obtainMessage();
                    OrderTotalActivity.handler.sendMessage(message);
                }
                // Reports RESULT_OK to the caller on every back press, whether or not any review
                // was made.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
