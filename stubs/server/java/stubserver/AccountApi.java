package stubserver;

/** The stand-in server's paths of one area of the app. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
    }
}
