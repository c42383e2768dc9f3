package stubserver;

/** The stand-in server's paths of one area of the app. */
final class CircleApi {
    private CircleApi() {
    }

    static void register(StubServer s) {
    }
}
