package stubserver;

/** The stand-in server's paths of one area of the app. */
final class FieldApi {
    private FieldApi() {
    }

    static void register(StubServer s) {
    }
}
