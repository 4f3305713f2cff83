/*
 * Mutable holder for seven values, six strings and one AuthenticationType, each exposed through a
 * matching getter and setter. Instances are either created empty and filled through the setters,
 * as AccessAllowedType_LiteralSerializer does while reading XML, or created in one step through
 * the seven-argument constructor. No field is validated or given a default, so any of them may be
 * null, although the serializer refuses to write an instance whose network user name is null.
 */
package com.jaldetra.xcpprovider.webservices;

public class AccessAllowedType {
    
    /**
     * The fields are protected, so subclasses can assign them directly without going through the
     * setters.
     */
    protected String networkUserName;
    protected String networkPassword;
    protected AuthenticationType authenticationType;
    protected String authenticationServer;
    protected String emailAddress;
    protected String acctUserID;
    protected String acctAcctID;
    
    /**
     * Required by the literal serializer, which creates an empty instance and sets each field as
     * its element arrives.
     */
    public AccessAllowedType(){}
    
    /**
     * Stores each argument as given, without checks, so null arguments are kept as null fields.
     */
    public AccessAllowedType(String inNetworkUserName, String inNetworkPassword, AuthenticationType inAuthenticationType, String inAuthenticationServer, String inEmailAddress, String inAcctUserID, String inAcctAcctID){
        this.networkUserName = inNetworkUserName;
        this.networkPassword = inNetworkPassword;
        this.authenticationType = inAuthenticationType;
        this.authenticationServer = inAuthenticationServer;
        this.emailAddress = inEmailAddress;
        this.acctUserID = inAcctUserID;
        this.acctAcctID = inAcctAcctID;       
    }
    
    public String getNetworkUserName(){
        return this.networkUserName;
    }
    public void setNetworkUserName(String inNetworkUserName){
        this.networkUserName = inNetworkUserName;
    }
    public String getNetworkPassword(){
        return this.networkPassword;
    }
    public void setNetworkPassword(String inNetworkPassword){
        this.networkPassword = inNetworkPassword;
    }
    public AuthenticationType getAuthenticationType(){
        return this.authenticationType;
    }
    public void setAuthenticationType(AuthenticationType inAuthenticationType){
        this.authenticationType = inAuthenticationType;
    }
    public String getAuthenticationServer(){
        return this.authenticationServer;
    }
    public void setAuthenticationServer(String inAuthenticationServer){
        this.authenticationServer = inAuthenticationServer;
    }
    public String getEmailAddress(){
        return this.emailAddress;
    }
    public void setEmailAddress(String inEmailAddress){
        this.emailAddress = inEmailAddress;
    }
    public String getAcctUserID(){
        return this.acctUserID;
    }
    public void setAcctUserID(String inAcctUserID){
        this.acctUserID = inAcctUserID;
    }
    public String getAcctAcctID(){
        return this.acctAcctID;
    }
    public void setAcctAcctID(String inAcctAcctID){
        this.acctAcctID = inAcctAcctID;
    }
    
}
