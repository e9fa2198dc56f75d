/*
 * Callback telling a screen which ScrollItem command was activated.
 */
package unnamed;

public interface CommandListener {
   void onCommand(ScrollItem command);
}
