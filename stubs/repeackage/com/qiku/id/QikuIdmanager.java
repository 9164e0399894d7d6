// Stand-in for the Qiku (360 OS) id manager the OAID library binds to. The id service exists only
// on that ROM; elsewhere, as here, the manager is unsupported and has no OAID.
package repeackage.com.qiku.id;

public class QikuIdmanager {
    public boolean isSupported() {
        return false;
    }

    public String getOAID() {
        return null;
    }
}
