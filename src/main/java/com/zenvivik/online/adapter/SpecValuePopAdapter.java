/*
 * Renders one row per specification name, each holding a flow of tag chips for that name's values,
 * and keeps one chosen chip per row. The constructor flattens the name map into two parallel
 * lists, so a row position maps to both a key and a display label. convert uses that key to pull
 * the row's value list from the item map, then preselects values whose ids appear as keys in
 * specGoodsSpec. A chip tap narrows the row to that chip and notifies the outer listener.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.SpecEntity;
import com.zenvivik.online.widget.FlowLayout;
import com.zenvivik.online.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpecValuePopAdapter extends QuickAdapter<Map<String, List<SpecEntity>>> {
    /**
     * listKey and listValue are filled in the same loop, so index i in both refers to one entry.
     * Their order follows the map's own iteration order.
     */
    private List<String> listKey = new ArrayList<>();//规格名称key
    private List<String> listValue=new ArrayList<>();//规格名称value
    private Map<String, String> specGoodsSpec;
    /**
     * Reassigned on every convert call, so after binding it holds only the values of the last
     * bound row.
     */
    private List<SpecEntity> specEntityList;
    private OnTagClickListener onTagClickListener;
    public SpecValuePopAdapter(Context context,Map<String, String> specName, Map<String, String> specGoodsSpec) {
        super(context, R.layout.spec_tag_item);
        this.specGoodsSpec=specGoodsSpec;
        for (String key:specName.keySet()) {
            listKey.add(key);//保存规格名key
            listValue.add(specName.get(key));//规格名值
        }
    }
    public void setOnTagClickListener( OnTagClickListener onTagClickListener){
        this.onTagClickListener=onTagClickListener;
    }
    public interface OnTagClickListener{
        public void onTagClick();
    }
    @Override
    protected void convert(BaseAdapterHelper helper, Map<String, List<SpecEntity>> item) {
        helper.setText(R.id.spec_name, listValue.get(helper.getPosition()));
        // Row position indexes listKey, so the adapter's rows must be ordered like specName, and
        // item must contain that key for the loop below.
        specEntityList= item.get(listKey.get(helper.getPosition()));
        Set<Integer> choiceList = new HashSet<>();
        // Every goods-spec key is compared with every value id. For example, keys {"12"} and value
        // ids "10","12" select index 1.
        for (Map.Entry<String, String> entry : specGoodsSpec.entrySet()) {
            for(int i=0;i<specEntityList.size();i++){
                if(entry.getKey().equals(specEntityList.get(i).spValueId)){
                    choiceList.add(i);
                }
            }
        }
        TagFlowLayout mFlowLayout = helper.getView(R.id.flowlayout_names);
        MTagAdapter tagAdapter = new MTagAdapter(specEntityList,mFlowLayout);
        mFlowLayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(choiceList);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A fresh set holding only the tapped index replaces the previous selection, which
                // makes each row single-choice.
                Set<Integer> choiceList = new HashSet<>();
                choiceList.add(position);
                tagAdapter.setSelectedList(choiceList);
                if(onTagClickListener!=null) onTagClickListener.onTagClick();
                return true;
            }
        });
    }
    private class MTagAdapter extends TagAdapter<SpecEntity> {
        TagFlowLayout mFlowLayout;
        public MTagAdapter(List<SpecEntity> datas,TagFlowLayout mFlowLayout) {
            super(datas);
            this.mFlowLayout=mFlowLayout;
        }
        @Override
        public View getView(FlowLayout parent, int position, SpecEntity specEntity) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_item, mFlowLayout, false);
            view.setText(specEntity.spValueName);
            return view;
        }
    }

    /**
     * Returns the live key list in row order, so callers can map a row position back to its spec
     * key.
     */
    public List<String> getListKey() {
        return listKey;
    }
}
