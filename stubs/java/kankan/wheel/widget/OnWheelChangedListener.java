package kankan.wheel.widget;

/**
 * Stand-in (see WheelView) for the wheel library's listener of current-item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
