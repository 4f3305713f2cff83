/*
 * Runs the provider end to end in one JVM. A freshly generated PKCS12 key backs both the HTTPS
 * server and the client's default socket factory. System properties make the simulated USB bus
 * report a reader and take swipes from a file. The steps drive the terminal, the IPC socket and
 * the hotplug listeners, and check what the server received and what the reader printed. The
 * static fields are set once in startProgram and reused by later steps: test3 needs the card from
 * test2, and test7 runs after test6 has terminated the terminal.
 */
package com.jaldetra.xcpprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import authserver.AuthenticationServer;
import jp.co.fujixerox.xcp.hotplugd.CardInformation;
import jp.co.fujixerox.xcp.hotplugd.HotplugEvent;
import jp.co.fujixerox.xcp.hotplugd.HotplugEventListener;
import jp.co.fujixerox.xcp.jscapi.CardReaderHandler;
import jp.co.fujixerox.xcp.smartcardio.Card;
import jp.co.fujixerox.xcp.smartcardio.CardTerminal;
import jp.co.fujixerox.xcp.smartcardio.TerminalFactory;
import jp.co.fujixerox.xcp.smartcardservice.AuthCardService;
import jp.co.fujixerox.xcp.smartcardservice.AuthInfo;
import jp.co.fujixerox.xcp.smartcardservice.SmartCardServiceFactorySpi;
import jp.co.fujixerox.xcp.smartcardservice.UserIdAuthInfo;

/**
 * The program joined as TestRunner joins it: the provider's terminal on the simulated reader, the
 * IPC listener on 9555 and the authentication server stand-in on loopback, over HTTPS as TestRunner's
 * settings ask. The steps build on each other, so they run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramTest {

	private static AuthenticationServer server;
	private static Path swipe;
	private static EqXCPTerminal terminal;
	private static EqXCPCard card;

	@BeforeClass
	public static void startProgram() throws Exception {
		Path store = Files.createTempFile("standin", ".p12");
		// Only a free name is wanted here: the file is deleted so that keytool creates the key
		// store at that path itself.
		Files.delete(store);
		new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "standin", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "standin").inheritIO().start().waitFor();
		// One context serves both sides: sslContext trusts the store's own certificate, so the
		// default HTTPS client accepts the server's self-signed one.
		SSLContext ssl = AuthenticationServer.sslContext(store.toString(), "standin".toCharArray());
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		// Port 0 lets the system choose a free port, which the settings command later passes on
		// through getPort.
		server = new AuthenticationServer(0, ssl);
		swipe = Files.createTempFile("swipe", ".txt");
		// The swipe file must not exist yet, because the simulated reader treats the file's
		// appearance as a swipe and deletes it once read.
		Files.delete(swipe);
		// This product id makes the simulated bus report the reader as plugged in; clearing the
		// property later unplugs it.
		System.setProperty("jniusb.reader", "0x9ca9");
		System.setProperty("jniusb.swipe", swipe.toString());
		// The provider must be registered before the TerminalFactory lookup, and the first
		// terminal listed is assumed to be this provider's.
		Security.addProvider(new EqXCPTerminalProvider());
		terminal = (EqXCPTerminal) TerminalFactory.getInstance("MagneticStripe", null).terminals().list().get(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	// the listener binds 9555 on its own thread, so a refused connection is tried again for a few seconds
	static String ipc(String command) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while (true) {
			try {
				return send(command);
			} catch (ConnectException e) {
				if (System.currentTimeMillis() > deadline) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
	}

	private static String send(String command) throws Exception {
		// readAllBytes returns only when the listener closes the connection. The 5-second timeout
		// turns a hang into a SocketTimeoutException.
		try (Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), 9555)) {
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			out.write(command.getBytes("UTF-8"));
			out.flush();
			InputStream in = socket.getInputStream();
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	// polls the terminal as TestRunner does until it gives a card or the tries run out
	private static Card connect(int tries) throws Exception {
		Card c = null;
		// connect gives null while there is no card, and the loop stops at the first card.
		for (int i = 0; i < tries && c == null; i++) {
			c = terminal.connect("*");
		}
		return c;
	}

	@Test
	public void test1SettingsAndKeepAliveReachServerOnceReaderIsFound() throws Exception {
		// A truncated settings document and an unknown element both give false; only the complete
		// settings give true.
		assertEquals("<result>false</result>", ipc("<settings><server>127.0.0.1"));
		assertEquals("<result>false</result>", ipc("<unknown/>"));
		assertEquals("<result>true</result>", ipc("<settings><server>127.0.0.1</server><port>" + server.getPort()
				+ "</port><url>auth</url><usessl>true</usessl><sourcehost>test-host</sourcehost></settings>"));

		// No swipe file exists yet, so no card is found, but these polls are what let the terminal
		// find the reader and send its keep-alive.
		assertNull(connect(2));

		String keepAlive = server.nextReceived(5000);
		assertEquals("InitAuthenticationSessionRequest\n  AuthDetailXml: <iamhere>usbreader</iamhere>"
				+ "\n  AuthDetailXml: <physicaldevhost>test-host</physicaldevhost>", keepAlive);
		assertEquals(USBReader.STATE_READY, terminal.getState());
	}

	@Test
	public void test2SwipeReachesServerAsEncryptedLogin() throws Exception {
		byte[] data = ";4711000012345678=2512?".getBytes("ASCII");
		Files.write(swipe, data);

		card = (EqXCPCard) connect(3);

		assertNotNull(card);
		EQEncrypter.setKey(new byte[16]);
		// The card name wraps the bus's vendor id, product id and bcdDevice in hex together with
		// the enciphered swipe.
		assertEquals("<extendedcarddata><vendorid>13ad</vendorid><productid>9ca9</productid><bcddevice>0100</bcddevice>"
				+ "<carddata>" + EQEncrypter.encrypt(data) + "</carddata></extendedcarddata>", card.getName());
		String login = server.nextReceived(5000);
		// The server prints text content, yet the name still shows escaped angle brackets inside
		// the login item.
		assertTrue(login, login.contains("AuthDetailXml: <login><item0><code>"
				+ card.getName().replace("<", "&lt;").replace(">", "&gt;") + "</code><type>extendedcarddata</type></item0></login>"));
	}

	@Test
	public void test3CardServiceGivesTheSwipedCardAsUserIdAuthInfo() throws Exception {
		EqXCPCardServiceProvider provider = new EqXCPCardServiceProvider();

		SmartCardServiceFactorySpi factory = (SmartCardServiceFactorySpi) provider.getService(card).newInstance(card);
		AuthInfo[] infos = ((AuthCardService) factory.getSmartCardServices()[0]).getAuthInfos();

		assertEquals(card.getName(), ((UserIdAuthInfo) infos[0]).getName());
		// A null card is refused and gets no service.
		assertFalse(provider.isAccept(null));
		assertNull(provider.getService(null));
	}

	@Test
	public void test4HotplugEventFetchesTheReadersTerminal() {
		List<CardTerminal> fetched = new ArrayList<CardTerminal>();
		// The handler records every getTerminal call, so the assertion proves that the listeners
		// asked for this terminal exactly once in total.
		CardReaderHandler handler = new CardReaderHandler(terminal) {
			public CardTerminal getTerminal() {
				fetched.add(super.getTerminal());
				return super.getTerminal();
			}
		};

		for (HotplugEventListener listener : HotplugEvent.LISTENERS) {
			listener.fireEvent(new HotplugEvent(new CardInformation(handler)));
		}

		assertEquals(Arrays.asList(terminal), fetched);
	}

	@Test
	public void test5StateCommandsDriveReaderLeds() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		// The simulated reader prints LED requests to System.out, so stdout is captured with
		// autoflush until the finally block restores it.
		System.setOut(new PrintStream(shown, true));
		try {
			ipc("<state></state>"); // a state with no value must not stop the listener
			assertEquals("<result>true</result>", ipc("<state>login</state>"));
			// A poll follows each state command so that the terminal can send the LED request the
			// output is checked for.
			connect(1);
			assertTrue(shown.toString(), shown.toString().contains("LED request: 09 00 08 01 08 02"));
			assertEquals("<result>true</result>", ipc("<state>ended</state>"));
			connect(1);
			// endsWith requires the ended request to be the last one printed; the reader prints a
			// request only when it differs from the previous one.
			assertTrue(shown.toString(), shown.toString().endsWith("LED request: 08 00 08 01 09 02 0d 68\n"));
		} finally {
			System.setOut(stdout);
		}
	}

	@Test
	public void test6TerminateStopsControllerAndListener() throws Exception {
		terminal.terminate();

		long deadline = System.currentTimeMillis() + 3000;
		// Threads are matched by name, and the step fails once 3 seconds pass with either thread
		// still alive.
		while (running("XSA controller thread") || running("IPC Listener thread")) {
			assertTrue("threads still running", System.currentTimeMillis() < deadline);
			Thread.sleep(100);
		}
	}

	private static boolean running(String threadName) {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals(threadName));
	}

	@Test
	public void test7ReaderPluggedBackShowsItsStateAgain() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true));
		try {
			// Clearing the property unplugs the reader for one poll; setting it again plugs the
			// reader back in for the next poll.
			System.clearProperty("jniusb.reader");
			assertNull(connect(1));
			System.setProperty("jniusb.reader", "0x9ca9");
			assertNull(connect(1));
		} finally {
			System.setOut(stdout);
		}
		// After being plugged back in, the reader must print this request and end with the same
		// request that followed the ended state.
		assertTrue(shown.toString(), shown.toString().contains("LED request: 09 00 09 01 08 02"));
		assertTrue(shown.toString(), shown.toString().endsWith("LED request: 08 00 08 01 09 02 0d 68\n"));
		assertEquals(USBReader.STATE_READY, terminal.getState());
	}
}
