// Stand-in for Fabric API's event holder: keeps its listeners; the stand-in fires it where the game would.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Event<T> {
	private final List<T> listeners = new CopyOnWriteArrayList<>();

	public static <T> Event<T> create() {
		return new Event<>();
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public List<T> listeners() {
		return listeners;
	}
}
