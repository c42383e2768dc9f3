/*
 * Mutable holder pairing a filter string with an arbitrary payload object.
 */
package love.wintrue.com.agr.observer;

public class ObsNotifyObj {
    public String filter;
    public Object obj;

    public ObsNotifyObj(String filter, Object obj) {
        this.filter = filter;
        this.obj = obj;
    }
}
