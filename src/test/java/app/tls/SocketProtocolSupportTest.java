package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import org.junit.Test;

public class SocketProtocolSupportTest {
    @Test
    public void appliesHostNameAndAlpnProtocolsToTheSocket() throws Exception {
        // Robolectric tests earlier in the same JVM put Conscrypt first among the providers; the
        // JDK's own TLS stack is set up without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, null, null);
            SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
            SocketProtocolSupport support = new PlatformSocketProtocolSupport();

            assertTrue(support.isSupported());
            assertTrue(support.canHandle(socket));
            support.setProtocols(socket, "app-server.example",
                    Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1));

            // HTTP/1.0 has no ALPN name and is left out.
            assertArrayEquals(new String[] {"h2", "http/1.1"}, socket.getSSLParameters().getApplicationProtocols());
            assertEquals(new SNIHostName("app-server.example"), socket.getSSLParameters().getServerNames().get(0));
            // Nothing is negotiated before a handshake.
            assertNull(support.getSelectedProtocol(socket));
            socket.close();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
    }
}
