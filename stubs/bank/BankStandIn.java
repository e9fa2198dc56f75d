// Stands in for the bank the MIDlet talks to: its SMS centre and its mobile web service, both on
// 127.0.0.1. It does not rebuild a bank: it decodes each request (the project's own Encryptor and
// PacketCodec packet layout), prints the server number, command, language and data, and answers
// with a bank message naming them. Each line typed on its standard input goes to the phone as a
// bank message: "C1111|2222|" (accounts), "R..." (cards), "O..." (loans), "T..." (server lines),
// "B..." (an other account's name), "G..." (GPRS key), or plain text such as "EHello".
// Ports, the same system properties as in the MIDlet's JVM:
//   smsc.port (50100)      SMS centre; org.microemu.cldc.sms.Connection sends the phone's SMS here
//   sms.port (50102)       the phone's SMS port 102, where bank messages are delivered
//   http.proxyPort (50180) the web service, reached by the MIDlet's JVM through its HTTP proxy
//                          setting (-Dhttp.proxyHost=127.0.0.1), so the host in its URL is never
//                          contacted
//   bank.wait (3)          seconds of the wait ticket the web service hands out
package bank;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import LanreVik.Encryptor;
import LanreVik.PacketCodec;

public final class BankStandIn
{
    private final Encryptor enc = new Encryptor();
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final int phonePort = Integer.getInteger("sms.port", 50102);
    private final int waitSeconds = Integer.getInteger("bank.wait", 3);
    private final Map<String, String> tickets = new ConcurrentHashMap<String, String>();
    private int lastTicket;
    private int lastKey;
    /** The line the phone last wrote to; bank messages come from it. */
    private volatile String number = "3000123";
    private ServerSocket smsc;
    private HttpServer web;

    public static void main(String[] args) throws IOException
    {
        BankStandIn bank = new BankStandIn();
        bank.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;)
            if (line.length() > 0)
                bank.sendToPhone(line);
    }

    public void start() throws IOException
    {
        smsc = new ServerSocket();
        smsc.setReuseAddress(true);
        smsc.bind(new InetSocketAddress(loopback, Integer.getInteger("smsc.port", 50100)));
        new Thread(this::serveSms, "sms centre").start();
        web = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("http.proxyPort", 50180)), 0);
        web.createContext("/", this::serveSoap);
        web.start();
        System.out.println("bank: SMS centre on 127.0.0.1:" + smsc.getLocalPort() + ", web service on 127.0.0.1:"
                + web.getAddress().getPort() + ", phone on 127.0.0.1:" + phonePort);
    }

    private void serveSms()
    {
        try
        {
            while (true)
            {
                String line;
                try (Socket s = smsc.accept())
                {
                    line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))
                            .readLine();
                    s.getOutputStream().write("OK\n".getBytes(StandardCharsets.UTF_8));
                }
                int tab = line.indexOf('\t');
                number = line.substring(0, tab);
                sendToPhone(request("SMS to " + number, line.substring(tab + 1)));
            }
        }
        catch (IOException stopped)
        {
        }
    }

    /** RetRowQueryPmb: a wait ticket for the reply; RetRowIderyPmb ("s" + ticket): "r" + the reply. */
    private void serveSoap(HttpExchange x) throws IOException
    {
        InputStream in = x.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1;)
            bytes.write(c);
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String q = URLDecoder.decode(body.substring(body.indexOf("<Qstr>") + 6, body.indexOf("</Qstr>")), "UTF-8");
        String op, result;
        if (body.indexOf("<RetRowQueryPmb") >= 0)
        {
            // Qstr: the GPRS key the bank gave in its "G" message, then the request as sent by SMS
            int at = q.indexOf('@');
            String ticket = Integer.toString(++lastTicket);
            tickets.put(ticket, encode(request("GPRS key " + q.substring(0, at), q.substring(at))));
            op = "RetRowQueryPmb";
            result = "w:" + waitSeconds + ":" + ticket;
        }
        else
        {
            op = "RetRowIderyPmb";
            result = "r" + tickets.remove(q.substring(1));
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + op
                + "Response xmlns=\"http://www.mobilebank.example/literalTypes\"><" + op + "Result>" + escape(result)
                + "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** The percent codes SoapClient undoes. */
    private static String escape(String s)
    {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray())
            if (" +\"<>?&#%*!,'[]$^()\\|=/:;.@".indexOf(c) >= 0)
                b.append('%').append(Integer.toHexString(0x100 | c).substring(1).toUpperCase());
            else
                b.append(c);
        return b.toString();
    }

    /**
     * Undoes SendRequest: "@" + stamp turned back by 4 + the packet's hex turned key times (key =
     * last stamp digit) + "*" + version digits + "*". Prints what was asked and returns the answer.
     */
    private String request(String via, String text)
    {
        String stamp = enc.rotate(text.substring(1, 6), 4);
        int key = stamp.charAt(4) - '0';
        int end = text.lastIndexOf('*', text.length() - 2);
        String hex = text.substring(6, end);
        for (int i = 0; i < key; i++)
            hex = key % 2 == 0 ? enc.rotate(Encryptor.shiftBackward(hex, 2), key)
                    : Encryptor.shiftBackward(enc.rotate(hex, key), 3);
        byte[] packet = new byte[hex.length() / 2];
        for (int i = 0; i < packet.length; i++)
            packet[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        // 0x11, version<<4|language, sequence, 1, 1, command, 1, length, data, check, 0x55
        String said = via + ": command " + (packet[5] & 0xFF) + ", language " + (packet[1] & 0x0F) + ", data "
                + PacketCodec.getPayloadText(packet);
        System.out.println("bank: " + said + " (version " + text.substring(end + 1, text.length() - 1) + ")");
        return "E" + said.replace('|', '/').replace('\\', '/');
    }

    /**
     * A bank message as LanreVik.decodeMessage reads it: "@", four stamp characters, the key
     * turned back by 7, and the text turned key times the way SendRequest turns a request (key 1
     * to 9 but 6, as the phone picks it).
     */
    private synchronized String encode(String body)
    {
        int key = "12345789".charAt(lastKey++ % 8) - '0';
        for (int i = 0; i < key; i++)
            body = key % 2 == 0 ? Encryptor.shiftForward(enc.rotateBack(body, key), 2)
                    : enc.rotateBack(Encryptor.shiftForward(body, 3), key);
        String stamp = Long.toString(System.currentTimeMillis());
        return "@" + enc.rotateBack(stamp.substring(stamp.length() - 5, stamp.length() - 1), 4)
                + enc.rotateBack(Integer.toString(key), 7) + body;
    }

    /** Delivers one bank message (plain text, e.g. "C1111|2222|") to the phone's SMS port. */
    public void sendToPhone(String text)
    {
        try (Socket s = new Socket(loopback, phonePort))
        {
            s.getOutputStream().write((number + "\t" + encode(text) + "\n").getBytes(StandardCharsets.UTF_8));
            System.out.println("bank: to phone from " + number + ": " + text);
        }
        catch (IOException e)
        {
            System.out.println("bank: phone not listening on 127.0.0.1:" + phonePort + " (" + e.getMessage() + ")");
        }
    }
}
