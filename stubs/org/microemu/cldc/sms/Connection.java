// Stands in for a JSR 120 "sms" protocol in MicroEmulator (which has none): Connector.open("sms://...")
// loads org.microemu.cldc.<protocol>.Connection. Messages go over TCP on 127.0.0.1 to and from the
// bank stand-in (bank.BankStandIn), one line "NUMBER<TAB>TEXT" per message, in UTF-8:
// - "sms://:102" receives: it listens on port -Dsms.port (default 50102); each line is one message
//   from NUMBER, handed to the MIDlet as a BinaryMessage whose data are the bytes of TEXT.
// - "sms://NUMBER:102" sends: it connects to the SMS centre on port -Dsmsc.port (default 50100),
//   writes NUMBER and the text, and waits for the line "OK"; anything else is an IOException.
package org.microemu.cldc.sms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection
{
    private ServerSocket server;
    private final LinkedBlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
    private volatile MessageListener listener;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
            throws IOException
    {
        if (number(name).length() == 0)
        {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("sms.port", 50102).intValue()));
            Thread t = new Thread(new Runnable()
            {
                public void run()
                {
                    listen();
                }
            }, "sms receiver");
            t.setDaemon(true);
            t.start();
        }
        return this;
    }

    /** The NUMBER of "sms://NUMBER:PORT", "" for "sms://:PORT". */
    private static String number(String address)
    {
        String rest = address.substring(address.indexOf("//") + 2);
        int colon = rest.indexOf(':');
        return colon < 0 ? rest : rest.substring(0, colon);
    }

    private void listen()
    {
        try
        {
            while (true)
            {
                Socket s = server.accept();
                try
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(),
                            StandardCharsets.UTF_8));
                    for (String line; (line = in.readLine()) != null;)
                    {
                        int tab = line.indexOf('\t');
                        Sms m = new Sms("sms://" + line.substring(0, tab) + ":102");
                        m.text = line.substring(tab + 1);
                        received.add(m);
                        MessageListener l = listener;
                        if (l != null)
                            l.notifyIncomingMessage(this);
                    }
                }
                finally
                {
                    s.close();
                }
            }
        }
        catch (IOException closed)
        {
        }
    }

    public Message newMessage(String type)
    {
        if (!TEXT_MESSAGE.equals(type))
            throw new IllegalArgumentException(type);
        return new Sms(null);
    }

    public void send(Message message) throws IOException
    {
        Socket s = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("smsc.port", 50100).intValue());
        try
        {
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            out.write(number(message.getAddress()) + "\t" + ((TextMessage) message).getPayloadText() + "\n");
            out.flush();
            String answer = new BufferedReader(new InputStreamReader(s.getInputStream(),
                    StandardCharsets.UTF_8)).readLine();
            if (!"OK".equals(answer))
                throw new IOException("SMS centre: " + answer);
        }
        finally
        {
            s.close();
        }
    }

    public Message receive() throws IOException
    {
        try
        {
            return received.take();
        }
        catch (InterruptedException e)
        {
            throw new InterruptedIOException();
        }
    }

    public void setMessageListener(MessageListener listener)
    {
        this.listener = listener;
    }

    public void close() throws IOException
    {
        if (server != null)
            server.close();
    }

    /** A message to send (text) or a received one (its text as binary data). */
    private static final class Sms implements TextMessage, BinaryMessage
    {
        private String address;
        String text;

        Sms(String address)
        {
            this.address = address;
        }

        public String getAddress()
        {
            return address;
        }

        public void setAddress(String address)
        {
            this.address = address;
        }

        public String getPayloadText()
        {
            return text;
        }

        public void setPayloadText(String text)
        {
            this.text = text;
        }

        public byte[] getPayloadData()
        {
            return text.getBytes(StandardCharsets.UTF_8);
        }
    }
}
