package stubserver;

/** The stand-in server's paths of one area of the app. */
final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
    }
}
