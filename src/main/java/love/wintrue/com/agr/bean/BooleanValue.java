/*
 * Empty marker annotation kept only in source; compiled classes carry no trace of it.
 */
package love.wintrue.com.agr.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BooleanValue {
}
