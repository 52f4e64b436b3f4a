/*
 * Shows tracking records as a timeline: the first row uses the green layout and every later row
 * the gray one. Each row layout contains both variants. bindView hides one variant, fills the
 * other with the record's status and time, and registers a one-shot global layout listener that
 * stretches that variant's vertical line to the measured height of its content. Only position 0 is
 * treated specially, so list order decides which record gets the green row.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.TrackRecord;

import java.util.List;

public class LogisticsAdapter extends BaseListAdapter {

    private Context context;

    public LogisticsAdapter(Context context, List<?> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_wuliu_list_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
        TrackRecord trackRecord = (TrackRecord) items.get(position);
        LogisticsHolder holder = (LogisticsHolder) baseHolder;

        // Both branches set the visibility of both layouts, so whichever variant this holder
        // showed before, it ends up showing only the one for this position.
        if (position == 0) {
            holder.greenLayout.setVisibility(View.VISIBLE);
            holder.grayLayout.setVisibility(View.GONE);
            // The text must be in place before the next layout pass, when the registered listener
            // copies the content's measured height to the vertical line.
            holder.newStatusText.setText(trackRecord.getStatus());
            holder.newTimeText.setText(trackRecord.getTime());

            // 设置绿色的 竖条 根据 绿色item的内容的高度 设置高度
            holder.greenContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GreenLayoutLayoutListener(this, holder));
        } else
        // List条目的颜色和 第一个条目不一样
        {
            // Every record after the first uses the gray variant, and GrayLayoutLayoutListener
            // sizes its line the same way once the gray content is laid out.
            holder.greenLayout.setVisibility(View.GONE);
            holder.grayLayout.setVisibility(View.VISIBLE);
            holder.oldStatusText.setText(trackRecord.getStatus());
            holder.oldTimeText.setText(trackRecord.getTime());

            // 设置 每个条目的竖条 根据itme的内容的高度 设置高度
            holder.grayContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GrayLayoutLayoutListener(this, holder));
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(View root, int position) {
        LogisticsHolder holder = new LogisticsHolder();

        holder.greenLayout = (RelativeLayout) root.findViewById(R.id.ll_green);
        holder.grayLayout = (RelativeLayout) root.findViewById(R.id.ll_gray);
        holder.newStatusText = (TextView) root.findViewById(R.id.tv_new_status);
        holder.newTimeText = (TextView) root.findViewById(R.id.tv_new_time);
        holder.oldStatusText = (TextView) root.findViewById(R.id.tv_old_status);
        holder.oldTimeText = (TextView) root.findViewById(R.id.tv_old_time);
        // The layout listeners overwrite the heights of grayLine and greenLine, so the heights set
        // in XML last only until the first layout.
        holder.grayLine = root.findViewById(R.id.line_gray);
        holder.greenLine = root.findViewById(R.id.line_green);
        holder.grayContent = (LinearLayout) root.findViewById(R.id.ll_gray_content);
        holder.greenContent = (LinearLayout) root.findViewById(R.id.ll_green_content);

        return holder;
    }

    /**
     * Holds both variants of a row so bindView can switch between them without inflating another
     * layout.
     */
    static class LogisticsHolder implements BaseViewHolder {
        RelativeLayout grayLayout;
        RelativeLayout greenLayout;
        TextView oldStatusText;
        TextView oldTimeText;
        TextView newStatusText;
        TextView newTimeText;
        View grayLine;
        View greenLine;
        LinearLayout grayContent;
        LinearLayout greenContent;
    }
}
