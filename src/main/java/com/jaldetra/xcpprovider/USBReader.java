package com.jaldetra.xcpprovider;

/**
 * The interface holds all the methods required to communicate to any USB reader.
 */
public interface USBReader
{

	// reader states
	public final static int STATE_NOT_READY = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOGIN_IN_PROGRESS = 2;
	public final static int STATE_LOGGED_IN = 3;
	public final static int STATE_LOGIN_FAILURE = 4;
	public final static int STATE_NOT_READY_CONFIG_ERROR = 5;

	// LED / LCD display states
	public final static int LEDSTATE_OFF = 0;
	public final static int LEDSTATE_FLASHING = 1;
	public final static int LEDSTATE_BLINKING = 2;
	public final static int LEDSTATE_ON = 3;

	// LED Colour definitions
	public final static int LEDCOLOUR_RED = 0;
	public final static int LEDCOLOUR_GREEN = 1;

	// initialization, returns true on success
	boolean initialize();

	// provide the required clean-up
	void terminate();

	// current state of reader, must be one of the state defined in the interface
	int getState();

	// reader vender id
	int getVenderID();

	// reader product id
	int getProductID();

	int getBcdDevice();

	// update card reader state using the state provided
	void setState(int newState, boolean UserLoggedIn);

}
