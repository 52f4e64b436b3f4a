package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Stand-in for the library's GridView with header and footer rows. Each header or footer takes a
 * whole row, drawn across the grid from the row's first cell; the other cells of the row are
 * empty. Headers and footers are added before setAdapter. Item clicks report the position in the
 * given adapter.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	private final ArrayList<View> headers = new ArrayList<View>();
	private final ArrayList<View> footers = new ArrayList<View>();

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		headers.add(view);
	}

	public void addFooterView(View view) {
		footers.add(view);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new HeaderFooterAdapter(adapter));
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(new ItemClickListener(listener));
	}

	private int columns() {
		return Math.max(1, getNumColumns());
	}

	/**
	 * Lays a header or footer out at the grid's full width instead of one column's.
	 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(View child) {
			super(GridViewWithHeaderAndFooter.this.getContext());
			addView(child);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/**
	 * An empty cell as tall as the first cell of its row, so that the row keeps that height.
	 */
	private class Placeholder extends View {
		private final View rowStart;

		Placeholder(View rowStart) {
			super(GridViewWithHeaderAndFooter.this.getContext());
			this.rowStart = rowStart;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
					rowStart == null ? 0 : rowStart.getMeasuredHeight());
		}
	}

	private class ItemClickListener implements OnItemClickListener {
		private final OnItemClickListener listener;

		ItemClickListener(OnItemClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			listener.onItemClick(parent, view, position - headers.size() * columns(), id);
		}
	}

	/**
	 * Puts columns() cells per header before the adapter's items and per footer after them, the
	 * items' last row filled up with empty cells.
	 */
	private class HeaderFooterAdapter extends BaseAdapter {
		private final ListAdapter adapter;
		private final ArrayList<View> headerRows = new ArrayList<View>();
		private final ArrayList<View> footerRows = new ArrayList<View>();
		private View lastRowStart;

		HeaderFooterAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			for (View header : headers) {
				headerRows.add(new FullWidthLayout(header));
			}
			for (View footer : footers) {
				footerRows.add(new FullWidthLayout(footer));
			}
		}

		private int headerCount() {
			return headerRows.size() * columns();
		}

		/** The items' cells, the last row filled up when footers follow. */
		private int itemCells() {
			int items = adapter.getCount();
			int columns = columns();
			return footerRows.isEmpty() ? items : (items + columns - 1) / columns * columns;
		}

		/** The index into the adapter, or -1 for a header, footer or empty cell. */
		private int itemIndex(int position) {
			int index = position - headerCount();
			return index >= 0 && index < adapter.getCount() ? index : -1;
		}

		@Override
		public int getCount() {
			return headerCount() + itemCells() + footerRows.size() * columns();
		}

		@Override
		public Object getItem(int position) {
			int index = itemIndex(position);
			return index < 0 ? null : adapter.getItem(index);
		}

		@Override
		public long getItemId(int position) {
			int index = itemIndex(position);
			return index < 0 ? -1 : adapter.getItemId(index);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int index = itemIndex(position);
			return index < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(index);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int index = itemIndex(position);
			return index >= 0 && adapter.isEnabled(index);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int columns = columns();
			int index = itemIndex(position);
			if (index >= 0) {
				View view = adapter.getView(index, convertView, parent);
				if (index % columns == 0) {
					lastRowStart = view;
				}
				return view;
			}
			int cell = position - headerCount();
			if (cell < 0) {
				View row = headerRows.get(position / columns);
				return position % columns == 0 ? row : new Placeholder(row);
			}
			if (cell < itemCells()) {
				return new Placeholder(lastRowStart);
			}
			int footer = cell - itemCells();
			View row = footerRows.get(footer / columns);
			return footer % columns == 0 ? row : new Placeholder(row);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
