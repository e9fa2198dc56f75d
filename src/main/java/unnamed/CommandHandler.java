package unnamed;

/**
 * Told when a RadioButtonItem is pressed; ItemCanvas.forwardToEditors sets it on every radio
 * button of a form.
 */
public interface CommandHandler {
   void onOptionSelected(RadioButtonItem option);
}
