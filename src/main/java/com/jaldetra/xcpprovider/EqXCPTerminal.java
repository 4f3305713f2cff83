/*
 * Drives a USB card reader by exchanging fixed 232-byte HID reports that carry framed device
 * requests and responses, and exposes it as a polling card terminal. connect and isCardPresent
 * initialize the device lazily: find it, drain pending input, set auto-read mode, check or load a
 * configuration script, then set the LED. After that, each poll sends one read request and parses
 * the reply. Swiped data is wrapped in an XML string with hex reader identifiers and encrypted
 * card bytes, passed to a static controller and returned as a card. sendBRPRequest and
 * getBRPResponse must run as a pair, because each response overwrites the shared response fields
 * that the caller inspects immediately afterwards.
 */
package com.jaldetra.xcpprovider;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import jp.co.fujixerox.xcp.hotplugd.HotplugEvent;
import jp.co.fujixerox.xcp.jniusb.JNIUSBException;
import jp.co.fujixerox.xcp.jniusb.USBConfigDescriptor;
import jp.co.fujixerox.xcp.jniusb.USBCore;
import jp.co.fujixerox.xcp.jniusb.USBDevice;
import jp.co.fujixerox.xcp.jniusb.USBDeviceInfo;
import jp.co.fujixerox.xcp.jniusb.USBDeviceRequest;
import jp.co.fujixerox.xcp.jniusb.USBEndpoint;
import jp.co.fujixerox.xcp.jniusb.USBInterface;
import jp.co.fujixerox.xcp.jniusb.USBInterfaceDescriptor;
import jp.co.fujixerox.xcp.jniusb.USBInterfaceInfo;
import jp.co.fujixerox.xcp.smartcardio.Card;
import jp.co.fujixerox.xcp.smartcardio.CardException;
import jp.co.fujixerox.xcp.smartcardio.CardTerminal;
import jp.co.fujixerox.xcp.smartcardio.ClosableCardTerminal;
import jp.co.fujixerox.xcp.sys.Rsc;

public class EqXCPTerminal extends CardTerminal implements USBReader, ClosableCardTerminal {

  /**
   * Lookup table indexed by a nibble value 0 to 15; traceHexDump takes two entries per dumped
   * byte.
   */
  static final byte[] HEX_CHAR_TABLE = { (byte) 0x30, (byte) 0x31, (byte) 0x32, (byte) 0x33, (byte) 0x34, (byte) 0x35,
      (byte) 0x36, (byte) 0x37, (byte) 0x38, (byte) 0x39, (byte) 0x41, (byte) 0x42, (byte) 0x43, (byte) 0x44,
      (byte) 0x45, (byte) 0x46 };

  // Program constants.
  public static final int[] productIDs = new int[] { 0x9CA9, 0x9CAA, 0x9CAB, 0x9CAC, 0x9CAD, 0x041F, 0x9CA8,
      0x9CAE, 0x9CAF, 0x9CA5, 0x9CA6, 0x9CA7, 0x9CB0 };

  /**
   * Static, so every instance hands the same value to the IPC listener that the first constructor
   * call creates.
   */
  private static int port = 9555;
  /**
   * Paired with each productIDs entry in findDevice; the first entry in array order that matches a
   * connected device wins.
   */
  private static final int VENDOR_ID = 0x13AD;

  /**
   * currentLedState and currentLedColour are chosen by setState and resent by connect and
   * isCardPresent through setLED.
   */
  private int currentLedState = LEDSTATE_ON;
  private int currentLedColour = LEDCOLOUR_RED;
  /**
   * Updated only when setState sees a real state change, and then passed to setLED as beepFirst.
   */
  private boolean beepOnStateChange = false;

  /**
   * setState sets this true for the ready, login-in-progress, logged-in and login-failure states,
   * and false for the others.
   */
  private boolean allowCardRead;
  /**
   * While false, connect and isCardPresent call initialize before reading, and readCardData
   * returns null; closeDevice sets it back to false.
   */
  private boolean deviceInitialized = false;
  /**
   * Starts true so the first setLED call actually reaches the device; setLED returns early without
   * any USB traffic while this is false.
   */
  private boolean stateChanged = true;
  /**
   * -1 before any setState call; setState compares each new state against this value to detect a
   * change.
   */
  private int currentState = -1;

  /**
   * Static and shared by all instances; only the first constructor call creates it, and later
   * instances rebind it to themselves.
   */
  private static XSAController controller;
  private static IPCListener listener;

  // BRP response info.
  private int vendorID;
  /**
   * productID, vendorID and bcdDevice come from the device descriptor in findDevice; they are
   * reported to the controller and embedded in every card XML.
   */
  private int productID;
  private int bcdDevice;
  /**
   * Set from the claimed interface's descriptor and sent as the index field of every control
   * request.
   */
  private byte interfaceNumber;
  /**
   * Overwritten by each getBRPResponse call that passes validation, so callers must read these
   * fields before sending the next request.
   */
  private byte responseDevCode;
  private byte responseCmdCode;
  private byte responseParamLength;
  private byte responseStatus;
  /**
   * Copy of the response report after its header; when the status bit is set, index 0 holds the
   * status and the payload starts at index 1.
   */
  byte responseParameters[];

  // Application state.
  private int readTimeout = 1000;

  // Exist Card Information.
  private boolean existCard;
  /**
   * isCardPresent caches a card it has read here; the next connect returns it once and clears
   * existCard instead of reading the device again.
   */
  private Card card;

  // Device variables.
  private USBDevice device;
  /**
   * usbif and endpoint are set together in findDevice; endpoint 0 of the claimed interface serves
   * all interrupt reads.
   */
  private USBInterface usbif;
  private USBEndpoint endpoint;

  /**
   * The listener is created and initialized only once, after the controller, because
   * listener.initialize needs the controller.
   */
  public EqXCPTerminal() {
    if (controller == null) {
      Logger.info("Creating XSA controller");
      controller = new XSAController();
      // Hotplug events are routed to the controller, not to this terminal directly.
      HotplugEvent.LISTENERS.add(new EqXCPEventListener(controller));
    } else {
      Logger.info("Setting terminal");
      controller.setTerminal(this);
    }
    if (listener == null) {
      Logger.info("Creating IPC listener");
      listener = new IPCListener();
      Logger.info("Initializing XSA controller");
      controller.initialize(this);
      Logger.info("Initializing IPC listener");
      listener.initialize(controller, port);
    }
  }

  @Override
  public Card connect(String str) throws CardException {
    if (!this.deviceInitialized) {
      if (!initialize()) {
        try {
          Thread.sleep(2000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        return null;
      } else {
        this.deviceInitialized = true;
        Logger.info("Reader initialized");
      }
    }

    // A card already read and passed to controller.processSwipeData by isCardPresent is handed out
    // here, so that read is not processed a second time.
    if (this.existCard) {
      this.existCard = false;
      return this.card;
    }

    // Refreshes the LED only if stateChanged is set; otherwise setLED does nothing.
    this.setLED(this.currentLedState, this.currentLedColour, this.beepOnStateChange);
    String cardData = readCardData();

    if (cardData != null) {
      Logger.info("processSwipeData: " + cardData);
      controller.processSwipeData(cardData);
      // Each successful read yields a new card wrapping the XML string that readCardData built.
      return new EqXCPCard(cardData);
    } else {
      return null;
    }
  }

  @Override
  public String getName() {
    return "EqXCPTerminal";
  }

  /**
   * Uses the same lazy initialization as connect. Any exception, including interruption of the
   * 2-second sleep, is logged and reported as false.
   */
  public boolean isCardPresent() throws CardException {
    try {
      if (!this.deviceInitialized) {
        if (!initialize()) {
          Thread.sleep(2000);
          return false;
        } else {
          this.deviceInitialized = true;
          Logger.info("Reader initialized");
        }
      }
      // Read any card data
      Logger.info("Trying to read card data...");
      String cardData = readCardData();
      if (cardData == null) {
        this.setLED(this.currentLedState, this.currentLedColour, this.beepOnStateChange);
        this.existCard = false;
        Logger.info("Card removed");
        return false;
      } else {
        // This call is still subject to the stateChanged check in setLED, so it is skipped when
        // the last setState call repeated the same state.
        this.setLED(LEDSTATE_FLASHING, LEDCOLOUR_GREEN, false);
        this.existCard = true;
        this.card = new EqXCPCard(cardData);
        Logger.info("processSwipeData: " + cardData);
        controller.processSwipeData(cardData);
        return true;
      }
    } catch (Exception e) {
      Logger.warning("Exception received: " + e.getMessage());
    }
    return false;
  }

  /**
   * Returns false at once, whatever the timeout.
   */
  public boolean waitForCardAbsent(long timeout) throws CardException {
    return false;
  }

  /**
   * Sleeps for the whole timeout and then reports false; an interruption only ends the sleep
   * early.
   */
  public boolean waitForCardPresent(long timeout) throws CardException {
    try {
      Thread.sleep(timeout);
    } catch (Exception e) {
      // Ignore
    }
    return false;
  }

  @Override
  public int getState() {
    int currentState;
    // The local variable shadows the field, so the result depends only on the LED state: on or
    // flashing means ready, anything else means not ready.
    if (this.currentLedState == LEDSTATE_FLASHING || this.currentLedState == LEDSTATE_ON) {
      currentState = STATE_READY;
    } else {
      currentState = STATE_NOT_READY;
    }
    return currentState;
  }

  /**
   * Initializes the USB reader.
   * 
   * @return true if the deviceInitialized was successful, false otherwise
   */
  @Override
  public boolean initialize() {
    // A false result is not fatal: callers leave deviceInitialized false and try again on their
    // next poll.
    Logger.info("Initializing USB reader");
    if (!initializeDevice()) {
      Logger.warning("Failed to initialize device, will continue to poll");
      return false;
    }
    return true;
  }

  /**
   * Sets the state of the US reader so it can display the right color. If the state is the same
   * this is a no-op.
   * 
   * @param newState
   *          The new state to set
   * @param beepOnStateChange
   *          if true then it will beep when the state response is sent
   */
  @Override
  public void setState(int newState, boolean beepOnStateChange) {
    // For example, calling setState(STATE_READY, false) twice makes the first call set the LED to
    // on and red with stateChanged true. The second call changes nothing except clearing
    // stateChanged, so the next setLED sends nothing.
    if (newState != this.currentState) {
      this.currentState = newState;
      this.stateChanged = true;
      if (newState == STATE_NOT_READY) {
        this.currentLedState = LEDSTATE_BLINKING;
        this.currentLedColour = LEDCOLOUR_RED;
        this.allowCardRead = false;
      } else if (newState == STATE_NOT_READY_CONFIG_ERROR) {
        this.currentLedState = LEDSTATE_BLINKING;
        this.currentLedColour = LEDCOLOUR_GREEN;
        this.allowCardRead = false;
      } else if (newState == STATE_READY) {
        this.currentLedState = LEDSTATE_ON;
        this.currentLedColour = LEDCOLOUR_RED;
        this.allowCardRead = true;
      } else if (newState == STATE_LOGIN_IN_PROGRESS) {
        this.currentLedState = LEDSTATE_FLASHING;
        this.currentLedColour = LEDCOLOUR_GREEN;
        this.allowCardRead = true;
      } else if (newState == STATE_LOGGED_IN) {
        this.currentLedState = LEDSTATE_ON;
        this.currentLedColour = LEDCOLOUR_GREEN;
        this.allowCardRead = true;
      } else if (newState == STATE_LOGIN_FAILURE) {
        this.currentLedState = LEDSTATE_FLASHING;
        this.currentLedColour = LEDCOLOUR_RED;
        this.allowCardRead = true;
      } else {
        // Default to the not ready state.
        this.currentLedState = LEDSTATE_BLINKING;
        this.currentLedColour = LEDCOLOUR_RED;
        this.allowCardRead = false;
      }
      this.beepOnStateChange = beepOnStateChange;
    } else {
      // Repeating the current state clears the flag, so setLED skips the USB round trip.
      this.stateChanged = false;
    }
  }

  /**
   * Builds pairs of parameter bytes from index 1 onward through pre-increment, then stores their
   * count in buff[0]. Without a beep there are 8 bytes, so buff[0] is 8 and paramLength is 9; with
   * a beep there are 12 and 13. Success needs an echo of device 5, command 3 and status 0.
   */
  private boolean setLED(int nState, int nColour, boolean beepFirst) {
    if (!this.stateChanged) {
      // state identical - return OK
      return true;
    }

    Logger.info("Set LED");
    byte[] buff = new byte[232];
    byte nLen = 0;

    if (beepFirst) {
      buff[++nLen] = 3;
      buff[++nLen] = 2;
      buff[++nLen] = 1;
      buff[++nLen] = 5;
    }

    // This byte is 8 for on or blinking and 9 otherwise; the next byte is 0. The following two
    // pairs test flashing and green in the same way.
    buff[++nLen] = (byte) ((LEDSTATE_ON == nState || LEDSTATE_BLINKING == nState) ? 8 : 9); // state
    buff[++nLen] = 0;

    buff[++nLen] = (byte) ((LEDSTATE_ON == nState || LEDSTATE_FLASHING == nState) ? 8 : 9); // state
    buff[++nLen] = 1;

    buff[++nLen] = (byte) ((LEDCOLOUR_GREEN == nColour) ? 8 : 9); // state
    buff[++nLen] = 2;

    buff[++nLen] = 13;
    buff[++nLen] = 0x68;
    // first byte set to size - 1 (removing the size byte itself)
    buff[0] = (byte) (nLen);

    // The length is nLen + 1 because the count byte in buff[0] is sent as part of the parameters.
    if (!sendBRPRequest(buff, (byte) 5, (byte) 3, (byte) (nLen + 1), false))
      return false;

    byte[] brpSetLEDResponse = getBRPResponse();
    if (brpSetLEDResponse == null)
      return false; // something bad happened
    if (responseDevCode != 5 || responseCmdCode != 3) {
      return false;
    }
    if (responseStatus == 0) {
      // stateChanged stays true after success, so later setLED calls keep sending until setState
      // is called again with an unchanged state.
      this.stateChanged = true;
      return true;
    }
    return false;
  }

  /**
   * Each failure after findDevice closes the device, so the next poll starts again from device
   * discovery.
   */
  private synchronized boolean initializeDevice() {
    if (!findDevice())
      return false;

    // Empty the queue of any pending responses until the read times out.
    while (true) {
      byte inputBytes[] = new byte[232];
      Arrays.fill(inputBytes, (byte) 0);
      try {
        // Each read waits up to 2 seconds, and the loop ends only when a read throws, for instance
        // on a timeout, so draining always takes at least that long.
        endpoint.interruptRead(inputBytes, 2000);
      } catch (JNIUSBException e) {
        break;
      }

    }
    /* Enable the auto read mode. */
    if (!enableAutoReadMode((byte) 2)) {
      closeDevice();
      return false;
    }
    /* Load the script if needed. */
    if (!loadConfigIfNeeded()) {
      closeDevice();
      return false;
    }
    // The LED is turned off only if stateChanged is still true, which is the case before any
    // repeated setState call.
    setLED(LEDSTATE_OFF, LEDCOLOUR_GREEN, false);
    this.deviceInitialized = true;
    setSingleIPStatus(0);
    setSingleIPStatus(1);
    // Let the server know we have found the reader.
    controller.readerFound(vendorID, productID, bcdDevice);
    Logger.info("initializeDevice done");
    return true;
  }

  /**
   * Enables GetMessage repeat mode.
   * 
   * @return true if the operation was successful, false otherwise
   */
  private boolean enableRepeatMode() {
    Logger.info("enable repeat mode.");
    // Passing true sets bit 0 of the control byte; success needs device 5, command 1 and status
    // 64.
    if (!sendBRPRequest(null, (byte) 5, (byte) 1, (byte) 0, true)) {
      Logger.warning("Sending BRP request for repeat mode failed");
      return false;
    }
    byte[] brpRepeatModeResponse = getBRPResponse();
    if (brpRepeatModeResponse == null) {
      Logger.warning("Getting BRP response for repeat mode failed");
      return false;
    }

    if (responseDevCode == 5 && responseCmdCode == 1 && responseStatus == 64) {
      return true;
    } else {
      Logger.warning("Unexpected status " + responseStatus + " when enabling GetMessage repeat mode.");
      return false;
    }
  }

  /**
   * Disables GetMessage repeat mode.
   * 
   * @return true if disabling repeat mode was successful, false otherwise
   */
  private boolean disableRepeatMode() {
    Logger.info("disable repeat mode.");
    // The same request as enableRepeatMode without the repeat bit. A missing response is treated
    // as success, and the status is not checked.
    if (!sendBRPRequest(null, (byte) 5, (byte) 1, (byte) 0, false)) {
      Logger.warning("Sending BRP request for repeat mode failed");
      return false;
    }
    byte[] brpRepeatModeResponse = getBRPResponse();
    if (brpRepeatModeResponse == null) {
      Logger.warning("Getting BRP response for repeat mode off returned null, ignoring");
      return true;
    }
    if (responseDevCode != 5 || responseCmdCode != 1) {
      Logger.warning("Unexpected status " + responseStatus + " when disabling GetMessage repeat mode.");
      return false;
    }
    return true;
  }

  /**
   * Opens the device, selects its first configuration and claims the first alternate setting of
   * its first interface. The fields are assigned only after every step succeeds; the local device
   * and usbif shadow them until then.
   */
  private synchronized boolean findDevice() {
    USBDeviceInfo info = null;
    for (int x = 0; x < productIDs.length; x++) {
      info = USBCore.findDevice(VENDOR_ID, productIDs[x]);
      if (info != null) {
        Logger.info("Found device with id: " + info.getDescriptor().getIdProduct());
        break;
      }
    }
    if (info == null) {
      Logger.warning("No device found!");
      return false;
    }
    try {
      USBDevice device = new USBDevice(info);
      device.open();
      USBConfigDescriptor config = (USBConfigDescriptor) device.getConfigurations().get(0);
      device.setConfiguration(config);

      USBInterfaceInfo ifinf = (USBInterfaceInfo) config.getInterfaces().get(0);

      USBInterfaceDescriptor altsetting = (USBInterfaceDescriptor) ifinf.getAltsettings().get(0);

      USBInterface usbif = device.getInterface(altsetting);
      usbif.claimInterface();
      this.interfaceNumber = (byte) altsetting.getBInterfaceNumber();
      this.vendorID = info.getDescriptor().getIdVendor();
      this.productID = info.getDescriptor().getIdProduct();
      this.bcdDevice = info.getDescriptor().getBcdDevice();
      this.device = device;
      this.usbif = usbif;
      this.endpoint = usbif.getEndpoint(0);
      return true;
    } catch (JNIUSBException e) {
      e.printStackTrace();
    }

    return false;
  }

  /**
   * Sends device 0, command 4 with no parameters. No response, an echo of device 0 with command 4,
   * or device 5 with command 1 all count as success.
   */
  private boolean cancelGetmessageContinueMode() {

    if (!sendBRPRequest(null, (byte) 0, (byte) 4, (byte) 0, false)) {
      return false;
    }

    byte[] response = getBRPResponse();
    if (response == null) {
      return true;
    }

    if (responseDevCode == 0 && responseCmdCode == 4) {
      Logger.info("reader was not in continue mode.");
      return true;
    }
    if (responseDevCode == 5 && responseCmdCode == 1) {
      return true;
    }
    Logger.info("unexpected response when cancelling getmessage continue mode.");
    return false;
  }

  /**
   * The mode is sent as a single parameter byte. No response is treated as success. Device 5 with
   * command 1 is accepted with any status, while device 5 with command 0 needs status 0.
   */
  private boolean enableAutoReadMode(byte mode) {

    byte[] params = new byte[1];
    params[0] = mode;
    if (!sendBRPRequest(params, (byte) 5, (byte) 0, (byte) 1, false)) {
      return false;
    }
    byte[] autoReadModeResponse = getBRPResponse();
    if (autoReadModeResponse == null) {
      Logger.warning("error getting response from enable autoread request, ignoring.");
      return true;
    }
    if (responseDevCode == 5 && responseCmdCode == 1) {
      return true;
    }
    if (responseDevCode == 5 && responseCmdCode == 0 && responseStatus == 0) {
      return true;
    }
    Logger.warning("unexpected response when enabling autoread mode.");
    return false;
  }

  /**
   * Reads the stored configuration value and compares it with the script below, writing it only
   * when they differ. The read is tried up to three times when no response arrives.
   */
  private boolean loadConfigIfNeeded() {

    // An 88-byte value that is compared with, and if needed written to, the device configuration.
    byte[] script = new byte[88];
    script[0] = (byte) 0x45;
    script[1] = (byte) 0x0;
    script[2] = (byte) 0x45;
    script[3] = (byte) 0x1;
    script[4] = (byte) 0x80;
    script[5] = (byte) 0x82;
    script[6] = (byte) 0x45;
    script[7] = (byte) 0x0;
    script[8] = (byte) 0x80;
    script[9] = (byte) 0x45;
    script[10] = (byte) 0x1;
    script[11] = (byte) 0x82;
    script[12] = (byte) 0x81;
    script[13] = (byte) 0xa;
    script[14] = (byte) 0xe;
    script[15] = (byte) 0x45;
    script[16] = (byte) 0x0;
    script[17] = (byte) 0x45;
    script[18] = (byte) 0x1;
    script[19] = (byte) 0x82;
    script[20] = (byte) 0x45;
    script[21] = (byte) 0xe;
    script[22] = (byte) 0x45;
    script[23] = (byte) 0xf;
    script[24] = (byte) 0x82;
    script[25] = (byte) 0x81;
    script[26] = (byte) 0xa;
    script[27] = (byte) 0xd;
    script[28] = (byte) 0x45;
    script[29] = (byte) 0xd;
    script[30] = (byte) 0x45;
    script[31] = (byte) 0x2;
    script[32] = (byte) 0x82;
    script[33] = (byte) 0x1;
    script[34] = (byte) 0x0;
    script[35] = (byte) 0x2;
    script[36] = (byte) 0x1;
    script[37] = (byte) 0x45;
    script[38] = (byte) 0xd;
    script[39] = (byte) 0x45;
    script[40] = (byte) 0x2;
    script[41] = (byte) 0x80;
    script[42] = (byte) 0x82;
    script[43] = (byte) 0x1;
    script[44] = (byte) 0x1;
    script[45] = (byte) 0x2;
    script[46] = (byte) 0x0;
    script[47] = (byte) 0x45;
    script[48] = (byte) 0xd;
    script[49] = (byte) 0x80;
    script[50] = (byte) 0x2;
    script[51] = (byte) 0x0;
    script[52] = (byte) 0x2;
    script[53] = (byte) 0x1;
    script[54] = (byte) 0x43;
    script[55] = (byte) 0x45;
    script[56] = (byte) 0xf;
    script[57] = (byte) 0x80;
    script[58] = (byte) 0xa;
    script[59] = (byte) 0xf;
    script[60] = (byte) 0x45;
    script[61] = (byte) 0xe;
    script[62] = (byte) 0x45;
    script[63] = (byte) 0xd;
    script[64] = (byte) 0x82;
    script[65] = (byte) 0x45;
    script[66] = (byte) 0xe;
    script[67] = (byte) 0x45;
    script[68] = (byte) 0x1;
    script[69] = (byte) 0x82;
    script[70] = (byte) 0x81;
    script[71] = (byte) 0xb;
    script[72] = (byte) 0x0;
    script[73] = (byte) 0x0;
    script[74] = (byte) 0x3;
    script[75] = (byte) 0x45;
    script[76] = (byte) 0xe;
    script[77] = (byte) 0x45;
    script[78] = (byte) 0x0;
    script[79] = (byte) 0x82;
    script[80] = (byte) 0x45;
    script[81] = (byte) 0xd;
    script[82] = (byte) 0x80;
    script[83] = (byte) 0x82;
    script[84] = (byte) 0xb;
    script[85] = (byte) 0x0;
    script[86] = (byte) 0x0;
    script[87] = (byte) 0x9;

    // These three bytes select the configuration value; the write below reuses them as its prefix.
    byte[] params = new byte[3];
    params[0] = 5;
    params[1] = 1;
    params[2] = 0x68;
    if (!sendBRPRequest(params, (byte) 0, (byte) 8, (byte) 3, false))
      return false;

    byte[] scriptResponse = getBRPResponse();

    if (scriptResponse == null) {

      if (!sendBRPRequest(params, (byte) 0, (byte) 8, (byte) 3, false))
        return false;

      scriptResponse = getBRPResponse();
      if (scriptResponse == null) {

        if (!sendBRPRequest(params, (byte) 0, (byte) 8, (byte) 3, false))
          return false;
        scriptResponse = getBRPResponse();
        if (scriptResponse == null) {
          return false; // got nothing i give up
        }
      }
    }
    // Indices 3 and 4 of the raw report are the echoed device and command codes, so the response
    // must answer device 0, command 8.
    if (scriptResponse[3] != 0x00 || 8 != scriptResponse[4]) {
      Logger.warning("Unexpected BRP response when getting script.");
      return false;
    }

    /* Read succeeded, compare with what we have. */
    byte oldScript[] = new byte[Math.max(responseParamLength - 1, 0)];

    // Skips the status byte at index 0. For example, responseParamLength 89 gives an 88-byte
    // oldScript copied from responseParameters[1..88]. The length is a signed byte, so any value
    // above 127 yields an empty oldScript and the loop does not run.
    int nInitPos = 0;
    for (int i = 1; i < responseParamLength; i++) {
      oldScript[nInitPos] = responseParameters[i];
      nInitPos++;
    }

    if (responseStatus == 0 && responseParamLength > 0 && oldScript.length == script.length
        && Arrays.equals(oldScript, script)) {

      Logger.info("Script does not need to be loaded.");
      return true;
    }
    // Only statuses 0 and 3 lead on to writing the script; any other status aborts initialization.
    if (responseStatus != 0 && responseStatus != 0x03) {
      Logger.warning("CfgGetValue returned unexpected status " + responseStatus);
      return false;
    }
    /* Script needs to be loaded. */
    params = new byte[script.length + 4 + 12]; // extra padding

    // The layout is the three selector bytes, then the script length, then the script, so the
    // request's paramLength is 4 + 88 = 92.
    params[0] = 5;
    params[1] = 1;
    params[2] = 0x68;
    params[3] = (byte) script.length;

    int nParamPos = 4;
    nInitPos = 0;
    while (nInitPos < script.length) {
      params[nParamPos] = script[nInitPos];
      nInitPos = nInitPos + 1;
      nParamPos = nParamPos + 1;
    }

    if (!sendBRPRequest(params, (byte) 0, (byte) 9, (byte) (4 + script.length), false))
      return false;
    // The timeout is raised to 60 seconds for the write's response and restored on both the
    // failure and the success path.
    int origTimeout = readTimeout;
    readTimeout = 60000;
    byte[] sendScriptResponse = getBRPResponse();
    if (sendScriptResponse == null) {
      readTimeout = origTimeout;
      return false;
    }
    readTimeout = origTimeout;
    // A mismatched echo is only logged; the status alone decides whether to continue.
    if (responseDevCode != 0 || responseCmdCode != 9) {
      Logger.warning("unexpected response to CfgSetValue.");
    }
    if (responseStatus != 0) {
      Logger.warning("CfgSetValue returned unexpected status " + responseStatus);
      return false;
    }

    // Sends device 0, command 3 with no parameters; the log names this request a reset.
    if (!sendBRPRequest(null, (byte) 0, (byte) 3, (byte) 0, false)) {
      Logger.warning("send_brp_request failed when sending Reset.");
      return false;
    }
    byte[] rebootResponse = getBRPResponse();
    if (rebootResponse == null) {
      Logger.warning("get_brp_response failed when getting Reset response.");
      return false;
    }
    if (responseDevCode != 0 || responseCmdCode != 3) {
      Logger.warning("unexpected response to Reset.");
    }
    if (responseStatus != 0) {
      Logger.warning("Reset returned unexpected status " + responseStatus);
      return false;
    }

    // Even after a successful write and reset, the method returns false, so initializeDevice
    // closes the device. A later poll initializes it again and should then find the stored script
    // equal.
    return false;

  }

  /**
   * Errors from releasing the interface or closing the device are printed and do not stop the
   * cleanup. Clearing deviceInitialized makes the next connect or isCardPresent call run
   * initialize again.
   */
  private synchronized void closeDevice() {
    try {
      this.usbif.releaseInterface();
    } catch (JNIUSBException e) {
      e.printStackTrace();
    }
    this.interfaceNumber = 0;
    this.endpoint = null;
    try {
      this.device.close();
    } catch (JNIUSBException e) {
      e.printStackTrace();
    }
    this.device = null;
    this.deviceInitialized = false;
  }

  /**
   * A failed send is treated as the reader being gone: the device is closed and the controller
   * told. A missing response, such as a timeout with no swipe, just yields null.
   */
  private String readCardData() {
    if (!this.deviceInitialized)
      return null;
    // make sure that getmessage continue is disabled
    if (!sendBRPRequest(null, (byte) 5, (byte) 1, (byte) 0, false)) {
      Logger.warning("Sending BRP request for repeat mode failed");
      closeDevice();
      controller.readerDisconnected();
      return null;
    }
    byte[] brpResponse = getBRPResponse();
    if (brpResponse == null) {
      return null;
    }

    // Swipe bytes start at parameter index 2. For example, responseParamLength 10 gives 8 bytes
    // taken from responseParameters[2..9].
    if (responseStatus == 0 && responseDevCode == 5 && responseCmdCode == 1 && 3 <= responseParamLength) {
      byte[] swipeData = new byte[responseParamLength - 2];
      int nCurPos = 0;
      for (int i = 2; i < responseParamLength; i++) {
        swipeData[nCurPos] = responseParameters[i];
        nCurPos++;
      }
      byte[] encryptionKey = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
          0x00, 0x00 };
      // The key is set just before the XML is built, because createExtendedCardDataXML encrypts
      // through the same static EQEncrypter.
      EQEncrypter.setKey(encryptionKey);
      return EqXCPTerminal.createExtendedCardDataXML(swipeData, this.vendorID, this.productID, this.bcdDevice);
    } else if (responseStatus == 1) {
      Logger.info("No card data presented");
    } else {
      Logger.warning("Unexpected BRP response -- ignoring");
    }

    return null;
  }

  /**
   * Static and independent of any device state. The identifiers become lowercase hex of at least
   * four digits; for example, a vendor ID of 0x13AD becomes 13ad.
   */
  public static String createExtendedCardDataXML(byte[] swipeData, int readerVendorId, int readerProductId,
      int readerBcdDevice) {
    StringBuffer messageBuf = new StringBuffer();
    messageBuf.append("<extendedcarddata>");
    messageBuf.append("<vendorid>");
    messageBuf.append(getZeroPaddedHexString(readerVendorId, 4));
    messageBuf.append("</vendorid>");

    messageBuf.append("<productid>");
    messageBuf.append(getZeroPaddedHexString(readerProductId, 4));
    messageBuf.append("</productid>");

    messageBuf.append("<bcddevice>");
    messageBuf.append(getZeroPaddedHexString(readerBcdDevice, 4));
    messageBuf.append("</bcddevice>");

    messageBuf.append("<carddata>");
    messageBuf.append(EQEncrypter.encrypt(swipeData));
    messageBuf.append("</carddata>");

    messageBuf.append("</extendedcarddata>");

    return messageBuf.toString();
  }

  /**
   * Pads on the left only, so longer values are not truncated. A negative value gives eight
   * digits, and for example 0x41F with 4 digits gives 041f.
   */
  private static String getZeroPaddedHexString(int value, int numdigits) {
    String result = Integer.toHexString(value);
    while (result.length() < numdigits)
      result = '0' + result;
    return result;
  }

  /**
   * The report layout is [0] = paramLength + 4, [1] = 0, [2] = control byte, [3] = device code,
   * [4] = command code, [5] = paramLength, then the parameters from [6]. params must hold at least
   * paramLength bytes and may be null only when paramLength is 0. For example,
   * enableAutoReadMode's one parameter makes [0] equal 5.
   */
  private synchronized boolean sendBRPRequest(byte[] params, byte devCode, byte cmdCode, byte paramLength,
      boolean repeatMode) {
    Logger.info("Sending BRP request...");
    byte[] outputReport = new byte[232];

    outputReport[0] = (byte) (paramLength + 4);
    outputReport[1] = 0;
    // control byte: dev code present
    outputReport[2] = (byte) 4;
    if (repeatMode) {
      outputReport[2] |= 1;
    }

    outputReport[3] = devCode;
    outputReport[4] = cmdCode;
    outputReport[5] = paramLength;

    int nParam = 6;
    for (int i = 0; i < paramLength; i++) {
      outputReport[nParam] = params[i];
      nParam++;
    }

    byte ucType = (byte) 0x21; /* class request, interface recipient, host to device */
    byte ucRequest = (byte) 9; /* USB HID SET_REPORT */
    // Per the HID specification, high byte 2 selects an output report and the low byte is the
    // report ID.
    int nValue = 0x0200 | 0; /* report 0 */
    USBDeviceRequest req = new USBDeviceRequest(ucType, ucRequest, nValue, this.interfaceNumber, 232,
        outputReport);
    try {
      this.device.controlMessage(req);
      return true;
    } catch (JNIUSBException e) {
      Logger.warning("USB control message failed with error:" + e.getMessage());
      return false;
    }
  }

  /**
   * Any read exception, including a timeout, gives null. When bit 8 of the control byte is set,
   * the length spans bytes 5 and 6, byte 6 must be 0, and the parameters start at 7. Otherwise
   * they start at 6. For example, [0]=6, [2]=0x84 and [5]=2 passes the check, and inputReport[6]
   * becomes the status.
   */
  private synchronized byte[] getBRPResponse() {
    byte[] inputReport = new byte[232];

    try {
      this.endpoint.interruptRead(inputReport, this.readTimeout);

    } catch (JNIUSBException e) {
      Logger.info("USB interrupt read exception:" + e.getMessage());
      return null;
    }

    if (inputReport[1] != 0) {
      Logger.warning("Size field is too big.");
      return null;
    }
    if ((inputReport[2] & 4) == 0) {
      Logger.warning("dev code not present in response.");
      return null;
    }
    if ((inputReport[2] & 8) != 0) {
      if (inputReport[6] != 0) {
        Logger.warning(" brp param length is too big.");
        return null;
      }
      if (inputReport[5] + 5 != inputReport[0]) {
        Logger.warning(" brp param length is inconsistent with HID length.");
        return null;
      }
      responseParameters = new byte[232];
      int nCurParam = 0;
      for (int i = 7; i < 232; i++) {
        responseParameters[nCurParam] = inputReport[i];
        nCurParam++;
      }
    } else {
      if (inputReport[5] + 4 != inputReport[0]) {
        Logger.warning(" brp param length is inconsistent with HID length.");
        return null;

      }
      responseParameters = new byte[232];
      int nCurParam = 0;
      for (int i = 6; i < 232; i++) {
        responseParameters[nCurParam] = inputReport[i];
        nCurParam++;
      }
    }
    // These fields are assigned only after the checks above pass, so a rejected report leaves the
    // previous values in place.
    this.responseDevCode = inputReport[3];
    this.responseCmdCode = inputReport[4];
    this.responseParamLength = inputReport[5];

    // Without the status bit, the status counts as 0, which the callers treat as success.
    if ((inputReport[2] & 0x80) != 0) {
      if (this.responseParamLength == 0) {
        Logger.warning("status is set in control byte but param_length is 0.");
        return null;

      }
      // get response status
      this.responseStatus = this.responseParameters[0];
    } else {
      this.responseStatus = 0;
    }
    // Most callers only test this for null and read the parsed fields instead.
    return inputReport;
  }

  /**
   * Writes three output bytes per input byte: the table entries for its high and low nibble, then
   * a space. For example, 0xAB uses table indices 10 and 11.
   */
  void traceHexDump(String pszPrequel, byte[] pBuffer) {

    int nLen = 3 * pBuffer.length;

    byte[] pLabel = new byte[nLen];
    int nCharPos = 0;
    for (int i = 0; i < pBuffer.length; i++) {
      byte c = pBuffer[i];
      int v = c & 0xff;
      pLabel[nCharPos++] = HEX_CHAR_TABLE[v >>> 4];
      pLabel[nCharPos++] = HEX_CHAR_TABLE[v & 0x0f];
      pLabel[nCharPos++] = 0x20; // alway put in a space

    }
    try {
      // The encoding exception is ignored, so nothing is logged in that case.
      String temp = new String(pLabel, "ASCII");
      Logger.info(pszPrequel + ": " + temp);
    } catch (UnsupportedEncodingException e) {

    }

  }

  /**
   * The LED update is still skipped when stateChanged is false.
   */
  @Override
  public void terminate() {
    Logger.info("Signaling shutdown");
    Logger.info("Shutting down USB reader");
    controller.terminate();
    listener.terminate();

    if (this.device != null)
      setLED(LEDSTATE_BLINKING, LEDCOLOUR_RED, false);
  }

  @Override
  public int getBcdDevice() {
    return this.bcdDevice;
  }

  @Override
  public int getProductID() {
    return this.productID;
  }

  @Override
  public int getVenderID() {
    return this.vendorID;
  }

  /**
   * Only calls closeDevice when a device is held, because closeDevice dereferences usbif and
   * device.
   */
  public void close() {
    if (this.device != null)
      closeDevice();
  }

  /**
   * Creates a new Rsc for each call; initializeDevice calls this with 0 and then with 1.
   */
  public void setSingleIPStatus(int value) {
    Rsc rsc = new Rsc(700, 692);
    rsc.set(value);
    rsc.write();

  }

}
