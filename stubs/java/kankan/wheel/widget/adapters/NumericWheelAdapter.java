package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in (see kankan.wheel.widget.WheelView) for the wheel library's adapter over the numbers
 * from min to max, both included.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
	private final int min;
	private final int max;

	public NumericWheelAdapter(Context context, int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		return String.valueOf(min + index);
	}
}
