/*
 * Stand-in for the authentication server, which is not part of this project: a small SOAP-over-HTTP
 * server on loopback for the requests of SmartAuthenticationServerPort_Stub. It prints each request
 * it takes (initAuthenticationSession with its AuthDetailXml items, closeSession with the session
 * and reason, validateAndContinue) and answers with the reply element that the stub reads:
 * VoidResponse, or an empty ValidateAndContinueResponse. It serves HTTPS when the system property
 * authserver.keystore names a PKCS12 key store (password in authserver.storepass).
 *
 * Start: java authserver.AuthenticationServer [port]   (default port 1824)
 */
package authserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class AuthenticationServer {

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String SMART_AUTH = "http://www.xerox.com/webservices/office/smart_auth/1";

	private final HttpServer server;
	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

	public AuthenticationServer(int port, SSLContext ssl) throws IOException {
		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		if (ssl != null) {
			HttpsServer https = HttpsServer.create(address, 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			server = https;
		} else {
			server = HttpServer.create(address, 0);
		}
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The next request taken, as printed, or null if none comes within the time. */
	public String nextReceived(long millis) throws InterruptedException {
		return received.poll(millis, TimeUnit.MILLISECONDS);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply;
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
			Element request = firstElement(body.getFirstChild());
			StringBuilder line = new StringBuilder(request.getLocalName());
			for (Element item = firstElement(request.getFirstChild()); item != null; item = firstElement(item.getNextSibling())) {
				line.append("\n  ").append(item.getLocalName()).append(": ").append(item.getTextContent());
			}
			System.out.println("authentication server received " + line);
			received.add(line.toString());
			if (request.getLocalName().equals("ValidateAndContinueRequest")) {
				reply = "<ns0:ValidateAndContinueResponse/>";
			} else if (request.getLocalName().equals("InitAuthenticationSessionRequest")
					|| request.getLocalName().equals("CloseSessionRequest")) {
				reply = "<ns0:VoidResponse/>";
			} else {
				throw new IllegalArgumentException("unknown request " + request.getLocalName());
			}
		} catch (Exception e) {
			status = 500;
			reply = "<env:Fault><faultcode>env:Client</faultcode><faultstring>" + e.getMessage()
					+ "</faultstring></env:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope xmlns:env=\"" + SOAP_ENV
				+ "\" xmlns:ns0=\"" + SMART_AUTH + "\"><env:Body>" + reply + "</env:Body></env:Envelope>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	/** A TLS context with the key of a PKCS12 key store, which also trusts that store's certificate. */
	public static SSLContext sslContext(String keystore, char[] password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		return ssl;
	}

	public static void main(String[] args) throws Exception {
		SSLContext ssl = null;
		String keystore = System.getProperty("authserver.keystore");
		if (keystore != null) {
			ssl = sslContext(keystore, System.getProperty("authserver.storepass", "").toCharArray());
		}
		AuthenticationServer server = new AuthenticationServer(args.length > 0 ? Integer.parseInt(args[0]) : 1824, ssl);
		System.out.println("authentication server stand-in listening on 127.0.0.1:" + server.getPort()
				+ (ssl != null ? " (HTTPS)" : ""));
	}
}
