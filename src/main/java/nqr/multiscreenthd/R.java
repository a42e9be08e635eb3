package nqr.multiscreenthd;

/**
 * Wrapper class for the resources directory.
 */
public final class R {
    /**
     * Attribute resources (attr).
     */
    public static final class attr {
    }
    /**
     * Drawable resources (drawable).
     */
    public static final class drawable {
        /**
         * Resource identifier drawable/icon
         */
        public static final int icon = 0x7f020000;
    }
}
