package stubserver;

/** The stand-in server's paths of one area of the app. */
final class MediaApi {
    private MediaApi() {
    }

    static void register(StubServer s) {
    }
}
