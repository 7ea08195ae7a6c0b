package cn.belvanor.android.tikiwhere.event;

/**
 * The private constructor makes INSTANCE the only instance that can exist.
 */
public class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }
}
