package stubserver;

/** The stand-in server's paths of one area of the app. */
final class CaseApi {
    private CaseApi() {
    }

    static void register(StubServer s) {
    }
}
