/*
 * Exposes a single permission name string as a constant inside a nested class.
 */
package love.wintrue.com.agr;

/**
 * Manifest definition.
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "love.wintrue.com.agr.permission.JPUSH_MESSAGE";
    }
}
