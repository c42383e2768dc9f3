/*
 * Holds app-wide constants: the base address that requests go to, relative folders for saved
 * pictures, logs and other files, the app name, and the DEBUG_MODE and SEND_CARSH switches.
 */
package love.wintrue.com.agr.config;

public class AppConfig {
    //正式地址
    public static final String HTTP_BASE_URL = "https://api.farmapp.example/";

    public static final String PICTURE_PATH = "ffxsDownlod/image/";                      //图片保存路径

    public static final String LOG_PATH = "ffxsDownlod/log/";                               //LOG保存路径

    public static final String FILE_ROOT_PATH = "ffxsDownlod/";

    //global config
    public static final String APP_NAME = "ffxs";
    public static final boolean DEBUG_MODE = true;
    public static final boolean SEND_CARSH = false;


}
