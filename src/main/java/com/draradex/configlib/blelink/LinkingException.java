/*
 * An exception that carries a LinkingError code and an optional data object next to the usual
 * message. The one- and two-argument constructors pass nulls on to the three-argument one.
 * toString prints the error, message and data together, and setData can replace the data after
 * construction.
 */
package com.draradex.configlib.blelink;

public class LinkingException extends Exception {
    private LinkingError error;
    private Object data;

    public LinkingException(LinkingError error){
        this(error,null,null);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LinkingException{");
        sb.append("error=").append(error);
        sb.append(", message=").append(getMessage());
        sb.append(", data=").append(data);
        sb.append("} ");
        return sb.toString();
    }

    public LinkingException(LinkingError error, String message){
        this(error,message,null);
    }

    public LinkingException(LinkingError error, String message, Object data){
        super(message);
        this.error = error;
        this.data = data;
    }

    public Object getData(){
        return data;
    }

    public LinkingError getError(){
        return error;
    }

    public void setData(Object data){
        this.data = data;
    }
}
