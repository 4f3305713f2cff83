/*
 * Stand-in for the device platform's CardServiceAttributes, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public interface CardServiceAttributes {
}
