package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketProtocolSupport {

    /**
     * Reports whether this adapter can work on the current platform at all, separate from the
     * per-socket check in canHandle.
     */
    boolean isSupported();
    /** Returns true if {@code sslSocket} is supported by this socket adapter. */
    boolean canHandle(SSLSocket sslSocket);

    /** Applies the host name and protocols to {@code sslSocket}. */
    void setProtocols(SSLSocket sslSocket, String hostName, List<? extends Protocol> protocols);

    /**
     * Returns the negotiated protocol.
     */
    String getSelectedProtocol(SSLSocket sslSocket);
}
