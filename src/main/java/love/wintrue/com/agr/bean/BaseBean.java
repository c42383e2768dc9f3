package love.wintrue.com.agr.bean;

import java.io.Serializable;

/**
 * Common parent of the beans read from the server.
 */
public class BaseBean implements Serializable {
}
