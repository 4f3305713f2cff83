package com.jaldetra.xcpprovider.webservices;

/**
 * An empty response object.
 */
public class VoidResponse {

    /**
     * Takes no arguments, because the class has no state to set.
     */
    public VoidResponse(){};

}
