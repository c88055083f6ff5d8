/*
 * Adapts a SignatureMarshalListener to the DOM EventListener interface by passing each event,
 * unchanged, to the listener's own handleEvent, so it can be registered on DOM event targets.
 */
package unnamed;

import org.apache.poi.poifs.crypt.dsig.SignatureMarshalListener;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

public final class SignatureMarshalEventListener implements EventListener
{
    public final SignatureMarshalListener listener;
    
    public SignatureMarshalEventListener(final SignatureMarshalListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void handleEvent(final Event event) {
        listener.handleEvent(event);
    }
}
