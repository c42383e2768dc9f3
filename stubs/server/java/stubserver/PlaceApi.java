package stubserver;

/** The stand-in server's paths of one area of the app. */
final class PlaceApi {
    private PlaceApi() {
    }

    static void register(StubServer s) {
    }
}
