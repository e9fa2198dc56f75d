// Stands in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.BinaryMessage: only the
// member this MIDlet calls.
package javax.wireless.messaging;

public interface BinaryMessage extends Message
{
    byte[] getPayloadData();
}
