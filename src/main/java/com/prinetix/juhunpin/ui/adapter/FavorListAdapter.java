/*
 * Lists favourite articles as full-width cards with a cover image, an author avatar, texts and a
 * like checkbox that shows the collect count. bindView fills each card and gives the checkbox a
 * FavorLikeClickListener. That listener calls collectArticle, which locks the checkbox and sends a
 * CollectArticleRequest; the reply unlocks the box and, on error, flips the check back. Row state
 * is read from and written to the Article2 objects in the list, so a rebind shows whatever the
 * last tap set.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.Article2;

import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorListAdapter extends BaseListAdapter {

    private WindowManager windowManager;
    private Display display;
    private Context context;
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public FavorListAdapter(Context context, List<?> list) {
        super(context, list);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        this.context = context;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent,
                                  LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_favor_list_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder holder, final int position, View convertView) {

        final Article2 bean = (Article2) this.mList.get(position);
        FavorListViewHolder favorListViewHolder = (FavorListViewHolder) holder;

        ViewGroup.LayoutParams lp = favorListViewHolder.goodsImage.getLayoutParams();
        // The cover is the full display width, and its height is that width times
        // 0.5571428571428572; a 1080-pixel display gives 1080 by 601 (601.71 truncated).
        lp.width = display.getWidth();
        lp.height = (int) (lp.width * 0.5571428571428572);
        favorListViewHolder.goodsImage.setLayoutParams(lp);
        ApiRequest.loadImage(context, bean.getArticleThumb(),
                favorListViewHolder.goodsImage);

        ApiRequest.loadImage(context, bean.getAvatarUrl(), favorListViewHolder.headImage);

        favorListViewHolder.tagText.setText(bean.getTag());
        // The count text is parsed and printed again, so "007" shows as "7", and a non-numeric
        // count throws NumberFormatException during bind.
        Integer collectNum = Integer.valueOf(bean.getCollectNum());
        favorListViewHolder.likeBox.setText(collectNum + "");
        // Restoring the checked state from the model sends no request, because setChecked does not
        // invoke the OnClickListener attached below.
        favorListViewHolder.likeBox.setChecked(bean.isCollected());

        favorListViewHolder.authorText.setText(bean.getAuthor());
        favorListViewHolder.titleName.setText(bean.getCategory());
        favorListViewHolder.contentText.setText(bean.getTitle());



        // A fresh listener per bind ties the checkbox to this position's holder and article,
        // replacing the one from the view's previous position.
        favorListViewHolder.likeBox.setOnClickListener(new FavorLikeClickListener(this, favorListViewHolder, bean));

    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int position) {
        FavorListViewHolder holder = new FavorListViewHolder();
        holder.goodsImage = (ImageView) view.findViewById(R.id.iv_goods_item);
        holder.headImage = (ImageView) view.findViewById(R.id.iv_my_head);
        holder.titleName = (TextView) view.findViewById(R.id.tv_title_name);
        holder.contentText = (TextView) view.findViewById(R.id.tv_content);
        holder.tagText = (TextView) view.findViewById(R.id.tv_tag);
        holder.authorText = (TextView) view.findViewById(R.id.tv_title_author);
        holder.likeBox = (CheckBox) view.findViewById(R.id.cb_like);

        return holder;
    }


    public List<Bitmap> getBitmaps() {
        return this.bitmaps;
    }

    public void clearBitmaps() {
        this.bitmaps.clear();
    }

    public void removeBitmaps(List<Bitmap> list) {
        this.bitmaps.removeAll(list);
    }

    /**
     * Views of one card, found once in createViewHolder; likeBox is also handed to the like
     * listener and the collect request, which change its checked and clickable state.
     */
    static class FavorListViewHolder implements BaseViewHolder {
        ImageView goodsImage;
        ImageView headImage;
        TextView titleName;
        TextView contentText;
        TextView tagText;
        TextView authorText;
        CheckBox likeBox;
    }

    /*
    * 点赞或取消
    */
    void collectArticle(String state, String articleId, FavorListViewHolder holder) {
        // The box stops being clickable until CollectArticleRequest gets a reply; both its success
        // and error paths make it clickable again.
        holder.likeBox.setClickable(false);
        Map<String, String> param = new HashMap<String, String>();
        // Requires a logged-in user, since getUser() is dereferenced; FavorLikeClickListener only
        // calls this after checking that the user is not null.
        param.put("token", AppPrefs.getUser().getData().getToken());
        param.put("article_id", articleId);
        // The state is "1" or "2" as chosen by FavorLikeClickListener, and it is sent under the
        // key "opration".
        param.put("opration", state);
        // No reference is kept here; the adapter and holder passed in are what the request's
        // callbacks use when the reply arrives.
        new CollectArticleRequest(this, param,
                "v2_1_0/user/collectarticle", holder);
    }

}
