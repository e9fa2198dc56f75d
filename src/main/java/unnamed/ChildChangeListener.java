package unnamed;

/**
 * ScrollPanel implements this and passes each call on to its own listener.
 */
public interface ChildChangeListener {

	// Internal event handler.
	public abstract void onChildChanged(Widget widget);

}
