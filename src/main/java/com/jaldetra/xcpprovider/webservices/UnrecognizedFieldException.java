package com.jaldetra.xcpprovider.webservices;

/**
 * This exception is thrown if one of the fields in the request is unrecognized.
 */
public class UnrecognizedFieldException extends Exception{
}
