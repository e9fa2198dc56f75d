package LanreVik;

import javax.microedition.io.PushRegistry;

/**
 * Registers SMS port 102 only if it is not already among this suite's push connections.
 */
final class SmsPushChecker extends Thread {

	SmsPushChecker(LanreVik midlet) {}

	public final void run() {
		try {
			// false lists all registered connections, not just those with pending input.
			String[] list = PushRegistry.listConnections(false);
			boolean setport = false;
			for (int i = 0; i < list.length; i++) {
				if (list[i].compareTo("sms://:102") == 0) {
					setport = true;
					break;
				}
			}
			if (!setport) {
				PushRegistry.registerConnection("sms://:102","LanreVik.LanreVik","*");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
