package kankan.wheel.widget.adapters;

/**
 * Stand-in (see kankan.wheel.widget.WheelView) for the wheel library's adapter: the texts a wheel
 * shows.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);
}
