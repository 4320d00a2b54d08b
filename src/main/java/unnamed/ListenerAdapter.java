/*
 * Handles incoming messages. Only when ListenerHub.accepts approves the message map for this hub
 * does it run a ListenerTask on the hub's executor; otherwise the message is dropped.
 */
package unnamed;

import java.util.Map;

public final class ListenerAdapter implements MessageListener<Object> {

    public final ListenerHub listenerHub;

    public ListenerAdapter(ListenerHub listenerHub) {
        this.listenerHub = listenerHub;
    }

    @Override
    public final void handle(Object object, Map<String, String> map) {
        if (!ListenerHub.accepts(listenerHub, map)) {
            return;
        }
        listenerHub.executor.execute(new ListenerTask(this));
    }
}
