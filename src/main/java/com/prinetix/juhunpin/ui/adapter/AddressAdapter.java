/*
 * Shows a list of Address records in rows built from activity_address_item, filling name, phone
 * and address text and showing a radio button only for the default entry. The base list adapter
 * drives the three overridden hooks: inflation, holder creation and binding. The hosting screen
 * registers two callbacks, and each receives the row position when the delete or edit view is
 * tapped.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.Address;

import java.util.List;

public class AddressAdapter extends BaseListAdapter {

    private Context context;

    public AddressAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected View inflateItemView(View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        // Inflated with no parent, so the item view is returned unattached.
        return inflater.inflate(R.layout.activity_address_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder holder, final int pos, View view) {
        // The list must hold only Address objects; any other element makes this cast throw.
        Address address = (Address) list.get(pos);
        AddressViewHolder vHolder = (AddressViewHolder) holder;
        vHolder.nameText.setText(address.getConsignee());
        vHolder.phoneText.setText(address.getMobile());
        vHolder.contentText.setText(address.getAddress());
        // Both branches set visibility because a recycled row may keep the previous row's state; a
        // flag of 1 marks the default address, and any other value hides the button.
        if (address.getIsdefault() == 1) {
            vHolder.defaultCheck.setVisibility(View.VISIBLE);
        } else {
            vHolder.defaultCheck.setVisibility(View.GONE);
        }

        // 删除地址回调
        vHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // With no delete listener registered the tap does nothing; pos is the position
                // captured when this row was last bound.
                if (deleteListener != null) {
                    deleteListener.onDelete(pos);
                }
            }
        });

        // 编辑地址
        vHolder.editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the edit view are delivered to defaultListener.onSetDefault with the row
                // position; with no listener set, nothing happens.
                if (defaultListener != null) {
                    defaultListener.onSetDefault(pos);
                }
            }
        });
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int pos) {
        AddressViewHolder holder = new AddressViewHolder();
        holder.defaultCheck = (RadioButton) view
                .findViewById(R.id.rb_set_address);
        holder.nameText = (TextView) view.findViewById(R.id.tv_address_name);
        holder.phoneText = (TextView) view.findViewById(R.id.tv_address_phone);
        holder.contentText = (TextView) view
                .findViewById(R.id.tv_address_content);
        holder.deleteText = (TextView) view
                .findViewById(R.id.tv_address_delete);
        holder.deleteText.setTag(pos);
        holder.editText = (TextView) view.findViewById(R.id.tv_address_edit);
        return holder;
    }

    /**
     * Holds the six views looked up in createViewHolder; bindView casts the base holder back to
     * this type.
     */
    static class AddressViewHolder implements BaseViewHolder {
        RadioButton defaultCheck;
        TextView nameText;
        TextView phoneText;
        TextView contentText;
        TextView deleteText;
        TextView editText;
    }

    public interface OnSetDefaultListener {
        public void onSetDefault(int pos);
    }

    public interface OnDeleteAddressListener {
        public void onDelete(int pos);
    }

    OnSetDefaultListener defaultListener;

    public void setDefaultListener(OnSetDefaultListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    OnDeleteAddressListener deleteListener;

    public void setDeleteListener(OnDeleteAddressListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
