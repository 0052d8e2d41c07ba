package app.tls;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

/**
 * SocketProtocolSupport through the platform's own SSLParameters (ALPN and SNI), as on Android 10+
 * and Java 9+.
 */
public final class PlatformSocketProtocolSupport implements SocketProtocolSupport {

    @Override
    public boolean isSupported() {
        try {
            SSLSocket.class.getMethod("getApplicationProtocol");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public boolean canHandle(SSLSocket sslSocket) {
        // Sockets of the stand-alone Conscrypt provider ignore ALPN and SNI in SSLParameters.
        return isSupported() && !sslSocket.getClass().getName().startsWith("org.conscrypt.");
    }

    @Override
    public void setProtocols(SSLSocket sslSocket, String hostName, List<? extends Protocol> protocols) {
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        if (hostName != null) {
            sslParameters.setServerNames(Collections.singletonList(new SNIHostName(hostName)));
        }
        List<String> names = Platform.Companion.alpnProtocolNames(protocols);
        sslParameters.setApplicationProtocols(names.toArray(new String[0]));
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        String protocol;
        try {
            protocol = sslSocket.getApplicationProtocol();
        } catch (UnsupportedOperationException e) {
            return null;
        }
        // null before the handshake, "" when no protocol was agreed.
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }
}
