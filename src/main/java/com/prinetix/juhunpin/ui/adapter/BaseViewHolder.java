package com.prinetix.juhunpin.ui.adapter;

/**
 * The views of one BaseListAdapter row, kept as the row's tag.
 */
public interface BaseViewHolder {
}
