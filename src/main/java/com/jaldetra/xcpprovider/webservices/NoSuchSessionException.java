/*
 * A checked exception that adds no fields, so its XML form carries no data.
 */
package com.jaldetra.xcpprovider.webservices;

public class NoSuchSessionException extends Exception {
}
