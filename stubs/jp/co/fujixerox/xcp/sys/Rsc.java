/*
 * Stand-in for the device platform's status register (Rsc), which no registry serves: holds the
 * value set for a register and prints it when written, so a run shows the status changes.
 */
package jp.co.fujixerox.xcp.sys;

public class Rsc {

	private final int id;
	private final int address;
	private int value;

	public Rsc(int id, int address) {
		this.id = id;
		this.address = address;
	}

	public void set(int value) {
		this.value = value;
	}

	public void write() {
		System.out.println("Rsc " + id + "/" + address + " <- " + value);
	}
}
