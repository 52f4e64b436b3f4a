package cmb.pb.ui;

/**
 * Stand-in for the outside bank keyboard SDK's keyboard layouts.
 */
public enum KeyboardType {
    NORMAL_KEYBOARD_TYPE(0),
    NUMBER_ONLY_KEYBOARD_TYPE(1),
    NUMBER_WITH_DOT_KEYBOARD_TYPE(2),
    NUMBER_WITH_X_KEYBOARD_TYPE(3),
    NUMBER_WITH_CHANGE_KEYBOARD_TYPE(4);

    private final int value;

    KeyboardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
