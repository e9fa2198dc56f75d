package LanreVik;

import javax.microedition.io.PushRegistry;

/**
 * Registers inbound SMS push on port 102 in its own thread, accepting any sender.
 */
final class SmsPushRegistrar extends Thread {

	SmsPushRegistrar(LanreVik midlet) {}

	public final void run() {
		try {
			PushRegistry.registerConnection("sms://:102","LanreVik.LanreVik","*");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
