package LanreVik;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import bank.BankStandIn;

/**
 * Test harness: starts the MIDlet LanreVik.LanreVik in MicroEmulator without a display, with the
 * record stores in memory, and drives it the way a user does (keys and pointer on the event thread).
 * Surefire gives every test class a JVM of its own, so each class starts from a first run.
 */
public final class Emu
{
    private static LanreVik midlet;

    /** Starts the MIDlet once per JVM and waits for its first screen. */
    public static synchronized LanreVik start()
    {
        if (midlet == null)
        {
            org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
                    "LanreVik.LanreVik" });
            long end = System.currentTimeMillis() + 20000;
            while ((LanreVik.instance == null || display().getCurrent() == null) && System.currentTimeMillis() < end)
                pause(50);
            midlet = LanreVik.instance;
            sync();
        }
        return midlet;
    }

    /** Starts the MIDlet again on the same record stores, as the next start of the application. */
    public static LanreVik restart()
    {
        LanreVik.instance.destroyApp(true);
        LanreVik.instance = null;
        midlet.stkForms.removeAllElements();
        display().callSerially(new Runnable()
        {
            public void run()
            {
                midlet.startApp();
            }
        });
        sync();
        return midlet;
    }

    static DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Display display()
    {
        return access().getDisplay();
    }

    public static Displayable current()
    {
        sync();
        return display().getCurrent();
    }

    /** Presses and releases one key (MIDP key code, e.g. '5', -6 left soft, -5 fire, -1 up). */
    public static void key(int code)
    {
        DisplayAccess display = access();
        display.keyPressed(code);
        display.keyReleased(code);
        sync();
    }

    /** Presses each character of text as a key, once. */
    public static void keys(String text)
    {
        for (int i = 0; i < text.length(); i++)
            key(text.charAt(i));
    }

    public static void pointer(int x, int y)
    {
        DisplayAccess display = access();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        sync();
    }

    /** Presses at (x, fromY), drags up to toY in steps of 5 pixels and lifts the pointer there. */
    public static void dragUp(int x, int fromY, int toY)
    {
        DisplayAccess display = access();
        display.pointerPressed(x, fromY);
        for (int y = fromY; y >= toY; y -= 5)
        {
            display.pointerDragged(x, y);
            sync(); // a drag still queued gives way to the next
        }
        display.pointerReleased(x, toY);
        sync();
    }

    /**
     * Paints the current screen into an image of its size, as the display does (the headless
     * display never paints); a fault of paint is thrown here, where the display would only print it.
     */
    public static void paint() throws Throwable
    {
        Displayable d = current();
        Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        try
        {
            paint.invoke(d, Image.createImage(d.getWidth(), d.getHeight()).getGraphics());
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause();
        }
    }

    /** Waits until the event thread has handled everything queued before this call. */
    public static void sync()
    {
        final CountDownLatch done = new CountDownLatch(1);
        if (MIDletBridge.getMIDletAccess() == null || access() == null)
            return; // the MIDlet has ended
        display().callSerially(new Runnable()
        {
            public void run()
            {
                done.countDown();
            }
        });
        try
        {
            done.await(10, TimeUnit.SECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits up to ms for a screen of the given class; returns it, or null. */
    public static Displayable waitFor(Class type, long ms)
    {
        long end = System.currentTimeMillis() + ms;
        do
        {
            Displayable d = current();
            if (type.isInstance(d))
                return d;
            pause(50);
        }
        while (System.currentTimeMillis() < end);
        return null;
    }

    public static void pause(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the bank stand-in on free loopback ports, and points the MIDlet's JVM at them. */
    public static BankStandIn startBank() throws IOException
    {
        for (String property : new String[] { "smsc.port", "sms.port", "http.proxyPort" })
            System.setProperty(property, freePort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        BankStandIn bank = new BankStandIn();
        bank.start();
        return bank;
    }

    /** A loopback port nothing listens on. */
    public static String freePort() throws IOException
    {
        ServerSocket s = new ServerSocket(0);
        s.close();
        return Integer.toString(s.getLocalPort());
    }

    /** The active entries of a record store as "key=value,...". */
    public static String entries(String store)
    {
        RecordList list = new RecordList(store);
        list.load();
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < list.values.size(); i++)
            if (!list.getValueAt(i).startsWith("@"))
                b.append(b.length() > 0 ? "," : "").append(list.getKeyAt(i)).append('=').append(list.getValueAt(i));
        return b.toString();
    }
}
