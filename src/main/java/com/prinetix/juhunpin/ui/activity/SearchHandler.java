/*
 * Fills the search screen from Messages according to their what code, with each code checked in
 * its own if rather than as alternatives. Code 1024 carries BaseResponse<ContentResult>: its goods
 * and article lists get new adapters on the grid and list views, and their totals go into the
 * count labels. Code 1025 carries BaseResponse<SearchKeywords>: each hot word becomes a selected
 * TagItem appended to tagList, which is then styled and set on hotTagList.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.ContentResult;
import com.prinetix.juhunpin.model.HotWord;
import com.prinetix.juhunpin.model.SearchKeywords;
import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.ui.adapter.FavorListAdapter;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;

import java.util.List;

class SearchHandler extends Handler{
    final SearchActivity activity;
    SearchHandler(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.hotKeyData =
                    (BaseResponse<ContentResult>) msg.obj;
            activity.goodsList =
                    activity.hotKeyData.getData().getGoodsList().getArrList();
            GoodsGridAdapter2 ga = new GoodsGridAdapter2(activity, activity.goodsList,"");
            activity.goodsGridView.setAdapter(ga);
            activity.storeList =
                    activity.hotKeyData.getData().getArticleList().getArrList();
            FavorListAdapter sa = new FavorListAdapter(activity, activity.storeList);
            activity.storeListView.setAdapter(sa);
            // Example: a goods total of 12 gives 相关商品（12）.
            activity.goodsCountText.setText("相关商品（" +
                    activity.hotKeyData.getData().getGoodsList().getArticleTotal() + "）");
            activity.storeCountText.setText("相关合集（" +
                    activity.hotKeyData.getData().getArticleList().getArticleTotal() + "）");

        }
        if(msg.what == 1025){
            activity.storeData = (BaseResponse<SearchKeywords>)msg.obj;
            List<HotWord> hotWords =
                    activity.storeData.getData().getHotWords();
            // Positions follow the order of the hot words, starting at 0.
            for(int i= 0;i < hotWords.size(); i++){
                TagItem item = new TagItem();
                item.setPosition(i);
                item.setSelected(true);
                item.setText(hotWords.get(i).getWord());
                // Tags are appended to tagList, so a repeated 1025 message adds the same words
                // again before setTags.
                activity.tagList.add(item);
                if(i == hotWords.size()){
                    activity.hotTagList.setTagViewTextColorRes(R.color.pink_text);
                }else{
                    activity.hotTagList.setTagViewTextColorRes(R.color.black_text);
                }
            }
            activity.hotTagList.setTagViewTextSixeRes(14);
            activity.hotTagList.setTagViewBackgroundRes(R.drawable.resume_tagview_border_radius);
            // Text size and background are set once after the loop, and then the whole list is
            // handed to hotTagList.
            activity.hotTagList.setTags(activity.tagList);
        }
    }
}
