package unnamed;

/**
 * The invoking check box is passed, so one handler can serve several.
 */
public interface ActionListener {
	/** 
	 * Triggered on check box invocation 
	 **/ 
	void onAction(CheckBoxItem invoker); 
}
