/*
 * Empty connect and disconnect hooks; the connect hook takes a value from the nested network-kind
 * enum.
 */
package love.wintrue.com.agr.receiver;

public class NetChangeObserver {
    public void onConnect(NetType type) {

    }

    public void onDisConnect() {

    }

    public enum NetType {

        wifi, CMNET, CMWAP, noneNet, G2, G3, G4

    }

}
