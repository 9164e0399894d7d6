// Stand-in for the OAID library's result callback (Android_CN_OAID, under the app's package name):
// the members its callers use.
package oaidapi;

public interface IdCallback {
    /** The OAID was read. */
    void onOAIDGetComplete(String oaid);

    /** No OAID could be read. */
    void onOAIDGetError();
}
