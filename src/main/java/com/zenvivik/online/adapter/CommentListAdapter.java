/*
 * A QuickAdapter list that reuses the item_comment_list row for CommentList entries, showing the
 * name, the time, the plain comment text and the avatar. The tv_find_commont link is hidden on
 * every row.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.CommentList;

public class CommentListAdapter extends QuickAdapter<CommentList> {

    public CommentListAdapter(Context context) {
        super(context, R.layout.item_comment_list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommentList item) {
        // INVISIBLE keeps the link's space in the layout, whereas GONE would collapse it.
        helper.getView(R.id.tv_find_commont).setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_name,item.memberTruename);
        helper.setText(R.id.tv_time,item.createTimeStr);
        // The comment text is set as it is, with no HTML conversion as in CommListAdapter.
        helper.setText(R.id.tv_content, item.comment);
        SimpleDraweeView icon_img=helper.getView(R.id.icon_img);
        Uri uri= Uri.parse("http://www.shop-host.example" + item.memberAvatar);
        icon_img.setImageURI(uri);
    }

}
