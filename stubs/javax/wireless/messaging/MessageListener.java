// Stands in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.MessageListener.
package javax.wireless.messaging;

public interface MessageListener
{
    /** Called when a message has arrived on conn; conn.receive() then returns it. */
    void notifyIncomingMessage(MessageConnection conn);
}
