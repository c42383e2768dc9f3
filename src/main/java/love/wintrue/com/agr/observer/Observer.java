/*
 * Serializable callback receiving a filter string and a payload object.
 */
package love.wintrue.com.agr.observer;

import java.io.Serializable;

public interface Observer extends Serializable {
    void notifyChanged(String filter, Object obj);
}
