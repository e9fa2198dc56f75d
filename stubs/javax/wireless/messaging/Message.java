// Stands in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.Message, which
// MicroEmulator 2.0.4 does not carry: only the members this MIDlet calls.
package javax.wireless.messaging;

public interface Message
{
    /** "sms://NUMBER:PORT": the destination of a message to send, the sender of one received. */
    String getAddress();

    void setAddress(String address);
}
