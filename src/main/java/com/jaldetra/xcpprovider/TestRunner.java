/*
 * A manual driver that registers the provider, gets a terminal factory and lists its terminals. It
 * then acts as an IPC client, sending one settings message to local port 9555 before polling each
 * terminal for cards. A listener must already be bound to that port, or the socket constructor
 * throws and the catch block prints the message.
 */
package com.jaldetra.xcpprovider;

import com.jalravia.qdparser.TaggedElement;
import com.jalravia.qdparser.XMLReader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Iterator;
import java.util.List;

import jp.co.fujixerox.xcp.smartcardio.Card;
import jp.co.fujixerox.xcp.smartcardio.CardException;
import jp.co.fujixerox.xcp.smartcardio.CardTerminal;
import jp.co.fujixerox.xcp.smartcardio.CardTerminals;
import jp.co.fujixerox.xcp.smartcardio.TerminalFactory;

public class TestRunner {

	public static void main(String[] args) throws CardException,
			NoSuchAlgorithmException {
		
		EqXCPTerminalProvider prov = new EqXCPTerminalProvider();
		
		Security.addProvider(prov);
		
		TerminalFactory tf = TerminalFactory.getInstance("MagneticStripe", null);
		System.out.println("TerminalFactory: " + tf);

		CardTerminals terminals = tf.terminals();
		List list = terminals.list();
		if (list.isEmpty()) {
			System.out.println("terminals are not found.");
			return;
		}
		
		try {		
			
			// Waits ten seconds before connecting, which gives a listener started elsewhere that
			// long to bind.
			Thread.sleep(10000);
			
			  Socket sock = new Socket(InetAddress.getByName("127.0.0.1"), 9555);
		    	
		    	InputStreamReader streamReader = new InputStreamReader(sock.getInputStream());
		    	BufferedReader reader = new BufferedReader(streamReader);
		    	PrintWriter writer = new PrintWriter(sock.getOutputStream());
		    	
		    	// Only the server value can change, through the xcp.server system property. If the
		    	// message reaches XSAController.setConfigData, usessl true yields the https
		    	// scheme, followed by server, a colon, 1824 and the url path; no slash is added
		    	// because the path already begins with one.
		    	String strXml = "<settings><server>" + System.getProperty("xcp.server", "192.168.91.118") + "</server><port>1824</port><url>/public/dce/xeroxvalidation/convauth</url><usessl>true</usessl><sourcehost>192.168.96.174</sourcehost><logfile>eqxcpprovider.log</logfile><loggingenabled>true</loggingenabled></settings>";
		    	writer.print(strXml);
		    	writer.flush();
		    	
		    	// read-up the server response
				char[] buffer = new char[4096];
				// The reply is read the same way the listener reads a request: one read into 4096
				// chars, trimmed, then parsed. The first child's text is computed and then
				// discarded.
				reader.read(buffer);
				String result = String.valueOf(buffer).trim();
				TaggedElement xml = XMLReader.parse(result);
				xml.getChild(0).toString();
				
				sock.close();
						
			for (Iterator i = list.iterator(); i.hasNext();) {
				CardTerminal t = (CardTerminal) i.next();
				System.out.println("CardTerminal: " + t.getName());
				// This loop has no exit condition, so connect is called on the first terminal
				// again and again until an exception leaves both loops through the catch block.
				while (true) {
					System.out.println("terminal: " + t);
					Card c = t.connect("*");
					if (c != null) {
						System.out.println("card: " + c);
						System.out.println("card: atr: " + c.getATR());
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Exception: " + e.getMessage());
		}
	}

}
