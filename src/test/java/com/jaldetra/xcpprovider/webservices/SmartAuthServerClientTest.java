/*
 * Calls the SOAP stub's operations against the loopback authentication server over plain HTTP,
 * since the SSL context is null. For each operation it checks both the request the server recorded
 * and the reply the stub parsed. Both tests share one server and read its queue of received
 * requests in order, so each test takes exactly the one request it sent.
 */
package com.jaldetra.xcpprovider.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.xml.rpc.Stub;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import authserver.AuthenticationServer;

public class SmartAuthServerClientTest {

	private static final String NS = "http://www.xerox.com/webservices/office/smart_auth/1";
	private static AuthenticationServer server;
	private static SmartAuthenticationServerPort port;

	@BeforeClass
	public static void connect() throws Exception {
		server = new AuthenticationServer(0, null);
		Stub stub = (Stub) new SmartAuthServerService_Impl().getSmartAuthServer();
		// The endpoint points the stub at the server's chosen port; the server's root context
		// accepts the /auth path like any other.
		stub._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/auth");
		port = (SmartAuthenticationServerPort) stub;
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void closeSessionSendsSessionAndReason() throws Exception {
		// The server answers closeSession with a VoidResponse element, and the stub must turn that
		// into a non-null result.
		assertNotNull(port.closeSession("session-7", CloseSessionReasonType.xeUserInitiated));

		assertEquals("CloseSessionRequest\n  SessionID: session-7\n  Reason: xeUserInitiated", server.nextReceived(5000));
	}

	@Test
	public void validateAndContinueSendsTheElementAndReadsTheResponse() throws Exception {
		SOAPElement selection = SOAPFactory.newInstance().createElement("ValidateAndContinueRequest", "ns0", NS);
		selection.addChildElement("SessionID", "ns0", NS).addTextNode("session-8");

		ValidateAndContinueResponse response = port.validateAndContinue(selection);

		// The server's ValidateAndContinueResponse is empty, so AccessAllowed stays unset.
		assertNull(response.getAccessAllowed());
		assertEquals("ValidateAndContinueRequest\n  SessionID: session-8", server.nextReceived(5000));
	}
}
