/*
 * Binds news articles into list rows showing date, HTML title, digest and thumbnail. Each row also
 * gets a section label, found by matching the article's catid against the section list given to
 * the constructor.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.PrvContentBean;
import com.zenvivik.online.entity.SectionClassVoListBean;

import java.util.ArrayList;

/**
 * 新闻列表的adapter
 */

public class NewsFrgAdapter extends BaseQuickAdapter<PrvContentBean> {
    private ArrayList<SectionClassVoListBean> sectionClassVoList;

    public NewsFrgAdapter(ArrayList<SectionClassVoListBean> sectionClassVoList) {
        super(R.layout.item_advice_rv, null);
        this.sectionClassVoList=sectionClassVoList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrvContentBean item) {
        // Only the first ten characters of the time string are shown, so the string must be at
        // least that long.
        helper.setText(R.id.tv_time, item.createTimeStr.substring(0,10));
        helper.setText(R.id.tv_title, Html.fromHtml(item.title));
        helper.setText(R.id.tv_content, item.digest);
        SimpleDraweeView sdv = helper.getView(R.id.advice_sdv);
        sdv.setImageURI(Uri.parse("http://www.mall.example"+item.thumb));
        // The whole list is scanned without stopping, so if several sections share an acId the
        // last match's name is shown. With no match, tv_div keeps its previous text, which on a
        // recycled row belongs to another article.
        for (int i = 0; i <sectionClassVoList.size() ; i++) {
            String acId = sectionClassVoList.get(i).acId;
            if(item.catid.equals(acId)){
                helper.setText(R.id.tv_div, sectionClassVoList.get(i).acName);
            }

        }

    }
}
