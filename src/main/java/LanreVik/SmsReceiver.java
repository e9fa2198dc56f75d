/*
 * Listens for SMS on port 102 and passes each binary message, decoded by PayloadDecoder, to
 * LanreVik.Incoming together with the sender's number prefixed by "E". The platform calls
 * notifyIncomingMessage on arrival. That call starts a new thread whose run performs one blocking
 * receive, so the callback returns at once.
 */
package LanreVik;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsReceiver implements Runnable, MessageListener {

    private Thread worker = null;
    private MessageConnection conn;
    private LanreVik listener;

    public SmsReceiver(LanreVik listener) {
        this.listener = listener;
        try {
            // If opening fails, conn stays null and nothing is received.
            conn = (MessageConnection) Connector.open("sms://:102");
            conn.setMessageListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void close() {
        try {
            if (conn != null)
                conn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        receiveMessage();
    }

    /**
     * Synchronized, so threads started for several arrivals each receive one message in turn.
     * IOException is ignored and non-binary messages are dropped.
     */
    private synchronized void receiveMessage() {
        try {
            int end;
            String number;
            Message m = conn.receive();
            if (m != null) {
                String address = m.getAddress();
                // without a second ':' the whole address is used
                end = address.length();
                int count = 0;
                for (int i = 0; i <= address.length() - 1; i++) {
                    if (address.charAt(i) == ':') {
                        count++;
                        if (count == 2) {
                            end = i;
                            break;
                        }
                    }
                }
                // Keeping the text before a second ':' drops a trailing port. Then '/', ':' and
                // '+' become spaces, and trim removes only the spaces at the ends.
                number = address.substring(0, end).replace('/', ' ').replace(':', ' ').replace(
                        '+', ' ');

                if (m instanceof BinaryMessage) {

                    byte data[] = ((BinaryMessage) m).getPayloadData();

                    PayloadDecoder pd = new PayloadDecoder();
                    listener.Incoming("E" + number.trim(), pd.decode(data));
                }
            }
        } catch (IOException exception) {
        }
    }

    /**
     * Each notification starts its own thread.
     */
    public final void notifyIncomingMessage(MessageConnection conn) {
        worker = new Thread(this);
        worker.start();
    }

}
