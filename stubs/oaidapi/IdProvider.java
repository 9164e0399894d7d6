// Stand-in for the OAID library's provider interface (Android_CN_OAID, under the app's package
// name): the members its callers use.
package oaidapi;

public interface IdProvider {
    boolean isSupported();

    /** Asks the provider for the OAID; the answer goes to the callback. */
    void requestId(IdCallback callback);
}
