// Stand-in for Firebase's app object: there is one default app and nothing to configure.
package firebase;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp b() {
        return DEFAULT;
    }
}
