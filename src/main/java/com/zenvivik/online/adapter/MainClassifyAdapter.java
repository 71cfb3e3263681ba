/*
 * Fills the home-page category grid. Each string item becomes a cell showing its name and an icon
 * chosen by the cell's position from a fixed list of eight mipmap resources. The caller's
 * ClassifyClickListener is handed every bound cell so it can attach its own behaviour.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;

public class MainClassifyAdapter  extends QuickAdapter<String> {
    private ClassifyClickListener onClassifyClick;
    /**
     * Icon order must match item order, and a position of 8 or more has no entry here.
     */
    int []img=new int[]{
            R.mipmap.icon_shop,
            R.mipmap.icon_product,
            R.mipmap.icon_cart,
            R.mipmap.icon_bmfw,
            R.mipmap.icon_lf,
            R.mipmap.icon_collection,
            R.mipmap.icon_zysc,
            R.mipmap.icon_sh,
    };
    public MainClassifyAdapter(Context context,ClassifyClickListener onClassifyClick) {
        super(context, R.layout.main_classify_item);
        this.onClassifyClick = onClassifyClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item) {
        //设置分类图标
        SimpleDraweeView disPlayImg= helper.getView(R.id.main_gv_classify_img);
        disPlayImg.setImageURI( new Uri.Builder()
                .scheme("res") // "res"
                .path(String.valueOf(img[helper.getPosition()])) // 资源标识（资源ID）
                .build());

        //设置分类名称
        helper.setText(R.id.main_gv_classify_tv,item);
        // Called on every bind, not only on a tap, so the listener is where click handlers get
        // attached.
        onClassifyClick.onClassifyClick(helper,item);
    }

    public interface ClassifyClickListener {
        void onClassifyClick(BaseAdapterHelper helper,String item);
    }
}
