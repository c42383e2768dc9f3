package love.wintrue.com.agr.eventBus;

import android.os.Bundle;

/**
 * An EventBus message: its type, and a bundle for the few that carry data.
 */
public class MessageEvent {

    private String type;
    private Bundle bundle;

    public MessageEvent(String type) {
        this.type = type;
    }

    public MessageEvent(String type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public String getType() {
        return type;
    }
}
