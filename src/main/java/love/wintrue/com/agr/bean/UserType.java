/*
 * Marker annotation with no members, kept only in source.
 */
package love.wintrue.com.agr.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserType {
}
