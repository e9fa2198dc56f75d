// Stands in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.TextMessage: only the
// members this MIDlet and the SMS transport in org.microemu.cldc.sms call.
package javax.wireless.messaging;

public interface TextMessage extends Message
{
    String getPayloadText();

    void setPayloadText(String text);
}
