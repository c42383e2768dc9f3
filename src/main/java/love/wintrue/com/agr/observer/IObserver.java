/*
 * Registry contract: observers subscribe under an action string and are notified with a payload.
 */
package love.wintrue.com.agr.observer;

public interface IObserver {
    void registerObserver(Observer obs, String data_action);

    void unregisterObserver(Observer obs);

    void unregisterAllObserver();

    void notifyDataChanged(Object obj, String action);
}
