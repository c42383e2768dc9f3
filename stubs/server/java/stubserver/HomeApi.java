package stubserver;

/** The stand-in server's paths of one area of the app. */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
    }
}
