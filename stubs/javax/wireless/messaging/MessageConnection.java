// Stands in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.MessageConnection: only
// the members this MIDlet calls. Connector.open("sms://...") returns one (org.microemu.cldc.sms).
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection
{
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;

    /** Blocks until a message has arrived. */
    Message receive() throws IOException;

    void setMessageListener(MessageListener listener) throws IOException;
}
