// Stand-in for the OAID library's exception (Android_CN_OAID is served on JitPack only).
package com.github.gzuliyujiang.oaid;

public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
