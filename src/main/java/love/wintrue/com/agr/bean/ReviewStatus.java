/*
 * Marker annotation kept in source only; it has no elements and no runtime presence.
 */
package love.wintrue.com.agr.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReviewStatus {
}
