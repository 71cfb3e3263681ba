/*
 * Lists the user's posted goods reviews, showing the goods image, name, price, review text, time
 * and any review photos. Each review can be deleted after a confirmation dialog. Confirming sends
 * gevalId to the deletePingLun endpoint through Retrofit. When any HTTP response arrives, message
 * 0 is posted to the handler supplied by the owner; a transport failure only shows a toast. The
 * dialog casts the context to Activity, so the adapter must be built with an Activity.
 */
package com.zenvivik.online.change.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.CommentImgAdapter;
import com.zenvivik.online.change.bean.EvaluateGoods;
import com.zenvivik.online.change.bean.PingLunBean;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *      已评论列表
 */
public class PingLunGLAdapter extends BaseQuickAdapter<EvaluateGoods> {

    /**
     * Used for the dialog, the photo adapter and toasts; it has to be an Activity because the
     * delete dialog casts it.
     */
    private Context context;
    /**
     * Receives a message with what = 0 after each delete request that gets an HTTP response.
     */
    private Handler handler;

    public PingLunGLAdapter(Context context, Handler handler) {

        super(R.layout.review_rvpinglun_item, null);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateGoods item) {
        SimpleDraweeView review_sdv = helper.getView(R.id.review_sdv);
        Uri uri = Uri.parse("http://www.shop-images.example" + item.getGoodsImage());
        review_sdv.setImageURI(uri);
        helper.setText(R.id.review_name, item.getGevalGoodsName());
        helper.setText(R.id.tv_spjg, "商品价格：" + item.getGevalGoodsPrice() + "元");
        helper.setText(R.id.pinglun, item.getGevalContent());
        helper.setText(R.id.tv_pjtime, "评价时间：" + item.getCreateTimeStr());


        if (!TextUtils.isEmpty(item.getGevalImage())) {

        }

        if (!TextUtils.isEmpty(item.getGevalImage())) {
            helper.setVisible(R.id.comment_img, true);
            // gevalImage holds comma-separated image paths, so "a.jpg,b.jpg" becomes two entries.
            // A trailing comma adds no empty entry, because split drops trailing empty strings.
            CommentImgAdapter adapter = new CommentImgAdapter(context, Arrays.asList(item.getGevalImage().split(",")));
            helper.setAdapter(R.id.comment_img, adapter);
        } else {
            helper.setVisible(R.id.comment_img, false);
        }


        TextView btn_delete = helper.getView(R.id.btn_delete);
        // A new listener is made on every bind and captures this row's item, so the id sent is
        // that of the review currently shown.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.alertIosDialog((Activity) context, context.getString(R.string.system_prompt), "确定要删除吗？", new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                        deleteData(item.getGevalId());
                    }
                });

            }
        });

    }

    private void deleteData(String gevalId) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns a null id into the text "null".
        params.put("gevalId", gevalId + "");


        Call<PingLunBean> call = NetworkService.getInstance().getAPI().deletePingLun(params);

        call.enqueue(new Callback<PingLunBean>() {
            @Override
            public void onResponse(Call<PingLunBean> call, Response<PingLunBean> response) {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<PingLunBean> call, Throwable t) {
                // Reached only when the request itself fails, such as on a network error, not on
                // an error status.
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
